/*
 * Straight-flying energy bolt whose damage, blast radius and rendered size are set by the spawner
 * through setPower and setVisualScale, both of which return the bolt for chaining. Each server
 * tick it emits a particle trail and removes itself once its age reaches the lifetime. An entity
 * hit applies damage and fire before the shared detonate step, and a block hit detonates directly.
 * Only the visual scale reaches clients, through the tracked data entry. Damage and radius are
 * plain fields.
 */
package com.obnorel.entity.projectile;

import com.obnorel.registry.ModEntities;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1682;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3966;

/**
 * Plasma projectile that flies in a straight line without gravity.
 *
 * On any impact (block or entity) it triggers an explosion of
 * {@link #explosionRadius} that does not break blocks, plus a particle burst.
 * Direct entity hits also deal {@link #damage} and set the target on fire for
 * 40 ticks. The bolt despawns after {@link #LIFETIME_TICKS}.
 */
public class PlasmaBoltProjectile extends class_1682 {

    private static final int LIFETIME_TICKS = 80; // 4 seconds
    /** Visual scale, synced to clients for rendering. */
    private static final class_2940<Float> DATA_SCALE =
            class_2945.method_12791(
                    PlasmaBoltProjectile.class,
                    class_2943.field_13320);

    /** Radius of the explosion triggered on impact. */
    private float explosionRadius = 2.0f;

    private float damage = 7.0f;

    public PlasmaBoltProjectile(class_1299<? extends PlasmaBoltProjectile> type, class_1937 level) {
        super(type, level);
        // No gravity: the bolt flies straight.
        this.method_5875(true);
    }

    public PlasmaBoltProjectile(class_1937 level, class_1309 owner) {
        super(ModEntities.PLASMA_BOLT, owner, level);
        this.method_5875(true);
    }

    /**
     * Values are used as given, with no range checks. A radius of 0 still runs the explosion and
     * spawns 12 particles of each kind.
     */
    public PlasmaBoltProjectile setPower(float damage, float explosionRadius) {
        this.damage = damage;
        this.explosionRadius = explosionRadius;
        return this;
    }

    public PlasmaBoltProjectile setVisualScale(float scale) {
        this.field_6011.method_12778(DATA_SCALE, scale);
        return this;
    }

    public float getVisualScale() {
        return this.field_6011.method_12789(DATA_SCALE);
    }

    /**
     * Returning zero gravity means the base motion adds no downward pull. This works alongside the
     * no-gravity flag set in both constructors.
     */
    @Override
    protected double method_7490() { return 0.0; }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        // Registers the tracked scale with a default of 1.0, which clients read until
        // setVisualScale changes it.
        builder.method_56912(DATA_SCALE, 1.0f);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (this.method_37908() instanceof class_3218 sl) {
            // Tracer particles.
            sl.method_14199(class_2398.field_22246,
                    this.method_23317(), this.method_23318(), this.method_23321(),
                    2, 0.04, 0.04, 0.04, 0.0);
            sl.method_14199(class_2398.field_28479,
                    this.method_23317(), this.method_23318(), this.method_23321(),
                    1, 0.03, 0.03, 0.03, 0.0);
            // The lifetime check sits inside the server-world branch, so removal is decided on the
            // server only.
            if (this.field_6012 >= LIFETIME_TICKS) {
                this.method_31472();
            }
        }
    }

    @Override
    protected void method_7454(class_3966 result) {
        super.method_7454(result);
        class_1297 hit = result.method_17782();
        // With no living owner, the damage source carries no attacker.
        class_1282 source = this.method_48923().method_48800(this, owner());
        hit.method_5643(source, damage);
        // Sets the struck entity burning for 40 ticks, which is two seconds, after the damage
        // call.
        hit.method_20803(40);
        detonate();
    }

    @Override
    protected void method_7488(class_239 result) {
        super.method_7488(result);
        // Entity results are left to the entity-hit handler, so the explosion happens once per
        // impact.
        if (result.method_17783() != class_239.class_240.field_1331) {
            detonate();
        }
    }

    private void detonate() {
        if (this.method_37908().method_8608()) return;
        // Explosion that leaves blocks intact.
        this.method_37908().method_8437(owner(), this.method_23317(), this.method_23318(), this.method_23321(),
                explosionRadius, class_1937.class_7867.field_40888);
        this.method_5783((class_3414) class_3417.field_15152.comp_349(), 1.1f, 1.4f);
        if (this.method_37908() instanceof class_3218 sl) {
            // Particle count grows with the radius. The default 2.0 gives (int)(12 + 12) = 24 of
            // each kind.
            int n = (int) (12 + explosionRadius * 6);
            sl.method_14199(class_2398.field_22246,
                    this.method_23317(), this.method_23318(), this.method_23321(), n, 0.5, 0.5, 0.5, 0.06);
            sl.method_14199(class_2398.field_29644,
                    this.method_23317(), this.method_23318(), this.method_23321(), n, 0.4, 0.4, 0.4, 0.10);
        }
        // Removal follows the effects so they still use the bolt's final position.
        this.method_31472();
    }

    private class_1309 owner() {
        class_1297 o = this.method_24921();
        return o instanceof class_1309 le ? le : null;
    }
}
