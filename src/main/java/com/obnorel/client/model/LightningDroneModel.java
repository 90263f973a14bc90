/*
 * Procedural boss drone for LightningDroneEntity. createLayerDefinition builds three root
 * children: a core cube with corner studs, lens, antenna, stepped base and four spokes, plus a top
 * ring and a bottom ring. The constructor looks the three up by name, and each frame method_2819
 * spins them at different speeds and bobs the root. The render method draws the root, which draws
 * every part under it.
 */
package com.obnorel.client.model;

import com.obnorel.entity.boss.LightningDroneEntity;

import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_5603;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_583;
import net.minecraft.class_630;

/** Процедурная модель дрона-молнии: ядро со спицами и два вращающихся кольца. */
public class LightningDroneModel extends class_583<LightningDroneEntity> {

	/**
	 * Held so the frame update can move all parts at once through its pivot.
	 */
	private final class_630 root;
	private final class_630 core;
	private final class_630 ringTop;
	private final class_630 ringBottom;

	public LightningDroneModel(class_630 root) {
		this.root = root;
		// These names must match the ones registered in createLayerDefinition.
		this.core = root.method_32086("core");
		this.ringTop = root.method_32086("ring_top");
		this.ringBottom = root.method_32086("ring_bottom");
	}

	public static class_5607 createLayerDefinition() {
		class_5609 mesh = new class_5609();
		class_5610 root = mesh.method_32111();

		// Главное тело — куб 4x4x4
		class_5610 core = root.method_32117("core", class_5606.method_32108()
			.method_32101(0, 0).method_32097(-2f, -2f, -2f, 4f, 4f, 4f)
			// Угловые выступы — 8 кубиков по углам куба
			.method_32101(20, 0).method_32097(-2.5f, -2.5f, -2.5f, 1f, 1f, 1f)
			.method_32101(20, 0).method_32097(1.5f, -2.5f, -2.5f, 1f, 1f, 1f)
			.method_32101(20, 0).method_32097(-2.5f, 1.5f, -2.5f, 1f, 1f, 1f)
			.method_32101(20, 0).method_32097(1.5f, 1.5f, -2.5f, 1f, 1f, 1f)
			.method_32101(20, 0).method_32097(-2.5f, -2.5f, 1.5f, 1f, 1f, 1f)
			.method_32101(20, 0).method_32097(1.5f, -2.5f, 1.5f, 1f, 1f, 1f)
			.method_32101(20, 0).method_32097(-2.5f, 1.5f, 1.5f, 1f, 1f, 1f)
			.method_32101(20, 0).method_32097(1.5f, 1.5f, 1.5f, 1f, 1f, 1f)
			// Линза — середина фасада
			.method_32101(44, 0).method_32097(-1.5f, -1f, -2.6f, 3f, 2f, 1f)
			// Антенна сверху
			.method_32101(52, 0).method_32097(-0.5f, -4.5f, -0.5f, 1f, 2f, 1f)
			.method_32101(56, 0).method_32097(-1f, -2.5f, -1f, 2f, 1f, 2f)
			// Ступенчатое основание снизу
			.method_32101(0, 8).method_32097(-1.5f, 2f, -1.5f, 3f, 1f, 3f)
			.method_32101(12, 8).method_32097(-1f, 3f, -1f, 2f, 1f, 2f),
			class_5603.method_32090(0f, 18f, 0f));

		// Спицы по 4 сторонам ядра, вращаются вместе с ядром
		core.method_32117("spoke_n", class_5606.method_32108()
			.method_32101(28, 0).method_32097(-0.5f, -0.5f, -5f, 1f, 1f, 3f),
			class_5603.field_27701);
		// Each spoke runs from a core face (±2) out to ±5. Being children of core, the spokes
		// rotate with it.
		core.method_32117("spoke_s", class_5606.method_32108()
			.method_32101(28, 0).method_32097(-0.5f, -0.5f, 2f, 1f, 1f, 3f),
			class_5603.field_27701);
		core.method_32117("spoke_e", class_5606.method_32108()
			.method_32101(28, 0).method_32097(2f, -0.5f, -0.5f, 3f, 1f, 1f),
			class_5603.field_27701);
		core.method_32117("spoke_w", class_5606.method_32108()
			.method_32101(28, 0).method_32097(-5f, -0.5f, -0.5f, 3f, 1f, 1f),
			class_5603.field_27701);

		// Кольца над и под ядром
		class_5610 ringTop = root.method_32117("ring_top", class_5606.method_32108(),
			class_5603.method_32090(0f, 14.5f, 0f));
		// Each ring is four bars at ±3 from center with open corners: north/south bars span x
		// ±1.5, east/west bars span z ±1.5.
		ringTop.method_32117("rt_n", class_5606.method_32108()
			.method_32101(36, 0).method_32097(-1.5f, -0.5f, -3.5f, 3f, 1f, 1f),
			class_5603.field_27701);
		ringTop.method_32117("rt_s", class_5606.method_32108()
			.method_32101(36, 0).method_32097(-1.5f, -0.5f, 2.5f, 3f, 1f, 1f),
			class_5603.field_27701);
		ringTop.method_32117("rt_e", class_5606.method_32108()
			.method_32101(36, 0).method_32097(2.5f, -0.5f, -1.5f, 1f, 1f, 3f),
			class_5603.field_27701);
		ringTop.method_32117("rt_w", class_5606.method_32108()
			.method_32101(36, 0).method_32097(-3.5f, -0.5f, -1.5f, 1f, 1f, 3f),
			class_5603.field_27701);

		// The core box covers y 16 to 20 in root space (pivot 18 ± 2). The top ring at 14.5
		// encircles the antenna, which reaches 13.5. The bottom ring at 21.5 encircles the lowest
		// base step, 21 to 22. Both rings' open centers (±2.5) clear those pieces.
		class_5610 ringBottom = root.method_32117("ring_bottom", class_5606.method_32108(),
			class_5603.method_32090(0f, 21.5f, 0f));
		ringBottom.method_32117("rb_n", class_5606.method_32108()
			.method_32101(36, 0).method_32097(-1.5f, -0.5f, -3.5f, 3f, 1f, 1f),
			class_5603.field_27701);
		ringBottom.method_32117("rb_s", class_5606.method_32108()
			.method_32101(36, 0).method_32097(-1.5f, -0.5f, 2.5f, 3f, 1f, 1f),
			class_5603.field_27701);
		ringBottom.method_32117("rb_e", class_5606.method_32108()
			.method_32101(36, 0).method_32097(2.5f, -0.5f, -1.5f, 1f, 1f, 3f),
			class_5603.field_27701);
		ringBottom.method_32117("rb_w", class_5606.method_32108()
			.method_32101(36, 0).method_32097(-3.5f, -0.5f, -1.5f, 1f, 1f, 3f),
			class_5603.field_27701);

		// Texture is 64x32; the highest UV offset used is 56,0.
		return class_5607.method_32110(mesh, 64, 32);
	}

