// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

import java.util.List;

/** client/gui/screen/ingame/HandledScreen */
public abstract class class_465<T extends class_1703> extends class_437 {
    /** backgroundWidth */
    protected int field_2792 = 176;
    /** backgroundHeight */
    protected int field_2779 = 166;
    /** titleX */
    protected int field_25267;
    /** titleY */
    protected int field_25268;
    /** playerInventoryTitleX */
    protected int field_25269;
    /** playerInventoryTitleY */
    protected int field_25270;
    /** handler */
    protected final T field_2797;
    /** playerInventoryTitle */
    protected final class_2561 field_29347;
    /** focusedSlot */
    protected class_1735 field_2787;
    /** x */
    protected int field_2776;
    /** y */
    protected int field_2800;

    public class_465(T handler, class_1661 inventory, class_2561 title) {
        super(title);
        this.field_2797 = handler;
        this.field_29347 = inventory.method_5476();
        this.field_25267 = 8;
        this.field_25268 = 6;
        this.field_25269 = 8;
        this.field_25270 = this.field_2779 - 94;
    }

    /** init: centres the background. */
    @Override
    protected void method_25426() {
        this.field_2776 = (this.field_22789 - this.field_2792) / 2;
        this.field_2800 = (this.field_22790 - this.field_2779) / 2;
    }

    /** render: the background, the widgets, then the foreground. */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        method_2388(context, mouseX, mouseY);
    }

    /** renderBackground */
    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        method_2389(context, delta, mouseX, mouseY);
    }

    /** drawBackground */
    protected abstract void method_2389(class_332 context, float delta, int mouseX, int mouseY);

    /** drawForeground */
    protected void method_2388(class_332 context, int mouseX, int mouseY) {  }

    /** drawMouseoverTooltip */
    protected void method_2380(class_332 context, int x, int y) {  }

    /** handledScreenTick */
    protected void method_37432() {  }

    /** tick */
    @Override
    public final void method_25393() {
        method_37432();
    }

    /** getTooltipFromItem: no tooltips here. */
    protected List<class_2561> method_51454(class_1799 stack) { return List.of(); }

    @Override
    public boolean method_25421() { return false; }
}
