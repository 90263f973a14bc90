// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** entity/passive/VillagerEntity */
public class class_1646 extends class_1296 implements class_1915, class_3851 {
    /** reinitializeBrain */
    public void method_19179(class_3218 p0) {  }
    /** setExperience */
    public void method_19625(int p0) {  }
}
