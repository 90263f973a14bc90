// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** block/LightBlock */
public class class_6089 extends class_2248 {
    /** LEVEL_15 */
    public static class_2758 field_31187;
}
