// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** client/model/ModelPartBuilder: keeps its cuboids with the uv and mirror they were added with. */
public class class_5606 {
    /** cuboidData */
    private final List<Cuboid> field_27719 = new ArrayList<>();
    /** textureX */
    private int field_27720;
    /** textureY */
    private int field_27721;
    /** mirror */
    private boolean field_27722;

    /** One box: offset, size, dilation, uv and mirror. */
    record Cuboid(float offsetX, float offsetY, float offsetZ, float sizeX, float sizeY, float sizeZ,
                  class_5605 dilation, int u, int v, boolean mirror) {
    }

    /** create */
    public static class_5606 method_32108() { return new class_5606(); }

    /** uv */
    public class_5606 method_32101(int textureX, int textureY) {
        this.field_27720 = textureX;
        this.field_27721 = textureY;
        return this;
    }

    /** mirrored */
    public class_5606 method_32096() {
        this.field_27722 = true;
        return this;
    }

    /** cuboid */
    public class_5606 method_32097(float offsetX, float offsetY, float offsetZ, float sizeX, float sizeY, float sizeZ) {
        return method_32098(offsetX, offsetY, offsetZ, sizeX, sizeY, sizeZ, class_5605.field_27715);
    }

    /** cuboid */
    public class_5606 method_32098(float offsetX, float offsetY, float offsetZ, float sizeX, float sizeY, float sizeZ, class_5605 extra) {
        field_27719.add(new Cuboid(offsetX, offsetY, offsetZ, sizeX, sizeY, sizeZ, extra, field_27720, field_27721, field_27722));
        return this;
    }

    /** build */
    List<Cuboid> method_32107() { return List.copyOf(field_27719); }
}
