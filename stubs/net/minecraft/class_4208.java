// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** util/math/GlobalPos */
public record class_4208(class_5321<class_1937> comp_2207, class_2338 comp_2208) {
    /** create */
    public static class_4208 method_19443(class_5321<class_1937> dimension, class_2338 pos) { return new class_4208(dimension, pos); }
}
