/*
 * Drives a vent's eruption cycle on the server. serverTick counts phaseTicksLeft down once per
 * tick, and transitionTo moves the vent from IDLE to CHARGE to ERUPT and back, resetting the
 * countdown, playing sounds and flipping the block's ERUPTING property. On the client, clientTick
 * reads only that property to choose between an occasional wisp and a dense column, so the two
 * sides share no state beyond the block state. Phase and remaining ticks are saved and reloaded;
 * damageCooldown is not.
 */
package com.obnorel.block.dungeon;

import com.obnorel.registry.ModBlockEntities;

import java.util.List;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_7225;

/**
 * Vent eruption timer.
 *
 * <p>3-state machine: IDLE (240-360 ticks/12-18s; the first one is seeded off
 * the identity hash) → CHARGE (20 ticks, smoke particles + sound cue) → ERUPT
 * (60 ticks, dense steam + upward AABB push + 3 damage @ 0.5s ticks). Cycle
 * resets to IDLE on ERUPT termination, picking a new random IDLE duration so
 * multiple vents in the same dungeon desync naturally.
 */
public class SteamVentBlockEntity extends class_2586 {
    public static final int PHASE_IDLE = 0;
    public static final int PHASE_CHARGE = 1;
    public static final int PHASE_ERUPT = 2;

    private static final int CHARGE_TICKS = 20;       // 1.0s tease
    private static final int ERUPT_TICKS = 60;        // 3.0s eruption
    private static final int IDLE_MIN_TICKS = 240;    // 12s
    private static final int IDLE_MAX_TICKS = 360;    // 18s
    private static final float ERUPT_DAMAGE = 3.0f;   // 1.5 h
    private static final int DAMAGE_INTERVAL_TICKS = 10;

    private int phase = PHASE_IDLE;
    /**
     * Example: with a span of 120, a hash of 250 gives 240 + 10 = 250 ticks, and a hash of -1
     * gives 240 + 119 = 359.
     */
    private int phaseTicksLeft = randomIdleTicks(System.identityHashCode(this));
    /**
     * Counts the ticks left until the jet can hit again during ERUPT. It is reset to 0 on entering
     * ERUPT, so the first eruption tick hits.
     */
    private int damageCooldown;

