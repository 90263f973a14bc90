// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** client/gui/AbstractParentElement */
public abstract class class_362 implements class_4069 {
    /** focused */
    private class_364 field_22780;

    /** getFocused */
    @Override
    public class_364 method_25399() { return field_22780; }

    /** setFocused */
    @Override
    public void method_25395(class_364 focused) {
        if (this.field_22780 != null) this.field_22780.method_25365(false);
        if (focused != null) focused.method_25365(true);
        this.field_22780 = focused;
    }
}
