// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** item/map/MapDecorationTypes (the table names none of them: each is a plain entry of its own type) */
public class class_21 {
    /** ? */
    public static final class_6880<class_9428> field_110 = class_6880.method_40223(new class_9428());
    /** ? */
    public static final class_6880<class_9428> field_84 = class_6880.method_40223(new class_9428());
    /** ? */
    public static final class_6880<class_9428> field_85 = class_6880.method_40223(new class_9428());
    /** ? */
    public static final class_6880<class_9428> field_88 = class_6880.method_40223(new class_9428());
}
