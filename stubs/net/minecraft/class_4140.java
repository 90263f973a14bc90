// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** entity/ai/brain/MemoryModuleType. The table gives no yarn names for these fields. */
public class class_4140<U> {
    /** (the mod stores a villager's job site here) */
    public static final class_4140<class_4208> field_18439 = new class_4140<>();
    /** (the mod stores a villager's job site here too) */
    public static final class_4140<class_4208> field_25160 = new class_4140<>();
}
