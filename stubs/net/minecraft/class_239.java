// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** util/hit/HitResult */
public abstract class class_239 {
    /** getType */
    public class_239.class_240 method_17783() { return null; }
    /** getPos */
    public class_243 method_17784() { return null; }

    /** util/hit/HitResult$Type */
    public static enum class_240 {
        field_1333, field_1332, field_1331;
    }
}
