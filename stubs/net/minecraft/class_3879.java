// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** client/model/Model */
public abstract class class_3879 {
    /** render */
    public void method_2828(class_4587 p0, class_4588 p1, int p2, int p3, int p4) {  }
}
