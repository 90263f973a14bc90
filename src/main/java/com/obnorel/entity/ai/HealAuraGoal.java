package com.obnorel.entity.ai;

import com.obnorel.entity.ally.AbstractAllyRobotEntity;
import com.obnorel.entity.ally.combat.MedicEntity;

import java.util.EnumSet;
import java.util.UUID;

import net.minecraft.class_1309;
import net.minecraft.class_1321;
import net.minecraft.class_1352;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_3218;

/**
 * Medic's passive heal aura — every {@link #HEAL_INTERVAL_TICKS} ticks
 * (0.5 s) it heals every non-full-HP owned entity within {@link #AURA_RADIUS}
 * for {@link #HEAL_PER_TICK} health per pulse.
 *
 * <h3>Targets</h3>
 * <ul>
 *   <li>The robot's current owner, if loaded, or any player with the owner's UUID.</li>
 *   <li>Every owned robot ({@link AbstractAllyRobotEntity} variants) whose
 *       owner UUID matches the medic's.</li>
 *   <li><strong>Not</strong> other tameables or other players.</li>
 * </ul>
 *
 * <h3>Visual</h3>
 * Aura particles spawn at the Medic's chest every
 * {@link #AURA_PULSE_INTERVAL_TICKS} ticks, decoupled from the healing tick.
 * Each healed target also gets a particle beam from the Medic.
 *
 * <h3>Combat state</h3>
 * Runs regardless of combat — the Medic heals idle allies too. If the
 * Medic itself is dead there's nothing to do; we no-op until
 * {@link #method_6264()} returns {@code true}.
 */
public class HealAuraGoal extends class_1352 {

    /** Heal aura radius (blocks). */
    public static final double AURA_RADIUS = 8.0D;

    /** Heal targets this often (ticks). 10t = 0.5 s. */
    private static final int HEAL_INTERVAL_TICKS = 10;

    /** Half-hearts per heal pulse — 1.0 = 0.5 ❤. */
    private static final float HEAL_PER_TICK = 1.0F;

    /** Pulse a subtle aura particle every N ticks. */
    private static final int AURA_PULSE_INTERVAL_TICKS = 8;

    private final AbstractAllyRobotEntity medic;

    public HealAuraGoal(AbstractAllyRobotEntity medic) {
        this.medic = medic;
        // An empty control set means this goal never competes for movement, look or jump, so it
        // runs alongside whatever else the medic is doing.
        this.method_6265(EnumSet.noneOf(class_1352.class_4134.class));
    }

    @Override
    public boolean method_6264() {
        // Heals regardless of combat — only blocks if the medic itself is dead.
        return medic.method_5805();
    }

    @Override
    public boolean method_6266() {
        return medic.method_5805();
    }

    @Override
    public boolean method_6267() {
        // Returning false keeps higher-priority goals from stopping the aura.
        return false;
    }

    @Override
    public void method_6268() {
        class_1937 lvl = medic.method_37908();
        // Healing and particle spawning both need the server world, so client-side ticks do
        // nothing.
        if (!(lvl instanceof class_3218 sl)) return;

        // Idle aura pulse — visual only.
        if (medic.field_6012 % AURA_PULSE_INTERVAL_TICKS == 0) {
            emitAuraPulse(sl);
        }

        // Heal logic runs less often than the aura pulse. Every 10 ticks.
        if (medic.field_6012 % HEAL_INTERVAL_TICKS != 0) return;

        // Reached only on ticks divisible by 10. The aura pulse fires on multiples of 8, so both
        // land on the same tick every 40 ticks.
        UUID ownerUuid = medic.method_6139();
        if (ownerUuid == null) return;  // can't heal anyone without an owner.

        // Find the owner once per pulse.
        class_1309 ownerEntity = medic.method_35057();   // null if not loaded

        // The area is the medic's bounding box grown by 8 on every axis, a box rather than a
        // sphere, so targets near its corners can be more than 8 blocks away.
        class_238 box = medic.method_5829().method_1014(AURA_RADIUS);
        java.util.List<class_1309> candidates = sl.method_8390(
                class_1309.class,
                box,
                e -> e.method_5805()
                        && e != medic
                        && isHealTarget(e, ownerUuid, ownerEntity)
        );

        boolean healedAnyone = false;
        for (class_1309 target : candidates) {
            // Full-health targets get no beam and do not count toward healedAnyone.
            if (target.method_6032() >= target.method_6063()) continue;  // already full
            // One heal pulse every 10 ticks gives 2 health per second to each target in range.
            target.method_6025(HEAL_PER_TICK);
            healedAnyone = true;
            emitHealBeam(sl, target);
        }
        // Only opt into the "I healed someone" mechanic if we actually did.
        if (healedAnyone && medic instanceof MedicEntity med) {
            // Only a MedicEntity host records the flag; any other ally robot running this goal
            // still heals.
            med.markHealedThisTick();
        }
    }

