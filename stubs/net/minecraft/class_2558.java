// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** text/ClickEvent */
public class class_2558 {
    /** action */
    private final class_2558.class_2559 field_11741;
    /** value */
    private final String field_11740;

    public class_2558(class_2558.class_2559 action, String value) {
        this.field_11741 = action;
        this.field_11740 = value;
    }

    /** getAction */
    public class_2558.class_2559 method_10845() { return field_11741; }
    /** getValue */
    public String method_10844() { return field_11740; }

    @Override
    public boolean equals(Object o) { return o instanceof class_2558 e && e.field_11741 == field_11741 && e.field_11740.equals(field_11740); }

    @Override
    public int hashCode() { return 31 * field_11741.hashCode() + field_11740.hashCode(); }

    /** text/ClickEvent$Action */
    public static enum class_2559 {
        field_11749, field_11746, field_11750, field_11745, field_11748, field_21462;
    }
}
