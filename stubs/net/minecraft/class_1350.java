// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** entity/ai/goal/FollowOwnerGoal */
public class class_1350 extends class_1352 {
    private final class_1321 tameable;
    private final double speed;
    private final float minDistance;
    private final float maxDistance;

    public class_1350(class_1321 tameable, double speed, float minDistance, float maxDistance) {
        this.tameable = tameable;
        this.speed = speed;
        this.minDistance = minDistance;
        this.maxDistance = maxDistance;
    }

    @Override
    public boolean method_6264() { return false; }
}
