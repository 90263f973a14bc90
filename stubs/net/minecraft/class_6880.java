// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** registry/entry/RegistryEntry */
public interface class_6880<T> {
    /** value */
    T comp_349();
    /** matchesKey */
    boolean method_40225(class_5321<T> key);
    /** isIn */
    boolean method_40220(class_6862<T> tag);
    /** getKey */
    java.util.Optional<class_5321<T>> method_40230();

    /** of */
    static <T> class_6880<T> method_40223(T value) { return new class_6881<>(value); }

    /** registry/entry/RegistryEntry$Direct: a value with no key */
    public static record class_6881<T>(T comp_349) implements class_6880<T> {
        @Override
        public boolean method_40225(class_5321<T> key) { return false; }
        @Override
        public boolean method_40220(class_6862<T> tag) { return false; }
        @Override
        public java.util.Optional<class_5321<T>> method_40230() { return java.util.Optional.empty(); }
    }

    /** registry/entry/RegistryEntry$Reference: a registered value with its key; its tags are the tag files' (class_3503) */
    public static class class_6883<T> implements class_6880<T> {
        /** registryKey */
        private final class_5321<T> field_36452;
        /** value */
        private final T field_36453;

        public class_6883(class_5321<T> key, T value) {
            this.field_36452 = key;
            this.field_36453 = value;
        }

        /** registryKey */
        public class_5321<T> method_40237() { return field_36452; }
        @Override
        public T comp_349() { return field_36453; }
        @Override
        public boolean method_40225(class_5321<T> key) { return field_36452 == key; }
        @Override
        public boolean method_40220(class_6862<T> tag) { return class_3503.contains(tag, field_36452.method_29177()); }
        @Override
        public java.util.Optional<class_5321<T>> method_40230() { return java.util.Optional.of(field_36452); }

        @Override
        public String toString() { return "Reference{" + field_36452 + "=" + field_36453 + "}"; }
    }
}
