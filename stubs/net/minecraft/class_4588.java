// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

import org.joml.Matrix4f;

/** client/render/VertexConsumer: nothing is drawn, each call hands back the consumer for chaining. */
public interface class_4588 {
    /** A consumer that drops every vertex. */
    class_4588 NONE = new class_4588() { };

    /** vertex */
    default class_4588 method_22918(Matrix4f matrix, float x, float y, float z) { return this; }
    /** color */
    default class_4588 method_1336(int red, int green, int blue, int alpha) { return this; }
    /** color */
    default class_4588 method_22915(float red, float green, float blue, float alpha) { return this; }
    /** texture */
    default class_4588 method_22913(float u, float v) { return this; }
    /** overlay */
    default class_4588 method_22922(int uv) { return this; }
    /** light */
    default class_4588 method_60803(int uv) { return this; }
    /** normal */
    default class_4588 method_22914(float x, float y, float z) { return this; }
    /** quad */
    default void method_22919(class_4587.class_4665 matrices, class_777 quad, float red, float green, float blue, float alpha, int light, int overlay) {  }
}
