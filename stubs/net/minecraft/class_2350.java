// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** util/math/Direction */
public enum class_2350 {
    field_11033, field_11036, field_11043, field_11035, field_11039, field_11034;
    /** from */
    public static class_2350 method_10169(class_2350.class_2351 p0, class_2350.class_2352 p1) { return null; }
    /** getOpposite */
    public class_2350 method_10153() { return null; }
    /** rotateYClockwise */
    public class_2350 method_10170() { return null; }
    /** rotateYCounterclockwise */
    public class_2350 method_10160() { return null; }
    /** getOffsetX */
    public int method_10148() { return 0; }
    /** getOffsetZ */
    public int method_10165() { return 0; }
    /** getAxis */
    public class_2350.class_2351 method_10166() { return null; }
    /** asRotation */
    public float method_10144() { return 0; }

    /** util/math/Direction$Axis */
    public static enum class_2351 implements java.util.function.Predicate<class_2350> {
        field_11048, field_11052, field_11051;
    }

    /** util/math/Direction$AxisDirection */
    public static enum class_2352 {
        field_11056, field_11060;
    }

    /** util/math/Direction$Type */
    public static enum class_2353 implements Iterable<class_2350>, java.util.function.Predicate<class_2350> {
        field_11062, field_11064;
    }
}
