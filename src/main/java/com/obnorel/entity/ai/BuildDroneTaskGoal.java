/*
 * Runs a builder drone through a phase state machine whose phase and phase-tick counter live on
 * the drone. The phases go parked, liftoff, to chest, grab, building, to bay, drop, land and back
 * to parked. Each tick, the active BuildSession is looked up again from the management block
 * entity at the drone's bay position. The chest and pad cells are derived from that block's facing
 * through BuilderBayLayout. While building, the goal peeks one blueprint entry at a time, flies to
 * its cell, places it after a cooldown and only then polls it from the session.
 */
package com.obnorel.entity.ai;

import com.obnorel.block.builder.BuilderBayLayout;
import com.obnorel.block.builder.BuilderChestBlockEntity;
import com.obnorel.block.builder.ManagementBlock;
import com.obnorel.block.builder.ManagementBlockEntity;
import com.obnorel.entity.ally.builder.BuildDroneEntity;
import com.obnorel.menu.builder.BuildSession;
import com.obnorel.util.Blueprint;

import java.util.EnumSet;

import net.minecraft.class_1352;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.jetbrains.annotations.Nullable;

public class BuildDroneTaskGoal extends class_1352 {

    private static final double REACH_RADIUS    = 1.4;
    /**
     * Squared, so it can be compared with squared distances without a square root: 1.4² = 1.96.
     */
    private static final double REACH_RADIUS_SQR = REACH_RADIUS * REACH_RADIUS;
    private static final double FLIGHT_STEP     = 0.32;
    /**
     * Ticks between two placements; counted down at the start of every tick.
     */
    private static final int    PLACE_COOLDOWN  = 14;
    private static final double PARK_HOVER_Y    = 0.6;
    private static final double CHEST_HOVER_Y   = 1.6;
    /**
     * During liftoff the hover height rises from PARK_HOVER_Y to PARK_HOVER_Y + 2.0.
     */
    private static final double TRANSIT_HOVER_DELTA = 2.0;

    private final BuildDroneEntity drone;
    @Nullable private Blueprint.Entry currentEntry;
    @Nullable private class_2338 currentTarget;
    /**
     * The session that currentEntry came from, compared by identity so that a new session drops a
     * stale entry.
     */
    @Nullable private BuildSession entrySession;
    private int placeCooldown = 0;
    /**
     * Best squared distance reached toward the current target; stuckTicks counts the ticks since
     * it last improved.
     */
    private double lastDistSq = Double.MAX_VALUE;
    private int stuckTicks = 0;
    private static final int STUCK_TIMEOUT = 60;

    public BuildDroneTaskGoal(BuildDroneEntity drone) {
        this.drone = drone;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18407,
                class_1352.class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        // Active whenever a bay is assigned, even with no session; the parked phase handles the
        // idle case.
        return drone.getBayPos() != null;
    }

    @Override
    public boolean method_6266() {
        return method_6264();
    }

    @Override
    public void method_6269() {
    }

    @Override
    public void method_6270() {
        // Clears the two flight flags that the tick sets, so a stopped drone isn't left in its
        // flying state.
        drone.method_5875(false);
        drone.field_5960 = false;
    }

    @Override
    public boolean method_38846() {
        return true;
    }

    @Override
    public void method_6268() {
        // The phase counter advances before dispatch, so every phase threshold compares against a
        // count that includes this tick.
        drone.incPhaseTicks();
        if (placeCooldown > 0) placeCooldown--;

        BuildSession session = currentSession();
        int phase = drone.getPhase();
        // field_5960 is set in every phase except parked.
        drone.field_5960 = phase != BuildDroneEntity.PHASE_PARKED;

        switch (phase) {
            case BuildDroneEntity.PHASE_PARKED:
                tickParked(session);
                break;
            case BuildDroneEntity.PHASE_LIFTOFF:
                tickLiftoff();
                break;
            case BuildDroneEntity.PHASE_TO_CHEST:
                tickToChest();
                break;
            case BuildDroneEntity.PHASE_GRAB:
                tickGrab(session);
                break;
            case BuildDroneEntity.PHASE_BUILDING:
                tickBuilding(session);
                break;
            case BuildDroneEntity.PHASE_TO_BAY:
                tickToBay();
                break;
            case BuildDroneEntity.PHASE_DROP:
                tickDrop();
                break;
            case BuildDroneEntity.PHASE_LAND:
                tickLand();
                break;
            default:
                // Any unknown phase value falls back to parked.
                drone.setPhase(BuildDroneEntity.PHASE_PARKED);
                break;
        }
    }

    // --- Phase ticks ----------------------------------------------------

