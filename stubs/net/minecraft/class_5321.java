// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** registry/RegistryKey: the id of a value within the registry named by another id */
public class class_5321<T> {
    /** INSTANCES */
    private static final java.util.concurrent.ConcurrentMap<String, class_5321<?>> field_25136 = new java.util.concurrent.ConcurrentHashMap<>();
    private static final class_2960 ROOT = class_2960.method_60656("root");
    /** registry */
    private final class_2960 field_25137;
    /** value */
    private final class_2960 field_25138;

    private class_5321(class_2960 registry, class_2960 value) {
        this.field_25137 = registry;
        this.field_25138 = value;
    }

    @SuppressWarnings("unchecked")
    private static <T> class_5321<T> intern(class_2960 registry, class_2960 value) {
        return (class_5321<T>) field_25136.computeIfAbsent(registry + " / " + value, k -> new class_5321<>(registry, value));
    }

    /** of */
    public static <T> class_5321<T> method_29179(class_5321<? extends class_2378<T>> registry, class_2960 value) {
        return intern(registry.field_25138, value);
    }
    /** ofRegistry */
    public static <T> class_5321<class_2378<T>> method_29180(class_2960 registry) { return intern(ROOT, registry); }
    /** getValue */
    public class_2960 method_29177() { return field_25138; }
    /** getRegistry */
    public class_2960 method_41185() { return field_25137; }
    /** isOf */
    public <E> boolean method_31163(class_5321<? extends class_2378<E>> registry) { return field_25137.equals(registry.method_29177()); }

    @Override
    public String toString() { return "ResourceKey[" + field_25137 + " / " + field_25138 + "]"; }
}
