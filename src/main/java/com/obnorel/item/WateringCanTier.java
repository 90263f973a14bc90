package com.obnorel.item;

/**
 * Watering Can tiers. Each tier defines:
 * <ul>
 *   <li>{@link #capacity} — water units held in the can itself. Watering a single tile costs 1 unit; a charged
 *       area costs 1 unit per 9 tiles (rounded up).</li>
 *   <li>{@link #maxChargeRadius} — cap on the charged radius.</li>
 *   <li>{@link #maxChargeTicks} — ticks of holding use to fully charge.</li>
 *   <li>{@link #boneMealChance} — chance per watered tile that the crop directly above it also gets bone-meal'd.
 *       0 disables the bone-meal effect entirely.</li>
 * </ul>
 * A Water Tank ({@link WaterTankBlockItem}) worn in the Chest slot adds its water on top of this.
 */
public enum WateringCanTier {
	/**
	 * Columns are capacity, maxChargeRadius, maxChargeTicks, boneMealChance and durability.
	 */
	WOOD    (4,  1, 30, 0.0F,  64),
	IRON    (16, 2, 30, 0.0F,  256),
	GOLD    (32, 2, 24, 0.10F, 512),
	DIAMOND (64, 3, 20, 0.25F, 1024),
	NETHERITE(128, 4, 16, 0.50F, 2048);

	public final int capacity;
	public final int maxChargeRadius;
	public final int maxChargeTicks;
	public final float boneMealChance;
	/** Uses before the can breaks (damageable tool). */
	public final int durability;

	WateringCanTier(int capacity, int maxChargeRadius, int maxChargeTicks, float boneMealChance, int durability) {
		this.capacity = capacity;
		this.maxChargeRadius = maxChargeRadius;
		this.maxChargeTicks = maxChargeTicks;
		this.boneMealChance = boneMealChance;
		this.durability = durability;
	}

	/**
	 * Map a charge fraction (0..1) to the integer radius chosen by the player. Zero charge = radius 0
	 * (single tile). Any other charge rounds to the nearest whole radius, at least 1 and never exceeding the tier cap.
	 */
	public int radiusForChargeFraction(float fraction) {
		// Zero or negative input gives radius 0. A charged release never gets here with 0, because
		// releases shorter than 4 ticks are ignored.
		if (fraction <= 0.0F) return 0;
		float scaled = this.maxChargeRadius * fraction;
		// For NETHERITE, fraction 0.05 scales to 0.2, which rounds to 0 and is raised to 1.
		// Fraction 1 gives the cap of 4.
		return Math.max(1, Math.min(this.maxChargeRadius, Math.round(scaled)));
	}

	/** Water cost for a (2r+1)² square at radius r. */
	public int costForRadius(int radius) {
		int side = radius * 2 + 1;
		int tiles = side * side;
		// 1 unit per 9 tiles, rounded up, and never less than 1 unit.
		return Math.max(1, (int) Math.ceil(tiles / 9.0));
	}
}
