// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** block/entity/ChestLidAnimator */
public class class_5560 {
    /** step */
    public void method_31672() {  }
    /** getProgress */
    public float method_31673(float p0) { return 0; }
    /** setOpen */
    public void method_31674(boolean p0) {  }
}
