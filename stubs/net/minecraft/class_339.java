// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** client/gui/widget/ClickableWidget */
public abstract class class_339 implements class_4068, class_364, class_8021 {
    /** active */
    public boolean field_22763;
    /** visible */
    public boolean field_22764;
    /** isHovered */
    public boolean method_49606() { return false; }
    /** onClick */
    public void method_25348(double p0, double p1) {  }
    /** setTooltip */
    public void method_47400(class_7919 p0) {  }
    /** playDownSound */
    public void method_25354(class_1144 p0) {  }
    /** renderWidget */
    protected void method_48579(class_332 p0, int p1, int p2, float p3) {  }
    /** getMessage */
    public class_2561 method_25369() { return null; }
}
