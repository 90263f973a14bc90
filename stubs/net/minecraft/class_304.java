// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** client/option/KeyBinding */
public class class_304 {
    /** translationKey */
    private final String field_1660;
    /** category */
    private final String field_1659;
    /** pressed */
    private boolean field_1653;
    /** timesPressed */
    private int field_1661;
    /** boundKey */
    private final class_3675.class_306 field_1655;
    /** KEY_TO_BINDINGS */
    private static final java.util.Map<class_3675.class_306, class_304> field_1658 = new java.util.HashMap<>();

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.field_1660 = translationKey;
        this.field_1659 = category;
        this.field_1655 = type.method_1447(code);
        field_1658.put(field_1655, this);
    }

    /** onKeyPressed: the host's key or mouse-button press counts once on the binding of that key. */
    public static void method_1420(class_3675.class_306 key) {
        class_304 binding = field_1658.get(key);
        if (binding != null) binding.field_1661++;
    }

    /** setPressed: the host's key event */
    public void method_23481(boolean pressed) { this.field_1653 = pressed; }
    /** isPressed */
    public boolean method_1434() { return field_1653; }

    /** wasPressed: counts down the presses not yet handled. */
    public boolean method_1436() {
        if (field_1661 == 0) return false;
        field_1661--;
        return true;
    }
}
