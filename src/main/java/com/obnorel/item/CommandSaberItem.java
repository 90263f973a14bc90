package com.obnorel.item;

import com.obnorel.entity.ally.AbstractAllyRobotEntity;
import com.obnorel.entity.enemy.AbstractEnemyRobotEntity;
import com.obnorel.registry.ModItems;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1282;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1829;
import net.minecraft.class_1832;
import net.minecraft.class_1834;
import net.minecraft.class_1856;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5134;
import net.minecraft.class_6862;

/**
 * Command Saber — a sword that also packs a small radial "force pulse" attack.
 *
 * <ol>
 *   <li>Uses vanilla sword mechanics with an iron-based tier of higher durability.</li>
 *   <li>Overrides {@link #method_7873(class_1799, class_1309, class_1309)} to deal a
 *       follow-up bonus hit when attacking an {@link AbstractEnemyRobotEntity}, after
 *       clearing the target's invulnerability ticks.</li>
 *   <li>On right-click, emits a radial "force pulse" that damages and knocks back
 *       nearby living entities (except ally robots), with a 60-tick cooldown.</li>
 * </ol>
 */
public class CommandSaberItem extends class_1829 {

    /** Radius of the right-click force pulse, in blocks. */
    private static final double PULSE_RADIUS = 4.0;
    /**
     * Pulse damage before the enemy-robot multiplier: 3.0 against most targets, 3.0 × 1.25 = 3.75
     * against enemy robots.
     */
    private static final float PULSE_BASE_DAMAGE = 3.0f;
    /** Cooldown applied to the force pulse (ticks). */
    private static final int PULSE_COOLDOWN_TICKS = 60;
    /** Durability cost of using the Force Pulse. */
    private static final int PULSE_DURABILITY_COST = 2;
    /**
     * The same strength is used for every pulse target, whatever its distance inside the radius.
     */
    private static final double KNOCKBACK_STRENGTH = 0.9;

    /** Iron-based tier with increased durability, repaired with scrap metal. */
    public static final class_1832 TIER = new class_1832() {
        // Each pulse costs PULSE_DURABILITY_COST = 2, so a fresh blade lasts about 600 pulses if
        // it is never used in melee.
        @Override public int method_8025() { return 1200; }                 // durability
        @Override public float method_8027() { return class_1834.field_8930.method_8027(); } // speed as iron
        @Override public float method_8028() { return class_1834.field_8930.method_8028(); } // attack damage as iron
        @Override public class_6862<class_2248> method_58419() { return class_1834.field_8930.method_58419(); }
        @Override public int method_8026() { return class_1834.field_8930.method_8026(); } // enchantability as iron
        @Override public class_1856 method_8023() {
            // Repair ingredient.
            return class_1856.method_8091(ModItems.SCRAP_METAL);
        }
    };

    public CommandSaberItem(class_1792.class_1793 props) {
        super(TIER, props);
    }

    @Override
    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        // The bonus is applied only when the target's level is not client side, so it lands once,
        // on the server.
        if (target instanceof AbstractEnemyRobotEntity && !target.method_37908().method_8608()) {
            // Bonus hit of a quarter of the attacker's attack damage.
            class_1282 src = (attacker instanceof class_1657 p) ?
                    attacker.method_48923().method_48802(p) :
                    attacker.method_48923().method_48812(attacker);
            // The bonus is a quarter of the attacker's attack-damage attribute, e.g. 6.0 gives a
            // 1.5 bonus hit.
            float bonus = (float) (attacker.method_45325(class_5134.field_23721) * 0.25);
            // Clear invulnerability ticks so the bonus hit is not swallowed.
            target.field_6008 = 0;
            // This hit lands before the super call runs, and it uses the player damage source when
            // the attacker is a player.
            target.method_5643(src, bonus);
        }
        return super.method_7873(stack, target, attacker);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        // While on cooldown, the use passes with no pulse, sound, durability loss or new cooldown.
        if (player.method_7357().method_7904(this)) return class_1271.method_22430(stack);

        // Damage, knockback, particles and durability loss happen only on the server level.
        // Sounds, swing and cooldown below run on both sides.
        if (level instanceof class_3218 sl) {
            class_1282 src = player.method_48923().method_48802(player);
            class_243 origin = player.method_19538();
            double r2 = PULSE_RADIUS * PULSE_RADIUS;
            // The expanded box is a cube. The squared-distance check against r2 = 16 trims it to a
            // 4-block sphere around the player.
            List<class_1309> targets = sl.method_8390(class_1309.class,
                    player.method_5829().method_1014(PULSE_RADIUS),
                    e -> e != player && e.method_5805()
                            && !(e instanceof AbstractAllyRobotEntity)
                            && e.method_5858(player) <= r2);
            for (class_1309 t : targets) {
                float dmg = PULSE_BASE_DAMAGE;
                if (t instanceof AbstractEnemyRobotEntity) dmg *= 1.25f;
                t.method_5643(src, dmg);
                // radial knockback
                class_243 dir = t.method_19538().method_1020(origin);
                // A target standing almost exactly on the player (squared length under 1e-4) gets
                // a random horizontal direction, so the normalise does not work on a near-zero
                // vector.
                if (dir.method_1027() < 1e-4) dir = new class_243(player.method_59922().method_43059(), 0,
                        player.method_59922().method_43059());
                dir = dir.method_1029();
                // The components are negated so the push points away from the player.
                t.method_6005(KNOCKBACK_STRENGTH, -dir.field_1352, -dir.field_1350);
            }
            spawnPulseParticles(sl, origin);
            // Using the pulse wears the blade.
            stack.method_7970(PULSE_DURABILITY_COST, player, hand == class_1268.field_5810 ? class_1304.field_6171 : class_1304.field_6173);
        }
        level.method_8396(player, player.method_24515(), class_3417.field_14706,
                class_3419.field_15248, 1.2f, 0.9f);
        level.method_8396(player, player.method_24515(), class_3417.field_14833,
                class_3419.field_15248, 0.4f, 1.6f);
        player.method_23667(hand, true);
        // 60 ticks is three seconds at 20 ticks per second.
        player.method_7357().method_7906(this, PULSE_COOLDOWN_TICKS);
        return class_1271.method_22427(stack);
    }

    private static void spawnPulseParticles(class_3218 sl, class_243 origin) {
        int rings = 3;
        for (int ring = 1; ring <= rings; ring++) {
            // Ring radii are 4/3, 8/3 and 4.0 blocks, so the outer ring matches the pulse radius.
            double rad = PULSE_RADIUS * (ring / (double) rings);
            // Counts are 20, 26 and 32, which is 78 ring particles in all.
            int count = 14 + ring * 6;
            for (int i = 0; i < count; i++) {
                double ang = Math.PI * 2.0 / count * i;
                double x = origin.field_1352 + Math.cos(ang) * rad;
                double z = origin.field_1350 + Math.sin(ang) * rad;
                sl.method_14199(
                        class_2398.field_11227, x, origin.field_1351 + 0.2, z, 1, 0.0, 0.0, 0.0, 0.0);
            }
        }
        // One extra particle marks the centre of the pulse.
        sl.method_14199(
                class_2398.field_17909, origin.field_1352, origin.field_1351 + 0.1, origin.field_1350, 1, 0.0, 0.0, 0.0, 0.0);
    }
}
