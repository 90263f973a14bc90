// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** block/MapColor: map rendering is not simulated, so the colors carry no rgb value */
public class class_3620 {
    /** CLEAR */
    public static final class_3620 field_16008 = new class_3620(0, 0);
    /** IRON_GRAY */
    public static final class_3620 field_16005 = new class_3620(1, 0);

    /** id */
    public final int field_16021;
    /** color */
    public final int field_16011;

    private class_3620(int id, int color) {
        this.field_16021 = id;
        this.field_16011 = color;
    }
}