    /** Returns true if {@code e} is OUR owner OR an ally robot with the same owner. */
    private boolean isHealTarget(class_1309 e,
                                 UUID ownerUuid,
                                 class_1309 ownerEntity) {
        // Owner entity.
        if (ownerEntity != null && e == ownerEntity) return true;
        // Player whose UUID matches the owner's.
        if (e instanceof class_1657 p && ownerUuid.equals(p.method_5667())) return true;
        // Owned robot allies — we heal any robot of the same owner (Medic heals whole squad).
        if (e instanceof AbstractAllyRobotEntity ally) {
            // A robot with no owner never matches, because ownerUuid is non-null here. Other
            // medics of the same owner are healed too.
            return ownerUuid.equals(ally.method_6139());
        }
        // No other tameables.
        if (e instanceof class_1321) return false;
        // No other players.
        if (e instanceof class_1657) return false;
        // Everything else, hostile mobs included, is never healed.
        return false;
    }

    /** Passive idle pulse at the medic's chest. */
    private void emitAuraPulse(class_3218 sl) {
        double cx = medic.method_23317();
        double cy = medic.method_23318() + 0.6D;
        double cz = medic.method_23321();
        // 2 particles, tight radius (0.3).
        sl.method_14199(class_2398.field_11207,
                cx, cy, cz,
                2, 0.3D, 0.5D, 0.3D, 0.01D);
    }

    /** Particle beam from the medic to a healed target, plus a small burst at the target. */
    private void emitHealBeam(class_3218 sl, class_1309 target) {
        double sx = medic.method_23317();
        // The beam starts at 60% of the medic's height and ends at 50% of the target's height.
        double sy = medic.method_23318() + medic.method_17682() * 0.6D;
        double sz = medic.method_23321();
        double tx = target.method_23317();
        double ty = target.method_23318() + target.method_17682() * 0.5D;
        double tz = target.method_23321();
        double dx = tx - sx, dy = ty - sy, dz = tz - sz;
        double dist = Math.sqrt(dx * dx + dy * dy + dz * dz);
        // Source and target share a point, so there is no line to draw.
        if (dist < 0.001D) return;
        // One particle roughly every 0.4 blocks, at least 4 steps.
        int steps = Math.max(4, (int) Math.round(dist / 0.4D));
        // The loop is inclusive, so it draws steps + 1 particles, including both ends. A 6-block
        // gap gives round(15) = 15 steps and 16 particles; a 1-block gap gives round(2.5) = 3,
        // raised to 4, so 5 particles.
        for (int i = 0; i <= steps; i++) {
            double t = (double) i / steps;
            double px = sx + dx * t;
            double py = sy + dy * t;
            double pz = sz + dz * t;
            sl.method_14199(class_2398.field_11211,
                    px, py, pz,
                    1, 0.0D, 0.0D, 0.0D, 0.0D);
        }
        // Endpoint burst - 3 particles near the target's head.
        sl.method_14199(class_2398.field_11211,
                tx, target.method_23318() + target.method_17682() * 0.8D, tz,
                3, 0.15D, 0.05D, 0.15D, 0.0D);
    }
}
