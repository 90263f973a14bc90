// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** client/render/OverlayTexture */
public class class_4608 {
    /** DEFAULT_UV: u 0, v 10, packed as u | v << 16. */
    public static final int field_21444 = 10 << 16;
}
