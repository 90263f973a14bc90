// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

import java.util.function.BiFunction;
import java.util.function.Supplier;

/** world/PersistentState */
public abstract class class_18 {
    /** dirty */
    private boolean field_72;

    /** writeNbt */
    public abstract class_2487 method_75(class_2487 nbt, class_7225.class_7874 registries);
    /** markDirty */
    public void method_80() { method_78(true); }
    /** setDirty */
    public void method_78(boolean dirty) { this.field_72 = dirty; }
    /** isDirty */
    public boolean method_79() { return field_72; }

    /** world/PersistentState$Type */
    public record class_8645<T extends class_18>(Supplier<T> comp_1590, BiFunction<class_2487, class_7225.class_7874, T> comp_1591, class_4284 comp_1592) {
    }
}
