package com.obnorel.item;

import com.obnorel.registry.ModDataComponents;
import com.obnorel.world.FarmlandHydrationData;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1838;
import net.minecraft.class_1839;
import net.minecraft.class_1937;
import net.minecraft.class_2256;
import net.minecraft.class_2338;
import net.minecraft.class_2344;
import net.minecraft.class_239;
import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_3610;
import net.minecraft.class_3612;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_5819;
import org.jetbrains.annotations.Nullable;

/**
 * Watering Can — tool that waters farmland. Right-clicking farmland waters a single tile; sneaking and holding use
 * charges up a square area that is watered on release. Aiming at a water source refills the can to its capacity.
 *
 * <p>Besides the can's own water, a {@link WaterTankBlockItem} worn in the Chest slot is drawn from first. The can is a
 * <em>damageable tool</em> — each watering wears it down by one point and it breaks at
 * {@link WateringCanTier#durability}.
 */
public class WateringCanItem extends class_1792 {
	/** Colour of the item bar while the can holds water (sky-ish blue, reads as a "water meter"). */
	private static final int BAR_COLOR = 0x4FB3FF;
	/** Preview re-render rate expressed in ticks. */
	private static final int PREVIEW_INTERVAL = 4;

	private final WateringCanTier tier;

	public WateringCanItem(class_1792.class_1793 properties, WateringCanTier tier) {
		// The tier's durability becomes the wear limit at which the can breaks, as the class
		// comment describes.
		super(properties.method_7895(tier.durability));
		this.tier = tier;
	}

	public WateringCanTier getTier() {
		return this.tier;
	}

	public static int getWater(class_1799 stack) {
		Integer w = stack.method_57824(ModDataComponents.WATER_LEVEL);
		// A stack with no stored level reads as empty, so a new can starts at 0 water.
		return w == null ? 0 : w;
	}

	public void setWater(class_1799 stack, int amount) {
		// Clamped to 0..capacity. For WOOD (capacity 4), a value of 9 stores 4 and -2 stores 0.
		// consumeWater relies on this floor.
		int clamped = Math.max(0, Math.min(this.tier.capacity, amount));
		stack.method_57379(ModDataComponents.WATER_LEVEL, clamped);
	}

	// Item bar: while the can still holds water it shows the can's water level in blue, otherwise it falls back
	// to the damage colour (toward red as it nears breaking).
	@Override
	public boolean method_31567(class_1799 stack) {
		return getWater(stack) > 0 || stack.method_7986();
	}

	@Override
	public int method_31569(class_1799 stack) {
		if (getWater(stack) > 0) {
			// Water fraction over 13 steps. For IRON, 5 of 16 gives round(4.06) = 4.
			return Math.round(13.0F * getWater(stack) / this.tier.capacity);
		}
		int max = stack.method_7936();
		// Remaining durability over 13 steps. At max 64 with 16 damage, that is round(9.75) = 10.
		// The max <= 0 check avoids dividing by zero.
		return max <= 0 ? 0 : Math.round(13.0F - (float) stack.method_7919() * 13.0F / max);
	}

	@Override
	public int method_31571(class_1799 stack) {
		if (getWater(stack) > 0) {
			return BAR_COLOR;
		}
		int max = stack.method_7936();
		if (max <= 0) {
			return BAR_COLOR;
		}
		// The ratio is floored at 0 in case damage exceeds max. Dividing by 3 keeps the first
		// argument within 0..0.333.
		float ratio = Math.max(0.0F, (float) (max - stack.method_7919()) / max);
		return class_3532.method_15369(ratio / 3.0F, 1.0F, 1.0F);
	}

	// Aiming at a water source fills the can up to its capacity; a full can passes.
	@Override
	public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
		class_1799 stack = player.method_5998(hand);

		// Aim at a water source and the can tops up.
		class_3965 hit = method_7872(level, player, class_3959.class_242.field_1345);
		if (hit.method_17783() == class_239.class_240.field_1332) {
			class_3610 fluid = level.method_8316(hit.method_17777());
			if (fluid.method_39360(class_3612.field_15910) && fluid.method_15771()) {
				if (getWater(stack) < this.tier.capacity) {
					// Only the non-client side stores the new level. Both sides play the sound and
					// return the same kind of result.
					if (!level.method_8608()) {
						setWater(stack, this.tier.capacity);
					}
					level.method_43128(player, player.method_23317(), player.method_23318(), player.method_23321(),
							class_3417.field_15126, class_3419.field_15248, 1.0F, 1.0F);
					return class_1271.method_29237(stack, level.method_8608());
				}
				// A full can aimed at a source passes here, so it never falls through to start
				// charging.
				return class_1271.method_22430(stack);
			}
		}

