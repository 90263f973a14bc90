// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** registry/tag/BlockTags */
public class class_3481 {
    /** ? */
    public static class_6862 field_15501;
    /** ? */
    public static class_6862 field_15466;
    /** ? */
    public static class_6862 field_15463;
    /** ? */
    public static class_6862 field_15503;
    /** ? */
    public static class_6862 field_15487;
    /** ? */
    public static class_6862 field_15480;
    /** ? */
    public static class_6862 field_16443;
    /** ? */
    public static class_6862 field_16584;
    /** ? */
    public static class_6862 field_20338;
    /** ? */
    public static class_6862 field_23062;
    /** ? */
    public static class_6862 field_28988;
    /** ? */
    public static class_6862 field_28989;
    /** ? */
    public static class_6862 field_41282;
    /** ? */
    public static class_6862 field_15481;
    /** ? */
    public static class_6862 field_25147;
    /** ? */
    public static class_6862 field_28990;
    /** ? */
    public static class_6862 field_28991;
    /** ? */
    public static class_6862 field_29193;
    /** ? */
    public static class_6862 field_29194;
    /** ? */
    public static class_6862 field_29195;
    /** ? */
    public static class_6862 field_29822;
    /** ? */
    public static class_6862 field_29823;
    /** ? */
    public static class_6862 field_33715;
    /** ? */
    public static class_6862 field_33716;
    /** ? */
    public static class_6862 field_44469;
    /** ? */
    public static class_6862 field_15471;
    /** ? */
    public static class_6862 field_25806;
    /** ? */
    public static class_6862 field_44471;
    /** ? */
    public static class_6862 field_15493;
    /** ? */
    public static class_6862 field_15479;
    /** ? */
    public static class_6862 field_15502;
    /** ? */
    public static class_6862 field_15468;
    /** ? */
    public static class_6862 field_24076;
    /** ? */
    public static class_6862 field_15495;
    /** ? */
    public static class_6862 field_15462;
    /** ? */
    public static class_6862 field_15475;
}
