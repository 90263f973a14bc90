package com.obnorel.client.render;

import com.obnorel.entity.projectile.PlasmaBoltProjectile;

import net.minecraft.class_2960;
import net.minecraft.class_5617;

/** Glow-bolt renderer for {@link PlasmaBoltProjectile} — same quad
 *  billboard technique as {@link GlowBoltRenderer}, but with its own
 *  texture, a larger base size and a per-entity scale. */
public class PlasmaBoltRenderer extends GlowBoltRenderer<PlasmaBoltProjectile> {

	private static final class_2960 TEXTURE =
		class_2960.method_60655("robot_legion", "textures/entity/plasma_bolt.png");

	public PlasmaBoltRenderer(class_5617.class_5618 ctx) {
		// A shadow size of zero means plasma bolts cast no shadow.
		super(ctx, 0.0F);
	}

	@Override
	protected float size() {
		// Base size; the entity's own visual scale multiplies it.
		return 0.9F;
	}

	@Override
	protected float entityScale(com.obnorel.entity.projectile.PlasmaBoltProjectile entity) {
		// This scale multiplies the 0.9 base. For example, a visual scale of 2.0 gives a quad of
		// 0.9 × 2.0 = 1.8 blocks.
		return entity.getVisualScale();
	}

	@Override
	protected class_2960 texture() {
		return TEXTURE;
	}
}
