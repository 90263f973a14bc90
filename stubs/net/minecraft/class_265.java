// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** util/shape/VoxelShape: the stand-in keeps the union of boxes it is made of */
public abstract class class_265 {
    private final java.util.List<class_238> boxes;

    protected class_265(java.util.List<class_238> boxes) { this.boxes = java.util.List.copyOf(boxes); }

    /** isEmpty */
    public boolean method_1110() { return boxes.isEmpty(); }
    /** getBoundingBoxes */
    public java.util.List<class_238> method_1090() { return boxes; }
    /** getBoundingBox: the box around all of the shape's boxes; an empty shape has none */
    public class_238 method_1107() {
        if (boxes.isEmpty()) throw new UnsupportedOperationException("No bounds for empty shape.");
        class_238 b = boxes.get(0);
        for (class_238 o : boxes) b = b.method_991(o);
        return b;
    }
}
