// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** network/packet/CustomPayload */
public interface class_8710 {
    /** getId */
    default class_8710.class_9154 method_56479() { return null; }

    /** network/packet/CustomPayload$Id */
    public static class class_9154<T extends class_8710> {
        /** ? */
        public class_2960 comp_2242;
        /** ? */
        public class_2960 comp_2242() { return null; }
    }
}
