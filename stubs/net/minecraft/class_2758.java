// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

import com.google.common.collect.ImmutableSet;
import java.util.Collection;
import java.util.Optional;

/** state/property/IntProperty */
public class class_2758 extends class_2769<Integer> {
    /** values */
    private final ImmutableSet<Integer> field_12614;
    /** min */
    public final int field_37655;
    /** max */
    public final int field_37656;

    protected class_2758(String name, int min, int max) {
        super(name, Integer.class);
        if (min < 0 || max <= min) throw new IllegalArgumentException("Bad range for " + name + ": " + min + ".." + max);
        this.field_37655 = min;
        this.field_37656 = max;
        ImmutableSet.Builder<Integer> values = ImmutableSet.builder();
        for (int i = min; i <= max; i++) values.add(i);
        this.field_12614 = values.build();
    }

    /** of */
    public static class_2758 method_11867(String name, int min, int max) { return new class_2758(name, min, max); }

    @Override
    public Collection<Integer> method_11898() { return field_12614; }
    @Override
    public String method_11901(Integer value) { return value.toString(); }
    @Override
    public Optional<Integer> method_11900(String name) {
        try {
            int v = Integer.parseInt(name);
            return field_12614.contains(v) ? Optional.of(v) : Optional.empty();
        } catch (NumberFormatException e) {
            return Optional.empty();
        }
    }
}
