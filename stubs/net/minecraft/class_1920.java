// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** world/BlockRenderView */
public interface class_1920 extends class_1922 {
    /** getLightLevel: lighting is not simulated here */
    default int method_8314(class_1944 type, class_2338 pos) { return 15; }
    /** isSkyVisible */
    default boolean method_8311(class_2338 pos) { return true; }
}
