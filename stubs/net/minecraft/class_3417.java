// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** sound/SoundEvents */
public class class_3417 {
    /** ? */
    public static class_3414 field_15008;
    /** ? */
    public static class_6880.class_6883 field_15015;
    /** ? */
    public static class_3414 field_38830;
    /** ? */
    public static class_3414 field_20680;
    /** ? */
    public static class_3414 field_14588;
    /** ? */
    public static class_3414 field_15025;
    /** ? */
    public static class_3414 field_26980;
    /** ? */
    public static class_3414 field_26940;
    /** ? */
    public static class_3414 field_14833;
    /** ? */
    public static class_3414 field_14559;
    /** ? */
    public static class_6880 field_14883;
    /** ? */
    public static class_6880 field_14862;
    /** ? */
    public static class_6880 field_14581;
    /** ? */
    public static class_6880 field_21866;
    /** ? */
    public static class_3414 field_14703;
    /** ? */
    public static class_3414 field_15045;
    /** ? */
    public static class_3414 field_19344;
    /** ? */
    public static class_3414 field_14891;
    /** ? */
    public static class_3414 field_20605;
    /** ? */
    public static class_3414 field_17481;
    /** ? */
    public static class_3414 field_14834;
    /** ? */
    public static class_3414 field_15010;
    /** ? */
    public static class_3414 field_15126;
    /** ? */
    public static class_3414 field_15202;
    /** ? */
    public static class_3414 field_14979;
    /** ? */
    public static class_3414 field_14700;
    /** ? */
    public static class_3414 field_14632;
    /** ? */
    public static class_3414 field_15177;
    /** ? */
    public static class_3414 field_14701;
    /** ? */
    public static class_3414 field_15057;
    /** ? */
    public static class_3414 field_17611;
    /** ? */
    public static class_3414 field_14627;
    /** ? */
    public static class_3414 field_14861;
    /** ? */
    public static class_3414 field_14766;
    /** ? */
    public static class_3414 field_14702;
    /** ? */
    public static class_3414 field_15102;
    /** ? */
    public static class_3414 field_14671;
    /** ? */
    public static class_3414 field_14879;
    /** ? */
    public static class_3414 field_14821;
    /** ? */
    public static class_6880.class_6883 field_15152;
    /** ? */
    public static class_3414 field_15222;
    /** ? */
    public static class_3414 field_14846;
    /** ? */
    public static class_3414 field_15197;
    /** ? */
    public static class_3414 field_14956;
    /** ? */
    public static class_3414 field_14865;
    /** ? */
    public static class_3414 field_14649;
    /** ? */
    public static class_3414 field_21077;
    /** ? */
    public static class_3414 field_15233;
    /** ? */
    public static class_3414 field_15131;
    /** ? */
    public static class_3414 field_15082;
    /** ? */
    public static class_3414 field_14667;
    /** ? */
    public static class_3414 field_15228;
    /** ? */
    public static class_3414 field_15134;
    /** ? */
    public static class_3414 field_14999;
    /** ? */
    public static class_3414 field_14840;
    /** ? */
    public static class_3414 field_14706;
    /** ? */
    public static class_3414 field_23116;
    /** ? */
    public static class_6880.class_6883 field_23117;
    /** ? */
    public static class_3414 field_14873;
}
