// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** world/RaycastContext */
public class class_3959 {
    /** start */
    private final class_243 field_17553;
    /** end */
    private final class_243 field_17554;
    /** shapeType */
    private final class_3959.class_3960 field_17555;
    /** fluid */
    private final class_3959.class_242 field_17556;

    public class_3959(class_243 start, class_243 end, class_3959.class_3960 shapeType, class_3959.class_242 fluidHandling, class_1297 entity) {
        this.field_17553 = start;
        this.field_17554 = end;
        this.field_17555 = shapeType;
        this.field_17556 = fluidHandling;
    }

    /** getEnd */
    public class_243 method_17747() { return field_17554; }
    /** getStart */
    public class_243 method_17750() { return field_17553; }

    /** world/RaycastContext$FluidHandling */
    public static enum class_242 {
        field_1348, field_1345, field_1347, field_36338;
    }

    /** world/RaycastContext$ShapeType */
    public static enum class_3960 {
        field_17558, field_17559, field_23142, field_36337;
    }
}
