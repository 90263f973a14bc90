// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** item/ItemStack */
public final class class_1799 implements class_9322 {
    /** OPTIONAL_PACKET_CODEC: the count, then (when not empty) the stack's NBT */
    public static final class_9139<class_9129, class_1799> field_49268 = new class_9139<class_9129, class_1799>() {
        public class_1799 decode(class_9129 buf) {
            int count = buf.method_10816();
            if (count <= 0) return class_1799.field_8037;
            // Here the stack travels as its NBT form, unlike the game's packet codec, which writes
            // the item's registry entry and then the stack's component changes.
            class_2487 nbt = (class_2487) class_9135.field_48556.decode(buf);
            class_1799 stack = class_1799.method_57360(null, nbt).orElse(class_1799.field_8037);
            if (!stack.method_7960()) stack.method_7939(count);
            return stack;
        }

        public void encode(class_9129 buf, class_1799 stack) {
            if (stack.method_7960()) {
                buf.method_10804(0);
            } else {
                buf.method_10804(stack.method_7947());
                class_9135.field_48556.encode(buf, (class_2487) stack.method_57358(null));
            }
        }
    };
    /** EMPTY */
    public static final class_1799 field_8037 = new class_1799((Void) null);

    /** item */
    private final class_1792 field_8038;
    /** count */
    private int field_8031;
    /** components */
    private final java.util.Map<class_9331<?>, Object> field_49270;

    private class_1799(Void empty) {
        this.field_8038 = null;
        this.field_49270 = new java.util.LinkedHashMap<>();
    }

    public class_1799(class_1935 item) { this(item, 1); }

    public class_1799(class_1935 item, int count) {
        this(item.method_8389(), count, new java.util.LinkedHashMap<>(item.method_8389().defaultComponents()));
    }

    private class_1799(class_1792 item, int count, java.util.Map<class_9331<?>, Object> components) {
        this.field_8038 = item;
        this.field_8031 = count;
        this.field_49270 = components;
    }

    /** isEmpty */
    public boolean method_7960() {
        return this == field_8037 || field_8038 == null || field_8038 == class_1802.field_8162 || field_8031 <= 0;
    }

    /** getItem */
    public class_1792 method_7909() { return method_7960() ? class_1802.field_8162 : field_8038; }

    /** isOf */
    public boolean method_31574(class_1792 item) { return method_7909() == item; }

    /** isIn */
    public boolean method_31573(class_6862<class_1792> tag) {
        class_2960 id = class_7923.field_41178.method_10221(method_7909());
        if (id == null) return false;
        java.util.Optional<?> entry = class_7923.field_41178.method_40264(class_5321.method_29179(tag.comp_326(), id));
        return entry.isPresent() && ((class_6880) entry.get()).method_40220(tag);
    }

    /** getCount */
    public int method_7947() { return method_7960() ? 0 : field_8031; }
    /** setCount */
    public void method_7939(int count) { this.field_8031 = count; }
    /** increment */
    public void method_7933(int amount) { method_7939(field_8031 + amount); }
    /** decrement */
    public void method_7934(int amount) { method_7933(-amount); }
    /** getMaxCount */
    public int method_7914() { return method_57825(class_9334.MAX_STACK_SIZE, 1); }

    /** get */
    @SuppressWarnings("unchecked")
    public <T> T method_57824(class_9331<? extends T> type) { return (T) field_49270.get(type); }

    /** set: returns the previous value; a null value removes the component */
    @SuppressWarnings("unchecked")
    public <T> T method_57379(class_9331<? super T> type, T value) {
        return (T) (value == null ? field_49270.remove(type) : field_49270.put(type, value));
    }

    /** remove */
    @SuppressWarnings("unchecked")
    public <T> T method_57381(class_9331<? extends T> type) { return (T) field_49270.remove(type); }

