// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** world/chunk/WorldChunk */
public class class_2818 {
    /** world */
    private final class_1937 field_12858;
    /** pos */
    private final class_1923 pos;

    public class_2818(class_1937 world, class_1923 pos) {
        this.field_12858 = world;
        this.pos = pos;
    }

    /** getWorld */
    public class_1937 method_12200() { return field_12858; }
    /** getPos */
    public class_1923 method_12004() { return pos; }
}
