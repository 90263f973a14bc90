// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

import java.util.EnumSet;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.Predicate;

/** entity/ai/goal/GoalSelector: keeps goals with their priorities; running them (AI scheduling) is not done here */
public class class_1355 {
    private final Set<class_4135> goals = new LinkedHashSet<>();
    private final EnumSet<class_1352.class_4134> disabledControls = EnumSet.noneOf(class_1352.class_4134.class);

    public class_1355() {  }

    /** add */
    public void method_6277(int priority, class_1352 goal) { goals.add(new class_4135(priority, goal)); }
    /** getGoals */
    public Set<class_4135> method_35115() { return goals; }
    /** disableControl */
    public void method_6274(class_1352.class_4134 control) { disabledControls.add(control); }
    /** enableControl */
    public void method_6273(class_1352.class_4134 control) { disabledControls.remove(control); }
}
