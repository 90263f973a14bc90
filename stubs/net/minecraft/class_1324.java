// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/** entity/attribute/EntityAttributeInstance */
public class class_1324 {
    /** type */
    private final class_6880<class_1320> field_23700;
    /** idToModifiers */
    private final Map<class_2960, class_1322> field_23702 = new LinkedHashMap<>();
    /** persistentModifiers */
    private final Map<class_2960, class_1322> field_23703 = new LinkedHashMap<>();
    /** baseValue */
    private double field_23704;

    public class_1324(class_6880<class_1320> type) {
        this.field_23700 = type;
        this.field_23704 = type.comp_349().method_6169();
    }

    /** setBaseValue */
    public void method_6192(double baseValue) { this.field_23704 = baseValue; }
    /** getBaseValue */
    public double method_6201() { return field_23704; }
    /** getModifier */
    public class_1322 method_6199(class_2960 id) { return field_23702.get(id); }
    /** hasModifier */
    public boolean method_6196(class_2960 id) { return field_23702.containsKey(id); }
    /** addModifier: an id already present is refused */
    private void addModifier(class_1322 modifier) {
        if (field_23702.putIfAbsent(modifier.comp_2447(), modifier) != null) {
            throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        }
    }
    /** addTemporaryModifier */
    public void method_26835(class_1322 modifier) { addModifier(modifier); }
    /** addPersistentModifier */
    public void method_26837(class_1322 modifier) {
        addModifier(modifier);
        field_23703.put(modifier.comp_2447(), modifier);
    }
    /** removeModifier */
    public boolean method_6200(class_2960 id) {
        field_23703.remove(id);
        return field_23702.remove(id) != null;
    }
    /** getValue: base plus added values, times (1 + the base multipliers), times each total multiplier, clamped */
    public double method_6194() {
        double base = field_23704;
        for (class_1322 m : field_23702.values()) {
            if (m.comp_2450() == class_1322.class_1323.field_6328) base += m.comp_2449();
        }
        double value = base;
        for (class_1322 m : field_23702.values()) {
            if (m.comp_2450() == class_1322.class_1323.field_6330) value += base * m.comp_2449();
        }
        for (class_1322 m : field_23702.values()) {
            if (m.comp_2450() == class_1322.class_1323.field_6331) value *= 1.0 + m.comp_2449();
        }
        return field_23700.comp_349().method_6165(value);
    }
}
