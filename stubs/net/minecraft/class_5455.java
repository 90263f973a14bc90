// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** registry/DynamicRegistryManager */
public interface class_5455 extends class_7225.class_7874 {
    /** getOptional */
    <E> java.util.Optional<class_2378<E>> method_33310(class_5321<? extends class_2378<? extends E>> key);

    /** get */
    default <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key) {
        return this.<E>method_33310(key).orElseThrow(() -> new IllegalStateException("Missing registry: " + key));
    }

    @Override
    default <T> java.util.Optional<class_7225.class_7226<T>> method_46759(class_5321<? extends class_2378<? extends T>> registryKey) {
        return this.<T>method_33310(registryKey).map(class_2378::method_46771);
    }

    /** of: a manager over the registries that the given registry of registries holds */
    @SuppressWarnings("unchecked")
    static class_5455.class_6890 method_40302(class_2378<? extends class_2378<?>> registries) {
        return new class_5455.class_6890() {
            @Override
            public <E> java.util.Optional<class_2378<E>> method_33310(class_5321<? extends class_2378<? extends E>> key) {
                return java.util.Optional.ofNullable((class_2378<E>) ((class_2378<class_2378<?>>) registries).method_10223(key.method_29177()));
            }
        };
    }

    /** registry/DynamicRegistryManager$Immutable */
    public static interface class_6890 extends class_5455 {
    }
}
