// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

/** client/util/math/MatrixStack: a stack of JOML matrices. */
public class class_4587 {
    /** stack */
    private final Deque<class_4587.class_4665> field_20898 = new ArrayDeque<>();

    public class_4587() {
        field_20898.add(new class_4665(new Matrix4f()));
    }

    /** push */
    public void method_22903() {
        field_20898.addLast(new class_4665(new Matrix4f(method_23760().field_21327)));
    }
    /** pop */
    public void method_22909() {
        if (field_20898.size() == 1) throw new IllegalStateException("Cannot pop the last entry");
        field_20898.removeLast();
    }
    /** translate */
    public void method_22904(double x, double y, double z) {
        method_46416((float) x, (float) y, (float) z);
    }
    /** translate */
    public void method_46416(float x, float y, float z) {
        method_23760().field_21327.translate(x, y, z);
    }
    /** multiply */
    public void method_22907(Quaternionf quaternion) {
        method_23760().field_21327.rotate(quaternion);
    }
    /** scale */
    public void method_22905(float x, float y, float z) {
        method_23760().field_21327.scale(x, y, z);
    }
    /** peek */
    public class_4587.class_4665 method_23760() {
        return field_20898.getLast();
    }

    /** client/util/math/MatrixStack$Entry */
    public static final class class_4665 {
        /** positionMatrix */
        final Matrix4f field_21327;

        class_4665(Matrix4f positionMatrix) {
            this.field_21327 = positionMatrix;
        }

        /** getPositionMatrix */
        public Matrix4f method_23761() { return field_21327; }
    }
}
