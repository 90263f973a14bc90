// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** client/render/entity/FlyingItemEntityRenderer */
public class class_953<T extends class_1297> extends class_897<T> {
}