		// Otherwise start charging an area watering (shift-right-click) if there is any water to use.
		if (player.method_5715() && getAvailableWater(player, stack) > 0) {
			player.method_6019(hand);
			return class_1271.method_22428(stack);
		}

		return class_1271.method_22430(stack);
	}

	// Right-click on farmland: instant small area watering (radius 0 — just the single tile).
	// Sneaking passes so the charged area watering can start instead.
	@Override
	public class_1269 method_7884(class_1838 ctx) {
		class_1657 player = ctx.method_8036();
		if (player != null && player.method_5715()) {
			return class_1269.field_5811;
		}

		class_1937 level = ctx.method_8045();
		class_2338 clicked = ctx.method_8037();

		// Resolve the target farmland position: clicked block, or the block below (if farmland).
		class_2338 farmPos = findFarmlandAt(level, clicked);
		if (farmPos == null) {
			return class_1269.field_5811;
		}

		class_1799 stack = ctx.method_8041();
		int cost = 1; // single tile costs 1 water unit
		// Tank water counts toward this check, matching the order in which consumeWater drains it.
		if (getAvailableWater(player, stack) <= 0) {
			return class_1269.field_5811;
		}

		// Radius 0 covers one tile. Both sides count the same tiles, so the client's success
		// result matches the server's.
		int watered = waterArea(level, farmPos, 0);
		if (watered <= 0) {
			return class_1269.field_5811;
		}

		if (!level.method_8608()) {
			// A null player counts as non-creative. The water then comes from the can alone, and
			// no wear is applied.
			boolean creative = player != null && player.method_31549().field_7477;
			if (!creative) {
				consumeWater(player, stack, cost);
				// Each use wears the can down; it breaks at the tier's durability.
				if (player != null) {
					stack.method_7970(1, player, ctx.method_20287() == class_1268.field_5810
							? class_1304.field_6171 : class_1304.field_6173);
				}
			}
		}
		level.method_8396(player, farmPos, class_3417.field_15025, class_3419.field_15248, 0.6F, 1.2F);
		return class_1269.method_29236(level.method_8608());
	}

	@Override
	public int method_7881(class_1799 stack, class_1309 entity) {
		// Long enough to charge to the tier's max, plus a little headroom for the final release tick.
		return this.tier.maxChargeTicks + 10;
	}

	@Override
	public class_1839 method_7853(class_1799 stack) {
		return class_1839.field_8952;
	}

	// While charging: refresh the farmland preview every few ticks so the player sees the radius grow.
	// Client-only — particles are rendered client-side. No state mutated here so we don't have to worry
	// about releaseUsing/finishUsing desyncs.
	@Override
	public void method_7852(class_1937 level, class_1309 entity, class_1799 stack, int remainingUseDuration) {
		if (!(entity instanceof class_1657 player)) return;
		if (!level.method_8608()) return;
		// elapsed counts up from 0. For DIAMOND, the use lasts 30 ticks, so 18 ticks remaining
		// means 12 elapsed.
		int elapsed = this.method_7881(stack, entity) - remainingUseDuration;
		// The preview redraws only on every 4th elapsed tick.
		if (elapsed % PREVIEW_INTERVAL != 0) return;

		// The fraction is capped at 1 because the use lasts 10 ticks beyond full charge.
		float fraction = Math.min(1.0F, (float) elapsed / this.tier.maxChargeTicks);
		int radius = this.tier.radiusForChargeFraction(fraction);
		class_2338 targetPos = pickPreviewTarget(level, player);
		if (targetPos == null) return;

		spawnPreviewParticles(level, targetPos, radius);
	}

	@Override
	public void method_7840(class_1799 stack, class_1937 level, class_1309 entity, int timeCharged) {
		if (!(entity instanceof class_1657 player)) return;
		int elapsed = this.method_7881(stack, entity) - timeCharged;
		// A release needs at least 4 ticks, so the fraction is above 0 and the radius is at least
		// 1.
		if (elapsed < PREVIEW_INTERVAL) return; // too short to count as a charge

		float fraction = Math.min(1.0F, (float) elapsed / this.tier.maxChargeTicks);
		int radius = this.tier.radiusForChargeFraction(fraction);
		// For DIAMOND at 12 ticks, fraction 0.6 gives radius round(1.8) = 2. That is 25 tiles at a
		// cost of 3.
		int cost = this.tier.costForRadius(radius);

		int available = getAvailableWater(player, stack);
		if (available < cost) {
			cost = available; // not enough water: use up whatever is left
			if (cost <= 0) return;
		}

		class_2338 targetPos = pickPreviewTarget(level, player);
		if (targetPos == null) return;

		// Water is used only if at least one farmland tile was actually watered.
		int watered = waterArea(level, targetPos, radius);
		if (watered <= 0) return;

		if (!level.method_8608()) {
			boolean creative = player.method_31549().field_7477;
			if (!creative) {
				consumeWater(player, stack, cost);
				// Each release wears the can down by one point.
				stack.method_7970(1, player, player.method_6079() == stack
						? class_1304.field_6171 : class_1304.field_6173);
			}
		}
		level.method_8396(player, targetPos, class_3417.field_14834, class_3419.field_15248, 0.7F, 1.1F);
	}

	/**
	 * Total water available for the given player + can: the Water Tank in the Chest slot (if worn) plus the can's
	 * own level.
	 */
	private int getAvailableWater(class_1657 player, class_1799 canStack) {
		// A can with 10 water plus a worn tank with 3 gives 13 available.
		int total = getWater(canStack);
		if (player != null) {
			class_1799 chestStack = player.method_6118(class_1304.field_6174);
			if (chestStack.method_7909() instanceof WaterTankBlockItem) {
				total += WaterTankBlockItem.getWater(chestStack);
			}
		}
		return total;
	}

	/**
	 * Deducts {@code amount} water: drains the Water Tank in the chest slot first, then the can's own water.
	 */
	private void consumeWater(class_1657 player, class_1799 canStack, int amount) {
		int remaining = amount;
		if (player != null) {
			class_1799 chestStack = player.method_6118(class_1304.field_6174);
			if (chestStack.method_7909() instanceof WaterTankBlockItem) {
				int tankWater = WaterTankBlockItem.getWater(chestStack);
				if (tankWater > 0) {
					// With a tank of 3, a can of 10 and a cost of 5, the tank drops to 0 and the
					// can to 8.
					int fromTank = Math.min(remaining, tankWater);
					WaterTankBlockItem.setWater(chestStack, tankWater - fromTank);
					remaining -= fromTank;
				}
			}
		}
		if (remaining > 0) {
			// setWater floors the result at 0, so a cost above the stored water empties the can
			// instead of going negative.
			setWater(canStack, getWater(canStack) - remaining);
		}
	}

	/** Pick the farmland position the player is aiming at, or null if not pointing at farmland. */
	private static @Nullable class_2338 pickPreviewTarget(class_1937 level, class_1657 player) {
		class_3965 hit = method_7872(level, player, class_3959.class_242.field_1348);
		if (hit.method_17783() != class_239.class_240.field_1332) {
			return null;
		}
		class_2338 blockPos = hit.method_17777();
		return findFarmlandAt(level, blockPos);
	}

	/** Resolve farmland at the clicked block, or at the block below (clicking the crop on top of the soil). */
	private static @Nullable class_2338 findFarmlandAt(class_1937 level, class_2338 clicked) {
		// The clicked block is checked first, so clicking farmland directly never resolves to the
		// block beneath it.
		if (level.method_8320(clicked).method_26204() instanceof class_2344) {
			return clicked;
		}
		class_2338 below = clicked.method_10074();
		if (level.method_8320(below).method_26204() instanceof class_2344) {
			return below;
		}
		return null;
	}

	/** Water the square of farmland centered on {@code centerFarm}; returns the number of tiles actually watered. */
	private int waterArea(class_1937 level, class_2338 centerFarm, int radius) {
		int count = 0;
		long now = level.method_8510();
		// On the client this is null, so the loop only spawns particles and leaves the world
		// unchanged.
		class_3218 server = level instanceof class_3218 sl ? sl : null;
		FarmlandHydrationData hydration = server != null ? FarmlandHydrationData.get(server) : null;
		class_5819 random = level.method_8409();
		// Only tiles at the centre's height are scanned. Farmland one block higher or lower is
		// skipped.
		for (int dx = -radius; dx <= radius; dx++) {
			for (int dz = -radius; dz <= radius; dz++) {
				class_2338 pos = centerFarm.method_10069(dx, 0, dz);
				class_2680 state = level.method_8320(pos);
				if (state.method_26204() instanceof class_2344) {
					if (server != null) {
						level.method_8652(pos, state.method_11657(class_2344.field_11009, 7), 2);
						// Record when this tile was watered.
						if (hydration != null) {
							hydration.hydrate(pos, now);
						}
						// Roll once per tile: with bone_meal_chance, fertilize the crop directly above the farmland.
						if (this.tier.boneMealChance > 0.0F && random.method_43057() < this.tier.boneMealChance) {
							tryGrowCrop(server, pos.method_10084(), random);
						}
					}
					if (level.method_8608()) {
						// Water splash puff so the player sees the area receive water.
						level.method_8406(class_2398.field_11202,
								pos.method_10263() + 0.5, pos.method_10264() + 1.0, pos.method_10260() + 0.5,
								0.0, 0.05, 0.0);
					}
					// The count goes up on both sides, so client and server agree on whether
					// anything was watered.
					count++;
				}
			}
		}
		return count;
	}

	/**
	 * Attempt a bone meal growth step on a single block (server side). No-op if the block isn't a
	 * {@link class_2256} or refuses growth.
	 */
	private static void tryGrowCrop(class_3218 server, class_2338 cropPos, class_5819 random) {
		class_2680 cropState = server.method_8320(cropPos);
		if (!(cropState.method_26204() instanceof class_2256 bonemealable)) {
			return;
		}
		if (!bonemealable.method_9651(server, cropPos, cropState)) {
			return;
		}
		if (!bonemealable.method_9650(server, random, cropPos, cropState)) {
			return;
		}
		bonemealable.method_9652(server, random, cropPos, cropState);
		server.method_20290(2005, cropPos, 0); // bone meal VFX
	}

	/** Spawn the area preview: one particle type at the outer ring, splash particles inside. */
	private static void spawnPreviewParticles(class_1937 level, class_2338 centerFarm, int radius) {
		for (int dx = -radius; dx <= radius; dx++) {
			for (int dz = -radius; dz <= radius; dz++) {
				class_2338 pos = centerFarm.method_10069(dx, 0, dz);
				class_2680 state = level.method_8320(pos);
				if (!(state.method_26204() instanceof class_2344)) {
					continue;
				}
				// At radius 0 the single tile counts as the edge.
				boolean edge = Math.abs(dx) == radius || Math.abs(dz) == radius;
				class_2394 particle = edge
						? class_2398.field_18306
						: class_2398.field_11202;
				double y = pos.method_10264() + (edge ? 1.05 : 1.02);
				level.method_8406(particle, pos.method_10263() + 0.5, y, pos.method_10260() + 0.5, 0.0, 0.0, 0.0);
			}
		}
	}

	@Override
	public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 flag) {
		tooltip.add(class_2561.method_43469("item.robot_legion.watering_can.tooltip", getWater(stack), this.tier.capacity));
		if (this.tier.boneMealChance > 0.0F) {
			// For example, 0.25 is shown as 25.
			int percent = Math.round(this.tier.boneMealChance * 100.0F);
			tooltip.add(class_2561.method_43469("item.robot_legion.watering_can.bonemeal_tooltip", percent));
		}
		// Show the can's wear so the player knows how close it is to breaking. Tinted by how worn it is.
		int max = stack.method_7936();
		if (max > 0) {
			int remaining = max - stack.method_7919();
			class_2561 wear = class_2561.method_43469("item.robot_legion.watering_can.durability_tooltip", remaining, max);
			if (stack.method_7986()) {
				// With 256 max and 40 left, the ratio is 0.156, which picks the first colour. 128
				// left gives 0.5, which picks the last.
				float ratio = (float) remaining / max;
				class_124 color = ratio < 0.2F ? class_124.field_1061
						: ratio < 0.5F ? class_124.field_1054 : class_124.field_1060;
				wear = wear.method_27661().method_27692(color);
			}
			tooltip.add(wear);
		}
	}
}
