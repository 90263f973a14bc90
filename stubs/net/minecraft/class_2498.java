// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** sound/BlockSoundGroup */
public class class_2498 {
    /** LANTERN */
    public static class_2498 field_17734;
    /** WOOD */
    public static class_2498 field_11547;
    /** STONE */
    public static class_2498 field_11544;
    /** METAL */
    public static class_2498 field_11533;
    /** GLASS */
    public static class_2498 field_11537;
    /** getPitch */
    public float method_10599() { return 0; }
    /** getPlaceSound */
    public class_3414 method_10598() { return null; }
}
