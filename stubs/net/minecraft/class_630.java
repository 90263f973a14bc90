// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import org.joml.Quaternionf;

/** client/model/ModelPart: a named tree with pivots and angles; rendering draws nothing. */
public final class class_630 {
    /** pivotX */
    public float field_3657;
    /** pivotY */
    public float field_3656;
    /** pivotZ */
    public float field_3655;
    /** pitch */
    public float field_3654;
    /** yaw */
    public float field_3675;
    /** roll */
    public float field_3674;
    /** visible */
    public boolean field_3665 = true;
    /** cuboids */
    private final List<?> field_3663;
    /** children */
    private final Map<String, class_630> field_3661;

    public class_630(List<?> cuboids, Map<String, class_630> children) {
        this.field_3663 = cuboids;
        this.field_3661 = children;
    }

    /** getChild */
    public class_630 method_32086(String name) {
        class_630 child = field_3661.get(name);
        if (child == null) throw new NoSuchElementException("Can't find part " + name);
        return child;
    }

    /** setTransform */
    public void method_32085(class_5603 transform) {
        this.field_3657 = transform.field_27702;
        this.field_3656 = transform.field_27703;
        this.field_3655 = transform.field_27704;
        this.field_3654 = transform.field_27705;
        this.field_3675 = transform.field_27706;
        this.field_3674 = transform.field_27707;
    }

    /** copyTransform */
    public void method_17138(class_630 part) {
        this.field_3657 = part.field_3657;
        this.field_3656 = part.field_3656;
        this.field_3655 = part.field_3655;
        this.field_3654 = part.field_3654;
        this.field_3675 = part.field_3675;
        this.field_3674 = part.field_3674;
    }

    /** setPivot */
    public void method_2851(float x, float y, float z) {
        this.field_3657 = x;
        this.field_3656 = y;
        this.field_3655 = z;
    }

    /** rotate: moves to the pivot (in sixteenths of a block) and turns by roll, yaw, pitch. */
    public void method_22703(class_4587 matrices) {
        matrices.method_46416(field_3657 / 16.0F, field_3656 / 16.0F, field_3655 / 16.0F);
        if (field_3654 != 0.0F || field_3675 != 0.0F || field_3674 != 0.0F) {
            matrices.method_22907(new Quaternionf().rotationZYX(field_3674, field_3675, field_3654));
        }
    }

    /** render */
    public void method_22698(class_4587 matrices, class_4588 vertices, int light, int overlay) {  }

    /** render */
    public void method_22699(class_4587 matrices, class_4588 vertices, int light, int overlay, int color) {  }
}
