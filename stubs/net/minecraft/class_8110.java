// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** entity/damage/DamageType: message id and exhaustion */
public record class_8110(String comp_1242, float comp_1244) {
}
