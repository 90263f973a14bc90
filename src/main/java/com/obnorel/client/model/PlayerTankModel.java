/*
 * Builds the tank's part tree and spins its wheels: createLayerDefinition stacks hull, armor,
 * turret base, turret and cannon on a 256x256 texture and adds four wheels beside them; the
 * constructor looks the wheels up by name, method_2819 sets each wheel's field_3654 from the
 * tank's horizontal speed every frame, and method_2828 draws the whole tree from the root. Hull
 * and turret are never posed after creation.
 */
package com.obnorel.client.model;

import com.obnorel.entity.vehicle.PlayerTankEntity;

import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_5597;
import net.minecraft.class_5603;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_630;

/**
 * Model for the Player Tank: hull with armor plates, a turret carrying the
 * cannon, and four wheels that spin with the tank's horizontal speed.
 */
public class PlayerTankModel extends class_5597<PlayerTankEntity> {
	private final class_630 root;
	private final class_630 wheelFL;
	private final class_630 wheelFR;
	private final class_630 wheelRL;
	private final class_630 wheelRR;

	public PlayerTankModel(class_630 root) {
		this.root = root;
		this.wheelFL = root.method_32086("wheel_fl");
		this.wheelFR = root.method_32086("wheel_fr");
		this.wheelRL = root.method_32086("wheel_rl");
		this.wheelRR = root.method_32086("wheel_rr");
	}

