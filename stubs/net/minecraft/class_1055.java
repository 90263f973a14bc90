// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** client/texture/TextureStitcher */
public class class_1055 {
    /** client/texture/TextureStitcher$Stitchable */
    public static interface class_7769 {
        /** getId */
        class_2960 method_45816();
    }
}
