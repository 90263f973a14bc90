// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** entity/ai/pathing/BirdNavigation */
public class class_1407 extends class_1408 {
    /** setCanPathThroughDoors */
    public void method_6332(boolean p0) {  }
    /** setCanEnterOpenDoors */
    public void method_6331(boolean p0) {  }
}
