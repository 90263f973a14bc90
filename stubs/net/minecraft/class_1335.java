// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** entity/ai/control/MoveControl: keeps the wanted position and speed; moving there (physics) is not done here */
public class class_1335 {
    protected final class_1308 entity;
    protected double targetX;
    protected double targetY;
    protected double targetZ;
    protected double speed;
    private boolean moving;

    public class_1335(class_1308 entity) {
        this.entity = entity;
    }

}
