// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** resource/featuretoggle/FeatureFlags */
public class class_7701 {
    /** VANILLA_FEATURES */
    public static final class_7699 field_40182 = new class_7699();
}
