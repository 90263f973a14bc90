// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** entity/SpawnLocationTypes */
public class class_9169 {
    /** ON_GROUND */
    public static final class_9168 field_48745 = new class_9168() {};
}
