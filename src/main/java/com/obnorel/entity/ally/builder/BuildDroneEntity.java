/*
 * A passive ally robot whose chest-fetch and build sequence is driven by BuildDroneTaskGoal; this
 * class holds the state that machine reads and writes. The phase, its tick counter, the carried
 * block state and the active arm live in tracked entries on field_6011, while bayPos is a plain
 * field saved under the "BayPos" tag. setPhase zeroes the counter whenever the phase really
 * changes and incPhaseTicks advances it, and hasChestVisual derives the chest's visibility from
 * that pair. On removal, unless method_8608 reports true, builder chests next to the bay lose
 * their carried-by-drone flag.
 */
package com.obnorel.entity.ally.builder;

import com.obnorel.block.builder.BuilderChestBlockEntity;
import com.obnorel.entity.ai.BuildDroneTaskGoal;
import com.obnorel.entity.ally.AbstractAllyRobotEntity;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1347;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_2512;
import net.minecraft.class_2680;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

import org.jetbrains.annotations.Nullable;

public class BuildDroneEntity extends AbstractAllyRobotEntity {

	// ---- Phase constants ------------------------------------------------
	// The 8-phase machine that drives the whole chest-fetch + build sequence.
	public static final int PHASE_PARKED = 0;
	/**
	 * Values 0 to 7 are stored in the PHASE entry and compared by value in setPhase and
	 * hasChestVisual, so each constant must stay distinct.
	 */
	public static final int PHASE_LIFTOFF = 1;
	public static final int PHASE_TO_CHEST = 2;
	public static final int PHASE_GRAB = 3;
	public static final int PHASE_BUILDING = 4;
	public static final int PHASE_TO_BAY = 5;
	public static final int PHASE_DROP = 6;
	public static final int PHASE_LAND = 7;

	/**
	 * Held on this instance rather than in a tracked entry; null skips both the "BayPos" write and
	 * the chest cleanup in method_5650.
	 */
	@Nullable
	private class_2338 bayPos;

	/**
	 * Starts as the default state of class_2246.field_10124, and setCarriedState substitutes that
	 * same state for null, so getCarriedState never returns null.
	 */
	private static final class_2940<class_2680> CARRIED_STATE = 
        class_2945.method_12791(BuildDroneEntity.class, class_2943.field_13312);
	/**
	 * Written only through setPhase in this class, so every change of phase also resets
	 * PHASE_TICKS.
	 */
	private static final class_2940<Integer> PHASE = 
        class_2945.method_12791(BuildDroneEntity.class, class_2943.field_13327);
	/**
	 * Ticks spent in the current phase: zeroed by setPhase on a change and raised one at a time by
	 * incPhaseTicks.
	 */
	private static final class_2940<Integer> PHASE_TICKS = 
        class_2945.method_12791(BuildDroneEntity.class, class_2943.field_13327);
	/**
	 * Starts at ARM_LEFT; toggleActiveArm writes only ARM_LEFT or ARM_RIGHT, while setActiveArm
	 * stores whatever int it is given.
	 */
	private static final class_2940<Integer> ACTIVE_ARM =
			class_2945.method_12791(BuildDroneEntity.class, class_2943.field_13327);

	// ---- Phase durations (ticks) ---------------------------------------
	// ~20 ticks = 1 second.
	/** Length of the grab phase. */
	public static final int GRAB_TICKS = 30;
	/** Tick within GRAB_TICKS at which the actual transfer happens. */
	public static final int GRAB_TRANSFER_TICK = 18;
	/**
	 * Grab and drop both last 30 ticks and switch at tick 18, so the chest appears at tick 18 of
	 * GRAB and disappears at tick 18 of DROP.
	 */
	public static final int DROP_TICKS = 30;
	/** Tick within DROP_TICKS at which the arm re-opens and deposits. */
	public static final int DROP_RELEASE_TICK = 18;
	/**
	 * At about 20 ticks a second, liftoff takes roughly 1.75 s and landing, below, roughly 1.25 s.
	 */
	public static final int LIFTOFF_TICKS = 35;
	public static final int LAND_TICKS = 25;

	public BuildDroneEntity(class_1299<? extends BuildDroneEntity> entityType, class_1937 level) {
		super(entityType, level);
	}

	/**
	 * Starts from the base builder of AbstractAllyRobotEntity and sets the same six attribute keys
	 * the combat robots use, with this drone's own values.
	 */
	public static class_5132.class_5133 createAttributes() {
		return AbstractAllyRobotEntity.method_26828()
			.method_26868(class_5134.field_23716, 20.0)
			.method_26868(class_5134.field_23719, 0.32)
			.method_26868(class_5134.field_23721, 0.0)
			.method_26868(class_5134.field_23717, 64.0)
			.method_26868(class_5134.field_23718, 0.8)
			.method_26868(class_5134.field_47760, 1.25);
	}

	@Override
	protected void method_5959() {
		// No movement / combat goals — completely passive.
		// BuildDroneTaskGoal drives the 8-phase machine.
		this.field_6201.method_6277(0, new class_1347(this));
		// Only these two goals are registered, and nothing is added to field_6185, unlike the
		// combat robots.
		this.field_6201.method_6277(1, new BuildDroneTaskGoal(this));
	}

	@Override
	protected boolean canBeCombatant() {
		// Returns false, unlike the four combat robots, which return true.
		return false;
	}

	// Drones are not interactable — right-click does nothing.
	@Override
	public class_1269 method_5992(class_1657 player, class_1268 hand) {
		// Returns class_1269.field_5811 for every player and hand without checking either.
		return class_1269.field_5811;
	}

