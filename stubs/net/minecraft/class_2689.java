// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSortedMap;
import com.mojang.serialization.MapCodec;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/** state/StateManager */
public class class_2689<O, S extends class_2688<O, S>> {
    /** owner */
    private final O field_12317;
    /** properties */
    private final ImmutableSortedMap<String, class_2769<?>> field_12316;
    /** states */
    private final ImmutableList<S> field_12315;

    protected class_2689(Function<O, S> defaultStateGetter, O owner, class_2689.class_2691<O, S> factory, Map<String, class_2769<?>> properties) {
        this.field_12317 = owner;
        this.field_12316 = ImmutableSortedMap.copyOf(properties);
        // No codec is built here, so every state gets a null codec and defaultStateGetter is
        // ignored; the game uses both to build the codec that saves states.
        MapCodec<S> codec = null;
        // every combination of the property values, one state each
        List<Map<class_2769<?>, Comparable<?>>> combos = new ArrayList<>();
        combos.add(new LinkedHashMap<>());
        for (class_2769<?> property : field_12316.values()) {
            List<Map<class_2769<?>, Comparable<?>>> next = new ArrayList<>();
            for (Map<class_2769<?>, Comparable<?>> combo : combos) {
                for (Comparable<?> value : property.method_11898()) {
                    Map<class_2769<?>, Comparable<?>> m = new LinkedHashMap<>(combo);
                    m.put(property, value);
                    next.add(m);
                }
            }
            combos = next;
        }
        Map<Map<class_2769<?>, Comparable<?>>, S> byValues = new LinkedHashMap<>();
        List<S> states = new ArrayList<>();
        for (Map<class_2769<?>, Comparable<?>> combo : combos) {
            S state = factory.create(owner, combo, codec);
            byValues.put(combo, state);
            states.add(state);
        }
        for (S state : states) state.method_28496(byValues);
        this.field_12315 = ImmutableList.copyOf(states);
    }

    /** getStates */
    public ImmutableList<S> method_11662() { return field_12315; }
    /** getDefaultState */
    public S method_11664() { return field_12315.get(0); }
    /** getOwner */
    public O method_11660() { return field_12317; }
    /** getProperties */
    public Collection<class_2769<?>> method_11659() { return field_12316.values(); }
    /** getProperty */
    public class_2769<?> method_11663(String name) { return field_12316.get(name); }

    /** state/StateManager$Builder */
    public static class class_2690<O, S extends class_2688<O, S>> {
        /** owner */
        private final O field_12318;
        /** namedProperties */
        private final Map<String, class_2769<?>> field_12319 = new HashMap<>();

        public class_2690(O owner) {
            this.field_12318 = owner;
        }

        /** add */
        public class_2689.class_2690<O, S> method_11667(class_2769<?>... properties) {
            for (class_2769<?> property : properties) {
                if (property.method_11898().size() <= 1) throw new IllegalArgumentException(field_12318 + " attempted use property " + property + " with <= 1 possible values");
                // A repeated name silently replaces the earlier property here and names go
                // unchecked, whereas the game's builder throws on a duplicate or malformed
                // property or value name.
                field_12319.put(property.method_11899(), property);
            }
            return this;
        }

        /** build */
        public class_2689<O, S> method_11668(Function<O, S> defaultStateGetter, class_2689.class_2691<O, S> factory) {
            return new class_2689<>(defaultStateGetter, field_12318, factory, field_12319);
        }
    }

    /** state/StateManager$Factory */
    public interface class_2691<O, S> {
        S create(O owner, Map<class_2769<?>, Comparable<?>> propertyMap, MapCodec<S> codec);
    }
}
