// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** entity/ai/goal/WanderAroundFarGoal */
public class class_1394 extends class_1352 {
    private final class_1314 mob;
    private final double speed;

    public class_1394(class_1314 mob, double speed) {
        this.mob = mob;
        this.speed = speed;
    }

    @Override
    public boolean method_6264() { return false; }
}
