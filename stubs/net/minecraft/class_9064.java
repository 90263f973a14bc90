// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** entity/EntityAttachmentType */
public enum class_9064 {
    field_47743, field_47744, field_47745, field_48320;

    /** default point for a box of the given size: vehicle point at the feet, the others on top, the last at mid height */
    class_243 point(float width, float height) {
        return switch (this) {
            case field_47744 -> new class_243(0, 0, 0);
            case field_48320 -> new class_243(0, height / 2.0F, 0);
            default -> new class_243(0, height, 0);
        };
    }
}
