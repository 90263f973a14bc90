// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** network/packet/s2c/play/BlockEntityUpdateS2CPacket */
public class class_2622 {
    /** create */
    public static class_2622 method_38585(class_2586 p0) { return null; }
}