    /** isDamageable */
    public boolean method_7963() {
        // The unbreakable component is not checked here, unlike the game, where a stack carrying
        // it is not damageable.
        return method_57826(class_9334.MAX_DAMAGE) && method_57826(class_9334.DAMAGE);
    }
    /** isDamaged */
    public boolean method_7986() { return method_7963() && method_7919() > 0; }
    /** getDamage */
    public int method_7919() {
        return Math.max(0, Math.min(method_7936(), method_57825(class_9334.DAMAGE, 0)));
    }
    /** setDamage */
    public void method_7974(int damage) {
        method_57379(class_9334.DAMAGE, Math.max(0, Math.min(method_7936(), damage)));
    }
    /** getMaxDamage */
    public int method_7936() { return method_57825(class_9334.MAX_DAMAGE, 0); }

    /** damage: a creative player's stack is spared; a stack worn through breaks (count drops by one) */
    public void method_7970(int amount, class_1309 entity, class_1304 slot) {
        if (!method_7963() || amount <= 0) return;
        if (entity instanceof class_1657 player && player.method_31549().field_7477) return;
        // The damage is applied on either side and unchanged, unlike the game, which damages only
        // in a server world, lets enchantments such as Unbreaking reduce the amount, and sends the
        // break status for the slot when the stack breaks.
        int damage = method_7919() + amount;
        method_7974(damage);
        if (damage >= method_7936()) {
            method_7934(1);
            method_7974(0);
        }
    }

    /** getMiningSpeedMultiplier */
    public float method_7924(class_2680 state) {
        return method_7909().method_58404(this, state);
    }

    /** isSuitableFor */
    public boolean method_7951(class_2680 state) {
        return method_7909().method_58405(this, state);
    }

    /** copy */
    public class_1799 method_7972() {
        if (method_7960()) return field_8037;
        return new class_1799(field_8038, field_8031, new java.util.LinkedHashMap<>(field_49270));
    }

    /** copyWithCount */
    public class_1799 method_46651(int count) {
        if (method_7960()) return field_8037;
        class_1799 copy = method_7972();
        copy.method_7939(count);
        return copy;
    }

    /** split */
    public class_1799 method_7971(int amount) {
        int taken = Math.min(amount, method_7947());
        class_1799 part = method_46651(taken);
        method_7934(taken);
        return part;
    }

    /** areItemsAndComponentsEqual */
    public static boolean method_31577(class_1799 a, class_1799 b) {
        if (a.method_7909() != b.method_7909()) return false;
        return a.method_7960() && b.method_7960() || a.field_49270.equals(b.field_49270);
    }

    /** areEqual */
    public static boolean method_7973(class_1799 a, class_1799 b) {
        return a == b || a.method_7947() == b.method_7947() && method_31577(a, b);
    }

    /** getName */
    public class_2561 method_7964() {
        class_2561 name = method_57824(class_9334.field_49631);
        return name != null ? name : method_7909().method_7864(this);
    }

    /** encode: {id, count, components}; components keep only what differs from the item's defaults */
    public class_2520 method_57358(class_7225.class_7874 registries) {
        if (method_7960()) throw new IllegalStateException("Cannot encode empty ItemStack");
        class_2487 nbt = new class_2487();
        nbt.method_10582("id", class_7923.field_41178.method_10221(field_8038).toString());
        nbt.method_10569("count", field_8031);
        // Components are a list of compounds: {id, <kind>: value}, or {id: "!id"} for a removed default.
        class_2499 components = new class_2499();
        // Components are saved as a list of tagged compounds, unlike the game, which writes a
        // compound keyed by component id with codec-encoded values and "!id" keys for removed
        // defaults, so NBT from the game and from this stub can't be read by each other.
        java.util.Map<class_9331<?>, Object> defaults = field_8038.defaultComponents();
        for (java.util.Map.Entry<class_9331<?>, Object> e : field_49270.entrySet()) {
            if (java.util.Objects.equals(defaults.get(e.getKey()), e.getValue())) continue;
            class_2487 entry = valueToNbt(e.getValue(), registries);
            class_2960 id = class_7923.field_49658.method_10221(e.getKey());
            // A value of a kind that valueToNbt doesn't know is dropped from the saved stack,
            // whereas the game encodes each persistent component through its own codec.
            if (entry == null || id == null) continue;
            entry.method_10582("id", id.toString());
            components.add(entry);
        }
        for (class_9331<?> type : defaults.keySet()) {
            class_2960 id = class_7923.field_49658.method_10221(type);
            if (field_49270.containsKey(type) || id == null) continue;
            class_2487 entry = new class_2487();
            entry.method_10582("id", "!" + id);
            components.add(entry);
        }
        if (!components.isEmpty()) nbt.method_10566("components", components);
        return nbt;
    }

