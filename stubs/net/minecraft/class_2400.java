// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** particle/SimpleParticleType */
public class class_2400 implements class_2394 {
    /** alwaysShow */
    private final boolean field_11196;

    protected class_2400(boolean alwaysShow) {
        this.field_11196 = alwaysShow;
    }
}
