// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

import java.util.Map;
import java.util.Optional;

/** nbt/NbtHelper */
public class class_2512 {
    /** fromBlockState: {Name: block id, Properties: {name: value}} */
    public static class_2487 method_10686(class_2680 state) {
        class_2487 nbt = new class_2487();
        nbt.method_10582("Name", class_7923.field_41175.method_10221(state.method_26204()).toString());
        Map<class_2769<?>, Comparable<?>> entries = state.method_11656();
        if (!entries.isEmpty()) {
            class_2487 properties = new class_2487();
            for (Map.Entry<class_2769<?>, Comparable<?>> e : entries.entrySet()) properties.method_10582(e.getKey().method_11899(), nameValue(e.getKey(), e.getValue()));
            nbt.method_10566("Properties", properties);
        }
        return nbt;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Comparable<T>> String nameValue(class_2769<T> property, Comparable<?> value) { return property.method_11901((T) value); }

    /** toBlockState: the named block's default state with the listed properties set; air's where the block is unknown */
    public static class_2680 method_10681(class_7871<class_2248> blockLookup, class_2487 nbt) {
        if (!nbt.method_10573("Name", class_2520.field_33258)) return class_7923.field_41175.method_10223(class_7923.field_41175.method_10137()).method_9564();
        class_2960 id = class_2960.method_60654(nbt.method_10558("Name"));
        Optional<class_6880.class_6883<class_2248>> block = blockLookup.method_46746(class_5321.method_29179(class_7924.field_41254, id));
        if (block.isEmpty()) return class_7923.field_41175.method_10223(class_7923.field_41175.method_10137()).method_9564();
        class_2680 state = block.get().comp_349().method_9564();
        if (nbt.method_10573("Properties", class_2520.field_33260)) {
            class_2487 properties = nbt.method_10562("Properties");
            for (String name : properties.method_10541()) {
                class_2769<?> property = state.method_26204().method_9595().method_11663(name);
                if (property != null) state = withProperty(state, property, properties.method_10558(name));
            }
        }
        return state;
    }

    private static <T extends Comparable<T>> class_2680 withProperty(class_2680 state, class_2769<T> property, String value) {
        Optional<T> parsed = property.method_11900(value);
        return parsed.isPresent() ? state.method_11657(property, parsed.get()) : state;
    }

    /** fromBlockPos: an int array of x, y, z */
    public static class_2520 method_10692(class_2338 pos) { return new class_2495(new int[] {pos.method_10263(), pos.method_10264(), pos.method_10260()}); }

    /** toBlockPos */
    public static Optional<class_2338> method_10691(class_2487 nbt, String key) {
        int[] a = nbt.method_10561(key);
        return a.length == 3 ? Optional.of(new class_2338(a[0], a[1], a[2])) : Optional.empty();
    }
}
