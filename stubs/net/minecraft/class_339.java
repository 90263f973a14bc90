// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** client/gui/widget/ClickableWidget */
public abstract class class_339 implements class_4068, class_364, class_8021 {
    /** x */
    private int field_22760;
    /** y */
    private int field_22761;
    /** width */
    protected int field_22758;
    /** height */
    protected int field_22759;
    /** message */
    private class_2561 field_22754;
    /** hovered */
    protected boolean field_22762;
    /** active */
    public boolean field_22763 = true;
    /** visible */
    public boolean field_22764 = true;
    /** focused */
    private boolean field_22756;
    private class_7919 tooltip;

    public class_339(int x, int y, int width, int height, class_2561 message) {
        this.field_22760 = x;
        this.field_22761 = y;
        this.field_22758 = width;
        this.field_22759 = height;
        this.field_22754 = message;
    }

    /** render */
    @Override
    public final void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        if (!this.field_22764) return;
        // Minecraft sets hovered from the bounds and the scissor area alone, so a widget that is
        // not active can still count as hovered there; here hovered goes through isMouseOver,
        // which also needs active, and any tooltip that was set is never shown.
        this.field_22762 = method_25405(mouseX, mouseY);
        method_48579(context, mouseX, mouseY, delta);
    }

    /** renderWidget */
    protected abstract void method_48579(class_332 context, int mouseX, int mouseY, float delta);

    /** isHovered */
    public boolean method_49606() { return this.field_22762; }

    /** isMouseOver */
    public boolean method_25405(double mouseX, double mouseY) {
        return this.field_22763 && this.field_22764
                && mouseX >= field_22760 && mouseY >= field_22761 && mouseX < field_22760 + field_22758 && mouseY < field_22761 + field_22759;
    }

    /** mouseClicked: a left click inside the bounds plays the sound and runs onClick. */
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (button != 0 || !method_25405(mouseX, mouseY)) return false;
        method_25354(class_310.method_1551().method_1483());
        method_25348(mouseX, mouseY);
        return true;
    }

    /** onClick */
    public void method_25348(double mouseX, double mouseY) {  }

    /** playDownSound */
    public void method_25354(class_1144 soundManager) {  }

    /** setTooltip */
    public void method_47400(class_7919 tooltip) { this.tooltip = tooltip; }

    /** getMessage */
    public class_2561 method_25369() { return this.field_22754; }

    /** setMessage */
    public void method_25355(class_2561 message) { this.field_22754 = message; }

    @Override
    public int method_46426() { return field_22760; }

    @Override
    public int method_46427() { return field_22761; }

    @Override
    public int method_25368() { return field_22758; }

    @Override
    public int method_25364() { return field_22759; }

    @Override
    public void method_25365(boolean focused) { this.field_22756 = focused; }

    @Override
    public boolean method_25370() { return this.field_22756; }
}
