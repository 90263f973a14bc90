// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** entity/attribute/EntityAttributes */
public class class_5134 {
    /** ? */
    public static class_6880 field_47761;
    /** ? */
    public static class_6880 field_23724;
    /** ? */
    public static class_6880 field_23721;
    /** ? */
    public static class_6880 field_23720;
    /** ? */
    public static class_6880 field_23717;
    /** ? */
    public static class_6880 field_23718;
    /** ? */
    public static class_6880 field_23716;
    /** ? */
    public static class_6880 field_23719;
    /** ? */
    public static class_6880 field_47760;
}
