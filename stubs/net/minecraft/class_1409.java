// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** entity/ai/pathing/MobNavigation */
public class class_1409 extends class_1408 {
    /** setCanPathThroughDoors */
    public void method_6363(boolean p0) {  }
    /** setCanEnterOpenDoors */
    public void method_35139(boolean p0) {  }
}
