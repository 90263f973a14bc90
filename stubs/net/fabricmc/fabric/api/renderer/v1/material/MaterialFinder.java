// Plain stand-in for Fabric API, which can't be had here: only what the mod calls, written from its callers.
package net.fabricmc.fabric.api.renderer.v1.material;

public interface MaterialFinder {
    MaterialFinder emissive(boolean isEmissive);

    RenderMaterial find();

    /** A material finder that keeps the emissive flag. */
    final class Plain implements MaterialFinder {
        private boolean emissive;

        @Override
        public MaterialFinder emissive(boolean isEmissive) {
            this.emissive = isEmissive;
            return this;
        }

        @Override
        public RenderMaterial find() {
            return new Material(emissive);
        }
    }

    record Material(boolean emissive) implements RenderMaterial {
    }
}
