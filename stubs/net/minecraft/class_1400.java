// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** entity/ai/goal/ActiveTargetGoal */
public class class_1400<T extends class_1309> extends class_1352 {
}
