// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** entity/ai/brain/Brain */
public class class_4095<E extends class_1309> {
    /** remember */
    public void method_18878(class_4140 p0, java.lang.Object p1) {  }
    /** forget */
    public void method_18875(class_4140 p0) {  }
}
