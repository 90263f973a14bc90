// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** util/shape/VoxelShapes */
public class class_259 {
    private static final class_265 EMPTY = new Shape(List.of());
    private static final class_265 FULL_CUBE = new Shape(List.of(new class_238(0, 0, 0, 1, 1, 1)));

    private static final class Shape extends class_265 {
        Shape(List<class_238> boxes) { super(boxes); }
    }

    /** empty */
    public static class_265 method_1073() { return EMPTY; }
    /** fullCube */
    public static class_265 method_1077() { return FULL_CUBE; }
    /** cuboid */
    public static class_265 method_1081(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        if (minX > maxX || minY > maxY || minZ > maxZ) throw new IllegalArgumentException("The min values need to be smaller or equals to the max values");
        if (minX == maxX || minY == maxY || minZ == maxZ) return EMPTY;
        return new Shape(List.of(new class_238(minX, minY, minZ, maxX, maxY, maxZ)));
    }
    /** union */
    public static class_265 method_1084(class_265 first, class_265 second) { return method_17786(first, second); }
    /** union */
    public static class_265 method_17786(class_265 first, class_265... others) {
        List<class_238> boxes = new ArrayList<>(first.method_1090());
        for (class_265 s : others) boxes.addAll(s.method_1090());
        return new Shape(boxes);
    }
}
