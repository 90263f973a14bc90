// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** client/render/GameRenderer */
public class class_757 {
    /** camera */
    private final class_4184 field_18765 = new class_4184();

    /** getCamera */
    public class_4184 method_19418() { return field_18765; }
}
