// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** entity/damage/DamageTypes */
public interface class_8111 {
    /** LIGHTNING_BOLT */
    public static class_5321 field_42336 = null;
}
