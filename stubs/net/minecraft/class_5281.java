// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** world/StructureWorldAccess */
public interface class_5281 extends class_5425 {
    /** getSeed */
    default long method_8412() { return 0; }
}