    private void tickParked(@Nullable BuildSession session) {
        drone.method_5875(false);
        drone.method_18799(class_243.field_1353);
        // Clears the chest's carried flag while parked, in case the goal stopped between grab and
        // drop.
        class_2338 chest = computeChestPos();
        if (chest != null) {
            net.minecraft.class_2586 _be =
                    drone.method_37908().method_8321(chest);
            if (_be instanceof BuilderChestBlockEntity bc) {
                if (bc.isCarriedByDrone()) {
                    bc.setCarriedByDrone(false);
                }
            }
        }
        // The drone leaves the pad only when a session exists and isn't complete.
        if (session != null && !session.isComplete()) {
            drone.method_5875(true);
            drone.setPhase(BuildDroneEntity.PHASE_LIFTOFF);
        }
    }

    private void tickLiftoff() {
        class_2338 pad = computePadPos();
        // No management block, so no pad: go back to parked.
        if (pad == null) {
            drone.setPhase(BuildDroneEntity.PHASE_PARKED);
            return;
        }
        drone.method_5875(true);
        // Fraction of liftoff done, from 0 to 1; halfway through LIFTOFF_TICKS it is 0.5 and the
        // target height is pad y + 1.6.
        double t = Math.min(1.0, drone.getPhaseTicks() / (double) BuildDroneEntity.LIFTOFF_TICKS);
        double targetY = pad.method_10264() + PARK_HOVER_Y + TRANSIT_HOVER_DELTA * t;
        class_243 target = new class_243(pad.method_10263() + 0.5, targetY, pad.method_10260() + 0.5);
        flyToward(target, 0.16);
        if (drone.getPhaseTicks() >= BuildDroneEntity.LIFTOFF_TICKS) {
            drone.setPhase(BuildDroneEntity.PHASE_TO_CHEST);
        }
    }

    private void tickToChest() {
        class_2338 chest = computeChestPos();
        // Without a chest cell, the drone skips carrying and goes straight to building.
        if (chest == null) {
            drone.setPhase(BuildDroneEntity.PHASE_BUILDING);
            return;
        }
        class_243 hover = new class_243(chest.method_10263() + 0.5, chest.method_10264() + CHEST_HOVER_Y,
                chest.method_10260() + 0.5);
        class_243 here = drone.method_19538();
        // Distance is measured before this tick's move; the 0.4 threshold means about 0.63 blocks.
        double distSq = here.method_1025(hover);
        flyToward(hover, FLIGHT_STEP);
        if (distSq < 0.4) {
            drone.setPhase(BuildDroneEntity.PHASE_GRAB);
        }
    }

    private void tickGrab(@Nullable BuildSession session) {
        class_2338 chest = computeChestPos();
        if (chest == null) {
            drone.setPhase(BuildDroneEntity.PHASE_BUILDING);
            return;
        }
        class_243 hover = new class_243(chest.method_10263() + 0.5, chest.method_10264() + CHEST_HOVER_Y,
                chest.method_10260() + 0.5);
        drone.method_18799(class_243.field_1353);
        drone.method_5988().method_19615(hover);
        // The equality test fires the carry flag and the sound on a single tick only.
        if (drone.getPhaseTicks() == BuildDroneEntity.GRAB_TRANSFER_TICK) {
            if (drone.method_37908() instanceof class_3218 sl) {
                setBayChestCarried(true);
                sl.method_43128(null, drone.method_23317(), drone.method_23318(), drone.method_23321(),
                        class_3417.field_15131, class_3419.field_15245,
                        0.7f, 1.4f);
            }
        }
        if (drone.getPhaseTicks() >= BuildDroneEntity.GRAB_TICKS) {
            drone.setPhase(BuildDroneEntity.PHASE_BUILDING);
        }
    }

