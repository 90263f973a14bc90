// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** client/gui/screen/ingame/HandledScreen */
public abstract class class_465<T extends class_1703> extends class_437 {
    /** x */
    public int field_2776;
    /** y */
    public int field_2800;
    /** backgroundWidth */
    public int field_2792;
    /** backgroundHeight */
    public int field_2779;
    /** titleX */
    public int field_25267;
    /** titleY */
    public int field_25268;
    /** playerInventoryTitleX */
    public int field_25269;
    /** playerInventoryTitleY */
    public int field_25270;
    /** handler */
    public class_1703 field_2797;
    /** playerInventoryTitle */
    public class_2561 field_29347;
    /** focusedSlot */
    public class_1735 field_2787;
    /** handledScreenTick */
    protected void method_37432() {  }
    /** getTooltipFromItem */
    public java.util.List method_51454(class_1799 p0) { return null; }
    /** drawBackground */
    protected void method_2389(class_332 p0, float p1, int p2, int p3) {  }
    /** drawMouseoverTooltip */
    protected void method_2380(class_332 p0, int p1, int p2) {  }
    /** drawForeground */
    protected void method_2388(class_332 p0, int p1, int p2) {  }
}