	@Override
	public void method_2819(LightningDroneEntity entity, float limbSwing, float limbSwingAmount,
	                      float ageInTicks, float netHeadYaw, float headPitch) {
		// Вращение — ядро и кольца крутятся в разные стороны и с разной скоростью
		this.core.field_3675 = ageInTicks * 0.06f;
		// For example, at ageInTicks 20 the core is at 1.2 rad, the top ring at 2.4 rad and the
		// bottom ring at -2.0 rad. A full core turn takes about 2π/0.06 ≈ 105 ticks.
		this.ringTop.field_3675 = ageInTicks * 0.12f;
		this.ringBottom.field_3675 = -ageInTicks *  0.10f;
		// Лёгкое покачивание в воздухе
		float bob = class_3532.method_15374(ageInTicks * 0.15f) * 0.3f;
		// Assigned, not added, so the bob stays within ±0.3 and does not drift. Every part
		// inherits it because all hang under root.
		this.root.field_3656 = bob;
	}

	@Override
	public void method_2828(class_4587 poseStack, class_4588 vertexConsumer, int packedLight, int packedOverlay, int color) {
		// Delegates to root, so the color and light values reach the core, spokes and both rings
		// in one call.
		this.root.method_22699(poseStack, vertexConsumer, packedLight, packedOverlay, color);
	}
}
