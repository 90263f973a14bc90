// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** village/VillagerType */
public class class_3854 {
    /** PLAINS */
    public static class_3854 field_17073;
}
