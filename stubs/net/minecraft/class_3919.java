// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** screen/ArrayPropertyDelegate */
public class class_3919 implements class_3913 {
}