    private void tickBuilding(@Nullable BuildSession session) {
        // Session gone or finished: clear the carried block display and head back to the bay.
        if (session == null || session.isComplete()) {
            currentEntry = null;
            currentTarget = null;
            drone.setCarriedState(class_2246.field_10124.method_9564());
            drone.setPhase(BuildDroneEntity.PHASE_TO_BAY);
            return;
        }

        // peekNext leaves the entry in the session, so an interrupted entry is picked up again; a
        // session change discards the held entry.
        if (currentEntry == null || entrySession != session) {
            Blueprint.Entry next = session.peekNext();
            if (next == null) {
                drone.setPhase(BuildDroneEntity.PHASE_TO_BAY);
                return;
            }
            currentEntry = next;
            entrySession = session;
            // World target is the session anchor plus the entry's relative offset.
            currentTarget = session.getAnchor().method_10081(next.rel());
            drone.setCarriedState(next.state());
            lastDistSq = Double.MAX_VALUE;
            stuckTicks = 0;
        }

        class_243 here = drone.method_19538();
        class_243 target = class_243.method_24953(currentTarget).method_1031(0, PARK_HOVER_Y, 0);
        class_243 toTarget = target.method_1020(here);
        double distSq = toTarget.method_1027();

        // Counts as progress only when the distance beats the best so far by more than 0.01.
        if (distSq + 0.01 < lastDistSq) {
            lastDistSq = distSq;
            stuckTicks = 0;
        } else {
            stuckTicks++;
        }
        // No progress for too long: snap to the target.
        if (stuckTicks >= STUCK_TIMEOUT) {
            drone.method_5859(target.field_1352, target.field_1351, target.field_1350);
            drone.method_18799(class_243.field_1353);
            stuckTicks = 0;
            lastDistSq = 0;
            // Zeroing distSq makes the reach check below pass, so placement can go ahead on this
            // same tick.
            distSq = 0;
        }

        if (distSq > REACH_RADIUS_SQR) {
            // Because distSq > 1.96 here, sqrt(distSq) > 1.4, so the step length is always
            // FLIGHT_STEP, 0.32.
            class_243 step = toTarget.method_1029().method_1021(Math.min(FLIGHT_STEP, Math.sqrt(distSq)));
            drone.method_18799(step);
            drone.field_6007 = true;
            drone.method_5988().method_19615(target);
            return;
        }

        drone.method_18799(class_243.field_1353);
        drone.method_5988().method_19615(target);

        // In reach but still cooling down: hover and keep looking at the target.
        if (placeCooldown > 0) return;

        // The entry is polled whatever attemptPlacement did, so a cell blocked by a solid block is
        // skipped, not retried.
        attemptPlacement(session);
        session.pollNext();
        placeCooldown = PLACE_COOLDOWN;
        currentEntry = null;
        currentTarget = null;
        drone.setCarriedState(class_2246.field_10124.method_9564());
        // The active arm alternates with each processed entry.
        drone.toggleActiveArm();
    }

    private void tickToBay() {
        class_2338 chest = computeChestPos();
        // Without a chest cell there is nothing to drop, so the drone lands directly.
        if (chest == null) {
            drone.setPhase(BuildDroneEntity.PHASE_LAND);
            return;
        }
        class_243 hover = new class_243(chest.method_10263() + 0.5, chest.method_10264() + CHEST_HOVER_Y,
                chest.method_10260() + 0.5);
        class_243 here = drone.method_19538();
        double distSq = here.method_1025(hover);
        flyToward(hover, FLIGHT_STEP);
        if (distSq < 0.4) {
            drone.setPhase(BuildDroneEntity.PHASE_DROP);
        }
    }

    private void tickDrop() {
        drone.method_18799(class_243.field_1353);
        class_2338 chest = computeChestPos();
        if (chest != null) {
            drone.method_5988().method_20248(chest.method_10263() + 0.5,
                    chest.method_10264() + 0.5, chest.method_10260() + 0.5);
        }
        // The chest is released on exactly one tick, together with its sound.
        if (drone.getPhaseTicks() == BuildDroneEntity.DROP_RELEASE_TICK) {
            if (drone.method_37908() instanceof class_3218 sl) {
                setBayChestCarried(false);
                sl.method_43128(null, drone.method_23317(), drone.method_23318(), drone.method_23321(),
                        class_3417.field_15082, class_3419.field_15245,
                        0.7f, 0.9f);
            }
        }
        if (drone.getPhaseTicks() >= BuildDroneEntity.DROP_TICKS) {
            drone.setPhase(BuildDroneEntity.PHASE_LAND);
        }
    }

    /**
     * Does nothing when there is no chest cell or the block entity there isn't a
     * BuilderChestBlockEntity.
     */
    private void setBayChestCarried(boolean carried) {
        class_2338 chest = computeChestPos();
        if (chest == null) return;
        class_1937 level = drone.method_37908();
        if (level.method_8321(chest) instanceof BuilderChestBlockEntity bc) {
            bc.setCarriedByDrone(carried);
        }
    }

    private void tickLand() {
        class_2338 pad = computePadPos();
        if (pad == null) {
            drone.setPhase(BuildDroneEntity.PHASE_PARKED);
            return;
        }
        class_243 target = new class_243(pad.method_10263() + 0.5, pad.method_10264() + PARK_HOVER_Y,
                pad.method_10260() + 0.5);
        class_243 here = drone.method_19538();
        double distSq = here.method_1025(target);
        flyToward(target, 0.192);
        // Lands within sqrt(0.05), about 0.22 blocks, or after 100 phase ticks at most, so it
        // can't hover forever.
        if (distSq < 0.05 || drone.getPhaseTicks() >= 100) {
            drone.setPhase(BuildDroneEntity.PHASE_PARKED);
        }
    }

