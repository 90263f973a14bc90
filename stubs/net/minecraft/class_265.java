// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** util/shape/VoxelShape */
public abstract class class_265 {
    /** isEmpty */
    public boolean method_1110() { return false; }
}
