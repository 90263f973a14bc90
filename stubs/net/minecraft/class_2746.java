// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

import com.google.common.collect.ImmutableSet;
import java.util.Collection;
import java.util.Optional;

/** state/property/BooleanProperty */
public class class_2746 extends class_2769<Boolean> {
    /** values */
    private final ImmutableSet<Boolean> field_12575 = ImmutableSet.of(true, false);

    protected class_2746(String name) {
        super(name, Boolean.class);
    }

    /** of */
    public static class_2746 method_11825(String name) { return new class_2746(name); }

    @Override
    public Collection<Boolean> method_11898() { return field_12575; }
    @Override
    public String method_11901(Boolean value) { return value.toString(); }
    @Override
    public Optional<Boolean> method_11900(String name) {
        return "true".equals(name) ? Optional.of(true) : "false".equals(name) ? Optional.of(false) : Optional.empty();
    }
}
