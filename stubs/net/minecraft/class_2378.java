// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** registry/Registry */
public interface class_2378<T> extends Iterable<T> {
    /** getKey: the key of this registry */
    class_5321<? extends class_2378<T>> method_30517();
    /** get */
    T method_10223(class_2960 id);
    /** get */
    T method_29107(class_5321<T> key);
    /** getId */
    class_2960 method_10221(T value);
    /** getKey */
    java.util.Optional<class_5321<T>> method_29113(T value);
    /** getEntry */
    java.util.Optional<class_6880.class_6883<T>> method_40264(class_5321<T> key);
    /** getEntry: the value's reference, or a direct entry where it is not registered */
    class_6880<T> method_47983(T value);
    /** getRawId */
    int method_10206(T value);
    /** get: by raw id */
    T method_10200(int rawId);
    /** getIds */
    java.util.Set<class_2960> method_10235();
    /** containsId */
    default boolean method_10250(class_2960 id) { return method_10235().contains(id); }
    /** stream */
    java.util.stream.Stream<T> method_10220();
    /** getReadOnlyWrapper */
    class_7225.class_7226<T> method_46771();

    /** register */
    static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        return method_39197(registry, class_5321.method_29179(registry.method_30517(), id), entry);
    }
    /** register */
    static <V, T extends V> T method_39197(class_2378<V> registry, class_5321<V> key, T entry) {
        ((class_2385<V>) registry).method_10272(key, entry);
        return entry;
    }
    /** registerReference */
    static <T> class_6880.class_6883<T> method_47985(class_2378<T> registry, class_2960 id, T entry) {
        return ((class_2385<T>) registry).method_10272(class_5321.method_29179(registry.method_30517(), id), entry);
    }
}
