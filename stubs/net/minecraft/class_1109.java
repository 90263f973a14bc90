// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** client/sound/PositionedSoundInstance */
public class class_1109 implements class_1113 {
    /** master */
    public static class_1109 method_4758(class_3414 p0, float p1) { return null; }
    /** master */
    public static class_1109 method_47978(class_6880 p0, float p1) { return null; }
}
