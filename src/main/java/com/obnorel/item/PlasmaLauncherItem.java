/*
 * Implements a charge-and-release launcher item. Right-click starts a use unless the item is on
 * cooldown. Each held tick, method_7852 turns the elapsed ticks into a charge value, draws
 * spiralling particles ahead of the muzzle and plays a cue once when full charge is reached. On
 * release, method_7840 either fizzles (too short a hold) or calls fireShell with the charge
 * remapped to 0..1, then puts the item on cooldown for players. fireShell and chargeParticles are
 * public static, so they can be called without the item.
 */
package com.obnorel.item;

import com.obnorel.entity.projectile.PlasmaBoltProjectile;
import com.obnorel.registry.ModEntities;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1839;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;

/**
 * Plasma Launcher — a handheld heavy cannon that fires big slow plasma shells.
 *
 * <h3>Use</h3>
 * Hold right-click to charge (0–{@link #CHARGE_MAX_TICKS} ticks). The longer
 * you charge (above a minimum), the bigger, heavier, and more damaging the
 * shell: radius + power scale with the charge fraction. Release to fire.
 *
 * <h3>Firing</h3>
 * Firing sets a per-item cooldown, spawns muzzle particles on the server,
 * plus a heavy boom.
 */
public class PlasmaLauncherItem extends class_1792 {

    /**
     * Full charge in ticks. The held-tick particle fraction divides by this, and the ready cue
     * fires when the elapsed ticks equal it exactly.
     */
    public static final int  CHARGE_MAX_TICKS = 30;
    /**
     * A release before this many ticks fires nothing. This is also the zero point of the release
     * fraction.
     */
    private static final int MIN_CHARGE_TICKS = 8;
    /**
     * Cooldown in ticks. It is applied only when the user is a player.
     */
    private static final int COOLDOWN         = 30;

    /**
     * Each pair is interpolated by the charge fraction, e.g. a fraction of 0.5 gives 13 damage and
     * a radius of 4.
     */
    private static final float DMG_MIN = 8.0f,  DMG_MAX = 18.0f;
    private static final float RAD_MIN = 3.0f,  RAD_MAX = 5.0f;
    private static final float SHELL_SPEED    = 2.6f;
    /**
     * The shell's visual scale runs from 0.8 at minimum charge to 2.0 at full charge.
     */
    private static final float SHELL_SCALE_MIN = 0.8f, SHELL_SCALE_MAX = 2.0f;

    /**
     * The use timer counts down from this value, so the elapsed ticks are 72000 minus the
     * remaining ticks, e.g. 71980 remaining means 20 ticks held.
     */
    private static final int LONG_USE_DURATION = 72000;

