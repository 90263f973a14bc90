// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

import com.google.common.collect.ImmutableSet;
import java.util.Set;

/** block/entity/BlockEntityType */
public class class_2591<T extends class_2586> {
    /** factory */
    private final class_2591.class_5559<? extends T> field_11892;
    /** blocks */
    private final Set<class_2248> field_19315;
    /** type */
    private final com.mojang.datafixers.types.Type<?> field_11909;

    public class_2591(class_2591.class_5559<? extends T> factory, Set<class_2248> blocks, com.mojang.datafixers.types.Type<?> type) {
        this.field_11892 = factory;
        this.field_19315 = blocks;
        this.field_11909 = type;
    }

    /** instantiate */
    public T method_11032(class_2338 pos, class_2680 state) { return field_11892.create(pos, state); }
    /** supports */
    public boolean method_20526(class_2680 state) { return field_19315.contains(state.method_26204()); }
    /** get: the block entity at pos, where it is of this type */
    @SuppressWarnings("unchecked")
    public T method_24182(class_1922 world, class_2338 pos) {
        class_2586 blockEntity = world.method_8321(pos);
        return blockEntity != null && blockEntity.method_11017() == this ? (T) blockEntity : null;
    }

    /** block/entity/BlockEntityType$Builder */
    public static final class class_2592<T extends class_2586> {
        /** factory */
        private final class_2591.class_5559<? extends T> field_11915;
        /** blocks */
        private final Set<class_2248> field_19316;

        private class_2592(class_2591.class_5559<? extends T> factory, Set<class_2248> blocks) {
            this.field_11915 = factory;
            this.field_19316 = blocks;
        }

        /** create */
        public static <T extends class_2586> class_2591.class_2592<T> method_20528(class_2591.class_5559<? extends T> factory, class_2248... blocks) {
            return new class_2592<>(factory, ImmutableSet.copyOf(blocks));
        }
        /** build */
        public class_2591<T> method_11034(com.mojang.datafixers.types.Type<?> type) { return new class_2591<>(field_11915, field_19316, type); }
    }

    /** block/entity/BlockEntityType$BlockEntityFactory */
    @FunctionalInterface
    public interface class_5559<T extends class_2586> {
        T create(class_2338 pos, class_2680 state);
    }
}