	/**
	 * Child coordinates are in the parent's frame: the hull pivot is at y 24 with its box rising
	 * to -12, the turret base pivots at -12 on the hull top, and the turret at -4 on the base top,
	 * so each piece rests on the one below.
	 */
	public static class_5607 createLayerDefinition() {
		class_5609 meshdefinition = new class_5609();
		class_5610 partdefinition = meshdefinition.method_32111();

		// Hull
		class_5610 hull = partdefinition.method_32117(
			"hull",
			class_5606.method_32108()
				.method_32101(0, 0)
				.method_32097(-16.0F, -12.0F, -18.0F, 32.0F, 12.0F, 36.0F),
			class_5603.method_32090(0.0F, 24.0F, 0.0F)
		);

		// Hull armor plates (thin vertical slabs down the sides)
		hull.method_32117(
			"hull_armor_left",
			class_5606.method_32108()
				.method_32101(0, 50)
				.method_32097(-17.0F, -10.0F, -16.0F, 1.0F, 8.0F, 32.0F),
			class_5603.field_27701
		);
		// The hull spans x -16 to 16, so this plate (16 to 17) and the left one (-17 to -16) sit
		// flush on its sides; the glacis below likewise spans z -19 to -18, just ahead of the hull
		// front at -18.
		hull.method_32117(
			"hull_armor_right",
			class_5606.method_32108()
				.method_32101(0, 50)
				.method_32097(16.0F, -10.0F, -16.0F, 1.0F, 8.0F, 32.0F),
			class_5603.field_27701
		);

		// Glacis (front armor plate)
		hull.method_32117(
			"glacis",
			class_5606.method_32108()
				.method_32101(0, 92)
				.method_32097(-14.0F, -10.0F, -19.0F, 28.0F, 8.0F, 1.0F),
			class_5603.field_27701
		);

		// Turret base (on the hull top)
		class_5610 turretBase = hull.method_32117(
			"turret_base",
			class_5606.method_32108()
				.method_32101(0, 60)
				.method_32097(-11.0F, -4.0F, -11.0F, 22.0F, 4.0F, 22.0F),
			class_5603.method_32090(0.0F, -12.0F, 0.0F)
		);

		// Turret
		class_5610 turret = turretBase.method_32117(
			"turret",
			class_5606.method_32108()
				.method_32101(70, 0)
				.method_32097(-9.0F, -9.0F, -9.0F, 18.0F, 9.0F, 18.0F),
			class_5603.method_32090(0.0F, -4.0F, 0.0F)
		);

		// Turret armor lip (rim above the turret)
		turret.method_32117(
			"turret_lip",
			class_5606.method_32108()
				.method_32101(70, 30)
				.method_32097(-10.0F, -10.0F, -10.0F, 20.0F, 1.0F, 20.0F),
			class_5603.field_27701
		);

		// Cannon assembly (mantle + barrel), all children of the turret.
		turret.method_32117(
			"cannon_mantle",
			class_5606.method_32108()
				.method_32101(0, 110)
				.method_32097(-4.0F, -7.0F, -13.0F, 8.0F, 8.0F, 4.0F),
			class_5603.field_27701
		);

		turret.method_32117(
			"cannon_barrel",
			class_5606.method_32108()
				.method_32101(40, 110)
				.method_32097(-3.0F, -6.0F, -36.0F, 6.0F, 6.0F, 24.0F),
			class_5603.field_27701
		);

		// Muzzle band + barrel band
		turret.method_32117(
			"muzzle_band",
			class_5606.method_32108()
				.method_32101(96, 110)
				.method_32097(-3.5F, -6.5F, -32.0F, 7.0F, 7.0F, 3.0F),
			class_5603.field_27701
		);
		// Both bands are 7 wide around the 6-wide barrel (z -36 to -12), standing 0.5 proud on
		// each side; the muzzle band covers z -32 to -29 and this one -22 to -20.
		turret.method_32117(
			"barrel_band",
			class_5606.method_32108()
				.method_32101(96, 110)
				.method_32097(-3.5F, -6.5F, -22.0F, 7.0F, 7.0F, 2.0F),
			class_5603.field_27701
		);

		// Wheels
		partdefinition.method_32117(
			"wheel_fl",
			class_5606.method_32108()
				.method_32101(0, 50)
				.method_32097(-3.5F, -4.5F, -4.5F, 7.0F, 9.0F, 9.0F),
			class_5603.method_32090(-15.0F, 19.0F, -13.0F)
		);
		// Wheels hang from the root, not the hull, and each box is centred on its pivot at y 19,
		// so setting field_3654 spins it about its own axle; the front pair sits at z -13, the
		// rear pair at 13.
		partdefinition.method_32117(
			"wheel_fr",
			class_5606.method_32108()
				.method_32101(0, 50)
				.method_32097(-3.5F, -4.5F, -4.5F, 7.0F, 9.0F, 9.0F),
			class_5603.method_32090(15.0F, 19.0F, -13.0F)
		);
		partdefinition.method_32117(
			"wheel_rl",
			class_5606.method_32108()
				.method_32101(0, 50)
				.method_32097(-3.5F, -4.5F, -4.5F, 7.0F, 9.0F, 9.0F),
			class_5603.method_32090(-15.0F, 19.0F, 13.0F)
		);
		partdefinition.method_32117(
			"wheel_rr",
			class_5606.method_32108()
				.method_32101(0, 50)
				.method_32097(-3.5F, -4.5F, -4.5F, 7.0F, 9.0F, 9.0F),
			class_5603.method_32090(15.0F, 19.0F, 13.0F)
		);

		return class_5607.method_32110(meshdefinition, 256, 256);
	}

	@Override
	public class_630 method_32008() {
		return this.root;
	}

	@Override
	public void method_2819(PlayerTankEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// Wheel roll scales with horizontal speed.
		float wheelSpeed = (float) entity.method_18798().method_37267() * 2.0f;
		// The angle is age times current speed rather than a running total, so it follows from
		// those two values alone, and at zero speed all wheels rest at 0. Example: a horizontal
		// speed of 0.25 gives wheelSpeed 0.5, and at ageInTicks 20 that is 10 rad, reduced modulo
		// 2π to about 3.72.
		float wheelRotation = ageInTicks * wheelSpeed % 6.2831855f;
		this.wheelFL.field_3654 = wheelRotation;
		this.wheelFR.field_3654 = wheelRotation;
		this.wheelRL.field_3654 = wheelRotation;
		this.wheelRR.field_3654 = wheelRotation;
	}

	@Override
	public void method_2828(class_4587 poseStack, class_4588 vertexConsumer, int packedLight, int packedOverlay, int color) {
		root.method_22699(poseStack, vertexConsumer, packedLight, packedOverlay, color);
	}
}