    public PlasmaLauncherItem(class_1792.class_1793 props) { super(props); }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        // While on cooldown the use fails and no charging starts.
        if (player.method_7357().method_7904(this)) return class_1271.method_22431(stack);
        // Starts the held use that drives method_7852 and method_7840. The charge sound is played
        // only on the server.
        player.method_6019(hand);
        if (!level.method_8608()) {
            level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_14700, class_3419.field_15248,
                0.5f, 1.3f);
        }
        return class_1271.method_22428(stack);
    }

    @Override public class_1839 method_7853(class_1799 stack) { return class_1839.field_8952; }
    @Override public int method_7881(class_1799 stack, class_1309 entity) { return LONG_USE_DURATION; }

    @Override
    public void method_7852(class_1937 level, class_1309 user, class_1799 stack, int remainingUseDuration) {
        // Elapsed ticks since the use began.
        int charged = LONG_USE_DURATION - remainingUseDuration;
        if (level instanceof class_3218 serverLevel) {
            // This fraction ignores MIN_CHARGE_TICKS, unlike the one used on release. At 8 ticks
            // the particles show 8/30 ≈ 0.27 while the shell would get 0.
            float t = class_3532.method_15363((charged) / (float) CHARGE_MAX_TICKS, 0f, 1f);
            // The particle core sits 0.9 further along the look vector than the muzzle point.
            chargeParticles(serverLevel,
                muzzle(user, user.method_5828(1.0f)).method_1019(user.method_5828(1.0f).method_1021(0.9)),
                user.field_6012, t);
            // The check is an equality test, so the ready sound plays on exactly one tick and not
            // on later ticks while the item is still held.
            if (charged == CHARGE_MAX_TICKS) {
                serverLevel.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                    class_3417.field_14700, class_3419.field_15248,
                    0.7f, 1.9f);
            }
        }
    }

    @Override
    public void method_7840(class_1799 stack, class_1937 level, class_1309 user, int remaining) {
        int charged = LONG_USE_DURATION - remaining;
        // A short hold only plays a sound. No shell is fired and no cooldown is set.
        if (charged < MIN_CHARGE_TICKS) {
            if (!level.method_8608()) {
                level.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                    class_3417.field_14701, class_3419.field_15248,
                    0.6f, 1.0f);
            }
            return;
        }
        if (level instanceof class_3218 serverLevel) {
            // Remaps 8..30 ticks to 0..1. For example, 19 ticks gives (19−8)/22 = 0.5, which means
            // 13 damage, radius 4, scale 1.4 and inaccuracy 1.6. Holding longer than 30 ticks
            // clamps to 1.
            float t = class_3532.method_15363((charged - MIN_CHARGE_TICKS) / (float) (CHARGE_MAX_TICKS - MIN_CHARGE_TICKS), 0f, 1f);
            class_243 look   = user.method_5828(1.0f);
            class_243 origin = muzzle(user, look);
            fireShell(serverLevel, user, origin, look, t);
            // Cooldown
            if (user instanceof class_1657 p) p.method_7357().method_7906(this, COOLDOWN);
        }
    }

    /**
     * Eye position, plus 0.9 along the look vector, plus 0.3 along a horizontal vector built from
     * yaw as (−cos, 0, −sin), then 0.05 down.
     */
    private static class_243 muzzle(class_1309 user, class_243 look) {
        float yaw = (float) Math.toRadians(user.method_36454());
        class_243 right = new class_243(-class_3532.method_15362(yaw), 0, -class_3532.method_15374(yaw));
        return user.method_33571().method_1019(look.method_1021(0.9))
            .method_1019(right.method_1021(0.3))
            .method_1031(0, -0.05, 0);
    }

    /** Spawn one plasma shell with charge-scaled stats. */
    public static void fireShell(class_3218 serverLevel, class_1309 shooter,
                                 class_243 origin, class_243 dir, float chargeFrac) {
        float dmg   = class_3532.method_16439(chargeFrac, DMG_MIN, DMG_MAX);
        float rad   = class_3532.method_16439(chargeFrac, RAD_MIN, RAD_MAX);

        PlasmaBoltProjectile shell = new PlasmaBoltProjectile(
            ModEntities.PLASMA_BOLT, serverLevel);
        shell.setPower(dmg, rad);
        shell.setVisualScale(class_3532.method_16439(chargeFrac, SHELL_SCALE_MIN, SHELL_SCALE_MAX));

        // Owner and position are set before the velocity is set and before the shell is added to
        // the level.
        shell.method_7432(shooter);
        shell.method_5814(origin.field_1352, origin.field_1351, origin.field_1350);
        // Spread falls linearly from 2.5 at zero charge to 0.7 at full charge.
        float inaccuracy = 2.5f - chargeFrac * 1.8f;   // tighter at full charge
        shell.method_7485(dir.field_1352, dir.field_1351, dir.field_1350, SHELL_SPEED, inaccuracy);
        serverLevel.method_8649(shell);

        serverLevel.method_14199(class_2398.field_11237,
            origin.field_1352, origin.field_1351, origin.field_1350, 8,
            0.1, 0.1, 0.1, 0.02);
        serverLevel.method_14199(class_2398.field_22246,
            origin.field_1352, origin.field_1351, origin.field_1350, 10,
            0.1, 0.1, 0.1, 0.06);

        // Loud muzzle report
        serverLevel.method_43128(null, origin.field_1352, origin.field_1351, origin.field_1350,
            class_3417.field_14588, class_3419.field_15248,
            0.9f, 1.3f);
    }

    /**
     * As t goes from 0 to 1, the ring radius shrinks from 0.5 to 0.12 and the particle count rises
     * from 1 to 3. The count stays 1 for t below 0.5 and reaches 3 only at t = 1.
     */
    public static void chargeParticles(class_3218 serverLevel, class_243 core, int tick, float t) {
        float radius = 0.5f - t * 0.38f;
        int   count  = 1 + (int)(t * 2);
        for (int i = 0; i < count; i++) {
            // The ring angle advances 0.5 rad per tick, and the particles are spaced evenly around
            // roughly a full turn. Math.max only guards the division, since count is at least 1.
            double angle = tick * 0.5 + i * (6.2831 / Math.max(1, count));
            double ox = Math.cos(angle) * radius;
            double oz = Math.sin(angle) * radius;
            // With a count of 0 the offset triple is the negated position offset scaled by 0.4,
            // which points back toward the core.
            serverLevel.method_14199(class_2398.field_22246,
                core.field_1352 + ox, core.field_1351 + Math.sin(angle * 1.7) * radius * 0.4, core.field_1350 + oz,
                0,
                -ox * 0.4, 0.0, -oz * 0.4, 0.06);
        }
        // On even ticks only, one extra puff appears at the core, and its spread widens with t.
        if (tick % 2 == 0) {
            serverLevel.method_14199(class_2398.field_22246,
                core.field_1352, core.field_1351, core.field_1350, 1,
                0.03 + t * 0.05, 0.03 + t * 0.05, 0.03 + t * 0.05, 0.0);
        }
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 ctx,
                                 List<class_2561> tip, class_1836 flag) {
        // The tooltip is static text and does not depend on the stack.
        tip.add(class_2561.method_43471("item.robot_legion.plasma_launcher.tip_charge")
            .method_27692(class_124.field_1080));
        tip.add(class_2561.method_43471("item.robot_legion.plasma_launcher.tip_burst")
            .method_27692(class_124.field_1080));
    }
}
