// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** client/render/entity/feature/FeatureRendererContext */
public interface class_3883<T extends class_1297, M extends class_583<T>> {
    /** getModel */
    M method_4038();

    /** getTexture */
    class_2960 method_3931(T entity);
}
