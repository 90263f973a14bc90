// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** entity/ai/goal/MeleeAttackGoal */
public class class_1366 extends class_1352 {
    /** mob */
    protected final class_1314 field_6503;
    private final double speed;
    private final boolean pauseWhenMobIdle;
    private int cooldown;

    public class_1366(class_1314 mob, double speed, boolean pauseWhenMobIdle) {
        this.field_6503 = mob;
        this.speed = speed;
        this.pauseWhenMobIdle = pauseWhenMobIdle;
        this.method_6265(java.util.EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    @Override
    public boolean method_6264() { return false; }
    /** canAttack */
    protected boolean method_53715(class_1309 target) {
        return this.method_28347() && this.field_6503.method_5858(target) <= 4.0 && this.field_6503.method_5985().method_6369(target);
    }
    /** isCooledDown */
    protected boolean method_28347() { return cooldown <= 0; }
}
