// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** entity/Ownable */
public interface class_8046 {
    /** getOwner */
    class_1297 method_24921();
}
