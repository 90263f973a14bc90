// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

import java.util.Optional;

/** entity/EntityType */
public class class_1299<T extends class_1297> implements class_5575<class_1297, T> {
    /** LIGHTNING_BOLT (no yarn name in the table; registered as minecraft:field_6112) */
    public static final class_1299<class_1538> field_6112 = register("field_6112",
            class_1299.class_1300.method_5903(class_1538::new, class_1311.field_17715).method_17687(0.0F, 0.0F));
    /** VILLAGER (no yarn name in the table; registered as minecraft:field_6077) */
    public static final class_1299<class_1646> field_6077 = register("field_6077",
            class_1299.class_1300.method_5903(class_1646::new, class_1311.field_17715).method_17687(0.6F, 1.95F));

    /** factory */
    private final class_1299.class_4049<T> field_6148;
    /** spawnGroup */
    private final class_1311 field_6149;
    /** dimensions */
    private final class_4048 field_18071;
    /** fireImmune */
    private final boolean field_18982;
    private final String builtId;
    private String translationKey;

    public class_1299(class_1299.class_4049<T> factory, class_1311 spawnGroup, class_4048 dimensions, boolean fireImmune, String builtId) {
        this.field_6148 = factory;
        this.field_6149 = spawnGroup;
        this.field_18071 = dimensions;
        this.field_18982 = fireImmune;
        this.builtId = builtId;
    }

    private static <T extends class_1297> class_1299<T> register(String id, class_1299.class_1300<T> builder) {
        return (class_1299<T>) class_2378.method_10230(class_7923.field_41177, class_2960.method_60656(id), builder.method_5905(id));
    }

    /** create */
    public T method_5883(class_1937 world) { return field_6148.create(this, world); }
    /** spawn: creates the entity at the block's bottom center, initialises a mob for the reason and adds it to the world */
    public T method_47821(class_3218 world, class_2338 pos, class_3730 reason) {
        T entity = method_5883(world);
        if (entity == null) return null;
        entity.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, 0.0F, 0.0F);
        if (entity instanceof class_1308 mob) mob.method_5943(world, world.method_8404(pos), reason, null);
        world.method_8649(entity);
        return entity;
    }
    /** fromNbt: the registered type named by the "id" string, if any */
    public static Optional<class_1299<?>> method_17684(class_2487 nbt) {
        class_2960 id = class_2960.method_12829(nbt.method_10558("id"));
        if (id == null) return Optional.empty();
        class_1299<?> type = (class_1299<?>) class_7923.field_41177.method_10223(id);
        return type != null && id.equals(class_7923.field_41177.method_10221(type)) ? Optional.of(type) : Optional.empty();
    }
    /** getTranslationKey: entity.<namespace>.<path> of its registry id */
    public String method_5882() {
        if (translationKey == null) {
            class_2960 id = class_7923.field_41177.method_10221(this);
            translationKey = id != null ? "entity." + id.method_12836() + "." + id.method_12832().replace('/', '.') : "entity." + builtId;
        }
        return translationKey;
    }
    /** getName */
    public class_2561 method_5897() { return class_2561.method_43471(method_5882()); }
    /** getDimensions */
    public class_4048 method_18386() { return field_18071; }
    /** downcast */
    public T method_31796(class_1297 entity) { return entity != null && entity.method_5864() == this ? (T) entity : null; }

    /** entity/EntityType$Builder */
    public static class class_1300<T extends class_1297> {
        private final class_1299.class_4049<T> factory;
        private final class_1311 spawnGroup;
        private class_4048 dimensions = class_4048.method_18384(0.6F, 1.8F);
        private boolean fireImmune;

        private class_1300(class_1299.class_4049<T> factory, class_1311 spawnGroup) {
            this.factory = factory;
            this.spawnGroup = spawnGroup;
        }

        /** dimensions */
        public class_1299.class_1300<T> method_17687(float width, float height) {
            this.dimensions = class_4048.method_18384(width, height);
            return this;
        }
        /** maxTrackingRange */
        public class_1299.class_1300<T> method_27299(int range) { return this; }
        /** create */
        public static <T extends class_1297> class_1299.class_1300<T> method_5903(class_1299.class_4049<T> factory, class_1311 spawnGroup) {
            return new class_1300<>(factory, spawnGroup);
        }
        /** build */
        public class_1299<T> method_5905(String id) {
            return new class_1299<>(factory, spawnGroup, dimensions, fireImmune, id);
        }
        /** trackingTickInterval */
        public class_1299.class_1300<T> method_27300(int interval) { return this; }
        /** makeFireImmune */
        public class_1299.class_1300<T> method_19947() {
            this.fireImmune = true;
            return this;
        }
    }

    /** entity/EntityType$EntityFactory */
    @FunctionalInterface
    public static interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }
}
