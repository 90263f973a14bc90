// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** world/RaycastContext */
public class class_3959 {

    /** world/RaycastContext$FluidHandling */
    public static enum class_242 {
        field_1348, field_1345, field_1347, field_36338;
    }

    /** world/RaycastContext$ShapeType */
    public static enum class_3960 {
        field_17558, field_17559, field_23142, field_36337;
    }
}
