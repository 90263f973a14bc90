// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** client/render/entity/feature/HeldItemFeatureRenderer */
public class class_989<T extends class_1309, M extends class_583<T>> extends class_3887<T, M> {
}