    /** Flies toward {@code target}, moving at most {@code step} blocks per tick. */
    private void flyToward(class_243 target, double step) {
        class_243 here = drone.method_19538();
        class_243 toTarget = target.method_1020(here);
        double dist = toTarget.method_1033();
        // Avoids normalizing a vector of near-zero length.
        if (dist < 1.0E-3) {
            drone.method_18799(class_243.field_1353);
            return;
        }
        // Speed is min(step, dist) so the drone doesn't overshoot; for example, dist 0.1 with step
        // 0.32 moves 0.1.
        class_243 velocity = toTarget.method_1029().method_1021(Math.min(step, dist));
        drone.method_18799(velocity);
        drone.field_6007 = true;
        drone.method_5988().method_19615(target);
    }

    // --- Helpers --------------------------------------------------------

    @Nullable
    private BuildSession currentSession() {
        class_2338 bay = drone.getBayPos();
        // Null when there is no bay, no ManagementBlockEntity or no active build.
        if (bay == null) return null;
        class_1937 level = drone.method_37908();
        if (level.method_8321(bay) instanceof ManagementBlockEntity mgmt) {
            BuildSession s = mgmt.getActiveBuild();
            if (s == null) return null;
            return s;
        }
        return null;
    }

    /** Returns the pad cell ({@code cells[2]}), or null if no management block. */
    @Nullable
    private class_2338 computePadPos() {
        class_2338 bay = drone.getBayPos();
        if (bay == null) return null;
        class_1937 level = drone.method_37908();
        class_2680 mgmtState = level.method_8320(bay);
        if (!(mgmtState.method_26204() instanceof ManagementBlock)) return null;
        class_2350 facing = mgmtState.method_11654(ManagementBlock.FACING);
        // In the bay layout, index 2 is the pad and index 1 (below) is the chest.
        return BuilderBayLayout.cells(bay, facing)[2];
    }

    /** Returns the materials chest cell ({@code cells[1]}), or null if no management block. */
    @Nullable
    private class_2338 computeChestPos() {
        class_2338 bay = drone.getBayPos();
        if (bay == null) return null;
        class_1937 level = drone.method_37908();
        class_2680 mgmtState = level.method_8320(bay);
        if (!(mgmtState.method_26204() instanceof ManagementBlock)) return null;
        class_2350 facing = mgmtState.method_11654(ManagementBlock.FACING);
        return BuilderBayLayout.cells(bay, facing)[1];
    }

    /**
     * Places the current entry's block if the target cell is air or
     * replaceable, consuming material from the session (counting it as
     * missing if unavailable), and emits a short particle burst and the
     * block's place sound.
     */
    private void attemptPlacement(BuildSession session) {
        class_1937 level = drone.method_37908();
        class_2338 t = currentTarget;
        class_2680 desired = currentEntry.state();
        class_2680 existing = level.method_8320(t);
        // Already correct: return without consuming material or updating counters.
        if (existing.equals(desired)) return;

        // A solid, non-replaceable block blocks placement; nothing is counted.
        if (!existing.method_26215() && !existing.method_45474()) return;
        // A replaceable block is broken first, with drops (true).
        if (!existing.method_26215()) level.method_22352(t, true);

        class_1792 need = desired.method_26204().method_8389();
        boolean freeMaterial = Blueprint.isFreeMaterial(desired);
        // Short-circuits, so material is consumed only when the block isn't free material and its
        // item isn't class_1802.field_8162.
        boolean consumed = freeMaterial || need == class_1802.field_8162
                || session.consumeMaterial(level, need);
        // A shortage is only recorded; the block is still placed and counted below.
        if (!consumed) {
            session.countMissing();
        }
        level.method_8652(t, desired, 3);
        session.countPlaced();
        if (level instanceof class_3218 sl) {
            sl.method_14199(
                    class_2398.field_11205,
                    t.method_10263() + 0.5, t.method_10264() + 0.5, t.method_10260() + 0.5,
                    3, 0.3, 0.3, 0.3, 0.0);
        }
        // Pitch is the block sound's own pitch × 0.9.
        level.method_43128(null, t.method_10263() + 0.5, t.method_10264() + 0.5, t.method_10260() + 0.5,
                desired.method_26231().method_10598(),
                class_3419.field_15245,
                0.6f, desired.method_26231().method_10599() * 0.9f);
    }
}
