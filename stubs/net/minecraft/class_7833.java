// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

import org.joml.Quaternionf;

/** util/math/RotationAxis: a rotation about an axis, in radians or degrees */
@FunctionalInterface
public interface class_7833 {
    /** POSITIVE_X */
    class_7833 field_40714 = rad -> new Quaternionf().rotationX(rad);
    /** POSITIVE_Y */
    class_7833 field_40716 = rad -> new Quaternionf().rotationY(rad);
    /** POSITIVE_Z */
    class_7833 field_40718 = rad -> new Quaternionf().rotationZ(rad);

    Quaternionf rotation(float rad);

    default Quaternionf rotationDegrees(float deg) { return rotation((float) Math.toRadians(deg)); }
}
