// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** world/PersistentState */
public abstract class class_18 {
    /** writeNbt */
    public class_2487 method_75(class_2487 p0, class_7225.class_7874 p1) { return null; }
    /** markDirty */
    public void method_80() {  }

    /** world/PersistentState$Type */
    public static class class_8645<T extends class_18> {
    }
}
