// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/** entity/data/DataTracker: the tracked values of one entity, by id */
public class class_2945 {
    /** CLASS_TO_LAST_ID */
    private static final Map<Class<?>, Integer> field_49021 = new HashMap<>();
    /** trackedEntity */
    private final class_9221 field_13333;
    /** entries */
    private final Map<Integer, class_2945.class_2946<?>> field_13331;

    class_2945(class_9221 trackedEntity, Map<Integer, class_2945.class_2946<?>> entries) {
        this.field_13333 = trackedEntity;
        this.field_13331 = entries;
    }

    /** registerData: ids count on from the last id given to the class or its nearest superclass */
    public static <T> class_2940<T> method_12791(Class<? extends class_9221> entityClass, class_2941<T> dataHandler) {
        synchronized (field_49021) {
            int id = 0;
            for (Class<?> c = entityClass; c != null; c = c.getSuperclass()) {
                Integer last = field_49021.get(c);
                if (last != null) {
                    id = last + 1;
                    break;
                }
            }
            // No upper limit is put on the id here, where Minecraft throws
            // IllegalArgumentException for ids above 254.
            field_49021.put(entityClass, id);
            return dataHandler.method_12717(id);
        }
    }

    @SuppressWarnings("unchecked")
    private <T> class_2945.class_2946<T> method_12783(class_2940<T> key) {
        class_2945.class_2946<?> entry = field_13331.get(key.comp_2327());
        if (entry == null) throw new IllegalArgumentException("Unknown tracked data id " + key.comp_2327());
        return (class_2945.class_2946<T>) entry;
    }

    /** get */
    public <T> T method_12789(class_2940<T> data) { return this.method_12783(data).method_12794(); }
    /** set */
    public <T> void method_12778(class_2940<T> key, T value) { this.method_49743(key, value, false); }
    /** set */
    public <T> void method_49743(class_2940<T> key, T value, boolean force) {
        class_2945.class_2946<T> entry = this.method_12783(key);
        if (force || !java.util.Objects.equals(value, entry.method_12794())) {
            // No dirty flag is set on the entry or the tracker, where Minecraft marks both so the
            // change is later sent out.
            entry.method_12799(value);
            this.field_13333.method_5674(key);
        }
    }

    /** entity/data/DataTracker$Entry */
    public static class class_2946<T> {
        /** data */
        private final class_2940<T> field_13337;
        /** value */
        private T field_13338;

        public class_2946(class_2940<T> data, T value) {
            this.field_13337 = data;
            this.field_13338 = value;
        }

        /** set */
        public void method_12799(T value) { this.field_13338 = value; }
        /** get */
        public T method_12794() { return field_13338; }
    }

    /** entity/data/DataTracker$Builder */
    public static class class_9222 {
        /** entity */
        private final class_9221 field_49022;
        /** entries */
        private final Map<Integer, class_2945.class_2946<?>> field_49023 = new TreeMap<>();

        public class_9222(class_9221 entity) {
            this.field_49022 = entity;
        }

        /** add */
        public <T> class_2945.class_9222 method_56912(class_2940<T> data, T value) {
            int id = data.comp_2327();
            // Only duplicate ids are rejected here; Minecraft also rejects ids beyond the entity's
            // table and unregistered handlers, and its build throws for any unset id.
            if (field_49023.containsKey(id)) throw new IllegalArgumentException("Duplicate id value for " + id + "!");
            field_49023.put(id, new class_2945.class_2946<>(data, data.comp_2328().method_12714(value)));
            return this;
        }
        /** build */
        public class_2945 method_56911() { return new class_2945(field_49022, field_49023); }
    }
}
