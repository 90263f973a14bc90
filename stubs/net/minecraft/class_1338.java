// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

import java.util.function.Predicate;

/** entity/ai/goal/FleeEntityGoal */
public class class_1338<T extends class_1309> extends class_1352 {
    protected final class_1314 mob;
    protected final Class<T> classToFleeFrom;
    private final float fleeDistance;
    private final double slowSpeed;
    private final double fastSpeed;
    private final Predicate<class_1309> extraInclusionSelector;

    public class_1338(class_1314 mob, Class<T> fleeFromType, float distance, double slowSpeed, double fastSpeed) {
        this(mob, fleeFromType, entity -> true, distance, slowSpeed, fastSpeed, entity -> true);
    }

    public class_1338(class_1314 mob, Class<T> fleeFromType, Predicate<class_1309> extraInclusionSelector, float distance, double slowSpeed, double fastSpeed, Predicate<class_1309> inclusionSelector) {
        this.mob = mob;
        this.classToFleeFrom = fleeFromType;
        this.extraInclusionSelector = extraInclusionSelector;
        this.fleeDistance = distance;
        this.slowSpeed = slowSpeed;
        this.fastSpeed = fastSpeed;
    }

    @Override
    public boolean method_6264() { return false; }
}
