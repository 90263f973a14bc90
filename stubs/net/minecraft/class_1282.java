// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** entity/damage/DamageSource */
public class class_1282 {
    /** isIn */
    public boolean method_48789(class_6862 p0) { return false; }
    /** getAttacker */
    public class_1297 method_5529() { return null; }
    /** getTypeRegistryEntry */
    public class_6880 method_48793() { return null; }
}
