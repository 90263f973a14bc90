// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

import org.joml.Vector3f;

/** particle/DustParticleEffect */
public class class_2390 implements class_2394 {
    /** color */
    private final Vector3f field_51492;
    /** scale */
    private final float scale;

    public class_2390(Vector3f color, float scale) {
        this.field_51492 = color;
        this.scale = scale;
    }

    /** getColor */
    public Vector3f method_59843() { return field_51492; }
}
