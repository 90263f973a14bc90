// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** block/dispenser/DispenserBehavior */
@FunctionalInterface
public interface class_2357 {
    class_1799 dispense(class_2342 pointer, class_1799 stack);
}
