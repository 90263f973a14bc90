// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** client/render/OverlayTexture */
public class class_4608 {
    /** DEFAULT_UV */
    public static int field_21444;
}
