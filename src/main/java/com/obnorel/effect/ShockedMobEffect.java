package com.obnorel.effect;

import net.minecraft.class_1291;
import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_2398;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_4081;
import net.minecraft.class_5134;
import net.minecraft.class_8111;

/**
 * Electric shock debuff.
 *
 * <ul>
 *   <li>Deals a small damage tick every half second.</li>
 *   <li>Carries a negative movement speed attribute modifier so the
 *       shocked mob slows noticeably.</li>
 *   <li>Sends a burst of electric spark particles around the mob so affected
 *       mobs are clearly visible.</li>
 * </ul>
 */
public class ShockedMobEffect extends class_1291 {

    /** Effect tick interval in ticks (every 2 ticks = subtle pulse). */
    private static final int PARTICLE_INTERVAL_TICKS = 2;

    /** How often (in ticks) the small damage tick lands. */
    private static final int DAMAGE_INTERVAL_TICKS = 10; // 0.5 s

    /** Damage per hit, scaled by the amplifier. */
    private static final float DAMAGE_PER_TICK = 0.5f;

    public ShockedMobEffect() {
        super(class_4081.field_18272, 0x7EC8FF);
        // Slowdown modifier: -45 % movement speed.
        this.method_5566(
                class_5134.field_23719,
                class_2960.method_60655("robot_legion", "effect.shocked"),
                -0.45,
                class_1322.class_1323.field_6331
        );
    }

    @Override
    public boolean method_5572(class_1309 entity, int amplifier) {
        // On the client the effect stays active but does nothing. Particles and damage happen only
        // on the server.
        if (!(entity.method_37908() instanceof class_3218 serverLevel)) {
            return true;
        }

        // Keep the hurt animation running while shocked.
        if (entity.field_6235 <= 1) {
            // The counter is refilled only once it has run down to 1 or below, so an ongoing count
            // is not restarted on every pulse.
            entity.field_6235 = entity.field_6254;
        }

        // Spawn electric spark particles around the mob.
        double w = entity.method_17681();
        double h = entity.method_17682();
        // Sparks are centred at mid-height and spread 0.6 of the width horizontally and half the
        // height vertically.
        serverLevel.method_14199(
                class_2398.field_29644,
                entity.method_23317(),
                entity.method_23318() + h * 0.5,
                entity.method_23321(),
                4,
                w * 0.6,
                h * 0.5,
                w * 0.6,
                0.05
        );

        // Small damage tick, on the one tick of each interval that this effect runs on.
        if (entity.field_6012 % DAMAGE_INTERVAL_TICKS < PARTICLE_INTERVAL_TICKS) {
            // Damage scales with the level. Amplifier 0 deals 0.5 and amplifier 2 deals 1.5.
            entity.method_5643(serverLevel.method_48963().method_48795(class_8111.field_42336),
                    DAMAGE_PER_TICK * (amplifier + 1));
        }

        // Returning true keeps the effect applied.
        return true;
    }

    /**
     * Odd durations skip the tick. For example, 40 runs and 39 does not, so the effect works at
     * most every other tick.
     */
    @Override
    public boolean method_5552(int duration, int amplifier) {
        // Run the effect tick every PARTICLE_INTERVAL_TICKS to limit overhead.
        return duration % PARTICLE_INTERVAL_TICKS == 0;
    }
}
