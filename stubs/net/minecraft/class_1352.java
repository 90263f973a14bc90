// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** entity/ai/goal/Goal */
public abstract class class_1352 {
    /** canStop */
    public boolean method_6267() { return false; }
    /** shouldRunEveryTick */
    public boolean method_38846() { return false; }
    /** tick */
    public void method_6268() {  }
    /** setControls */
    public void method_6265(java.util.EnumSet p0) {  }
    /** canStart */
    public boolean method_6264() { return false; }
    /** shouldContinue */
    public boolean method_6266() { return false; }
    /** start */
    public void method_6269() {  }
    /** stop */
    public void method_6270() {  }

    /** entity/ai/goal/Goal$Control */
    public static enum class_4134 {
        field_18405, field_18406, field_18407, field_18408;
    }
}