    public SteamVentBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.STEAM_VENT, pos, state);
    }

    /**
     * floorMod keeps negative seeds in range, so the result always falls in [240, 359].
     */
    private static int randomIdleTicks(int seed) {
        int span = IDLE_MAX_TICKS - IDLE_MIN_TICKS;
        return IDLE_MIN_TICKS + Math.floorMod(seed, span);
    }

    public static void serverTick(class_1937 level, class_2338 pos, class_2680 state, SteamVentBlockEntity be) {
        if (!(level instanceof class_3218 serverLevel)) return;
        // The countdown drops before the phase checks, so a transition fires on the same tick the
        // count reaches 0.
        be.phaseTicksLeft--;

        switch (be.phase) {
            case PHASE_IDLE -> {
                if (be.phaseTicksLeft <= 0) {
                    be.transitionTo(serverLevel, pos, state, PHASE_CHARGE);
                }
            }
            case PHASE_CHARGE -> {
                // CHARGE starts at 20 and is already 19 on its first tick, so smoke puffs at 15,
                // 10, 5 and 0. That is four puffs, the last on the transition tick.
                if (be.phaseTicksLeft % 5 == 0) {
                    serverLevel.method_14199(class_2398.field_11251,
                        pos.method_10263() + 0.5,
                        pos.method_10264() + 0.2,
                        pos.method_10260() + 0.5,
                        3, 0.15, 0.05, 0.15, 0.0);
                }
                if (be.phaseTicksLeft <= 0) {
                    be.transitionTo(serverLevel, pos, state, PHASE_ERUPT);
                }
            }
            case PHASE_ERUPT -> {
                // A hit sets the cooldown to 10, which then counts down to 0 before the next hit,
                // so hits land every 11 ticks. Over 60 ticks they land on ticks 1, 12, 23, 34, 45
                // and 56, six hits in all.
                if (be.damageCooldown <= 0) {
                    // The box starts at the slab's top (0.125) and reaches 3 blocks above the
                    // block's base, one block wide.
                    class_238 jet = new class_238(pos.method_10263(), pos.method_10264() + 0.125, pos.method_10260(),
                        pos.method_10263() + 1.0, pos.method_10264() + 3.0, pos.method_10260() + 1.0);
                    List<class_1309> hit = serverLevel.method_8390(
                        class_1309.class, jet,
                        e -> e.method_5805() && !e.method_7325());
                    if (!hit.isEmpty()) {
                        class_1282 src = serverLevel.method_48963().method_48820();
                        for (class_1309 e : hit) {
                            e.method_5643(src, ERUPT_DAMAGE);
                            // Each hit entity also gets an upward push of 0.18 on top of the
                            // damage.
                            e.method_5762(0.0, 0.18, 0.0);
                        }
                    }
                    be.damageCooldown = DAMAGE_INTERVAL_TICKS;
                } else {
                    be.damageCooldown--;
                }
                if (be.phaseTicksLeft <= 0) {
                    be.transitionTo(serverLevel, pos, state, PHASE_IDLE);
                }
            }
        }
    }

    public static void clientTick(class_1937 level, class_2338 pos, class_2680 state, SteamVentBlockEntity be) {
        // ERUPTING is written on the server with flag 3, so this client check follows the server's
        // phase without sharing the block entity's fields.
        if (!state.method_11654(SteamVentBlock.ERUPTING)) {
            // Idle: tiny ambient wisp.
            if (level.method_8510() % 40L == 0L) {
                level.method_8406(class_2398.field_11251,
                    pos.method_10263() + 0.5, pos.method_10264() + 0.2, pos.method_10260() + 0.5,
                    0.0, 0.02, 0.0);
            }
            return;
        }
        // Eruption: dense vertical column. The upward push is applied
        // server-side (see serverTick PHASE_ERUPT) so this is a visual-only
        // particle column.
        if (level.method_8510() % 2L == 0L) {
            // dy ranges over 0.2 to 2.6 (4 × 0.6 + 0.2) above the block's base.
            int columnHeight = 4;
            for (int j = 0; j < 4; j++) {
                double dy = level.field_9229.method_43058() * (columnHeight * 0.6) + 0.2;
                level.method_8406(class_2398.field_11237,
                    pos.method_10263() + 0.5 + (level.field_9229.method_43058() - 0.5) * 0.4,
                    pos.method_10264() + dy,
                    pos.method_10260() + 0.5 + (level.field_9229.method_43058() - 0.5) * 0.4,
                    0.0, 0.08, 0.0);
            }
        }
    }

    private void transitionTo(class_3218 level, class_2338 pos, class_2680 state, int next) {
        this.phase = next;
        switch (next) {
            case PHASE_IDLE -> {
                // The upper bound is exclusive, so each new idle spell lasts 240 to 359 ticks,
                // drawn from the level's random source.
                this.phaseTicksLeft = IDLE_MIN_TICKS + level.field_9229.method_43048(IDLE_MAX_TICKS - IDLE_MIN_TICKS);
                // The state is only written when it actually changes, avoiding a redundant block
                // update and client resync.
                if (state.method_11654(SteamVentBlock.ERUPTING)) {
                    level.method_8652(pos, state.method_11657(SteamVentBlock.ERUPTING, false), 3);
                }
            }
            case PHASE_CHARGE -> {
                this.phaseTicksLeft = CHARGE_TICKS;
                level.method_43128(null, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5,
                    class_3417.field_15102, class_3419.field_15245, 0.25f, 1.6f);
            }
            case PHASE_ERUPT -> {
                this.phaseTicksLeft = ERUPT_TICKS;
                this.damageCooldown = 0;
                if (!state.method_11654(SteamVentBlock.ERUPTING)) {
                    level.method_8652(pos, state.method_11657(SteamVentBlock.ERUPTING, true), 3);
                }
                level.method_43128(null, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5,
                    class_3417.field_15222, class_3419.field_15245, 1.0f, 0.7f);
            }
        }
        // Marks the block entity changed so the new phase and countdown get saved.
        this.method_5431();
    }

    @Override
    protected void method_11007(class_2487 tag, class_7225.class_7874 registries) {
        super.method_11007(tag, registries);
        tag.method_10569("Phase", phase);
        tag.method_10569("PhaseTicks", phaseTicksLeft);
    }

    @Override
    protected void method_11014(class_2487 tag, class_7225.class_7874 registries) {
        super.method_11014(tag, registries);
        // Missing keys fall back to IDLE with 240 ticks. A vent reloaded mid-ERUPT resumes with
        // damageCooldown at 0 and hits on its next tick.
        this.phase = tag.method_10545("Phase") ? tag.method_10550("Phase") : PHASE_IDLE;
        this.phaseTicksLeft = tag.method_10545("PhaseTicks") ? tag.method_10550("PhaseTicks") : IDLE_MIN_TICKS;
    }
}
