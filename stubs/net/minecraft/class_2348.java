// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** registry/SimpleDefaultedRegistry: a missing id or value gives the default entry's */
public class class_2348<T> extends class_2370<T> implements class_7922<T> {
    /** defaultId */
    private final class_2960 field_11014;

    public class_2348(class_2960 defaultId, class_5321<? extends class_2378<T>> key) {
        super(key);
        this.field_11014 = defaultId;
    }

    @Override
    public class_2960 method_10137() { return field_11014; }

    @Override
    public T method_10223(class_2960 id) {
        T value = super.method_10223(id);
        return value != null || field_11014 == null ? value : super.method_10223(field_11014);
    }

    @Override
    public class_2960 method_10221(T value) {
        class_2960 id = super.method_10221(value);
        return id != null ? id : field_11014;
    }
}
