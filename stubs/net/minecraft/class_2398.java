// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** particle/ParticleTypes */
public class class_2398 {
    /** ? */
    public static class_2400 field_11240;
    /** ? */
    public static class_2400 field_22246;
    /** ? */
    public static class_2400 field_17909;
    /** ? */
    public static class_2400 field_11211;
    /** ? */
    public static class_2400 field_11213;
    /** ? */
    public static class_2400 field_11237;
    /** ? */
    public static class_2400 field_11239;
    /** ? */
    public static class_2400 field_23956;
    /** ? */
    public static class_2400 field_28479;
    /** ? */
    public static class_2400 field_29642;
    /** ? */
    public static class_2400 field_29644;
    /** ? */
    public static class_2400 field_29645;
    /** ? */
    public static class_2400 field_11203;
    /** ? */
    public static class_2400 field_11214;
    /** ? */
    public static class_2400 field_11251;
    /** ? */
    public static class_2400 field_11227;
    /** ? */
    public static class_2400 field_11202;
    /** ? */
    public static class_2400 field_17430;
    /** ? */
    public static class_2400 field_11204;
    /** ? */
    public static class_2400 field_11205;
    /** ? */
    public static class_2400 field_18306;
    /** ? */
    public static class_2400 field_11208;
    /** ? */
    public static class_2400 field_11207;
    /** ? */
    public static class_2400 field_11221;
    /** ? */
    public static class_2400 field_11236;
}
