// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** client/texture/SpriteContents */
public class class_7764 implements class_1055.class_7769 {
    /** id */
    private final class_2960 field_40536;

    public class_7764(class_2960 id) {
        this.field_40536 = id;
    }

    @Override
    public class_2960 method_45816() { return field_40536; }
}
