/*
 * Wraps a baked model and swaps the render material of chosen quads for one shared emissive
 * material while its block or item quads are emitted. Both emit methods push the same quad
 * transform, delegate to the wrapped model, then pop. This limits the transform to this model's
 * quads. shouldGlow decides for each quad by matching the quad's sprite id against the configured
 * id, through a sprite finder fetched on first use.
 */
package com.obnorel.client.render;

import java.util.function.Supplier;

import net.fabricmc.fabric.api.renderer.v1.RendererAccess;
import net.fabricmc.fabric.api.renderer.v1.material.RenderMaterial;
import net.fabricmc.fabric.api.renderer.v1.mesh.MutableQuadView;
import net.fabricmc.fabric.api.renderer.v1.model.ForwardingBakedModel;
import net.fabricmc.fabric.api.renderer.v1.model.SpriteFinder;
import net.fabricmc.fabric.api.renderer.v1.render.RenderContext;
import net.minecraft.class_1058;
import net.minecraft.class_1059;
import net.minecraft.class_1087;
import net.minecraft.class_1799;
import net.minecraft.class_1920;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_5819;

import org.jetbrains.annotations.Nullable;

/**
 * Forces selected faces of a baked model to render at full brightness —
 * regardless of world light — by forcing an emissive render material onto
 * any quad whose sprite is {@code emissiveSprite}, or onto every quad when
 * no sprite is given.
 */
public class EmissiveModelWrapper extends ForwardingBakedModel {
    /**
     * Built once, when the class is first loaded, from the active renderer's material finder, so a
     * renderer must be available by then.
     */
    private static final RenderMaterial EMISSIVE = RendererAccess.INSTANCE
            .getRenderer().materialFinder().emissive(true).find();

    @Nullable
    private final class_2960 emissiveSprite;
    /**
     * Stays null until the first sprite check, then holds the finder for the atlas named by
     * class_1059.field_5275 for the life of this wrapper.
     */
    private SpriteFinder spriteFinder;

    public EmissiveModelWrapper(class_1087 wrapped, @Nullable class_2960 emissiveSprite) {
        this.wrapped = wrapped;
        this.emissiveSprite = emissiveSprite;
    }

    @Override
    public boolean isVanillaAdapter() {
        // Returning false makes the renderer go through the emit methods below, which are the only
        // place the material swap happens.
        return false;
    }

    private boolean shouldGlow(MutableQuadView quad) {
        if (emissiveSprite == null) {
            return true; // no glow sprite configured: relight the whole model
        }
        if (spriteFinder == null) { // looked up lazily on first use
            spriteFinder = SpriteFinder.get(
                    class_310.method_1551().method_1554()
                            .method_24153(class_1059.field_5275));
        }
        class_1058 sprite = spriteFinder.find(quad);
        // A quad whose sprite can't be resolved keeps its material; otherwise the sprite's id must
        // equal emissiveSprite exactly.
        return sprite != null && emissiveSprite.equals(sprite.method_45851().method_45816());
    }

    @Override
    public void emitBlockQuads(class_1920 blockView, class_2680 state, class_2338 pos,
            Supplier<class_5819> randomSupplier, RenderContext context) {
        context.pushTransform(quad -> {
            if (shouldGlow(quad)) {
                quad.material(EMISSIVE);
            }
            // Returning true keeps every quad, so the transform only relights quads and never
            // drops any.
            return true;
        });
        super.emitBlockQuads(blockView, state, pos, randomSupplier, context);
        // Popping after delegation keeps the emissive transform from leaking into whatever the
        // context renders next.
        context.popTransform();
    }

    @Override
    public void emitItemQuads(class_1799 stack, Supplier<class_5819> randomSupplier,
            RenderContext context) {
        context.pushTransform(quad -> {
            if (shouldGlow(quad)) {
                quad.material(EMISSIVE);
            }
            return true;
        });
        super.emitItemQuads(stack, randomSupplier, context);
        context.popTransform();
    }
}
