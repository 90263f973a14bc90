// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

import java.util.EnumSet;

/** entity/ai/goal/Goal */
public abstract class class_1352 {
    private final EnumSet<class_1352.class_4134> controls = EnumSet.noneOf(class_1352.class_4134.class);

    /** canStart */
    public abstract boolean method_6264();
    /** shouldContinue */
    public boolean method_6266() { return this.method_6264(); }
    /** canStop */
    public boolean method_6267() { return true; }
    /** shouldRunEveryTick */
    public boolean method_38846() { return false; }
    /** start */
    public void method_6269() {  }
    /** stop */
    public void method_6270() {  }
    /** tick */
    public void method_6268() {  }
    /** setControls */
    public void method_6265(EnumSet<class_1352.class_4134> controls) {
        this.controls.clear();
        this.controls.addAll(controls);
    }

    /** entity/ai/goal/Goal$Control: move, look, jump, target */
    public static enum class_4134 {
        field_18405, field_18406, field_18407, field_18408;
    }
}
