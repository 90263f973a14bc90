// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** client/texture/Sprite */
public class class_1058 {
    /** contents */
    private final class_7764 field_40553;

    public class_1058(class_7764 contents) {
        this.field_40553 = contents;
    }

    /** getContents */
    public class_7764 method_45851() { return field_40553; }
}