    /** fromNbt */
    public static java.util.Optional<class_1799> method_57360(class_7225.class_7874 registries, class_2520 element) {
        if (!(element instanceof class_2487 nbt) || !nbt.method_10545("id")) return java.util.Optional.empty();
        class_2960 itemId = class_2960.method_12829(nbt.method_10558("id"));
        Object item = itemId == null ? null : class_7923.field_41178.method_10223(itemId);
        if (!(item instanceof class_1792 it) || it == class_1802.field_8162) return java.util.Optional.empty();
        int count = nbt.method_10545("count") ? nbt.method_10550("count") : 1;
        class_1799 stack = new class_1799(it, count);
        class_2499 components = nbt.method_10554("components", 10);
        for (int i = 0; i < components.size(); i++) {
            class_2487 entry = components.method_10602(i);
            String key = entry.method_10558("id");
            boolean removed = key.startsWith("!");
            class_2960 id = class_2960.method_12829(removed ? key.substring(1) : key);
            Object type = id == null ? null : class_7923.field_49658.method_10223(id);
            if (!(type instanceof class_9331<?> componentType)) continue;
            if (removed) {
                stack.field_49270.remove(componentType);
            } else {
                Object value = valueFromNbt(entry, registries);
                if (value != null) stack.field_49270.put(componentType, value);
            }
        }
        return java.util.Optional.of(stack);
    }

    // A component value is written as a compound with one entry whose key tells its kind.
    private static class_2487 valueToNbt(Object value, class_7225.class_7874 registries) {
        class_2487 nbt = new class_2487();
        if (value instanceof Integer i) nbt.method_10569("int", i);
        else if (value instanceof Long l) nbt.method_10544("long", l);
        else if (value instanceof Float f) nbt.method_10548("float", f);
        else if (value instanceof Boolean b) nbt.method_10556("bool", b);
        else if (value instanceof String s) nbt.method_10582("string", s);
        else if (value instanceof java.util.UUID u) nbt.method_25927("uuid", u);
        else if (value instanceof class_2487 c) nbt.method_10566("compound", c.method_10553());
        else if (value instanceof class_2338 p) nbt.method_10544("pos", p.method_10063());
        else if (value instanceof class_2561 t) nbt.method_10582("text", t.getString());
        else if (value instanceof class_9288 container) {
            class_2499 list = new class_2499();
            for (class_1799 s : container.field_49338) list.add(s.method_7960() ? new class_2487() : s.method_57358(registries));
            nbt.method_10566("stacks", list);
        } else return null;
        return nbt;
    }

    private static Object valueFromNbt(class_2487 nbt, class_7225.class_7874 registries) {
        if (nbt.method_10545("int")) return nbt.method_10550("int");
        if (nbt.method_10545("long")) return nbt.method_10537("long");
        if (nbt.method_10545("float")) return nbt.method_10583("float");
        if (nbt.method_10545("bool")) return nbt.method_10577("bool");
        if (nbt.method_10545("string")) return nbt.method_10558("string");
        if (nbt.method_10545("uuid")) return nbt.method_25926("uuid");
        if (nbt.method_10545("compound")) return nbt.method_10562("compound");
        if (nbt.method_10545("pos")) return class_2338.method_10092(nbt.method_10537("pos"));
        // A text is kept only as its string form, so it comes back as literal text, unlike the
        // game's text codec, which keeps its structure, such as a translation key and style.
        if (nbt.method_10545("text")) return class_2561.method_43470(nbt.method_10558("text"));
        if (nbt.method_10545("stacks")) {
            java.util.List<class_1799> stacks = new java.util.ArrayList<>();
            for (class_2520 e : nbt.method_10554("stacks", 10)) stacks.add(method_57360(registries, e).orElse(field_8037));
            return class_9288.method_57493(stacks);
        }
        return null;
    }
}
