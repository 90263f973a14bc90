// Plain stand-in for Fabric API, which can't be had here: only what the mod calls, written from its callers.
package net.fabricmc.fabric.api.renderer.v1.material;

public interface RenderMaterial {
}
