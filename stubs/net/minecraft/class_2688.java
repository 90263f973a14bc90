// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

import com.google.common.collect.HashBasedTable;
import com.google.common.collect.Table;
import com.mojang.serialization.MapCodec;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

/** state/State */
public abstract class class_2688<O, S> {
    /** owner */
    protected final O field_24739;
    /** propertyMap */
    private final Map<class_2769<?>, Comparable<?>> field_24738;
    /** codec */
    protected final MapCodec<S> field_24740;
    /** withTable: for each property and value, the sibling state */
    private Table<class_2769<?>, Comparable<?>, S> field_24741;

    protected class_2688(O owner, Map<class_2769<?>, Comparable<?>> propertyMap, MapCodec<S> codec) {
        this.field_24739 = owner;
        this.field_24738 = Collections.unmodifiableMap(new LinkedHashMap<>(propertyMap));
        this.field_24740 = codec;
    }

    /** cycle */
    public <T extends Comparable<T>> S method_28493(class_2769<T> property) {
        return method_11657(property, method_28495(property.method_11898(), method_11654(property)));
    }

    /** getNext */
    protected static <T> T method_28495(Collection<T> values, T value) {
        Iterator<T> it = values.iterator();
        while (it.hasNext()) {
            if (it.next().equals(value)) return it.hasNext() ? it.next() : values.iterator().next();
        }
        // A value that is not among the values gives the first value here, whereas the game's
        // getNext calls next on the spent iterator and so throws.
        return it.hasNext() ? it.next() : values.iterator().next();
    }

    /** getProperties */
    public Collection<class_2769<?>> method_28501() { return field_24738.keySet(); }

    /** contains */
    public <T extends Comparable<T>> boolean method_28498(class_2769<T> property) { return field_24738.containsKey(property); }

    /** get */
    public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
        Comparable<?> value = field_24738.get(property);
        if (value == null) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + field_24739);
        return property.method_11902().cast(value);
    }

    /** getOrEmpty */
    public <T extends Comparable<T>> Optional<T> method_28500(class_2769<T> property) {
        Comparable<?> value = field_24738.get(property);
        return value == null ? Optional.empty() : Optional.of(property.method_11902().cast(value));
    }

    /** with */
    public <T extends Comparable<T>, V extends T> S method_11657(class_2769<T> property, V value) {
        Comparable<?> current = field_24738.get(property);
        if (current == null) throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + field_24739);
        if (current.equals(value)) return self();
        S result = field_24741.get(property, value);
        if (result == null) throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + field_24739 + ", it is not an allowed value");
        return result;
    }

    /** withIfExists */
    public <T extends Comparable<T>, V extends T> S method_47968(class_2769<T> property, V value) {
        return method_28498(property) ? method_11657(property, value) : self();
    }

    @SuppressWarnings("unchecked")
    private S self() { return (S) this; }

    /** createWithTable: links this state to the states that differ from it in one property */
    public void method_28496(Map<Map<class_2769<?>, Comparable<?>>, S> states) {
        // A second call just replaces the table here, whereas the game throws
        // IllegalStateException once the table is already set.
        Table<class_2769<?>, Comparable<?>, S> table = HashBasedTable.create();
        for (Map.Entry<class_2769<?>, Comparable<?>> entry : field_24738.entrySet()) {
            class_2769<?> property = entry.getKey();
            for (Comparable<?> value : property.method_11898()) {
                if (value.equals(entry.getValue())) continue;
                table.put(property, value, states.get(method_28499(property, value)));
            }
        }
        this.field_24741 = table;
    }

    /** toMapWith */
    private Map<class_2769<?>, Comparable<?>> method_28499(class_2769<?> property, Comparable<?> value) {
        Map<class_2769<?>, Comparable<?>> map = new LinkedHashMap<>(field_24738);
        map.put(property, value);
        return map;
    }

    /** getEntries */
    public Map<class_2769<?>, Comparable<?>> method_11656() { return field_24738; }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(String.valueOf(field_24739));
        if (!field_24738.isEmpty()) {
            sb.append('[');
            boolean first = true;
            for (Map.Entry<class_2769<?>, Comparable<?>> e : field_24738.entrySet()) {
                if (!first) sb.append(',');
                first = false;
                // Each value prints through its own toString here, whereas the game prints it
                // through the property's name for that value.
                sb.append(e.getKey().method_11899()).append('=').append(e.getValue());
            }
            sb.append(']');
        }
        return sb.toString();
    }
}
