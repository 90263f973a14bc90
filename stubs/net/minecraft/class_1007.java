// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** client/render/entity/PlayerEntityRenderer */
public class class_1007 extends class_922<class_746, class_572<class_746>> {
}
