// Plain stand-in for Fabric API, which can't be had here: only what the mod calls, written from its callers.
package net.fabricmc.fabric.api.renderer.v1.model;

import net.fabricmc.fabric.api.renderer.v1.mesh.QuadView;
import net.minecraft.class_1058;
import net.minecraft.class_1059;

/** Finds the sprite a quad uses; there are no textures here, so it finds none. */
public interface SpriteFinder {
    static SpriteFinder get(class_1059 atlas) {
        return quad -> null;
    }

    class_1058 find(QuadView quad);
}
