// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** entity/ai/pathing/EntityNavigation: pathfinding is not done here; it answers as if no path were found */
public abstract class class_1408 {
    protected final class_1308 entity;
    protected final class_1937 world;
    private boolean canSwim;

    public class_1408(class_1308 entity, class_1937 world) {
        this.entity = entity;
        this.world = world;
    }

    /** startMovingTo */
    public boolean method_6337(double x, double y, double z, double speed) { return false; }
    /** startMovingTo */
    public boolean method_6335(class_1297 entity, double speed) { return false; }
    /** setCanSwim */
    public void method_6354(boolean canSwim) { this.canSwim = canSwim; }
    /** getTargetPos */
    public class_2338 method_6355() { return null; }
    /** isIdle */
    public boolean method_6357() { return true; }
    /** stop */
    public void method_6340() {  }
}
