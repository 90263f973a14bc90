// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** entity/ai/goal/SitGoal */
public class class_1386 extends class_1352 {
    private final class_1321 tameable;

    public class_1386(class_1321 tameable) {
        this.tameable = tameable;
    }

    @Override
    public boolean method_6264() { return false; }
}
