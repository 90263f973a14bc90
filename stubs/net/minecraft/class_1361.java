// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** entity/ai/goal/LookAtEntityGoal */
public class class_1361 extends class_1352 {
    protected final class_1308 mob;
    protected final Class<? extends class_1309> targetType;
    protected final float range;

    public class_1361(class_1308 mob, Class<? extends class_1309> targetType, float range) {
        this.mob = mob;
        this.targetType = targetType;
        this.range = range;
    }

    @Override
    public boolean method_6264() { return false; }
}
