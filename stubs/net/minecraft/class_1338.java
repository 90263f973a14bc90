// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** entity/ai/goal/FleeEntityGoal */
public class class_1338<T extends class_1309> extends class_1352 {
}
