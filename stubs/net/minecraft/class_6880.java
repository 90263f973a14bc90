// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** registry/entry/RegistryEntry */
public interface class_6880<T> {
    /** value */
    default java.lang.Object comp_349() { return null; }
    /** matchesKey */
    default boolean method_40225(class_5321 p0) { return false; }
    /** isIn */
    default boolean method_40220(class_6862 p0) { return false; }
    /** getKey */
    default java.util.Optional method_40230() { return null; }

    /** registry/entry/RegistryEntry$Direct */
    public static class class_6881<T> implements class_6880<T> {
        /** value */
        public java.lang.Object comp_349;
    }

    /** registry/entry/RegistryEntry$Reference */
    public static class class_6883<T> implements class_6880<T> {
    }
}
