// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** client/gui/screen/Screen */
public abstract class class_437 implements class_4069, class_4068 {
    /** title */
    public class_2561 field_22785;
    /** client */
    public class_310 field_22787;
    /** width */
    public int field_22789;
    /** height */
    public int field_22790;
    /** textRenderer */
    public class_327 field_22793;
    /** applyBlur */
    protected void method_57734(float p0) {  }
    /** init */
    protected void method_25426() {  }
    /** renderBackground */
    public void method_25420(class_332 p0, int p1, int p2, float p3) {  }
    /** addDrawableChild */
    public class_364 method_37063(class_364 p0) { return null; }
    /** close */
    public void method_25419() {  }
    /** tick */
    public void method_25393() {  }
    /** shouldPause */
    public boolean method_25421() { return false; }
    /** hasShiftDown */
    public boolean method_25442() { return false; }
}
