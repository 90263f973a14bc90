// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** util/collection/DefaultedList: a list whose removed or unset slots hold the initial element; fixed-size when made with ofSize */
public class class_2371<E> extends java.util.AbstractList<E> {
    /** delegate */
    private final List<E> field_11115;
    /** initialElement */
    private final E field_11116;

    protected class_2371(List<E> delegate, E initialElement) {
        this.field_11115 = delegate;
        this.field_11116 = initialElement;
    }

    /** of */
    public static <E> class_2371<E> method_10211() { return new class_2371<>(new ArrayList<>(), null); }
    /** ofSize */
    @SuppressWarnings("unchecked")
    public static <E> class_2371<E> method_10213(int size, E defaultValue) {
        java.util.Objects.requireNonNull(defaultValue);
        Object[] values = new Object[size];
        Arrays.fill(values, defaultValue);
        return new class_2371<>(Arrays.asList((E[]) values), defaultValue);
    }
    /** copyOf */
    @SafeVarargs
    public static <E> class_2371<E> method_10212(E defaultValue, E... values) { return new class_2371<>(Arrays.asList(values), defaultValue); }

    @Override
    public E get(int index) { return field_11115.get(index); }
    @Override
    public E set(int index, E element) {
        java.util.Objects.requireNonNull(element);
        return field_11115.set(index, element);
    }
    @Override
    public void add(int index, E element) {
        java.util.Objects.requireNonNull(element);
        field_11115.add(index, element);
    }
    @Override
    public E remove(int index) { return field_11115.remove(index); }
    @Override
    public int size() { return field_11115.size(); }
    @Override
    public void clear() {
        if (field_11116 == null) super.clear();
        else for (int i = 0; i < size(); i++) set(i, field_11116);
    }
}
