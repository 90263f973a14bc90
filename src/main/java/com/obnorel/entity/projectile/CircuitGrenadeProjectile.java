/*
 * Throwable grenade that explodes once: on an entity hit, on a block hit or when its 40-tick fuse
 * expires, whichever comes first. Every path ends in detonate, which gathers living entities in a
 * cube around the grenade and keeps those inside the blast sphere. It then scales damage by
 * distance, applies slowness, plays particles and sounds, and discards the entity. Friendly-fire
 * rules live in shouldDamage, which compares each candidate with the thrower and with the owners
 * of ally robots. Damage and removal happen on the server only.
 */
package com.obnorel.entity.projectile;

import com.obnorel.entity.ally.AbstractAllyRobotEntity;
import com.obnorel.registry.ModEntities;
import com.obnorel.registry.ModItems;

import java.util.List;

import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3857;
import net.minecraft.class_3966;

/**
 * Robo-Grenade bomb. It detonates when it hits an entity or a block, or when its
 * fuse runs out, dealing radial damage to every living entity in range:
 *
 * <ul>
 *   <li>Epicenter: 7 damage.</li>
 *   <li>Edge of blast radius: 2 damage.</li>
 *   <li>Linear falloff between the two endpoints.</li>
 * </ul>
 *
 * Every victim is also slowed. The blast is shown with a layered particle burst
 * and several stacked explosion sounds.
 */
public class CircuitGrenadeProjectile extends class_3857 {

    private static final float CENTER_DAMAGE = 7.0f;
    private static final float EDGE_DAMAGE   = 2.0f;
    private static final float RADIUS        = 5.0f;
    private static final int   SLOW_DURATION_TICKS = 60;
    private static final int   SLOW_AMPLIFIER = 1;
    private static final int   FUSE_TICKS    = 40;

    public CircuitGrenadeProjectile(class_1299<? extends CircuitGrenadeProjectile> type, class_1937 level) {
        super(type, level);
    }

    public CircuitGrenadeProjectile(class_1937 level, class_1309 owner) {
        super(ModEntities.CIRCUIT_GRENADE, owner, level);
    }

    public CircuitGrenadeProjectile(class_1937 level, double x, double y, double z) {
        super(ModEntities.CIRCUIT_GRENADE, x, y, z, level);
    }

    @Override
    protected class_1792 method_16942() {
        // The item this thrown entity displays as.
        return ModItems.ROBO_GRENADE;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (this.method_37908() instanceof class_3218 sl) {
            // Emits a smoke particle on even ticks only, which halves the trail rate.
            if (this.field_6012 % 2 == 0) {
                sl.method_14199(class_2398.field_11251,
                        this.method_23317(), this.method_23318(), this.method_23321(),
                        1, 0.02, 0.02, 0.02, 0.0);
            }
        }
        // With FUSE_TICKS at 40, a grenade that hits nothing explodes two seconds after spawning,
        // at 20 ticks per second.
        if (!this.method_37908().method_8608() && this.field_6012 >= FUSE_TICKS) detonate();
    }

    @Override
    protected void method_7454(class_3966 result) {
        // The super call runs first so base hit handling finishes before the grenade removes
        // itself.
        super.method_7454(result);
        detonate();
    }

    @Override
    protected void method_7488(class_239 result) {
        super.method_7488(result);
        // Entity results are skipped here because the entity-hit handler reached through the super
        // call already detonates.
        if (result.method_17783() != class_239.class_240.field_1331) {
            detonate();
        }
    }

