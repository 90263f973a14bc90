// Plain stand-in for Fabric API, which can't be had here: only what the mod calls, written from its callers.
package net.fabricmc.fabric.api.renderer.v1;

public final class RendererAccess {
    public static final RendererAccess INSTANCE = new RendererAccess();

    private final Renderer renderer = Renderer.PLAIN;

    public Renderer getRenderer() {
        return renderer;
    }
}
