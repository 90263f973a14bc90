// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/** registry/SimpleRegistry: values kept by id, key, value and raw id in registration order */
public class class_2370<T> implements class_2385<T> {
    /** key */
    private final class_5321<? extends class_2378<T>> field_41126;
    /** rawIdToEntry */
    private final List<class_6880.class_6883<T>> field_26682 = new ArrayList<>();
    /** idToEntry */
    private final Map<class_2960, class_6880.class_6883<T>> field_11107 = new LinkedHashMap<>();
    /** keyToEntry */
    private final Map<class_5321<T>, class_6880.class_6883<T>> field_25067 = new HashMap<>();
    /** valueToEntry */
    private final Map<T, class_6880.class_6883<T>> field_36461 = new IdentityHashMap<>();

    public class_2370(class_5321<? extends class_2378<T>> key) { this.field_41126 = key; }

    @Override
    public class_6880.class_6883<T> method_10272(class_5321<T> key, T value) {
        // This stub has no frozen check, so entries can be added at any time. Minecraft's registry
        // throws an IllegalStateException once it has been frozen.
        if (field_11107.containsKey(key.method_29177())) throw new IllegalStateException("Adding duplicate key '" + key + "' to registry");
        if (field_36461.containsKey(value)) throw new IllegalStateException("Adding duplicate value '" + value + "' to registry");
        class_6880.class_6883<T> ref = new class_6880.class_6883<>(key, value);
        field_26682.add(ref);
        field_11107.put(key.method_29177(), ref);
        field_25067.put(key, ref);
        field_36461.put(value, ref);
        return ref;
    }

    @Override
    public class_5321<? extends class_2378<T>> method_30517() { return field_41126; }

    @Override
    public T method_10223(class_2960 id) {
        class_6880.class_6883<T> ref = id == null ? null : field_11107.get(id);
        return ref == null ? null : ref.comp_349();
    }

    @Override
    public T method_29107(class_5321<T> key) {
        class_6880.class_6883<T> ref = key == null ? null : field_25067.get(key);
        return ref == null ? null : ref.comp_349();
    }

    @Override
    public class_2960 method_10221(T value) {
        class_6880.class_6883<T> ref = field_36461.get(value);
        return ref == null ? null : ref.method_40237().method_29177();
    }

    @Override
    public Optional<class_5321<T>> method_29113(T value) {
        return Optional.ofNullable(field_36461.get(value)).map(class_6880.class_6883::method_40237);
    }

    @Override
    public Optional<class_6880.class_6883<T>> method_40264(class_5321<T> key) { return Optional.ofNullable(field_25067.get(key)); }

    @Override
    public class_6880<T> method_47983(T value) {
        class_6880.class_6883<T> ref = field_36461.get(value);
        return ref != null ? ref : class_6880.method_40223(value);
    }

    @Override
    public int method_10206(T value) {
        class_6880.class_6883<T> ref = field_36461.get(value);
        return ref == null ? -1 : field_26682.indexOf(ref);
    }

    @Override
    public T method_10200(int rawId) { return rawId >= 0 && rawId < field_26682.size() ? field_26682.get(rawId).comp_349() : null; }

    @Override
    public java.util.Set<class_2960> method_10235() { return java.util.Collections.unmodifiableSet(field_11107.keySet()); }

    @Override
    public java.util.stream.Stream<T> method_10220() { return field_26682.stream().map(class_6880.class_6883::comp_349); }

    @Override
    public java.util.Iterator<T> iterator() { return method_10220().iterator(); }

    @Override
    public class_7225.class_7226<T> method_46771() {
        class_2370<T> self = this;
        return new class_7225.class_7226<>() {
            @Override
            public Optional<class_6880.class_6883<T>> method_46746(class_5321<T> key) { return self.method_40264(key); }

            @Override
            public class_5321<? extends class_2378<? extends T>> method_46765() { return self.field_41126; }
        };
    }

    @Override
    public String toString() { return "Registry[" + field_41126 + "]"; }
}
