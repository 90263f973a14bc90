package com.obnorel.entity.projectile;

import com.obnorel.entity.boss.BombardFortressEntity;
import com.obnorel.registry.ModEntities;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1675;
import net.minecraft.class_1676;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3966;

/**
 * Rocket that softly tracks the target entity passed at spawn time.
 * Direct hit deals {@link #DIRECT_DAMAGE} to the target plus a small radial
 * explosion that does not break blocks. Lifespan is capped at
 * {@link #LIFESPAN_TICKS}, after which the rocket detonates on its own.
 */
public class HomingRocketProjectile extends class_1676 {

    private static final float DIRECT_DAMAGE = 6f;
    private static final float BOUNCED_DAMAGE = 18f;
    private static final float EXPLOSION_RADIUS = 1.2f;
    private static final int LIFESPAN_TICKS = 200; // 10 seconds

    // Ticks before homing kicks in; until then the rocket keeps its launch velocity
    // and ignores its target.
    private static final int ASCENT_TICKS = 20;

    // Per-tick velocity blending toward the target direction; a bounced rocket
    // steers harder.
    private static final float STEERING_RATE = 0.08f;
    private static final float BOUNCED_STEERING_RATE = 0.20f;

    private boolean bounced = false;

    private static final class_2940<Integer> TARGET_ID =
            class_2945.method_12791(HomingRocketProjectile.class, class_2943.field_13327);

    // Flight speed (blocks/tick).
    private static final float CRUISE_SPEED = 1.4f;
    private static final float BOUNCED_CRUISE_SPEED = 1.8f;

    private int age = 0;

    public HomingRocketProjectile(class_1299<? extends HomingRocketProjectile> type, class_1937 level) {
        super(type, level);
        this.field_5960 = false;
    }

    public HomingRocketProjectile(class_1937 level, class_1309 owner, class_1309 target) {
        super(ModEntities.HOMING_ROCKET, level);
        this.method_7432(owner);
        // A null target stores -1, which getTarget reads as no target. The rocket then keeps its
        // current velocity.
        this.setTargetId(target == null ? -1 : target.method_5628());
        // owner must not be null, because the fallback reads its position and height. That spawn
        // point sits 0.5 above the owner's top.
        class_243 spawn = owner instanceof BombardFortressEntity bf
                ? bf.getMuzzlePosition()
                : new class_243(owner.method_23317(), owner.method_23318() + owner.method_17682() + 0.5, owner.method_23321());
        this.method_5814(spawn.field_1352, spawn.field_1351, spawn.field_1350);
        // Fire straight up on launch, so the rocket visibly climbs before
        // curving under the homing steer force.
        this.method_18800(0, 1.2, 0);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        builder.method_56912(TARGET_ID, -1);
    }

    public void setTargetId(int id) {
        this.field_6011.method_12778(TARGET_ID, id);
    }

    private class_1309 getTarget() {
        // The default -1 and any other negative id mean no target. A dead or non-living entity is
        // treated the same way, so steering stops once the target dies.
        int id = this.field_6011.method_12789(TARGET_ID);
        if (id < 0) return null;
        class_1297 e = this.method_37908().method_8469(id);
        return e instanceof class_1309 le && le.method_5805() ? le : null;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // This is the rocket's own tick counter, separate from the base class's, and a parry
        // rewrites it.
        age++;

        // The lifespan is checked before steering and movement, so a rocket at tick 200 explodes
        // where it is.
        if (age >= LIFESPAN_TICKS) {
            detonate();
            return;
        }

        // Steer toward the target every tick once the ascent window has elapsed.
        // Once the rocket has been deflected, skip the ascent gate.
        if (age > ASCENT_TICKS || bounced) {
            class_1309 target = getTarget();
            if (target != null) {
                class_243 myPos = this.method_19538();
                // Bounced rockets steer harder and fly faster.
                float cruise = bounced ? BOUNCED_CRUISE_SPEED : CRUISE_SPEED;
                float steer = bounced ? BOUNCED_STEERING_RATE : STEERING_RATE;
                // Aims at the target's mid-height. The aim vector is normalised and then scaled,
                // so its length is 1.4, or 1.8 after a bounce.
                class_243 aim = target.method_19538().method_1031(0, target.method_17682() * 0.5, 0)
                        .method_1020(myPos).method_1029().method_1021(cruise);
                class_243 current = this.method_18798();
                // The velocity blends by the steer factor rather than snapping, so a rocket at
                // 0.08 takes many ticks to bend its climb toward the target.
                class_243 next = current.method_35590(aim, steer);
                this.method_18799(next);
            }
        }
        // The base projectile tick does not move the entity, so apply the velocity here.
        class_243 vel = this.method_18798();
        this.method_5814(this.method_23317() + vel.field_1352, this.method_23318() + vel.field_1351, this.method_23321() + vel.field_1350);

        // Exhaust trail.
        if (this.method_37908() instanceof class_3218 sl) {
            class_243 backwards = vel.method_1029().method_1021(-0.5);
            sl.method_14199(class_2398.field_11240,
                    this.method_23317() + backwards.field_1352, this.method_23318() + backwards.field_1351, this.method_23321() + backwards.field_1350,
                    3, 0.05, 0.05, 0.05, 0.0);
            sl.method_14199(class_2398.field_11237,
                    this.method_23317() + backwards.field_1352, this.method_23318() + backwards.field_1351, this.method_23321() + backwards.field_1350,
                    1, 0.05, 0.05, 0.05, 0.0);
        }

        // Manual block + entity hit scan along this tick's motion.
        class_239 hit = class_1675.method_49997(this,
                e -> e instanceof class_1309 && (bounced || e != this.method_24921()));
        // Only results whose type is not field_1333 are passed on to method_7488.
        if (hit != null && hit.method_17783() != class_239.class_240.field_1333) {
            this.method_7488(hit);
        }

        // A bounced rocket that reaches its original owner hits it and explodes.
        if (bounced && !this.method_31481()) {
            class_1297 owner = this.method_24921();
            if (owner != null && this.method_5739(owner) < 1.5D) {
                // The owner takes 18 damage here from a source with no attacker, unlike the
                // direct-hit path.
                owner.method_5643(this.method_48923().method_48800(this, null), BOUNCED_DAMAGE);
                detonate();
            }
        }

        // Face the flight direction.
        double horiz = Math.sqrt(vel.field_1352 * vel.field_1352 + vel.field_1350 * vel.field_1350);
        // Yaw comes from atan2(x, z) and pitch from atan2(y, horizontal). Flying straight up at
        // (0, 1.2, 0) gives a pitch of -90.
        this.method_36456((float) (Math.atan2(vel.field_1352, vel.field_1350) * (180.0 / Math.PI)));
        this.method_36457((float) -(Math.atan2(vel.field_1351, horiz) * (180.0 / Math.PI)));
    }

