// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** util/dynamic/Codecs */
public class class_5699 {
    /** NON_EMPTY_STRING */
    public static final com.mojang.serialization.Codec<String> field_41759 = () -> String.class;
}
