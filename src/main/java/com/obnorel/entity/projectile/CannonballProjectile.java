package com.obnorel.entity.projectile;

import com.obnorel.registry.ModEntities;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1682;
import net.minecraft.class_1829;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3966;

/**
 * Cannonball with a smoke trail.
 *
 * A direct hit deals 8 damage to the struck entity and then detonates in a small
 * explosion. A blocking player facing the shell, or a player hitting it with a
 * sword, deflects it along their view direction.
 */
public class CannonballProjectile extends class_1682 {

    private static final float DIRECT_DAMAGE = 8f;
    private static final float EXPLOSION_RADIUS = 1.5f;

    // When true, this projectile is purely cosmetic: it deals no damage, cannot be
    // deflected and never detonates. It despawns on impact or after visualLifetime ticks.
    private boolean visualOnly = false;
    private int visualLifetime = 40;

    public CannonballProjectile(class_1299<? extends CannonballProjectile> type, class_1937 level) {
        super(type, level);
    }

    public CannonballProjectile(class_1937 level, class_1309 owner) {
        super(ModEntities.CANNONBALL, owner, level);
    }

    /**
     * After this call the shell never damages, deflects or detonates. It is discarded once
     * field_6012 reaches lifetimeTicks.
     */
    public void markVisualOnly(int lifetimeTicks) {
        this.visualOnly = true;
        this.visualLifetime = lifetimeTicks;
        this.method_5875(false);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {}

    @Override
    public void method_5773() {
        super.method_5773();
        // Smoke trail.
        if (this.method_37908() instanceof class_3218 sl) {
            sl.method_14199(class_2398.field_11251,
                    this.method_23317(), this.method_23318(), this.method_23321(),
                    2, 0.05, 0.05, 0.05, 0.0);
        }
        // The lifetime is checked on the server only. A visual shell that hits something first
        // despawns earlier through method_7488.
        if (visualOnly && this.field_6012 >= visualLifetime && !this.method_37908().method_8608()) {
            this.method_31472();
        }
    }

    @Override
    protected void method_7454(class_3966 result) {
        // This check comes first, so a cosmetic shell cannot be parried either.
        if (visualOnly) return;
        class_1297 hit = result.method_17782();

        // Player-parry: a blocking player facing the shell deflects it and takes no damage.
        if (hit instanceof class_1657 p && (p.method_6039() && isInFrontOf(p))) {
            deflectAt(p);
            return;
        }

        super.method_7454(result);
        // Direct damage on entity contact.
        class_1282 ds = this.method_48923().method_48800(this, getCannonOwner());
        hit.method_5643(ds, DIRECT_DAMAGE);
        detonate();
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (visualOnly) return false;
        class_1297 attacker = source.method_5529();
        // Only a player holding a class_1829 item deflects the shell. Every other attacker leaves
        // it untouched and gets false.
        if (attacker instanceof class_1657 p && p.method_6047().method_7909() instanceof class_1829) {
            deflectAt(p);
            return true;
        }
        return false;
    }

    private void deflectAt(class_1657 parry) {
        // Fire the shell back along the parrying player's view, with a small boost.
        class_243 dir = parry.method_5720().method_1029();
        double speed = this.method_18798().method_1033();
        // The speed rises by 20% with a floor of 1.2: a shell at 0.5 leaves at 1.2, and one at 2.0
        // leaves at 2.4.
        double newSpeed = Math.max(1.2d, speed * 1.2d);
        this.method_18799(dir.method_1021(newSpeed));
        // The parrying player becomes the owner, so the later explosion and damage source name
        // them.
        this.method_7432(parry);
        this.field_6007 = true;
        this.method_5783(class_3417.field_14833, 0.6f, 1.6f);
        if (this.method_37908() instanceof class_3218 sl) {
            sl.method_14199(class_2398.field_11205,
                    this.method_23317(), this.method_23318() + 0.2, this.method_23321(),
                    12, 0.2, 0.2, 0.2, 0.2);
        }
    }

    private boolean isInFrontOf(class_1657 p) {
        class_243 toShell = this.method_19538().method_1020(p.method_19538()).method_1029();
        class_243 look = p.method_5720().method_1029();
        // Both vectors are unit length, so a positive dot product means the shell lies within 90
        // degrees of the look direction. A shell directly behind gives -1.
        return toShell.method_1026(look) > 0.0; // shell roughly in front
    }

    @Override
    protected void method_7488(class_239 result) {
        if (visualOnly) {
            // Visual shell: just despawn after impact — no damage, no detonation.
            if (!this.method_37908().method_8608()) this.method_31472();
            return;
        }
        super.method_7488(result);
        // Entity hits detonate in method_7454, so only other result types detonate here. This
        // keeps the blast from running twice.
        if (result.method_17783() != class_239.class_240.field_1331) {
            detonate();
        }
    }

    private void detonate() {
        if (this.method_37908().method_8608()) return;
        // Small explosion; the main damage comes from the direct impact.
        this.method_37908().method_8437(getCannonOwner(), method_23317(), method_23318(), method_23321(), EXPLOSION_RADIUS,
                class_1937.class_7867.field_40888);
        this.method_5783((class_3414) class_3417.field_15152.comp_349(), 1.4f, 0.7f);
        if (this.method_37908() instanceof class_3218 sl) {
            sl.method_14199(class_2398.field_11237,
                    method_23317(), method_23318(), method_23321(), 12, 0.4, 0.4, 0.4, 0.05);
            sl.method_14199(class_2398.field_11239,
                    method_23317(), method_23318(), method_23321(), 5, 0.2, 0.2, 0.2, 0.0);
        }
        this.method_31472();
    }

    private class_1309 getCannonOwner() {
        class_1297 owner = this.method_24921();
        // Returns null when there is no owner or it is not a class_1309. The explosion and damage
        // source then have no attacker.
        return owner instanceof class_1309 le ? le : null;
    }
}
