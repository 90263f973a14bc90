// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** client/render/VertexConsumer */
public interface class_4588 {
    /** texture */
    default class_4588 method_22913(float p0, float p1) { return null; }
    /** color */
    default class_4588 method_22915(float p0, float p1, float p2, float p3) { return null; }
    /** color */
    default class_4588 method_1336(int p0, int p1, int p2, int p3) { return null; }
    /** quad */
    default void method_22919(class_4587.class_4665 p0, class_777 p1, float p2, float p3, float p4, float p5, int p6, int p7) {  }
    /** vertex */
    default class_4588 method_22918(org.joml.Matrix4f p0, float p1, float p2, float p3) { return null; }
    /** normal */
    default class_4588 method_22914(float p0, float p1, float p2) { return null; }
    /** overlay */
    default class_4588 method_22922(int p0) { return null; }
    /** light */
    default class_4588 method_60803(int p0) { return null; }
}
