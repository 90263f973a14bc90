// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** entity/effect/StatusEffects */
public class class_1294 {
    /** ? */
    public static class_6880 field_5909;
    /** ? */
    public static class_6880 field_5905;
    /** ? */
    public static class_6880 field_5899;
    /** ? */
    public static class_6880 field_5920;
    /** ? */
    public static class_6880 field_5912;
}
