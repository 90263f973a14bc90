// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** client/sound/PositionedSoundInstance: nothing is heard. */
public class class_1109 implements class_1113 {
    /** master */
    public static class_1109 method_4758(class_3414 sound, float pitch) { return new class_1109(); }
    /** master */
    public static class_1109 method_47978(class_6880<class_3414> sound, float pitch) { return new class_1109(); }
}
