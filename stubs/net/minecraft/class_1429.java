// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** entity/passive/AnimalEntity */
public abstract class class_1429 extends class_1296 {
    /** isBreedingItem */
    public boolean method_6481(class_1799 p0) { return false; }
}