    @Override
    protected void method_7454(class_3966 result) {
        super.method_7454(result);
        class_1297 hit = result.method_17782();
        // A fresh rocket touching its owner does nothing. After a bounce the owner takes 18.
        if (!bounced && hit == this.method_24921()) return;
        class_1297 owner = this.method_24921();
        class_1309 ownerLE = owner instanceof class_1309 le ? le : null;
        class_1282 source = this.method_48923().method_48800(this, ownerLE);
        float dmg = bounced ? BOUNCED_DAMAGE : DIRECT_DAMAGE;
        hit.method_5643(source, dmg);
        detonate();
    }

    @Override
    public boolean method_5863() {
        // Projectile stops being pickable once it has been deflected.
        return !bounced;
    }

    // Parry: any living attacker other than the owner sends the rocket back at its
    // owner. A rocket can only be deflected once.
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (this.method_37908().method_8608()) return false;
        if (bounced) return false;
        class_1297 attacker = source.method_5529();
        // Only a living attacker other than the owner counts. Client calls, repeat hits and the
        // owner all get false and leave the rocket as it is.
        if (attacker == null || attacker == this.method_24921()) return false;
        if (!(attacker instanceof class_1309)) return false;

        // Flip the rocket back toward its owner.
        bounced = true;
        // This also restarts the lifespan count: a rocket parried at age 150 gets 179 more ticks,
        // and one parried at age 5 skips the rest of its climb.
        age = ASCENT_TICKS + 1; // skip any leftover launch delay
        class_1297 owner = this.method_24921();
        if (owner instanceof class_1309 le) {
            this.setTargetId(le.method_5628());
            // Jump velocity directly toward the owner so the return flight starts immediately.
            class_243 toBoss = le.method_19538().method_1031(0, le.method_17682() * 0.5, 0)
                    .method_1020(this.method_19538()).method_1029().method_1021(BOUNCED_CRUISE_SPEED);
            this.method_18799(toBoss);
        } else {
            // Without a living owner, the rocket reverses at 1.4 times its speed, so 1.4 becomes
            // 1.96 blocks/tick.
            this.method_18799(this.method_18798().method_1021(-1.4));
        }
        this.method_5783(class_3417.field_14833, 0.6f, 1.8f);
        if (this.method_37908() instanceof class_3218 sl) {
            sl.method_14199(class_2398.field_11205,
                    this.method_23317(), this.method_23318(), this.method_23321(), 15, 0.2, 0.2, 0.2, 0.3);
        }
        return true;
    }

    @Override
    protected void method_7488(class_239 result) {
        super.method_7488(result);
        if (result.method_17783() != class_239.class_240.field_1331) {
            detonate();
        }
    }

    private void detonate() {
        // Server-side only.
        if (this.method_37908().method_8608()) return;
        // Explosion that leaves blocks intact.
        class_1297 owner = this.method_24921();
        class_1309 le = owner instanceof class_1309 l ? l : null;
        this.method_37908().method_8437(le, this.method_23317(), this.method_23318(), this.method_23321(),
                EXPLOSION_RADIUS, class_1937.class_7867.field_40888);
        this.method_5783((class_3414) class_3417.field_15152.comp_349(), 1.2f, 0.9f);
        if (this.method_37908() instanceof class_3218 sl) {
            sl.method_14199(class_2398.field_11236,
                    this.method_23317(), this.method_23318(), this.method_23321(), 1, 0.0, 0.0, 0.0, 0.0);
            sl.method_14199(class_2398.field_11251,
                    this.method_23317(), this.method_23318(), this.method_23321(), 16, 0.5, 0.5, 0.5, 0.05);
        }
        this.method_31472();
    }
}
