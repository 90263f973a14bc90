// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** sound/SoundEvent */
public class class_3414 {
    /** id */
    private final class_2960 field_14533;

    private class_3414(class_2960 id) {
        this.field_14533 = id;
    }

    /** of */
    public static class_3414 method_47908(class_2960 id) { return new class_3414(id); }
    /** getId */
    public class_2960 method_14833() { return field_14533; }

    @Override
    public String toString() { return "SoundEvent{" + field_14533 + "}"; }
}