    private void detonate() {
        if (this.method_37908().method_8608()) return;
        // Prevents a second blast in the same tick, for example a fuse expiry together with an
        // impact, because the first detonation discards the entity.
        if (this.method_31481()) return;

        class_1309 owner = ownerLiving();

        // The cube is 10 blocks per side, so its corners reach past the radius. The distance check
        // in the loop trims them.
        class_238 box = new class_238(
                method_23317() - RADIUS, method_23318() - RADIUS, method_23321() - RADIUS,
                method_23317() + RADIUS, method_23318() + RADIUS, method_23321() + RADIUS);
        // With no living owner, shouldDamage spares no one, so every living entity in the cube is
        // kept.
        List<class_1309> victims = this.method_37908().method_8390(
                class_1309.class, box,
                e -> e.method_5805() && shouldDamage(owner, e));

        class_1282 source = this.method_48923().method_48800(this, owner);
        for (class_1309 victim : victims) {
            double distSq = victim.method_5858(this);
            if (distSq > (double) RADIUS * RADIUS) continue;
            // Damage falls linearly from 7 at the centre to 2 at the edge. An entity 2.5 blocks
            // away gets t = 0.5 and 2 + 5 × 0.5 = 4.5 damage.
            float t = 1.0f - (float) Math.sqrt(distSq) / RADIUS;
            float dmg = EDGE_DAMAGE + (CENTER_DAMAGE - EDGE_DAMAGE) * t;
            victim.method_5643(source, dmg);
            // Slowness lasts 60 ticks at amplifier 1. It is applied whether or not the damage call
            // succeeds.
            victim.method_6092(new class_1293(class_1294.field_5909,
                    SLOW_DURATION_TICKS, SLOW_AMPLIFIER));
        }

        // Layered particle burst.
        if (this.method_37908() instanceof class_3218 sl) {
            sl.method_14199(class_2398.field_11221,
                    method_23317(), method_23318(), method_23321(), 1, 0.0, 0.0, 0.0, 0.0);
            sl.method_14199(class_2398.field_11236,
                    method_23317(), method_23318(), method_23321(),
                    8, 1.2, 1.0, 1.2, 0.0);
            sl.method_14199(class_2398.field_11240,
                    method_23317(), method_23318(), method_23321(),
                    45, 0.5, 0.5, 0.5, 0.35);
            sl.method_14199(class_2398.field_11239,
                    method_23317(), method_23318(), method_23321(),
                    10, 0.4, 0.4, 0.4, 0.0);
            sl.method_14199(class_2398.field_11237,
                    method_23317(), method_23318(), method_23321(),
                    40, 1.4, 1.0, 1.4, 0.05);
            sl.method_14199(class_2398.field_11251,
                    method_23317(), method_23318(), method_23321(),
                    30, 1.0, 0.8, 1.0, 0.08);
        }
        // Layered explosion sounds; the first layer gets a slight random pitch jitter.
        double sx = method_23317(), sy = method_23318(), sz = method_23321();
        // The random float lies in [0, 1), so the pitch ranges from about 0.925 up to 1.075.
        float jitter = 1.0f + (this.method_37908().method_8409().method_43057() - 0.5f) * 0.15f;
        this.method_37908().method_60511(null, sx, sy, sz, class_3417.field_15152, class_3419.field_15251, 1.8f, jitter);
        // Lower-pitched second layer.
        this.method_37908().method_60511(null, sx, sy, sz, class_3417.field_15152, class_3419.field_15251, 1.4f, 0.55f);
        this.method_37908().method_43128(null, sx, sy, sz, class_3417.field_14956, class_3419.field_15251, 0.7f, 1.7f);
        // Discarding comes last so the effects above still read the grenade's position, and it
        // sets the removed flag checked at the top.
        this.method_31472();
    }

    private boolean shouldDamage(class_1309 thrower, class_1309 candidate) {
        // A null thrower matches none of the branches, so every candidate is damaged.
        if (candidate == thrower) return false;
        // An ally robot's grenade spares its owner and the owner's other robots.
        if (thrower instanceof AbstractAllyRobotEntity ally) {
            class_1309 ownerPlayer = ally.method_35057();
            if (candidate == ownerPlayer) return false;
            // When the robot has no owner, ownerPlayer is null, and other ownerless robots are
            // spared because both owners compare equal.
            if (candidate instanceof AbstractAllyRobotEntity sibling && sibling.method_35057() == ownerPlayer) return false;
        }
        // A player's grenade spares that player's robots.
        if (thrower instanceof class_1657 p
                && candidate instanceof AbstractAllyRobotEntity otherAlly
                && otherAlly.method_35057() == p) {
            return false;
        }
        return true;
    }

    private class_1309 ownerLiving() {
        class_1297 owner = this.method_24921();
        // Returns null when the owner is absent or not living. Both the damage source and
        // shouldDamage accept that null.
        return owner instanceof class_1309 le ? le : null;
    }
}
