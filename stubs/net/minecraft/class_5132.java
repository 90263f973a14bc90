// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/** entity/attribute/DefaultAttributeContainer: each attribute's base value */
public class class_5132 {
    /** instances */
    private final Map<class_6880<class_1320>, Double> field_23713;

    class_5132(Map<class_6880<class_1320>, Double> instances) {
        this.field_23713 = Map.copyOf(instances);
    }

    /** builder */
    public static class_5132.class_5133 method_26861() { return new class_5132.class_5133(); }
    /** the attributes kept, for a living entity to make its instances from */
    public Map<class_6880<class_1320>, Double> attributes() { return field_23713; }

    /** entity/attribute/DefaultAttributeContainer$Builder */
    public static class class_5133 {
        private final Map<class_6880<class_1320>, Double> instances = new LinkedHashMap<>();

        /** build */
        public class_5132 method_26866() { return new class_5132(instances); }
        /** add */
        public class_5132.class_5133 method_26867(class_6880<class_1320> attribute) {
            return method_26868(attribute, attribute.comp_349().method_6169());
        }
        /** add */
        public class_5132.class_5133 method_26868(class_6880<class_1320> attribute, double baseValue) {
            instances.put(attribute, baseValue);
            return this;
        }
    }
}
