// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** recipe/input/SingleStackRecipeInput */
public record class_9696(class_1799 comp_2676) implements class_9695 {
}
