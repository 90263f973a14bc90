// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** entity/ai/goal/MeleeAttackGoal */
public class class_1366 extends class_1352 {
    /** mob */
    public class_1314 field_6503;
    /** canAttack */
    protected boolean method_53715(class_1309 p0) { return false; }
    /** isCooledDown */
    public boolean method_28347() { return false; }
}
