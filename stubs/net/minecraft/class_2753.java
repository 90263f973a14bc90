// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

import java.util.Arrays;
import java.util.Collection;
import java.util.function.Predicate;

/** state/property/DirectionProperty */
public class class_2753 extends class_2754<class_2350> {
    protected class_2753(String name, Collection<class_2350> values) {
        super(name, class_2350.class, values);
    }

    /** of */
    public static class_2753 method_35305(String name) { return method_11844(name, d -> true); }
    /** of */
    public static class_2753 method_11844(String name, Predicate<class_2350> filter) {
        return new class_2753(name, Arrays.stream(class_2350.values()).filter(filter).toList());
    }
}
