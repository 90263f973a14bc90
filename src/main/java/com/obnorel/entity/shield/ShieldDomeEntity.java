package com.obnorel.entity.shield;

import com.obnorel.entity.ally.AbstractAllyRobotEntity;
import com.obnorel.entity.enemy.AbstractEnemyRobotEntity;
import com.obnorel.registry.ModEntities;

import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1569;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2604;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3231;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.jetbrains.annotations.Nullable;

/**
 * Transparent energy dome. The server ticks it (repels hostiles, runs the lifetime and the collapse),
 * the client spawns its particle effects. {@link #beamProgress}, {@link #domeProgress},
 * {@link #deployProgress} and {@link #fieldStrength} take a partial tick for smooth interpolation.
 *
 * <p><b>Timeline:</b> after spawn, the beam grows to full height over {@link #BEAM_TICKS} ticks,
 * then the dome rises with an ease-out over {@link #DOME_TICKS} ticks. {@link #deployProgress}
 * runs from 0 to 1 over {@link #DEPLOY_TICKS} ticks after spawn.</p>
 *
 * <p><b>Lifetime:</b> unless managed, the dome collapses after {@link #LIFETIME} ticks, fading out
 * over the last {@link #COLLAPSE_WARN} ticks (see {@link #collapseFade}). In managed mode
 * ({@link #setManaged}) there is no timer and no collapse; the field strength follows the energy.</p>
 */
public class ShieldDomeEntity extends class_1297 {

    /** Dome radius (blocks). */
    public static final float  RADIUS       = 4.6F;
    /** Dome height (blocks) — the tip when fully raised. */
    public static final float  HEIGHT       = 6.0F;
    /** Beam phase: ticks after spawn until the beam column reaches full height. */
    public static final int    BEAM_TICKS   = 6;
    /** Dome phase: after the beam phase, the dome rises with an ease-out over this many ticks. */
    public static final int    DOME_TICKS   = 14;
    /** Deployment progress duration in ticks after spawn. */
    public static final int    DEPLOY_TICKS = 20;
    /** Lifetime in ticks before an unmanaged dome collapses. */
    private static final int LIFETIME = 700;
    /** Fade at the end of the lifetime (ticks) — folds up instead of disappearing in a blink. */
    public static final int COLLAPSE_WARN = 30;

    /**
     * Synced, so the client can read the energy for fieldStrength in managed mode.
     */
    private static final class_2940<Float> ENERGY =
            class_2945.method_12791(ShieldDomeEntity.class, class_2943.field_13320);
    /** Synced game time at placement, so the client can derive the dome's age for its visuals. */
    private static final class_2940<Integer> SPAWN_TIME =
            class_2945.method_12791(ShieldDomeEntity.class, class_2943.field_13327);
    /** UUID of the owner, if any. */
    @Nullable
    private UUID ownerId;
    /**
     * Managed mode: no lifetime timer and no collapse; the field strength follows the energy
     * (see {@link #fieldStrength}).
     */
    private boolean managed;
    /** Server-side tick counter driving the spawn effects, the lifetime and the repel radius. */
    private int age = 0;

    public ShieldDomeEntity(class_1299<? extends ShieldDomeEntity> type, class_1937 level) {
        super(type, level);
        this.field_5960 = true;
        // No gravity keeps the dome fixed where it was placed.
        method_5875(true);
    }

