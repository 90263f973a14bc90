// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

import java.util.Collection;
import java.util.Optional;

/** state/property/Property */
public abstract class class_2769<T extends Comparable<T>> {
    /** type */
    private final Class<T> field_24742;
    /** name */
    private final String field_24743;

    protected class_2769(String name, Class<T> type) {
        this.field_24743 = name;
        this.field_24742 = type;
    }

    /** getValues */
    public abstract Collection<T> method_11898();
    /** name */
    public abstract String method_11901(T value);
    /** parse */
    public abstract Optional<T> method_11900(String name);

    /** getName */
    public String method_11899() { return field_24743; }
    /** getType */
    public Class<T> method_11902() { return field_24742; }

    @Override
    public String toString() { return field_24743; }
}
