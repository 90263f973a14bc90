// Plain stand-in for Fabric API, which can't be had here: only what the mod calls, written from its callers.
package net.fabricmc.fabric.api.renderer.v1;

import net.fabricmc.fabric.api.renderer.v1.material.MaterialFinder;

public interface Renderer {
    /** Nothing is drawn here; its materials only keep what they were asked for. */
    Renderer PLAIN = MaterialFinder.Plain::new;

    MaterialFinder materialFinder();
}
