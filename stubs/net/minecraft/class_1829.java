// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** item/SwordItem (the tool item between it and Item is skipped: it keeps the material) */
public class class_1829 extends class_1792 {
    /** material */
    private final class_1832 field_8921;

    public class_1829(class_1832 material, class_1792.class_1793 settings) {
        super(settings.method_7895(material.method_8025()));
        this.field_8921 = material;
    }

    /** getMaterial */
    public class_1832 method_8022() { return field_8921; }

    /** createAttributeModifiers: no modifier is built here (the stand-in has no attack attributes for items) */
    public static class_9285 method_57394(class_1832 material, int baseAttackDamage, float attackSpeed) {
        return class_9285.field_49326;
    }
}
