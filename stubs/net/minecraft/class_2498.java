// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** sound/BlockSoundGroup */
public class class_2498 {
    /** LANTERN */
    public static final class_2498 field_17734 = of("lantern");
    /** WOOD */
    public static final class_2498 field_11547 = of("wood");
    /** STONE */
    public static final class_2498 field_11544 = of("stone");
    /** METAL */
    public static final class_2498 field_11533 = of("metal");
    /** GLASS */
    public static final class_2498 field_11537 = of("glass");

    /** volume */
    public final float field_11540;
    /** pitch */
    public final float field_11539;
    /** breakSound */
    private final class_3414 field_11546;
    /** stepSound */
    private final class_3414 field_11527;
    /** placeSound */
    private final class_3414 field_11536;
    /** hitSound */
    private final class_3414 field_11530;
    /** fallSound */
    private final class_3414 field_11541;

    public class_2498(float volume, float pitch, class_3414 breakSound, class_3414 stepSound, class_3414 placeSound, class_3414 hitSound, class_3414 fallSound) {
        this.field_11540 = volume;
        this.field_11539 = pitch;
        this.field_11546 = breakSound;
        this.field_11527 = stepSound;
        this.field_11536 = placeSound;
        this.field_11530 = hitSound;
        this.field_11541 = fallSound;
    }

    /** a group whose sounds are named after it (the table names no sound event of the group) */
    private static class_2498 of(String name) {
        return new class_2498(1.0F, 1.0F, sound(name, "break"), sound(name, "step"), sound(name, "place"), sound(name, "hit"), sound(name, "fall"));
    }
    private static class_3414 sound(String group, String kind) { return class_3414.method_47908(class_2960.method_60656("block." + group + "." + kind)); }

    /** getVolume */
    public float method_10597() { return field_11540; }
    /** getPitch */
    public float method_10599() { return field_11539; }
    /** getBreakSound */
    public class_3414 method_10595() { return field_11546; }
    /** getPlaceSound */
    public class_3414 method_10598() { return field_11536; }
}
