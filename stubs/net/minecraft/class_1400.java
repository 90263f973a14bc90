// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

import java.util.function.Predicate;

/** entity/ai/goal/ActiveTargetGoal */
public class class_1400<T extends class_1309> extends class_1352 {
    protected final class_1308 mob;
    protected final Class<T> targetClass;
    protected final int reciprocalChance;
    protected final boolean checkVisibility;
    private final boolean checkCanNavigate;
    private final Predicate<class_1309> targetPredicate;

    public class_1400(class_1308 mob, Class<T> targetClass, boolean checkVisibility) {
        this(mob, targetClass, 10, checkVisibility, false, null);
    }

    public class_1400(class_1308 mob, Class<T> targetClass, boolean checkVisibility, boolean checkCanNavigate) {
        this(mob, targetClass, 10, checkVisibility, checkCanNavigate, null);
    }

    /**
     * Unlike Minecraft's ActiveTargetGoal, this stub sets no target control on the goal.
     */
    public class_1400(class_1308 mob, Class<T> targetClass, int reciprocalChance, boolean checkVisibility, boolean checkCanNavigate, Predicate<class_1309> targetPredicate) {
        this.mob = mob;
        this.targetClass = targetClass;
        this.reciprocalChance = reciprocalChance;
        this.checkVisibility = checkVisibility;
        this.checkCanNavigate = checkCanNavigate;
        this.targetPredicate = targetPredicate;
    }

    /**
     * Always false here, so the goal never starts; Minecraft's version starts when it finds a
     * matching target.
     */
    @Override
    public boolean method_6264() { return false; }
}
