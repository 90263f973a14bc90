// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** entity/EntityAttachmentType */
public enum class_9064 {
    field_47743, field_47744, field_47745, field_48320;
}
