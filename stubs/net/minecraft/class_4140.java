// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** entity/ai/brain/MemoryModuleType */
public class class_4140<U> {
    /** ? */
    public static class_4140 field_18439;
    /** ? */
    public static class_4140 field_25160;
}
