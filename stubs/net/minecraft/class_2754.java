// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

import com.google.common.collect.ImmutableSet;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;

/** state/property/EnumProperty */
public class class_2754<T extends Enum<T>> extends class_2769<T> {
    /** values */
    private final ImmutableSet<T> field_12595;
    /** byName */
    private final Map<String, T> field_12596 = new HashMap<>();

    protected class_2754(String name, Class<T> type, Collection<T> values) {
        super(name, type);
        // No check is made here for an empty value list or two values with the same name, where
        // Minecraft's EnumProperty throws IllegalArgumentException.
        this.field_12595 = ImmutableSet.copyOf(values);
        for (T v : values) field_12596.put(method_11901(v), v);
    }

    /** of */
    public static <T extends Enum<T>> class_2754<T> method_11850(String name, Class<T> type) {
        return method_11848(name, type, v -> true);
    }
    /** of */
    public static <T extends Enum<T>> class_2754<T> method_11848(String name, Class<T> type, Predicate<T> filter) {
        return new class_2754<>(name, type, Arrays.stream(type.getEnumConstants()).filter(filter).toList());
    }

    @Override
    public Collection<T> method_11898() { return field_12595; }
    @Override
    public String method_11901(T value) { return value.name().toLowerCase(Locale.ROOT); }
    @Override
    public Optional<T> method_11900(String name) { return Optional.ofNullable(field_12596.get(name)); }
}
