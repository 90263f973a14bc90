// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** client/gui/screen/Screen */
public abstract class class_437 extends class_362 implements class_4068 {
    /** title */
    protected final class_2561 field_22785;
    /** client */
    protected class_310 field_22787;
    /** width */
    public int field_22789;
    /** height */
    public int field_22790;
    /** textRenderer */
    protected class_327 field_22793;
    /** children */
    private final List<class_364> field_22786 = new ArrayList<>();
    /** drawables */
    private final List<class_4068> field_33816 = new ArrayList<>();
    /** screenInitialized */
    private boolean field_42156;

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    /** getTitle */
    public class_2561 method_25440() { return field_22785; }

    /** init: called when the screen is opened; the first time, the screen adds its widgets. */
    public final void method_25423(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22793 = client.field_1772;
        this.field_22789 = width;
        this.field_22790 = height;
        if (!this.field_42156) method_25426();
        this.field_42156 = true;
    }

    /** init */
    protected void method_25426() {  }

    /** children */
    @Override
    public List<? extends class_364> method_25396() { return field_22786; }

    /** addDrawableChild */
    protected <T extends class_364 & class_4068> T method_37063(T drawableElement) {
        this.field_33816.add(drawableElement);
        this.field_22786.add(drawableElement);
        return drawableElement;
    }

    /** render: the background, then every drawable. */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_25420(context, mouseX, mouseY, delta);
        for (class_4068 drawable : field_33816) drawable.method_25394(context, mouseX, mouseY, delta);
    }

    /** renderBackground */
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {  }

    /** applyBlur */
    protected void method_57734(float delta) {  }

    /** keyPressed: Escape closes the screen. */
    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 256) {
            method_25419();
            return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    /** close */
    public void method_25419() {
        this.field_22787.method_1507(null);
    }

    /** removed */
    public void method_25432() {  }

    /** tick */
    public void method_25393() {  }

    /** shouldPause */
    public boolean method_25421() { return true; }

    /** hasShiftDown: there is no keyboard here. */
    public static boolean method_25442() { return false; }
}
