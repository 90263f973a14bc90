// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** server/network/PlayerAssociatedNetworkHandler */
public interface class_5629 {
    /** getPlayer */
    class_3222 method_32311();
}
