// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** entity/ai/pathing/BirdNavigation */
public class class_1407 extends class_1408 {
    private boolean canPathThroughDoors;
    private boolean canEnterOpenDoors;

    public class_1407(class_1308 entity, class_1937 world) {
        super(entity, world);
    }

    /** setCanPathThroughDoors */
    public void method_6332(boolean canPathThroughDoors) { this.canPathThroughDoors = canPathThroughDoors; }
    /** setCanEnterOpenDoors */
    public void method_6331(boolean canEnterOpenDoors) { this.canEnterOpenDoors = canEnterOpenDoors; }
}