    /** Creates a dome at the given position for the given owner. */
    public static ShieldDomeEntity create(class_1937 level, double x, double y, double z, @Nullable UUID ownerId) {
        ShieldDomeEntity dome = new ShieldDomeEntity(ModEntities.SHIELD_DOME, level);
        dome.method_5814(x, y, z);
        // A null owner is allowed and is then left out of the saved tag.
        dome.ownerId = ownerId;
        dome.field_6011.method_12778(SPAWN_TIME, (int) level.method_8510());
        return dome;
    }


    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        // Default 1, so a managed dome is at full strength until setEnergy is called.
        builder.method_56912(ENERGY, 1.0F);
        builder.method_56912(SPAWN_TIME, 0);
    }

    /** Sets the synced energy, clamped to 0..1. */
    public void setEnergy(float energy) {
        // Out-of-range input is clamped, e.g. 1.3 → 1 and -0.2 → 0.
        this.field_6011.method_12778(ENERGY, Math.max(0.0F, Math.min(1.0F, energy)));
    }

    public float getEnergy() {
        return this.field_6011.method_12789(ENERGY);
    }

    /** Enables or disables managed mode: no lifetime timer and no collapse while managed. */
    public void setManaged(boolean managed) {
        // Turning this off later restarts the lifetime check against the current age; if that age
        // is already at least LIFETIME, the dome collapses on the next server tick.
        this.managed = managed;
    }

    /**
     * Field strength 0..1: the energy in managed mode, otherwise the collapse fade
     * (see {@link #collapseFade(float)}).
     */
    public float fieldStrength(float partialTick) {
        // The unmanaged fade uses the synced placement time rather than the server-only age, so it
        // also works on the client.
        return managed ? getEnergy() : collapseFade(partialTick);
    }

    /** Beam phase progress: 0 = at spawn, 1 = beam at full height. */
    public float beamProgress(float partialTick) {
        // For example, counter 3 with partial tick 0.5 gives 3.5 / 6 ≈ 0.58.
        float t = ticksAlive(partialTick) / BEAM_TICKS;
        return Math.max(0.0F, Math.min(1.0F, t));
    }

    /** Dome phase progress: flat = 0, fully raised (tip {@link #HEIGHT}) = 1. Starts after the beam phase
     *  and rises with an ease-out. */
    public float domeProgress(float partialTick) {
        // Runs from tick 6 to tick 20, ending together with DEPLOY_TICKS. The cubic ease-out makes
        // it rise fast and then settle; t = 0.5 gives 1 - 0.125 = 0.875.
        float t = (ticksAlive(partialTick) - BEAM_TICKS) / DOME_TICKS;
        t = Math.max(0.0F, Math.min(1.0F, t));
        return 1.0F - (1.0F - t) * (1.0F - t) * (1.0F - t);
    }

    /** Deployment progress: 0→1 over {@link #DEPLOY_TICKS} ticks after spawn, then stays at 1. */
    public float deployProgress(float partialTick) {
        float t = ticksAlive(partialTick) / DEPLOY_TICKS;
        return Math.min(1.0F, t);
    }

    /** Ticks since placement on the game clock, from the synced placement time. */
    private float ticksAlive(float partialTick) {
        return (int) method_37908().method_8510() - this.field_6011.method_12789(SPAWN_TIME) + partialTick;
    }

    /** Fade in the last {@link #COLLAPSE_WARN} ticks of the lifetime: 1 → 0. Outside this it is 1. */
    public float collapseFade(float partialTick) {
        // For example, counter 685 leaves 15 ticks, giving 15 / 30 = 0.5.
        float remaining = LIFETIME - ticksAlive(partialTick);
        if (remaining >= COLLAPSE_WARN) return 1.0F;
        if (remaining <= 0.0F) return 0.0F;
        return remaining / COLLAPSE_WARN;
    }

    @Override
    public void method_5773() {
        super.method_5773();

        class_1937 level = this.method_37908();
        // The client only draws effects, so age, the lifetime and the repulsion advance on the
        // server alone.
        if (level.method_8608()) {
            spawnClientFx();
            return;
        }

        // Age is restored from the tag, so a reloaded dome does not replay its spawn effects,
        // which fire only at age 1.
        this.age++;
        this.field_6011.method_12778(SPAWN_TIME, (int) (level.method_8510() - this.age));

        if (this.age == 1) {
            level.method_43128(null, method_23317(), method_23318(), method_23321(),
                class_3417.field_14703,
                class_3419.field_15254, 0.7F, 1.5F);
            level.method_43128(null, method_23317(), method_23318(), method_23321(),
                class_3417.field_23117.comp_349(),
                class_3419.field_15254, 0.6F, 0.8F);
            if (level instanceof class_3218 serverLevel) {
                for (int i = 0; i < 36; i++) {
                    // 36 ground particles, one every 10 degrees, on a ring of radius RADIUS.
                    double angle = Math.PI * 2.0 * i / 36.0;
                    serverLevel.method_14199(class_2398.field_29644, method_23317() + Math.cos(angle) * RADIUS, method_23318() + 0.1, method_23321() + Math.sin(angle) * RADIUS, 1, 0.0, 0.05, 0.0, 0.02);
                }
            }
        }
        // This age marks the beam reaching full height, so the particle sits at the tip.
        if (this.age == BEAM_TICKS && level instanceof class_3218 serverLevel) {
            level.method_43128(null, method_23317(), method_23318(), method_23321(),
                class_3417.field_23116,
                class_3419.field_15254, 0.8F, 1.5F);
            serverLevel.method_14199(class_2398.field_17909, method_23317(), method_23318() + HEIGHT, method_23321(), 1, 0.0, 0.0, 0.0, 0.0);
        }

        if (!this.managed && this.age >= LIFETIME) {
            // The cast depends on the client branch having returned above.
            collapse((class_3218) level);
            // Returning here means a collapsing dome does not repel on its final tick.
            return;
        }

        repelHostiles();
    }

    /** Dome phase progress from the server-side age — same curve as {@link #domeProgress}. */
    private float ageDomeProgress() {
        float t = (this.age - BEAM_TICKS) / (float) DOME_TICKS;
        t = Math.max(0.0F, Math.min(1.0F, t));
        return 1.0F - (1.0F - t) * (1.0F - t) * (1.0F - t);
    }

    /** Hostile repulsion: hostiles inside the effective radius are pushed out to the dome edge;
     *  the radius grows along with the rising dome. */
    private void repelHostiles() {
        float prog = ageDomeProgress();
        float effR = RADIUS * prog;
        // Below 0.6 blocks nothing is pushed. The progress is 0 at age 6 and 0.2 at age 7 (effR ≈
        // 0.92), so pushing starts at age 7.
        if (effR < 0.6F) return;

        // The box is padded by one block sideways and spans base to tip; entities below the base
        // are never found.
        class_238 box = new class_238(
                method_23317() - effR - 1.0, method_23318(),               method_23321() - effR - 1.0,
                method_23317() + effR + 1.0, method_23318() + HEIGHT,        method_23321() + effR + 1.0);
        for (class_1309 entity : this.method_37908().method_8390(class_1309.class, box, this::isHostile)) {
            double dx = entity.method_23317() - method_23317();
            double dz = entity.method_23321() - method_23321();
            double hd = Math.sqrt(dx * dx + dz * dz);
            // The box is square; this distance check trims it to a cylinder.
            if (hd >= effR) continue;
            // An entity exactly at the centre is sent along +x, which avoids dividing by zero.
            double nx = hd < 1.0E-3 ? 1.0 : dx / hd;
            double nz = hd < 1.0E-3 ? 0.0 : dz / hd;
            // The entity is placed 0.15 beyond the edge, so it is not found again next tick unless
            // the rising dome has grown past it.
            double tx = method_23317() + nx * (effR + 0.15);
            double tz = method_23321() + nz * (effR + 0.15);
            entity.method_5814(tx, entity.method_23318(), tz);
            class_243 v = entity.method_18798();
            // Outward speed is 0.35; any upward velocity is dropped while downward velocity is
            // kept, so pushing never launches an entity upward.
            entity.method_18800(nx * 0.35, Math.min(v.field_1351, 0.0), nz * 0.35);
            entity.field_6037 = true;

            // Stop the mob's current navigation.
            if (entity instanceof class_1308 mob) {
                // Without this, the current path would walk the mob straight back in.
                mob.method_5942().method_6340();
            }

            // Spark particles at the edge where the entity was pushed out, every other tick.
            if (this.method_37908() instanceof class_3218 serverLevel && this.field_6012 % 2 == 0) {
                // The sparks go on the dome edge, 0.15 inside the spot the entity was moved to.
                double ix = method_23317() + nx * effR;
                double iz = method_23321() + nz * effR;
                serverLevel.method_14199(class_2398.field_29644, ix, entity.method_23318() + entity.method_17682() * 0.5, iz, 5, 0.15, 0.25, 0.15, 0.04);
                serverLevel.method_14199(class_2398.field_11207, ix, entity.method_23318() + entity.method_17682() * 0.5, iz, 2, 0.1, 0.2, 0.1, 0.0);
            }
        }
    }

    /**
     * Living entities that are neither ally robots nor players, and are either enemy robots
     * or hostile mobs.
     */
    private boolean isHostile(class_1309 entity) {
        if (!entity.method_5805()) return false;
        // Allies and players are ruled out before the enemy-robot check, so neither is ever
        // pushed, whatever else they are.
        if (entity instanceof AbstractAllyRobotEntity) return false;
        if (entity instanceof class_1657) return false;
        if (entity instanceof AbstractEnemyRobotEntity) return true;
        // Any other living entity counts only if it is both a class_1308 and a class_1569.
        return entity instanceof class_1308 mob && mob instanceof class_1569;
    }

    /** Collapse: sound and particles, then the dome is removed. */
    private void collapse(class_3218 serverLevel) {
        serverLevel.method_43128(null, method_23317(), method_23318(), method_23321(),
            class_3417.field_19344,
            class_3419.field_15254, 0.6F, 1.2F);
        // Thirty particles around mid-height, spread over about half the radius and 40% of the
        // height.
        serverLevel.method_14199(class_2398.field_29644, method_23317(), method_23318() + 3.0, method_23321(), 30, RADIUS * 0.5, HEIGHT * 0.4, RADIUS * 0.5, 0.05);
        method_31472();
    }

    /** Client: a growing beam column until the dome starts rising, then sparks along the rising
     *  dome edge, then an occasional spark on the finished dome. */
    private void spawnClientFx() {
        // Partial tick 0 because this runs once per whole tick.
        float beam = beamProgress(0.0F);
        float dome = domeProgress(0.0F);
        // Until the dome starts to rise, only the beam column is drawn, growing with beamProgress.
        if (dome <= 0.001F) {
            double beamTop = method_23318() + HEIGHT * beam;
            for (int i = 0; i < 4; i++) {
                double jx = (this.field_5974.method_43058() - 0.5) * 0.2;
                double jz = (this.field_5974.method_43058() - 0.5) * 0.2;
                double py = method_23318() + this.field_5974.method_43058() * HEIGHT * beam;
                method_37908().method_8406(class_2398.field_11207, method_23317() + jx, py, method_23321() + jz, 0.0, 0.12, 0.0);
            }
            method_37908().method_8406(class_2398.field_28479, method_23317(), beamTop, method_23321(), 0.0, 0.0, 0.0);
            return;
        }
        if (dome < 0.999F) {
            // While the dome rises, sparks follow its edge ring.
            double frontY = method_23318() + HEIGHT * (1.0 - dome);
            double rNow = RADIUS * (float) Math.sin(dome * Math.PI / 2.0);
            for (int i = 0; i < 4; i++) {
                double angle = this.field_5974.method_43058() * Math.PI * 2.0;
                method_37908().method_8406(class_2398.field_11207, method_23317() + Math.cos(angle) * rNow, frontY, method_23321() + Math.sin(angle) * rNow, 0.0, -0.02, 0.0);
            }
            return;
        }
        // Once the dome is raised, a single spark is drawn every third tick.
        if (this.field_6012 % 3 != 0) {
            return;
        }
        double ang = this.field_5974.method_43058() * Math.PI * 2.0;
        double px = method_23317() + Math.cos(ang) * RADIUS;
        double pz = method_23321() + Math.sin(ang) * RADIUS;
        double py = method_23318() + this.field_5974.method_43058() * HEIGHT;
        method_37908().method_8406(class_2398.field_11207, px, py, pz, 0.0, 0.02, 0.0);
    }

    @Override
    public boolean method_5863() {
        return false;
    }

    @Override
    public boolean method_5810() {
        return false;
    }

    @Override
    public boolean method_5732() {
        return false;
    }

    @Override
    protected void method_5749(class_2487 tag) {
        // A missing tag entry gives no owner, unmanaged mode and age 0; with age 0 the spawn
        // effects run again on the next tick.
        this.ownerId = tag.method_25928("Owner") ? tag.method_25926("Owner") : null;
        this.managed = tag.method_10577("Managed");
        this.age = tag.method_10550("Age");
        if (tag.method_10545("Energy")) {
            // Loaded energy goes through the same clamp. If the tag has none, the synced default
            // of 1 stays.
            setEnergy(tag.method_10583("Energy"));
        }
    }

    @Override
    protected void method_5652(class_2487 tag) {
        if (this.ownerId != null) {
            tag.method_25927("Owner", this.ownerId);
        }
        tag.method_10556("Managed", this.managed);
        tag.method_10569("Age", this.age);
        tag.method_10548("Energy", getEnergy());
    }

    @Override
    public class_2596<class_2602> method_18002(class_3231 serverEntity) {
        return new class_2604(this, serverEntity);
    }
}
