// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** resource/featuretoggle/FeatureSet: the stand-in has no feature flags to keep */
public final class class_7699 {
    class_7699() {}
}
