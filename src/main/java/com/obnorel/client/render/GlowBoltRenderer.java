package com.obnorel.client.render;

import net.minecraft.class_1297;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_897;

import org.joml.Matrix4f;

/**
 * Shared base for the small camera-facing glow-bolt projectiles. They are
 * rendered identically except for the texture and size — tiny flat
 * billboards that always rotate to face the camera and emit full-bright
 * light. Subclasses supply the texture and may override the size; the
 * constructor takes the shadow size.
 */
public abstract class GlowBoltRenderer<T extends class_1297> extends class_897<T> {

	/**
	 * The shadow size goes into field_4673 after super(), so each subclass picks its own; 0 means
	 * no shadow.
	 */
	protected GlowBoltRenderer(class_5617.class_5618 ctx, float shadowSize) {
		super(ctx);
		this.field_4673 = shadowSize;
	}

	/** Texture of the bolt — subclass overrides. */
	protected abstract class_2960 texture();

	/** Billboard size in blocks (default 0.6). Subclass may override for
	 *  larger/smaller bolts. */
	protected float size() { return 0.6F; }

	/**
	 * Per-entity size multiplier. The default returns 1.0 (all bolts the
	 * same size). Subclasses whose entity carries its own visual scale
	 * override this to read it; the base class needing to stay generic
	 * about the entity type is why this hook exists.
	 */
	protected float entityScale(T entity) { return 1.0F; }

	@Override
	public void method_3936(T entity, float yaw, float partialTicks,
	                     class_4587 poseStack, class_4597 buffer, int packedLight) {
		poseStack.method_22903();
		// Camera-facing billboard (vanilla idiom).
		poseStack.method_22907(this.field_4676.method_24197());

		// The base size times the entity scale gives the quad size. For example, 0.6 × 1.0 gives a
		// 0.6-block square.
		float s = size() * entityScale(entity);
		poseStack.method_22905(s, s, s);

		Matrix4f matrix = poseStack.method_23760().method_23761();
		class_4588 vc = buffer.getBuffer(class_1921.method_42600(texture()));

		// Fixed full light ignores packedLight, so bolts look equally bright in any darkness.
		int full = 0xF000F0; // full sky + block light (glow effect)
		// Corners run around from bottom-left. v is 1 at -y and 0 at +y, so the texture's top row
		// sits at the top.
		vert(vc, matrix,  -0.5F, -0.5F, 0, 1, full);
		vert(vc, matrix,   0.5F, -0.5F, 1, 1, full);
		vert(vc, matrix,   0.5F,  0.5F, 1, 0, full);
		vert(vc, matrix,  -0.5F,  0.5F, 0, 0, full);

		// The pose is popped before super, so the billboard rotation and scale do not affect what
		// the base renderer draws.
		poseStack.method_22909();
		super.method_3936(entity, yaw, partialTicks, poseStack, buffer, packedLight);
	}

	/**
	 * Every vertex is white, uses no overlay and has a fixed +Y normal; only position, UV and
	 * light vary.
	 */
	private static void vert(class_4588 vc, Matrix4f matrix,
	                          float x, float y, float u, float v, int light) {
		vc.method_22918(matrix, x, y, 0.0F)
			.method_1336(255, 255, 255, 255)
			.method_22913(u, v)
			.method_22922(class_4608.field_21444)
			.method_60803(light)
			.method_22914(0.0F, 1.0F, 0.0F);
	}

	@Override
	public class_2960 method_3931(T entity) {
		return texture();
	}
}
