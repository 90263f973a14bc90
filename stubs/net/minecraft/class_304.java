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

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.field_1660 = translationKey;
        this.field_1659 = category;
    }

    /** isPressed */
    public boolean method_1434() { return field_1653; }

    /** wasPressed: counts down the presses not yet handled. */
    public boolean method_1436() {
        if (field_1661 == 0) return false;
        field_1661--;
        return true;
    }
}
