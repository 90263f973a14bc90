// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

import java.util.Comparator;

/** server/world/ChunkTicketType */
public class class_3230<T> {
    /** name */
    private final String field_14034;
    /** argumentComparator */
    private final Comparator<T> field_14029;
    /** expiryTicks */
    private final long field_19348;

    private class_3230(String name, Comparator<T> comparator, long expiryTicks) {
        this.field_14034 = name;
        this.field_14029 = comparator;
        this.field_19348 = expiryTicks;
    }

    /** create */
    public static <T> class_3230<T> method_20628(String name, Comparator<T> comparator, int expiryTicks) { return new class_3230<>(name, comparator, expiryTicks); }

    @Override
    public String toString() { return field_14034; }
}
