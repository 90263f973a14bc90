// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** client/model/Dilation */
public class class_5605 {
    /** NONE */
    public static class_5605 field_27715;
}
