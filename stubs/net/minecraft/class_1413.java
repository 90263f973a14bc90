// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** entity/mob/MobVisibilityCache */
public class class_1413 {
    private final class_1308 owner;

    public class_1413(class_1308 owner) {
        this.owner = owner;
    }

    /** canSee */
    public boolean method_6369(class_1297 entity) { return owner.method_6057(entity); }
}
