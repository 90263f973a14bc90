// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** entity/attribute/EntityAttribute, with the clamp range of its ClampedEntityAttribute subclass folded in */
public class class_1320 {
    /** fallback */
    private final double field_23697;
    /** translationKey */
    private final String field_23699;
    private final double minValue;
    private final double maxValue;

    public class_1320(String translationKey, double fallback, double min, double max) {
        this.field_23699 = translationKey;
        this.field_23697 = fallback;
        this.minValue = min;
        this.maxValue = max;
    }

    /** getDefaultValue */
    public double method_6169() { return field_23697; }
    /** clamp */
    public double method_6165(double value) { return Double.isNaN(value) ? minValue : Math.max(minValue, Math.min(maxValue, value)); }
    /** getTranslationKey */
    public String method_26830() { return field_23699; }
}
