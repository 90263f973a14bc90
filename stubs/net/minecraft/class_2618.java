// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** block/entity/LidOpenable */
public interface class_2618 {
    /** getAnimationProgress */
    float method_11274(float tickDelta);
}
