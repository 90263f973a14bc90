// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** entity/mob/PathAwareEntity */
public abstract class class_1314 extends class_1308 {
}
