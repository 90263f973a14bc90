// Plain stand-in for Fabric API, which can't be had here: only what the mod calls, written from its callers.
package net.fabricmc.fabric.api.renderer.v1.render;

import net.fabricmc.fabric.api.renderer.v1.mesh.MutableQuadView;

public interface RenderContext {
    void pushTransform(QuadTransform transform);

    void popTransform();

    @FunctionalInterface
    interface QuadTransform {
        boolean transform(MutableQuadView quad);
    }
}
