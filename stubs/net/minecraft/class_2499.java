// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** nbt/NbtList: elements all of one type (the first added decides) */
public class class_2499 extends java.util.AbstractList<class_2520> implements class_2520 {
    /** value */
    private final List<class_2520> field_11550 = new ArrayList<>();
    /** type */
    private byte field_11551 = field_33250;

    public class_2499() {}

    /** canAdd */
    private boolean method_10605(class_2520 e) {
        if (e.method_10711() == field_33250) return false;
        if (field_11551 == field_33250) {
            field_11551 = e.method_10711();
            return true;
        }
        return field_11551 == e.method_10711();
    }

    @Override
    public class_2520 get(int i) { return field_11550.get(i); }
    @Override
    public int size() { return field_11550.size(); }
    @Override
    public class_2520 set(int i, class_2520 e) {
        if (!method_10605(e)) throw new UnsupportedOperationException("Trying to add tag of type " + e.method_10711() + " to list of " + field_11551);
        return field_11550.set(i, e);
    }
    @Override
    public void add(int i, class_2520 e) {
        if (!method_10605(e)) throw new UnsupportedOperationException("Trying to add tag of type " + e.method_10711() + " to list of " + field_11551);
        field_11550.add(i, e);
    }
    @Override
    public class_2520 remove(int i) {
        class_2520 old = field_11550.remove(i);
        if (field_11550.isEmpty()) field_11551 = field_33250;
        return old;
    }

    /** getCompound */
    public class_2487 method_10602(int i) {
        return i >= 0 && i < size() && get(i) instanceof class_2487 c ? c : new class_2487();
    }
    /** getString */
    public String method_10608(int i) {
        if (i < 0 || i >= size()) return "";
        class_2520 e = get(i);
        return e instanceof class_2519 ? e.method_10714() : e.toString();
    }
    /** getInt */
    public int method_10600(int i) { return i >= 0 && i < size() && get(i) instanceof class_2497 n ? n.method_10701() : 0; }
    /** getDouble */
    public double method_10611(int i) { return i >= 0 && i < size() && get(i) instanceof class_2489 n ? n.method_10697() : 0.0; }
    /** getFloat */
    public float method_10604(int i) { return i >= 0 && i < size() && get(i) instanceof class_2494 n ? n.method_10700() : 0.0F; }

    @Override
    public void method_10713(java.io.DataOutput output) throws java.io.IOException {
        output.writeByte(field_11551);
        output.writeInt(field_11550.size());
        for (class_2520 e : field_11550) e.method_10713(output);
    }
    @Override
    public byte method_10711() { return field_33259; }
    @Override
    public class_2499 method_10707() {
        class_2499 copy = new class_2499();
        for (class_2520 e : field_11550) copy.add(e.method_10707());
        return copy;
    }
    @Override
    public String method_10714() { return toString(); }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < field_11550.size(); i++) sb.append(i == 0 ? "" : ",").append(field_11550.get(i));
        return sb.append(']').toString();
    }
}
