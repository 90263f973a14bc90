// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/** nbt/NbtCompound: typed getters give 0, "", false or an empty element where the key holds no element of their type */
public class class_2487 implements class_2520 {
    /** CODEC */
    public static final com.mojang.serialization.Codec<class_2487> field_25128 = () -> class_2487.class;
    /** entries */
    private final Map<String, class_2520> field_11515 = new HashMap<>();

    public class_2487() {}

    /** put */
    public class_2520 method_10566(String key, class_2520 element) {
        if (element == null) throw new IllegalArgumentException("Invalid null NBT value with key " + key);
        return field_11515.put(key, element);
    }
    /** putByte */
    public void method_10567(String key, byte v) { field_11515.put(key, class_2481.method_23233(v)); }
    /** putShort */
    public void method_10575(String key, short v) { field_11515.put(key, class_2516.method_23254(v)); }
    /** putInt */
    public void method_10569(String key, int v) { field_11515.put(key, class_2497.method_23247(v)); }
    /** putLong */
    public void method_10544(String key, long v) { field_11515.put(key, class_2503.method_23251(v)); }
    /** putFloat */
    public void method_10548(String key, float v) { field_11515.put(key, class_2494.method_23244(v)); }
    /** putDouble */
    public void method_10549(String key, double v) { field_11515.put(key, class_2489.method_23241(v)); }
    /** putString */
    public void method_10582(String key, String v) { field_11515.put(key, class_2519.method_23256(v)); }
    /** putBoolean */
    public void method_10556(String key, boolean v) { method_10567(key, (byte) (v ? 1 : 0)); }
    /** putIntArray */
    public void method_10539(String key, int[] v) { field_11515.put(key, new class_2495(v)); }
    /** putUuid: as an int array of four */
    public void method_25927(String key, UUID uuid) {
        long most = uuid.getMostSignificantBits(), least = uuid.getLeastSignificantBits();
        method_10539(key, new int[] {(int) (most >> 32), (int) most, (int) (least >> 32), (int) least});
    }
    /** getUuid */
    public UUID method_25926(String key) {
        // A missing key or an element that is not an int array arrives here as an empty array and
        // fails only at the length check, reporting 0, whereas Minecraft rejects a wrong element
        // type with its own message before looking at the length.
        int[] a = method_10561(key);
        if (a.length != 4) throw new IllegalArgumentException("Could not read UUID. Expected int-array of length 4, got " + a.length + ".");
        return new UUID((long) a[0] << 32 | a[1] & 0xFFFFFFFFL, (long) a[2] << 32 | a[3] & 0xFFFFFFFFL);
    }
    /** containsUuid */
    public boolean method_25928(String key) { return field_11515.get(key) instanceof class_2495 a && a.method_10588().length == 4; }

    /** get */
    public class_2520 method_10580(String key) { return field_11515.get(key); }
    /** getType */
    public byte method_10540(String key) {
        class_2520 e = field_11515.get(key);
        return e == null ? field_33250 : e.method_10711();
    }
    /** contains */
    public boolean method_10545(String key) { return field_11515.containsKey(key); }
    /** contains: of the given type, where 99 is any number */
    public boolean method_10573(String key, int type) {
        int t = method_10540(key);
        if (t == type) return true;
        return type == field_33263 && t >= field_33251 && t <= field_33256;
    }
    /** remove */
    public void method_10551(String key) { field_11515.remove(key); }
    /** getKeys */
    public java.util.Set<String> method_10541() { return field_11515.keySet(); }
    /** getSize */
    public int method_10546() { return field_11515.size(); }
    /** isEmpty */
    public boolean method_33133() { return field_11515.isEmpty(); }

    private class_2514 number(String key) { return field_11515.get(key) instanceof class_2514 n ? n : null; }

    /** getByte */
    public byte method_10571(String key) { class_2514 n = number(key); return n == null ? 0 : n.method_10698(); }
    /** getShort */
    public short method_10568(String key) { class_2514 n = number(key); return n == null ? 0 : n.method_10696(); }
    /** getInt */
    public int method_10550(String key) { class_2514 n = number(key); return n == null ? 0 : n.method_10701(); }
    /** getLong */
    public long method_10537(String key) { class_2514 n = number(key); return n == null ? 0L : n.method_10699(); }
    /** getFloat */
    public float method_10583(String key) { class_2514 n = number(key); return n == null ? 0.0F : n.method_10700(); }
    /** getDouble */
    public double method_10574(String key) { class_2514 n = number(key); return n == null ? 0.0 : n.method_10697(); }
    /** getBoolean */
    public boolean method_10577(String key) { return method_10571(key) != 0; }
    /** getString */
    public String method_10558(String key) { return field_11515.get(key) instanceof class_2519 s ? s.method_10714() : ""; }
    /** getIntArray */
    public int[] method_10561(String key) { return field_11515.get(key) instanceof class_2495 a ? a.method_10588() : new int[0]; }
    /** getCompound */
    public class_2487 method_10562(String key) { return field_11515.get(key) instanceof class_2487 c ? c : new class_2487(); }
    /** getList: the list under the key if its elements are of the given type (or it is empty) */
    public class_2499 method_10554(String key, int type) {
        if (field_11515.get(key) instanceof class_2499 list && (list.isEmpty() || list.get(0).method_10711() == type)) return list;
        return new class_2499();
    }
    /** copyFrom */
    public class_2487 method_10543(class_2487 source) {
        for (Map.Entry<String, class_2520> e : source.field_11515.entrySet()) {
            class_2520 v = e.getValue();
            if (v instanceof class_2487 c && field_11515.get(e.getKey()) instanceof class_2487 mine) mine.method_10543(c);
            else method_10566(e.getKey(), v.method_10707());
        }
        return this;
    }

    @Override
    public void method_10713(java.io.DataOutput output) throws java.io.IOException {
        for (Map.Entry<String, class_2520> e : field_11515.entrySet()) {
            output.writeByte(e.getValue().method_10711());
            output.writeUTF(e.getKey());
            e.getValue().method_10713(output);
        }
        output.writeByte(field_33250);
    }
    @Override
    public byte method_10711() { return field_33260; }
    /** copy */
    public class_2487 method_10553() {
        class_2487 copy = new class_2487();
        field_11515.forEach((k, v) -> copy.field_11515.put(k, v.method_10707()));
        return copy;
    }
    @Override
    public class_2520 method_10707() { return method_10553(); }
    @Override
    public String method_10714() { return toString(); }

    @Override
    public boolean equals(Object o) { return o instanceof class_2487 c && c.field_11515.equals(field_11515); }

    @Override
    public int hashCode() { return field_11515.hashCode(); }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        // Keys are written as they stand, never quoted, while Minecraft's text form quotes any key
        // outside its plain-name characters, and values print through their own toString here.
        new java.util.TreeMap<>(field_11515).forEach((k, v) -> sb.append(sb.length() == 1 ? "" : ",").append(k).append(':').append(v));
        return sb.append('}').toString();
    }
}