	@Override
	public boolean method_5643(class_1282 source, float amount) {
		// Drones are passive drones — ignore damage entirely.
		return false;
	}

	@Override
	public boolean method_5679(class_1282 source) {
		// Invulnerable to every damage source.
		return true;
	}

	// ---- Bay-pos getter/setter (in-memory) -----------------------------
	@Nullable
	public class_2338 getBayPos() {
		return bayPos;
	}

	public void setBayPos(class_2338 pos) {
		// Null clears the bay; any other position is stored as the result of its method_10062.
		this.bayPos = pos == null ? null : pos.method_10062();
	}

	// ---- Synched data ---------------------------------------------------
	@Override
	protected void method_5693(class_2945.class_9222 builder) {
		// The super call runs first for the inherited entries; the four entries below start as the
		// default state of class_2246.field_10124, PHASE_PARKED, zero ticks and ARM_LEFT.
		super.method_5693(builder);
		builder.method_56912(CARRIED_STATE, class_2246.field_10124.method_9564());
		builder.method_56912(PHASE, PHASE_PARKED);
		builder.method_56912(PHASE_TICKS, 0);
		// ARM_LEFT is declared further down, but as a static constant it already holds its value
		// when this runs.
		builder.method_56912(ACTIVE_ARM, ARM_LEFT);
	}

	// ---- Arm constants --------------------------------------------------
	/** Left arm index. */
	public static final int ARM_LEFT = 0;
	/** Right arm index. */
	public static final int ARM_RIGHT = 1;


	public int getActiveArm() {
		return this.field_6011.method_12789(ACTIVE_ARM);
	}

	public void setActiveArm(int arm) {
		this.field_6011.method_12778(ACTIVE_ARM, arm);
	}

	/** Flip LEFT ↔ RIGHT. */
	public void toggleActiveArm() {
		// Any value other than ARM_LEFT, including an out-of-range int stored through
		// setActiveArm, flips to ARM_LEFT.
		this.setActiveArm(this.getActiveArm() == ARM_LEFT ? ARM_RIGHT : ARM_LEFT);
	}

	public class_2680 getCarriedState() {
		return this.field_6011.method_12789(CARRIED_STATE);
	}

	public void setCarriedState(class_2680 state) {
		this.field_6011.method_12778(CARRIED_STATE, state == null ? class_2246.field_10124.method_9564() : state);
	}

	public int getPhase() {
		return this.field_6011.method_12789(PHASE);
	}

	/**
	 * Sets the current phase. This ALSO resets PHASE_TICKS to 0 if the phase is changing,
	 * giving each phase a fresh timeline to start from.
	 */
	public void setPhase(int phase) {
		// Setting the phase it already has changes nothing: setPhase(PHASE_GRAB) at tick 10 of
		// GRAB leaves the count at 10, so callers can repeat it every tick without restarting the
		// timeline.
		if (this.field_6011.method_12789(PHASE) != phase) {
			this.field_6011.method_12778(PHASE, phase);
			this.field_6011.method_12778(PHASE_TICKS, 0);
		}
	}

	public int getPhaseTicks() {
		return this.field_6011.method_12789(PHASE_TICKS);
	}

	public void incPhaseTicks() {
		// Has no upper bound; it keeps counting past a phase's length until setPhase moves to a
		// different phase.
		this.field_6011.method_12778(PHASE_TICKS, this.field_6011.method_12789(PHASE_TICKS) + 1);
	}

	// ---- Client-side render query --------------------------------------
	/**
	 * Returns true if the drone's carried chest should be rendered.
	 */
	public boolean hasChestVisual() {
		// Trace: GRAB shows the chest from tick 18 on, DROP only for ticks 0 to 17, BUILDING and
		// TO_BAY throughout, and PARKED, LIFTOFF, TO_CHEST and LAND not at all.
		int p = this.getPhase();
		if (p == PHASE_BUILDING || p == PHASE_TO_BAY) {
			return true;
		}
		if (p == PHASE_GRAB) {
			return this.getPhaseTicks() >= GRAB_TRANSFER_TICK;
		}
		if (p == PHASE_DROP) {
			return this.getPhaseTicks() < DROP_RELEASE_TICK;
		}
		return false;
	}

	// ---- NBT persistence ----------------------------------------------
	@Override
	public void method_5652(class_2487 tag) {
		super.method_5652(tag);
		// The key is written only when a bay is set, which is why method_5749 checks for it before
		// reading.
		if (bayPos != null) {
			tag.method_10566("BayPos", class_2512.method_10692(bayPos));
		}
	}

	@Override
	public void method_5749(class_2487 tag) {
		super.method_5749(tag);
		if (tag.method_10545("BayPos")) {
			// method_10691 yields an Optional; if it is empty, bayPos keeps its previous value.
			class_2512.method_10691(tag, "BayPos").ifPresent(p -> bayPos = p.method_10062());
		}
	}

	@Override
	public void method_5650(class_1297.class_5529 reason) {
		// Probes every position in class_2350.class_2353.field_11062 around the bay and clears the
		// flag on any BuilderChestBlockEntity that reports isCarriedByDrone, before
		// super.method_5650 runs; a drone with no bay clears nothing.
		if (bayPos != null && this.method_37908() != null && !this.method_37908().method_8608()) {
			class_2338 chestPos = bayPos;
			for (class_2350 d : class_2350.class_2353.field_11062) {
				class_2338 probe = chestPos.method_10093(d);
				if (this.method_37908().method_8321(probe) instanceof BuilderChestBlockEntity be
						&& be.isCarriedByDrone()) {
					be.setCarriedByDrone(false);
				}
			}
		}
		super.method_5650(reason);
	}
}
