// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** entity/ai/goal/RevengeGoal */
public class class_1399 extends class_1352 {
    private final class_1314 mob;
    private final Class<?>[] noRevengeTypes;

    public class_1399(class_1314 mob, Class<?>... noRevengeTypes) {
        this.mob = mob;
        this.noRevengeTypes = noRevengeTypes;
    }

    @Override
    public boolean method_6264() { return false; }
}
