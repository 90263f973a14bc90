// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** entity/ai/goal/PrioritizedGoal: a goal with its priority, as kept by a goal selector */
public class class_4135 extends class_1352 {
    private final int priority;
    private final class_1352 goal;

    public class_4135(int priority, class_1352 goal) {
        this.priority = priority;
        this.goal = goal;
    }

    /** getGoal */
    public class_1352 method_19058() { return goal; }
    /** getPriority */
    public int method_19057() { return priority; }
    @Override
    public boolean method_6264() { return goal.method_6264(); }
}
