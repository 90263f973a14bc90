// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** network/packet/CustomPayload */
public interface class_8710 {
    /** getId */
    class_8710.class_9154<? extends class_8710> method_56479();

    /** network/packet/CustomPayload$Id */
    public static record class_9154<T extends class_8710>(class_2960 comp_2242) {
    }
}
