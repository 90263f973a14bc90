/*
 * Defines a boss mob that fights with five timed abilities and enters an overdrive state once a
 * surviving hit leaves it at half health or below. The damage handler drives overdrive: it adds
 * two attribute modifiers, heals the boss back to half health, and from then on
 * getDamageMultiplier and getCooldownScale raise ability damage by 1.25 and shorten cooldowns to
 * 0.7. Each ability is a nested goal with its own cooldown and a phase counter stepped once per
 * tick. A goal's start writes a PHASE_* code into tracked data, and its stop resets that code to
 * PHASE_IDLE and sets the scaled cooldown. Particles are spawned only when the level is a server
 * world; the movement tick adds ambient effects and the overdrive shield ring.
 */
package com.obnorel.entity.boss;

import com.obnorel.registry.ModEntities;
import com.obnorel.registry.ModItems;

import java.util.EnumSet;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_1259;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1352;
import net.minecraft.class_1366;
import net.minecraft.class_1538;
import net.minecraft.class_1792;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2902;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_8103;

public class ThunderSorcererEntity extends AbstractRobotBossEntity {
    /**
     * Tracked data, so a value set on the server reaches clients. It is also written to NBT under
     * "Overdrive" and read back, so overdrive survives a reload.
     */
    private static final class_2940<Boolean> OVERDRIVE =
            class_2945.method_12791(ThunderSorcererEntity.class, class_2943.field_13323);
    /**
     * Holds one of the PHASE_* codes. Each goal's start sets it and its stop resets it to
     * PHASE_IDLE. It is not saved to NBT, so a reloaded boss reports idle until a goal starts.
     */
    private static final class_2940<Integer> ATTACK_PHASE =
            class_2945.method_12791(ThunderSorcererEntity.class, class_2943.field_13327);

    /**
     * Codes written to ATTACK_PHASE. Teleport, lance, drone, burst and field each belong to one
     * nested goal, so the values only need to stay distinct.
     */
    public static final int PHASE_IDLE = 0;
    public static final int PHASE_TELEPORT = 1;
    public static final int PHASE_LANCE = 2;
    public static final int PHASE_DRONE = 3;
    public static final int PHASE_BURST = 4;
    public static final int PHASE_FIELD = 5;

    /**
     * Fixed ids let triggerOverdrive look up an existing modifier before adding one, so a second
     * trigger cannot stack the same bonus twice.
     */
    private static final class_2960 OVERDRIVE_SPEED_ID =
            class_2960.method_60655("robot_legion", "thunder_sorcerer_overdrive_speed");
    private static final class_2960 OVERDRIVE_DAMAGE_ID =
            class_2960.method_60655("robot_legion", "thunder_sorcerer_overdrive_damage");

    /**
     * Applied as attribute modifiers in triggerOverdrive, speed and attack each with its own
     * operation. They are separate from getDamageMultiplier, which the ability goals apply to
     * their own damage figures.
     */
    private static final double OVERDRIVE_SPEED_BONUS = 0.05;
    private static final double OVERDRIVE_DAMAGE_BONUS = 0.25;

    // Shield in overdrive
    private static final int SHIELD_PERIOD_TICKS = 200;
    /**
     * With a 200-tick period and a 40-tick duration, the shield is up for ticks 0–39 of every
     * window, one fifth of the time (see isShieldActive).
     */
    private static final int SHIELD_DURATION_TICKS = 40;

    public ThunderSorcererEntity(class_1299<? extends ThunderSorcererEntity> type, class_1937 level) {
        // Passes two fixed boss-bar constants to the base class along with the entity type and
        // level.
        super(type, level, class_1259.class_1260.field_5783, class_1259.class_1261.field_5791);
    }

    /**
     * Starts from the shared boss attributes and overrides six of them. The max health of 450 is
     * what the health ratios are measured against: 225 points is the 0.5 overdrive threshold and
     * 315 is the 0.7 burst threshold.
     */
    public static class_5132.class_5133 createAttributes() {
        return createBossAttributes()
                .method_26868(class_5134.field_23716, 450.0)
                .method_26868(class_5134.field_23721, 8.0)
                .method_26868(class_5134.field_23719, 0.34)
                .method_26868(class_5134.field_23718, 0.85)
                .method_26868(class_5134.field_23724, 9.0)
                .method_26868(class_5134.field_47760, 1.3);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        // The base class registers its tracked values first; these two defaults are then added to
        // the same builder.
        super.method_5693(builder);
        builder.method_56912(OVERDRIVE, false);
        builder.method_56912(ATTACK_PHASE, PHASE_IDLE);
    }

    public boolean isOverdrive() { return this.field_6011.method_12789(OVERDRIVE); }
    private void setOverdrive(boolean v) { this.field_6011.method_12778(OVERDRIVE, v); }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10556("Overdrive", this.isOverdrive());
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        // A save without the key reads back as false, so such a boss starts outside overdrive.
        setOverdrive(nbt.method_10577("Overdrive"));
    }

    public int getAttackPhase() { return this.field_6011.method_12789(ATTACK_PHASE); }
    private void setAttackPhase(int phase) { this.field_6011.method_12778(ATTACK_PHASE, phase); }

    /**
     * The ability goals multiply by these. In overdrive, arrival damage rises from 8 to 10 and the
     * lance cooldown falls from 160 to 112 ticks, because (int)(160 × 0.7) = 112.
     */
    public float getDamageMultiplier() { return isOverdrive() ? 1.25F : 1.0F; }
    public float getCooldownScale() { return isOverdrive() ? 0.7F : 1.0F; }

    @Override
    protected void method_5959() {
        // The inherited goals are registered first, and the ability goals join the same selector
        // afterwards. When two goals need the same control flag, the lower number takes
        // precedence.
        super.method_5959();
        // Priorities 2-6 for the five abilities, 7 as melee fallback.
        this.field_6201.method_6277(2, new ElectromagneticTeleportGoal(this));
        this.field_6201.method_6277(3, new PlasmaLanceGoal(this));
        this.field_6201.method_6277(4, new LightningDroneDeploymentGoal(this));
        this.field_6201.method_6277(5, new OverloadBurstGoal(this));
        this.field_6201.method_6277(6, new LightningCageGoal(this));
        // The fallback melee goal moves at 1.1 times normal speed.
        this.field_6201.method_6277(7, new class_1366(this, 1.1, true));
    }

    @Override
    protected class_1792 getCoreItem() { return ModItems.BOSS_CORE_LV3; }

    @Override
    protected class_1792 getTrophyItem() { return ModItems.TROPHY_LV3; }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // Sources carrying this tag are refused before anything else runs, so they cause no damage
        // and cannot trigger overdrive.
        if (source.method_48789(class_8103.field_42253)) return false;
        // Overdrive is checked before the hit is applied. The hit that triggers overdrive is
        // therefore never halved; only later hits that land in a shield window are.
        if (isOverdrive() && isShieldActive()) amount *= 0.5F;
        boolean result = super.method_5643(source, amount);
        // The ratio is tested only after a hit that succeeded and left the boss alive. For
        // example, 450 max health and a hit leaving 200 gives 0.44 ≤ 0.5, so overdrive starts. A
        // killing blow starts nothing.
        if (result && this.method_5805() && !isOverdrive() && (this.method_6032() / this.method_6063()) <= 0.5F) {
            triggerOverdrive();
        }
        return result;
    }

    /**
     * The entity age modulo the period picks the point in the cycle. Age 1230 gives 30, so the
     * shield is active; age 450 gives 50, so it is not.
     */
    private boolean isShieldActive() {
        long t = this.field_6012 % SHIELD_PERIOD_TICKS;
        return t < SHIELD_DURATION_TICKS;
    }

    /**
     * Sets the flag first so getDamageMultiplier and getCooldownScale change at once. It then adds
     * the speed and attack modifiers, tops health up, and plays the effects.
     */
    private void triggerOverdrive() {
        setOverdrive(true);
        class_1324 speedAttr = this.method_5996(class_5134.field_23719);
        // Skips a missing attribute, and skips adding the modifier when one with the same id is
        // already present.
        if (speedAttr != null && speedAttr.method_6199(OVERDRIVE_SPEED_ID) == null) {
            speedAttr.method_26837(new class_1322(OVERDRIVE_SPEED_ID, OVERDRIVE_SPEED_BONUS, class_1322.class_1323.field_6328));
        }
        class_1324 atkAttr = this.method_5996(class_5134.field_23721);
        if (atkAttr != null && atkAttr.method_6199(OVERDRIVE_DAMAGE_ID) == null) {
            atkAttr.method_26837(new class_1322(OVERDRIVE_DAMAGE_ID, OVERDRIVE_DAMAGE_BONUS, class_1322.class_1323.field_6330));
        }
        // Raises health to at least half of max and never lowers it. With 450 max and 200 current,
        // health becomes 225.
        this.method_6033(Math.max(this.method_6032(), this.method_6063() * 0.5F));

        // Sounds and particles are sent only through the server world. On any other level the
        // state change above still happens.
        if (this.method_37908() instanceof class_3218 sl) {
            sl.method_8396(null, this.method_24515(), class_3417.field_14671, this.method_5634(), 1.4F, 0.6F);
            sl.method_8396(null, this.method_24515(), class_3417.field_38830, this.method_5634(), 0.7F, 1.0F);
            class_243 c = this.method_19538().method_1031(0, this.method_17682() * 0.5, 0);
            sl.method_14199(class_2398.field_11237, c.field_1352, c.field_1351, c.field_1350, 80, 1.2, 1.0, 1.2, 0.1);
            sl.method_14199(class_2398.field_22246, c.field_1352, c.field_1351, c.field_1350, 60, 1.0, 1.0, 1.0, 0.1);
            sl.method_14199(class_2398.field_29644, c.field_1352, c.field_1351, c.field_1350, 100, 1.5, 1.5, 1.5, 0.3);
            // A ring of 32 particle points at radius 4 around the feet, spaced 2π/32 rad (11.25°)
            // apart.
            for (int i = 0; i < 32; i++) {
                double ang = (Math.PI * 2.0 / 32.0) * i;
                double r = 4.0;
                sl.method_14199(class_2398.field_22246,
                        this.method_23317() + Math.cos(ang) * r, this.method_23318() + 0.5, this.method_23321() + Math.sin(ang) * r,
                        2, 0.0, 0.05, 0.0, 0.0);
            }
        }
    }

    @Override
    public void method_6007() {
        // The base movement tick runs first; the effects below are purely visual and do not affect
        // it.
        super.method_6007();
        if (this.method_37908() instanceof class_3218 sl) {
            // Ambient sparks above the body every fourth tick, whether or not overdrive is active.
            if (this.field_6012 % 4 == 0) {
                sl.method_14199(class_2398.field_29644,
                        this.method_23317(), this.method_23318() + 1.4, this.method_23321(),
                        2, 0.4, 0.6, 0.4, 0.02);
            }
            if (isOverdrive()) {
                // Lightning crackle around entire body
                if (this.field_6012 % 2 == 0) {
                    double bx = this.method_23317();
                    double by = this.method_23318() + this.method_17682() * 0.55;
                    double bz = this.method_23321();
                    sl.method_14199(class_2398.field_22246, bx, by, bz, 3, 0.4, 0.6, 0.4, 0.02);
                    sl.method_14199(class_2398.field_29644, bx, by, bz, 4, 0.5, 0.7, 0.5, 0.05);
                }
                // The shield ring shows only while isShieldActive holds, matching the window in
                // which the damage handler halves incoming hits.
                if (isShieldActive() && this.field_6012 % 2 == 0) {
                    double ar = 1.6;
                    for (int i = 0; i < 12; i++) {
                        // Twelve points 30° apart. Adding age × 0.1 rad turns the whole ring by
                        // 0.2 rad between the even ticks that draw it.
                        double ang = (Math.PI / 6) * i + this.field_6012 * 0.1;
                        sl.method_14199(class_2398.field_11208,
                                this.method_23317() + Math.cos(ang) * ar, this.method_23318() + 1.0, this.method_23321() + Math.sin(ang) * ar,
                                1, 0.0, 0.0, 0.0, 0.0);
                    }
                }
            }
        }
    }

    // Never takes fall damage.
    @Override
    public boolean method_5747(float fallDistance, float multiplier, class_1282 source) {
        return false;
    }

    /**
     * Counts live drones whose stored owner UUID equals this boss's UUID. Only drones inside the
     * search box are seen, so a drone that strays farther away is not counted.
     */
    int countLivingDrones() {
        // Grows the boss's bounding box by 40 blocks on every axis.
        class_238 box = this.method_5829().method_1014(40.0);
        UUID myId = this.method_5667();
        List<LightningDroneEntity> drones = this.method_37908().method_8390(LightningDroneEntity.class, box,
                d -> d.method_5805() && myId.equals(d.getOwnerBossUuid()));
        return drones.size();
    }

    /**
     * Escape ability that runs when the target closes in. It charges in place, teleports the boss
     * 12–18 blocks away along a particle stream, then strikes the arrival point. The phase field
     * steps 0→1→2→3, and the continue check ends the goal at 3.
     */
    private static class ElectromagneticTeleportGoal extends class_1352 {
        /**
         * Every cooldown in this file is counted in start checks, not in world ticks, because the
         * counter only drops inside the start check.
         */
        private static final int BASE_COOLDOWN_TICKS = 100;
        private static final int CHARGE_TICKS = 18;
        private static final int PLASMA_TICKS = 4;
        private static final int ARRIVE_TICKS = 6;
        private static final double TRIGGER_RANGE = 5.0;
        private static final double WARP_MIN = 12.0;
        private static final double WARP_MAX = 18.0;
        private static final float ARRIVAL_DAMAGE = 8.0F;
        private static final double ARRIVAL_RADIUS = 2.5;

        private final ThunderSorcererEntity boss;
        private int cooldown;
        private int phaseTick;
        /**
         * 0 = charge, 1 = plasma, 2 = arrive, 3 = done. This mirrors the inline note but is
         * stepped by the tick methods below.
         */
        private int phase; // 0=charge, 1=plasma, 2=arrive, 3=done
        private class_243 originPos;
        private class_243 destPos;

        ElectromagneticTeleportGoal(ThunderSorcererEntity boss) {
            this.boss = boss;
            // Claims both the move and look flags, so goals needing either flag cannot run
            // alongside it.
            this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
        }

        @Override
        public boolean method_6264() {
            // While the cooldown is positive, each start check spends one count and refuses to
            // start.
            if (cooldown > 0) {
                cooldown--;
                return false;
            }
            class_1309 t = boss.method_5968();
            if (t == null || !t.method_5805()) return false;
            // Starts only when the target is within 5 blocks; this escape is the only ability that
            // starts on closeness alone.
            return boss.method_5739(t) < TRIGGER_RANGE;
        }

        @Override
        public void method_6269() {
            phase = 0;
            phaseTick = 0;
            originPos = boss.method_19538();
            // The destination is fixed once at start, so the marker drawn during the charge and
            // the actual teleport point are the same.
            destPos = pickDestination();
            // Stops any current path so navigation does not move the boss during the charge.
            boss.method_5942().method_6340();
            boss.setAttackPhase(PHASE_TELEPORT);
            boss.method_37908().method_8396(null, boss.method_24515(),
                    class_3417.field_14632, boss.method_5634(), 1.4F, 1.6F);
        }

        /**
         * Tries up to 8 random points. Each uses a random angle and a distance between 12 and 18;
         * for example, a random value of 0.5 gives 12 + 0.5 × 6 = 15 blocks.
         */
        private class_243 pickDestination() {
            for (int i = 0; i < 8; i++) {
                double ang = boss.method_59922().method_43058() * Math.PI * 2;
                double dist = WARP_MIN + boss.method_59922().method_43058() * (WARP_MAX - WARP_MIN);
                double tx = boss.method_23317() + Math.cos(ang) * dist;
                double tz = boss.method_23321() + Math.sin(ang) * dist;
                // The ground height comes from the heightmap at the truncated column. (int)
                // truncates toward zero, so x = −3.7 samples column −3, not −4.
                int ty = boss.method_37908().method_8624(class_2902.class_2903.field_13203, (int) tx, (int) tz);
                class_243 candidate = new class_243(tx, ty, tz);
                // Accepts a candidate only if the boss's current bounding box, shifted by the
                // offset to that point, has no collisions.
                if (boss.method_37908().method_8587(boss, boss.method_5829().method_997(candidate.method_1020(boss.method_19538())))) {
                    return candidate;
                }
            }
            // If all 8 tries fail, the boss's current position is returned, so the teleport lands
            // where the boss already stands.
            return boss.method_19538();
        }

        @Override
        public boolean method_6266() { return phase < 3; }

        @Override
        public void method_6268() {
            // Keeps vertical velocity but zeroes horizontal drift on every tick of the goal.
            boss.method_18800(0, boss.method_18798().field_1351, 0);
            if (phase == 0) {
                tickCharge();
            } else if (phase == 1) {
                tickPlasma();
            } else if (phase == 2) {
                tickArrive();
            }
            // The counter steps after the phase method runs. A phase switch resets it to 0, so the
            // next phase first sees 1.
            phaseTick++;
        }

        private void tickCharge() {
            if (boss.method_37908() instanceof class_3218 sl) {
                // Progress runs from 0 to 1 over the charge. The ring radius shrinks from 1.0 to
                // 0.3; at tick 9 it is 1 − 0.5 × 0.7 = 0.65.
                double progress = phaseTick / (double) CHARGE_TICKS;
                double r = 1.0 - progress * 0.7;
                for (int i = 0; i < 6; i++) {
                    double ang = (Math.PI / 3) * i + phaseTick * 0.5;
                    sl.method_14199(class_2398.field_29644,
                            boss.method_23317() + Math.cos(ang) * r,
                            boss.method_23318() + 1.0 + progress * 0.6,
                            boss.method_23321() + Math.sin(ang) * r,
                            1, 0.0, 0.0, 0.0, 0.0);
                }
                if (phaseTick % 2 == 0) {
                    sl.method_14199(class_2398.field_11208,
                            boss.method_23317(), boss.method_23318() + 1.4, boss.method_23321(),
                            2, 0.3, 0.4, 0.3, 0.05);
                }
                // Destination marker
                if (destPos != null) {
                    // The destination marker is drawn only while destPos is set, that is, between
                    // start and stop.
                    double dx = destPos.field_1352, dy = destPos.field_1351, dz = destPos.field_1350;
                    // Outer rotating ring
                    int outerSlices = 20;
                    double outerR = 2.0;
                    for (int i = 0; i < outerSlices; i++) {
                        double ang = (Math.PI * 2.0 / outerSlices) * i + phaseTick * 0.25;
                        sl.method_14199(class_2398.field_29644,
                                dx + Math.cos(ang) * outerR, dy + 0.1, dz + Math.sin(ang) * outerR,
                                1, 0.0, 0.02, 0.0, 0.0);
                    }
                    // Inner counter-rotating ring
                    int innerSlices = 12;
                    double innerR = 1.0;
                    for (int i = 0; i < innerSlices; i++) {
                        double ang = (Math.PI * 2.0 / innerSlices) * i - phaseTick * 0.5;
                        sl.method_14199(class_2398.field_11208,
                                dx + Math.cos(ang) * innerR, dy + 0.2, dz + Math.sin(ang) * innerR,
                                1, 0.0, 0.02, 0.0, 0.0);
                    }
                    // Vertical column every other tick
                    if (phaseTick % 2 == 0) {
                        for (int v = 0; v < 5; v++) {
                            sl.method_14199(class_2398.field_11214,
                                    dx, dy + v * 0.6, dz, 1, 0.18, 0.05, 0.18, 0.05);
                        }
                    }
                    // Center core
                    if (phaseTick % 4 == 0) {
                        sl.method_14199(class_2398.field_17909, dx, dy + 0.3, dz, 1, 0.0, 0.0, 0.0, 0.0);
                    }
                    // Final ticks: wide ground ring at the destination
                    if (progress > 0.75) {
                        for (int i = 0; i < 32; i++) {
                            double ang = (Math.PI * 2.0 / 32) * i;
                            sl.method_14199(class_2398.field_22246,
                                    dx + Math.cos(ang) * 2.2, dy + 0.05, dz + Math.sin(ang) * 2.2,
                                    1, 0.0, 0.02, 0.0, 0.0);
                        }
                    }
                }
            }
            // The charge ends when the counter reaches 18; with ticks 0 through 18 that is 19
            // ticks of charging.
            if (phaseTick >= CHARGE_TICKS) {
                phase = 1;
                phaseTick = 0;
                // A short status effect lasting 5 ticks with amplifier 0, with its particles and
                // icon turned off.
                boss.method_6092(new class_1293(class_1294.field_5905, 5, 0, false, false));
                if (boss.method_37908() instanceof class_3218 sl2) {
                    sl2.method_14199(class_2398.field_11214, boss.method_23317(), boss.method_23318() + 1.0, boss.method_23321(),
                            50, 0.6, 1.0, 0.6, 0.5);
                    sl2.method_14199(class_2398.field_11208, boss.method_23317(), boss.method_23318() + 1.0, boss.method_23321(),
                            30, 0.5, 0.8, 0.5, 0.2);
                }
                boss.method_37908().method_8396(null, boss.method_24515(),
                        class_3417.field_14879, boss.method_5634(), 1.2F, 1.4F);
            }
        }

        private void tickPlasma() {
            // Runs only on the first plasma tick. The stream is drawn from the origin, then the
            // boss is moved to destPos.
            if (phaseTick == 1) {
                // Particle stream from origin to destination
                if (boss.method_37908() instanceof class_3218 sl) {
                    // Thirty equal steps from origin to destination, starting one block above the
                    // origin. Every second step also gets an extra particle.
                    class_243 step = destPos.method_1020(originPos).method_1021(1.0 / 30.0);
                    class_243 p = originPos.method_1031(0, 1.0, 0);
                    for (int i = 0; i < 30; i++) {
                        sl.method_14199(class_2398.field_29644, p.field_1352, p.field_1351, p.field_1350, 2, 0.1, 0.1, 0.1, 0.05);
                        if (i % 2 == 0) sl.method_14199(class_2398.field_23956, p.field_1352, p.field_1351, p.field_1350, 1, 0.05, 0.05, 0.05, 0.0);
                        p = p.method_1019(step);
                    }
                }
                boss.method_5859(destPos.field_1352, destPos.field_1351, destPos.field_1350);
            }
            // After 4 plasma ticks the arrival strike fires once and the goal enters the 6-tick
            // arrive phase.
            if (phaseTick >= PLASMA_TICKS) {
                phase = 2;
                phaseTick = 0;
                applyArrival();
            }
        }

        private void applyArrival() {
            if (boss.method_37908() instanceof class_3218 sl) {
                // Creates a lightning bolt entity at the bottom centre of the boss's block
                // position. If creation returns null, the spawn is skipped.
                class_1538 bolt = (class_1538) class_1299.field_6112.method_5883(sl);
                if (bolt != null) {
                    bolt.method_29495(class_243.method_24955(boss.method_24515()));
                    bolt.method_29498(true);
                    sl.method_8649(bolt);
                }
                sl.method_14199(class_2398.field_11214, boss.method_23317(), boss.method_23318() + 1.0, boss.method_23321(),
                        60, 0.8, 1.2, 0.8, 0.5);
                sl.method_14199(class_2398.field_29644, boss.method_23317(), boss.method_23318() + 0.5, boss.method_23321(),
                        50, 1.0, 0.8, 1.0, 0.3);
            }
            boss.method_37908().method_8396(null, boss.method_24515(),
                    class_3417.field_14865, boss.method_5634(), 1.6F, 1.2F);

            // Gathers candidates in the bounding box grown by 2.5 blocks. Other sorcerers, drones
            // and the boss itself are filtered out.
            class_238 box = boss.method_5829().method_1014(ARRIVAL_RADIUS);
            List<class_1309> targets = boss.method_37908().method_8390(class_1309.class, box,
                    e -> e != boss && e.method_5805() && !(e instanceof ThunderSorcererEntity) && !(e instanceof LightningDroneEntity));
            float dmg = ARRIVAL_DAMAGE * boss.getDamageMultiplier();
            for (class_1309 t : targets) {
                double dx = t.method_23317() - boss.method_23317();
                double dz = t.method_23321() - boss.method_23321();
                // A horizontal circle around the boss's centre, compared in squares. A target at
                // dx = 2, dz = 2 has 8 > 6.25 and is skipped.
                if (dx * dx + dz * dz > ARRIVAL_RADIUS * ARRIVAL_RADIUS) continue;
                // Clears the target's post-hit damage cooldown so this hit is not absorbed by an
                // earlier one.
                t.field_6008 = 0;
                t.method_5643(boss.method_48923().method_48812(boss), dmg);
                class_243 push = t.method_19538().method_1020(boss.method_19538());
                // A target standing exactly at the boss's position would have no direction to
                // normalise, so +X is used instead.
                if (push.method_1027() < 1.0E-4) push = new class_243(1, 0, 0);
                push = push.method_1029();
                // Knockback pushes opposite to the given x/z. Passing the negated offset therefore
                // sends the target away from the boss with strength 0.6.
                t.method_6005(0.6, -push.field_1352, -push.field_1350);
            }
        }

        private void tickArrive() {
            // The arrive phase only waits: the counter reaches 6 and the continue check then
            // fails.
            if (phaseTick >= ARRIVE_TICKS) phase = 3;
        }

        @Override
        public void method_6270() {
            // The cooldown is set whenever the goal stops, including a stop forced by the
            // selector. Base is 100; overdrive gives (int)(100 × 0.7) = 70.
            cooldown = (int) (BASE_COOLDOWN_TICKS * boss.getCooldownScale());
            boss.setAttackPhase(PHASE_IDLE);
            originPos = null;
            destPos = null;
        }
    }

    /**
     * Ranged beam ability. It aims at the target for 14 ticks, then fires a 35-block beam for 100
     * ticks that slowly turns toward the target, then waits 6 ticks. It ends early if the target
     * dies.
     */
    private static class PlasmaLanceGoal extends class_1352 {
        private static final int BASE_COOLDOWN_TICKS = 160;
        private static final int AIM_TICKS = 14;
        private static final int BEAM_DURATION_TICKS = 100;
        private static final int RESIDUAL_TICKS = 6;
        private static final int DAMAGE_INTERVAL_TICKS = 4;
        private static final double TRIGGER_RANGE = 30.0;
        private static final double BEAM_LENGTH = 35.0;
        private static final double BEAM_HALF_WIDTH = 1.25;
        private static final float DAMAGE_PER_CHECK = 2.0F;
        private static final double TRACK_RATE = 0.04;

        private final ThunderSorcererEntity boss;
        private int cooldown;
        private int phaseTick;
        private int phase; // 0=aim, 1=beam, 2=residual, 3=done
        private class_1309 castTarget;
        private class_243 beamDir;

        PlasmaLanceGoal(ThunderSorcererEntity boss) {
            this.boss = boss;
            // Claims only the look flag and never stops navigation itself.
            this.method_6265(EnumSet.of(class_1352.class_4134.field_18406));
        }

        @Override
        public boolean method_6264() {
            if (cooldown > 0) {
                cooldown--;
                return false;
            }
            class_1309 t = boss.method_5968();
            if (t == null || !t.method_5805()) return false;
            // Starts when the target is closer than 30 blocks.
            return boss.method_5739(t) < TRIGGER_RANGE;
        }

        @Override
        public void method_6269() {
            castTarget = boss.method_5968();
            phase = 0;
            phaseTick = 0;
            beamDir = null;
            boss.setAttackPhase(PHASE_LANCE);
            boss.method_37908().method_8396(null, boss.method_24515(),
                    class_3417.field_15045, boss.method_5634(), 1.6F, 1.4F);
        }

        @Override
        public boolean method_6266() {
            // The target fixed at start is the only target used. Its death ends the goal at once,
            // whatever the phase.
            if (castTarget == null || !castTarget.method_5805()) return false;
            return phase < 3;
        }

        @Override
        public void method_6268() {
            if (castTarget == null) return;
            // Turns the boss's head toward the target each tick, up to 60° yaw and 30° pitch per
            // call.
            boss.method_5988().method_6226(castTarget, 60.0F, 30.0F);
            if (phase == 0) {
                tickAim();
            } else if (phase == 1) {
                tickBeam();
            } else if (phase == 2) {
                if (phaseTick >= RESIDUAL_TICKS) phase = 3;
            }
            phaseTick++;
        }

        /**
         * Draws a 12-point dotted line from the beam origin to the target's mid-height each tick
         * while aiming.
         */
        private void tickAim() {
            if (boss.method_37908() instanceof class_3218 sl) {
                class_243 from = beamOrigin();
                class_243 to = castTarget.method_19538().method_1031(0, castTarget.method_17682() * 0.5, 0);
                class_243 step = to.method_1020(from).method_1021(1.0 / 12.0);
                class_243 p = from;
                for (int i = 0; i < 12; i++) {
                    sl.method_14199(class_2398.field_11208, p.field_1352, p.field_1351, p.field_1350, 1, 0.0, 0.0, 0.0, 0.0);
                    p = p.method_1019(step);
                }
                sl.method_14199(class_2398.field_29644,
                        boss.method_23317(), boss.method_23320() - 0.3, boss.method_23321(),
                        3, 0.3, 0.2, 0.3, 0.05);
            }
            // At tick 14 the beam direction is locked to the unit vector from the origin to the
            // target's centre. This must happen before tickBeam runs, which uses beamDir without a
            // null check.
            if (phaseTick >= AIM_TICKS) {
                class_243 to = castTarget.method_19538().method_1031(0, castTarget.method_17682() * 0.5, 0);
                beamDir = to.method_1020(beamOrigin()).method_1029();
                boss.method_37908().method_8396(null, boss.method_24515(),
                        (class_3414) class_3417.field_15152.comp_349(), boss.method_5634(), 1.6F, 1.6F);
                boss.method_37908().method_8396(null, boss.method_24515(),
                        class_3417.field_15177, boss.method_5634(), 1.6F, 1.0F);
                if (boss.method_37908() instanceof class_3218 sl2) {
                    sl2.method_14199(class_2398.field_11236,
                            boss.method_23317() + beamDir.field_1352, boss.method_23320() - 0.3, boss.method_23321() + beamDir.field_1350,
                            1, 0, 0, 0, 0);
                }
                phase = 1;
                phaseTick = 0;
            }
        }

        /**
         * Each tick turns the beam partway toward the target, recomputes the end point, draws the
         * beam, and applies damage on schedule.
         */
        private void tickBeam() {
            class_243 from = beamOrigin();
            // Smooth track: lerp towards target direction
            class_243 toTarget = castTarget.method_19538().method_1031(0, castTarget.method_17682() * 0.5, 0).method_1020(from);
            // If the target's centre is within 0.01 blocks of the origin, there is no usable
            // direction, so the previous beamDir is kept.
            if (toTarget.method_1027() > 1.0E-4) {
                class_243 desired = toTarget.method_1029();
                // The lerp fraction is 0.04 per tick, or 0.06 in overdrive. Renormalising
                // afterwards keeps the beam length at exactly 35 blocks.
                double rate = TRACK_RATE * (boss.isOverdrive() ? 1.5 : 1.0);
                beamDir = beamDir.method_35590(desired, rate).method_1029();
            }
            class_243 end = from.method_1019(beamDir.method_1021(BEAM_LENGTH));

            if (boss.method_37908() instanceof class_3218 sl) {
                int steps = 40;
                class_243 step = end.method_1020(from).method_1021(1.0 / steps);
                class_243 p = from;
                for (int i = 0; i < steps; i++) {
                    sl.method_14199(class_2398.field_29644, p.field_1352, p.field_1351, p.field_1350, 2, 0.15, 0.15, 0.15, 0.05);
                    if (i % 4 == 0) {
                        sl.method_14199(class_2398.field_11208, p.field_1352, p.field_1351, p.field_1350, 1, 0.0, 0.0, 0.0, 0.0);
                    }
                    p = p.method_1019(step);
                }
                sl.method_14199(class_2398.field_17909,
                        from.field_1352 + beamDir.field_1352 * 0.5, from.field_1351, from.field_1350 + beamDir.field_1350 * 0.5,
                        1, 0, 0, 0, 0);
            }
            // The hum plays on beam ticks 5, 10, … 100.
            if (phaseTick % 5 == 0) {
                boss.method_37908().method_8396(null, boss.method_24515(),
                        class_3417.field_14891, boss.method_5634(), 0.6F, 1.6F);
            }
            // Beam ticks run from 1 to 100, so damage is checked on ticks 4, 8, … 100: 25 checks.
            // That is up to 50 damage per target, or 62.5 in overdrive.
            if (phaseTick % DAMAGE_INTERVAL_TICKS == 0) {
                applyBeamDamage(from, end);
            }
            // On tick 100 the beam closes and the 6-tick residual phase begins.
            if (phaseTick >= BEAM_DURATION_TICKS) {
                boss.method_37908().method_8396(null, boss.method_24515(),
                        class_3417.field_14979, boss.method_5634(), 1.0F, 1.4F);
                if (boss.method_37908() instanceof class_3218 sl) {
                    sl.method_14199(class_2398.field_11237,
                            from.field_1352 + beamDir.field_1352, from.field_1351, from.field_1350 + beamDir.field_1350,
                            12, 0.4, 0.3, 0.4, 0.05);
                }
                phase = 2;
                phaseTick = 0;
            }
        }

        /**
         * The beam starts 0.3 below the boss's eye height, straight above its feet.
         */
        private class_243 beamOrigin() {
            return new class_243(boss.method_23317(), boss.method_23320() - 0.3, boss.method_23321());
        }

        /**
         * The scan box spans the segment from start to end and is grown by 2.25 blocks. Candidates
         * are then filtered by exact distance to the segment.
         */
        private void applyBeamDamage(class_243 from, class_243 end) {
            class_238 scan = new class_238(from, end).method_1014(BEAM_HALF_WIDTH + 1.0);
            List<class_1309> candidates = boss.method_37908().method_8390(class_1309.class, scan,
                    e -> e != boss && e.method_5805() && !(e instanceof ThunderSorcererEntity) && !(e instanceof LightningDroneEntity));
            float dmg = DAMAGE_PER_CHECK * boss.getDamageMultiplier();
            for (class_1309 t : candidates) {
                class_243 center = t.method_19538().method_1031(0, t.method_17682() * 0.5, 0);
                double dist = distanceFromLine(from, end, center);
                // Uses the target's mid-height point. Only points within 1.25 blocks of the beam
                // segment are hit; each hit also applies a 20-tick effect at amplifier 1.
                if (dist > BEAM_HALF_WIDTH) continue;
                t.field_6008 = 0;
                t.method_5643(boss.method_48923().method_48812(boss), dmg);
                t.method_6092(new class_1293(class_1294.field_5909, 20, 1));
            }
        }

        /**
         * Distance from p to segment a–b. The projection parameter is clamped to 0…1 so points
         * beyond either end measure to that end. With a = (0,0,0) and b = (10,0,0), p = (5,1,0)
         * gives 1, and p = (12,1,0) clamps to b and gives √5 ≈ 2.24.
         */
        private static double distanceFromLine(class_243 a, class_243 b, class_243 p) {
            class_243 ab = b.method_1020(a);
            double abLen = ab.method_1033();
            // A segment shorter than 0.001 is treated as the single point a, which avoids dividing
            // by nearly zero.
            if (abLen < 1.0E-3) return p.method_1022(a);
            class_243 ap = p.method_1020(a);
            double t = ap.method_1026(ab) / (abLen * abLen);
            t = Math.max(0, Math.min(1, t));
            class_243 proj = a.method_1019(ab.method_1021(t));
            return proj.method_1022(p);
        }

        @Override
        public void method_6270() {
            cooldown = (int) (BASE_COOLDOWN_TICKS * boss.getCooldownScale());
            boss.setAttackPhase(PHASE_IDLE);
            castTarget = null;
        }
    }

    /**
     * Summons drones around the boss. After a 24-tick windup it spawns one drone every 10 ticks
     * until the count for this cast is reached. It refuses to start while any owned drone is
     * alive.
     */
    private static class LightningDroneDeploymentGoal extends class_1352 {
        private static final int BASE_COOLDOWN_TICKS = 600;
        private static final int WINDUP_TICKS = 24;
        private static final int DRONE_SPAWN_INTERVAL = 10;
        private static final double TRIGGER_RANGE = 25.0;

        private final ThunderSorcererEntity boss;
        private int cooldown;
        private int phaseTick;
        private int dronesSpawned;
        private int totalDrones;
        private class_1309 deployTarget;

        LightningDroneDeploymentGoal(ThunderSorcererEntity boss) {
            this.boss = boss;
            this.method_6265(EnumSet.of(class_1352.class_4134.field_18406));
        }

        @Override
        public boolean method_6264() {
            if (cooldown > 0) {
                cooldown--;
                return false;
            }
            class_1309 t = boss.method_5968();
            if (t == null || !t.method_5805()) return false;
            // Uses > rather than <, so a target at exactly 25 blocks still qualifies.
            if (boss.method_5739(t) > TRIGGER_RANGE) return false;
            // Don't deploy if drones still exist
            return boss.countLivingDrones() == 0;
        }

        @Override
        public void method_6269() {
            deployTarget = boss.method_5968();
            phaseTick = 0;
            dronesSpawned = 0;
            // Three drones normally, four in overdrive. Fixed at start so a change mid-cast does
            // not alter the layout.
            totalDrones = boss.isOverdrive() ? 4 : 3;
            boss.setAttackPhase(PHASE_DRONE);
            boss.method_37908().method_8396(null, boss.method_24515(),
                    class_3417.field_15045, boss.method_5634(), 1.4F, 1.5F);
            boss.method_37908().method_8396(null, boss.method_24515(),
                    class_3417.field_15134, boss.method_5634(), 1.0F, 0.6F);
        }

        @Override
        public boolean method_6266() {
            return deployTarget != null && deployTarget.method_5805() && dronesSpawned < totalDrones;
        }

        @Override
        public void method_6268() {
            boss.method_5988().method_6226(deployTarget, 30.0F, 30.0F);
            // Counter values 0–23 are windup; from 24 on, the deploy sequence runs.
            if (phaseTick < WINDUP_TICKS) {
                tickWindup();
            } else {
                tickDeploySequence();
            }
            phaseTick++;
        }

        private void tickWindup() {
            if (boss.method_37908() instanceof class_3218 sl) {
                double progress = phaseTick / (double) WINDUP_TICKS;
                // Charge rising above the boss
                double topY = boss.method_23318() + 2.6 + progress * 1.5;
                sl.method_14199(class_2398.field_29644,
                        boss.method_23317(), topY, boss.method_23321(),
                        6, 0.4, 0.2, 0.4, 0.05);
                sl.method_14199(class_2398.field_11208,
                        boss.method_23317(), topY, boss.method_23321(),
                        3, 0.3, 0.2, 0.3, 0.05);

                // Charge on both sides of the boss
                double handY = boss.method_23318() + 2.0;
                sl.method_14199(class_2398.field_29644,
                        boss.method_23317() - 1.5, handY, boss.method_23321(),
                        2, 0.15, 0.4, 0.15, 0.1);
                sl.method_14199(class_2398.field_29644,
                        boss.method_23317() + 1.5, handY, boss.method_23321(),
                        2, 0.15, 0.4, 0.15, 0.1);

                // Extra sparks appear in the last part of the windup: progress above 0.6 means
                // tick 15 or later, and only on every third tick.
                if (progress > 0.6 && phaseTick % 3 == 0) {
                    sl.method_14199(class_2398.field_22246,
                            boss.method_23317(), boss.method_23318() + 3.0, boss.method_23321(),
                            2, 0.6, 0.3, 0.6, 0.05);
                }
            }
        }

        private void tickDeploySequence() {
            int sequenceTick = phaseTick - WINDUP_TICKS;
            // Spawns at sequence ticks 0, 10, 20 (and 30 in overdrive), that is, counter values
            // 24, 34, 44 (54). The continue check fails as soon as the last drone is out.
            if (sequenceTick % DRONE_SPAWN_INTERVAL == 0 && dronesSpawned < totalDrones) {
                spawnSingleDrone(dronesSpawned);
                dronesSpawned++;
            }
        }

        private void spawnSingleDrone(int index) {
            // The level is cast directly to the server world, without the instanceof check the
            // other spawns use.
            class_3218 sl = (class_3218) boss.method_37908();
            LightningDroneEntity drone = new LightningDroneEntity(
                    ModEntities.LIGHTNING_DRONE, boss.method_37908());
            // Drones are spread evenly by index. With 3 drones the angles are 0°, 120° and 240°;
            // each is 0.4 blocks out and 2.8 above the feet. The same angle is given to the drone
            // as its orbit offset.
            double offsetAng = Math.PI * 2 / totalDrones * index;
            double spawnX = boss.method_23317() + Math.cos(offsetAng) * 0.4;
            double spawnY = boss.method_23318() + 2.8;
            double spawnZ = boss.method_23321() + Math.sin(offsetAng) * 0.4;
            drone.method_5814(spawnX, spawnY, spawnZ);
            drone.setOrbitAngleOffset((float) offsetAng);
            drone.setOwnerBoss(boss);
            drone.method_5980(deployTarget);
            sl.method_8649(drone);

            // Spawn burst
            sl.method_14199(class_2398.field_17909, spawnX, spawnY, spawnZ, 1, 0, 0, 0, 0);
            sl.method_14199(class_2398.field_29644, spawnX, spawnY, spawnZ, 24, 0.5, 0.4, 0.5, 0.3);
            sl.method_14199(class_2398.field_11237, spawnX, spawnY, spawnZ, 6, 0.3, 0.2, 0.3, 0.05);
            // The pitch rises 0.15 per drone: 1.2, 1.35, 1.5, 1.65.
            float pitch = 1.2F + index * 0.15F;
            boss.method_37908().method_8396(null, boss.method_24515(),
                    (class_3414) class_3417.field_15152.comp_349(), boss.method_5634(), 0.7F, pitch);
        }

        @Override
        public void method_6270() {
            cooldown = (int) (BASE_COOLDOWN_TICKS * boss.getCooldownScale());
            boss.setAttackPhase(PHASE_IDLE);
            deployTarget = null;
        }
    }

    /**
     * A leap-and-slam area attack. The boss crouches for 14 ticks, is launched upward, is steered
     * back over its starting point while rising and falling, and detonates on landing before a
     * 14-tick recovery.
     */
    private static class OverloadBurstGoal extends class_1352 {
        /**
         * Cooldown, phase lengths, blast radius, damage and launch speed used by the phases below.
         */
        private static final int BASE_COOLDOWN_TICKS = 240;
        private static final int CROUCH_TICKS = 14;
        private static final int RISING_TICKS = 8;
        private static final int DESCENT_MAX_TICKS = 50;
        private static final int RECOVERY_TICKS = 14;
        private static final double IMPACT_RADIUS = 12.0;
        private static final float IMPACT_DAMAGE = 18.0F;
        private static final double LAUNCH_Y_VELOCITY = 1.5;

        private final ThunderSorcererEntity boss;
        private int cooldown;
        private int phaseTick;
        private int phase; // 0=crouch, 1=rising, 2=falling, 3=recovery, 4=done
        /**
         * Horizontal position at start; the rising and falling phases steer back toward it.
         */
        private double anchorX, anchorZ;

        OverloadBurstGoal(ThunderSorcererEntity boss) {
            this.boss = boss;
            // Claims the move, look and jump flags, so goals needing any of them cannot run
            // alongside the slam.
            this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406,
                    class_1352.class_4134.field_18407));
        }

        @Override
        public boolean method_6264() {
            if (cooldown > 0) {
                cooldown--;
                return false;
            }
            class_1309 t = boss.method_5968();
            if (t == null || !t.method_5805()) return false;
            // Used at close range, or at any range below 70% health
            boolean panic = boss.method_6032() / boss.method_6063() < 0.7F;
            return panic || boss.method_5739(t) < 8.0;
        }

        @Override
        public void method_6269() {
            phase = 0;
            phaseTick = 0;
            anchorX = boss.method_23317();
            anchorZ = boss.method_23321();
            boss.method_5942().method_6340();
            boss.setAttackPhase(PHASE_BURST);
            boss.method_37908().method_8396(null, boss.method_24515(),
                    class_3417.field_19344, boss.method_5634(), 1.4F, 0.5F);
            boss.method_37908().method_8396(null, boss.method_24515(),
                    class_3417.field_15228, boss.method_5634(), 1.2F, 0.5F);
        }

        @Override
        public boolean method_6266() { return phase < 4 && phaseTick < 106; }

        @Override
        public void method_6268() {
            if (phase == 0) tickCrouch();
            else if (phase == 1) tickRising();
            else if (phase == 2) tickFalling();
            else if (phase == 3) tickRecovery();
            phaseTick++;
        }

        private void tickCrouch() {
            boss.method_5942().method_6340();
            // Navigation is stopped and horizontal velocity cleared on every crouch tick, so the
            // boss stays put while crouching.
            boss.method_18800(0, boss.method_18798().field_1351, 0);
            if (boss.method_37908() instanceof class_3218 sl) {
                double progress = phaseTick / (double) CROUCH_TICKS;
                // Tightening halo on the ground
                double r = 2.5 - progress * 1.5;
                for (int i = 0; i < 16; i++) {
                    double ang = (Math.PI / 8) * i + phaseTick * 0.4;
                    sl.method_14199(class_2398.field_29644,
                            boss.method_23317() + Math.cos(ang) * r,
                            boss.method_23318() + 0.1,
                            boss.method_23321() + Math.sin(ang) * r,
                            1, 0.0, 0.02, 0.0, 0.0);
                }
                if (phaseTick % 2 == 0) {
                    sl.method_14199(class_2398.field_11208,
                            boss.method_23317(), boss.method_23318() + 1.0, boss.method_23321(),
                            3, 0.4, 0.4, 0.4, 0.05);
                }
                if (progress > 0.6) {
                    sl.method_14199(class_2398.field_22246,
                            boss.method_23317(), boss.method_23318() + 0.3, boss.method_23321(),
                            3, 0.6, 0.2, 0.6, 0.0);
                }
            }
            // At counter value 14 the launch happens, which gives 15 crouch ticks (0 through 14).
            if (phaseTick >= CROUCH_TICKS) {
                launchUp();
            }
        }

        private void launchUp() {
            // Replaces the whole velocity, so horizontal motion is zero and the upward speed is
            // 1.5 at launch.
            boss.method_18800(0, LAUNCH_Y_VELOCITY, 0);
            boss.field_6007 = true;
            boss.method_37908().method_8396(null, boss.method_24515(),
                    (class_3414) class_3417.field_15152.comp_349(), boss.method_5634(), 1.0F, 1.4F);
            if (boss.method_37908() instanceof class_3218 sl) {
                sl.method_14199(class_2398.field_11236, boss.method_23317(), boss.method_23318() + 0.2, boss.method_23321(), 1, 0, 0, 0, 0);
                sl.method_14199(class_2398.field_11204, boss.method_23317(), boss.method_23318() + 0.05, boss.method_23321(),
                        40, 1.0, 0.1, 1.0, 0.2);
                sl.method_14199(class_2398.field_11237, boss.method_23317(), boss.method_23318() + 0.05, boss.method_23321(),
                        16, 0.6, 0.1, 0.6, 0.05);
            }
            phase = 1;
            phaseTick = 0;
        }

        private void tickRising() {
            // Horizontal velocity is set to 0.4 of the remaining offset to the anchor while
            // vertical velocity is kept. Drifting 1 block away gives 0.4 back per tick.
            boss.method_18800((anchorX - boss.method_23317()) * 0.4, boss.method_18798().field_1351, (anchorZ - boss.method_23321()) * 0.4);
            if (boss.method_37908() instanceof class_3218 sl) {
                sl.method_14199(class_2398.field_29644, boss.method_23317(), boss.method_23318(), boss.method_23321(),
                        3, 0.3, 0.1, 0.3, 0.05);
                sl.method_14199(class_2398.field_11237, boss.method_23317(), boss.method_23318(), boss.method_23321(),
                        2, 0.3, 0.1, 0.3, 0.05);
            }
            if (phaseTick >= RISING_TICKS) {
                phase = 2;
                phaseTick = 0;
            }
        }

        private void tickFalling() {
            // Pull toward the anchor (starting position), not the target
            double dx = anchorX - boss.method_23317();
            // The offset is recomputed each tick, so the correction shrinks as the boss nears the
            // anchor: 2 blocks off gives 0.8, then less.
            double dz = anchorZ - boss.method_23321();
            boss.method_18800(dx * 0.4, boss.method_18798().field_1351, dz * 0.4);
            if (boss.method_37908() instanceof class_3218 sl) {
                sl.method_14199(class_2398.field_11208, boss.method_23317(), boss.method_23318() + 1.0, boss.method_23321(),
                        3, 0.3, 0.3, 0.3, 0.1);
                sl.method_14199(class_2398.field_29644, boss.method_23317(), boss.method_23318() + 0.5, boss.method_23321(),
                        3, 0.3, 0.4, 0.3, 0.15);
                sl.method_14199(class_2398.field_22246, boss.method_23317(), boss.method_23318() + 0.2, boss.method_23321(),
                        2, 0.4, 0.2, 0.4, 0.0);
            }
            // Impact when the boss lands
            if (phaseTick > 2 && boss.method_24828()) {
                // The landing test waits until the third falling tick before accepting ground
                // contact. A landing then detonates once and starts recovery.
                detonate();
                phase = 3;
                phaseTick = 0;
            }
        }

        private void tickRecovery() {
            // Clears horizontal velocity each recovery tick. After 14 ticks the phase is set to 4
            // and the continue check ends the goal.
            boss.method_18800(0, boss.method_18798().field_1351, 0);
            if (phaseTick >= RECOVERY_TICKS) {
                phase = 4;
            }
        }

        private void detonate() {
            // Damage is 18, or 22.5 in overdrive. It reaches targets within 12 blocks horizontally
            // and no more than 1 block above the boss's feet.
            float dmg = IMPACT_DAMAGE * boss.getDamageMultiplier();
            class_238 box = boss.method_5829().method_1014(IMPACT_RADIUS);
            List<class_1309> targets = boss.method_37908().method_8390(class_1309.class, box,
                    e -> e != boss && e.method_5805() && !(e instanceof ThunderSorcererEntity) && !(e instanceof LightningDroneEntity));
            for (class_1309 t : targets) {
                double dx = t.method_23317() - boss.method_23317();
                double dz = t.method_23321() - boss.method_23321();
                // Horizontal circle compared in squares. A target 10 blocks along x and 7 along z
                // has 149 > 144 and is spared.
                if (dx * dx + dz * dz > IMPACT_RADIUS * IMPACT_RADIUS) continue;
                // Targets standing more than a block above the boss's feet are spared, while lower
                // ones inside the box are hit.
                if (t.method_23318() - boss.method_23318() > 1.0) continue;
                t.field_6008 = 0;
                t.method_5643(boss.method_48923().method_48812(boss), dmg);
                class_243 push = t.method_19538().method_1020(boss.method_19538());
                if (push.method_1027() < 1.0E-4) push = new class_243(1, 0, 0);
                push = push.method_1029();
                // Knockback of strength 2.5 pushes away from the boss, using the same negated
                // direction as the arrival strike, plus a 60-tick effect at amplifier 2.
                t.method_6005(2.5, -push.field_1352, -push.field_1350);
                t.method_6092(new class_1293(class_1294.field_5909, 60, 2));
            }
            boss.method_37908().method_8396(null, boss.method_24515(),
                    (class_3414) class_3417.field_15152.comp_349(), boss.method_5634(), 2.0F, 0.55F);
            boss.method_37908().method_8396(null, boss.method_24515(),
                    class_3417.field_38830, boss.method_5634(), 0.9F, 0.8F);
            if (boss.method_37908() instanceof class_3218 sl) {
                for (int i = 0; i < 3; i++) {
                    sl.method_14199(class_2398.field_11221,
                            boss.method_23317() + (boss.method_59922().method_43058() - 0.5) * 2.0, boss.method_23318() + 0.5,
                            boss.method_23321() + (boss.method_59922().method_43058() - 0.5) * 2.0,
                            1, 0, 0, 0, 0);
                }
                // The spreads of 7.2 and 8.4 come from 6 × 1.2 and 7 × 1.2.
                sl.method_14199(class_2398.field_29644,
                        boss.method_23317(), boss.method_23318() + 0.5, boss.method_23321(),
                        120, 6 * 1.2, 0.5, 6 * 1.2, 0.4);
                sl.method_14199(class_2398.field_11237,
                        boss.method_23317(), boss.method_23318() + 0.2, boss.method_23321(),
                        70, 7 * 1.2, 0.4, 7 * 1.2, 0.1);
                // Shockwave ring on the ground
                int rings = 48;
                // Forty-eight points 7.5° apart, drawn at the full 12-block impact radius so the
                // ring marks the edge of the damage area.
                for (int i = 0; i < rings; i++) {
                    double ang = (Math.PI * 2 / rings) * i;
                    sl.method_14199(class_2398.field_11251,
                            boss.method_23317() + Math.cos(ang) * IMPACT_RADIUS,
                            boss.method_23318() + 0.05,
                            boss.method_23321() + Math.sin(ang) * IMPACT_RADIUS,
                            3, 0, 0.05, 0, 0.0);
                }
            }
        }

        @Override
        public void method_6270() {
            // Base cooldown 240; overdrive gives (int)(240 × 0.7) = 168.
            cooldown = (int) (BASE_COOLDOWN_TICKS * boss.getCooldownScale());
            boss.setAttackPhase(PHASE_IDLE);
        }
    }

    /**
     * Traps the target inside a ring of lightning columns. The columns are placed at start around
     * the target's position, built up over 30 ticks, deal damage on contact for 60 ticks, then
     * there is an 8-tick recovery. They stay where they were placed even if the target moves.
     */
    private static class LightningCageGoal extends class_1352 {
        private static final int BASE_COOLDOWN_TICKS = 360;
        private static final int WINDUP_TICKS = 30;
        private static final int CAGE_DURATION_TICKS = 60;
        private static final int RECOVERY_TICKS = 8;
        private static final int COLUMN_COUNT_BASE = 8;
        private static final int COLUMN_COUNT_OVERDRIVE = 12;
        private static final double CAGE_RADIUS = 4.5;
        private static final double COLUMN_HIT_RADIUS = 0.9;
        private static final int COLUMN_HEIGHT = 5;
        private static final float COLUMN_DAMAGE = 5.0F;
        private static final int DAMAGE_INTERVAL_TICKS = 8;
        private static final double TRIGGER_RANGE = 22.0;

        private final ThunderSorcererEntity boss;
        private int cooldown;
        private int phaseTick;
        private int phase; // 0=summon, 1=cage, 2=recover, 3=done
        private class_243 cageCenter;
        private class_243[] columnPositions;
        private class_1309 castTarget;

        LightningCageGoal(ThunderSorcererEntity boss) {
            this.boss = boss;
            // Claims the move and look flags, like the teleport goal.
            this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
        }

        @Override
        public boolean method_6264() {
            if (cooldown > 0) {
                cooldown--;
                return false;
            }
            class_1309 t = boss.method_5968();
            if (t == null || !t.method_5805()) return false;
            return boss.method_5739(t) < TRIGGER_RANGE;
        }

        @Override
        public void method_6269() {
            castTarget = boss.method_5968();
            phase = 0;
            phaseTick = 0;
            boss.method_5942().method_6340();
            boss.setAttackPhase(PHASE_FIELD);
            // The centre is taken from the target once, at start. castTarget is not read again,
            // and the target's death does not end the goal.
            cageCenter = new class_243(castTarget.method_23317(), castTarget.method_23318(), castTarget.method_23321());
            // Eight columns, or twelve in overdrive, evenly spaced on a 4.5-block circle at the
            // centre's height. With 8 columns, neighbours are 45° apart, about 3.44 blocks along
            // the chord.
            int count = boss.isOverdrive() ? COLUMN_COUNT_OVERDRIVE : COLUMN_COUNT_BASE;
            columnPositions = new class_243[count];
            for (int i = 0; i < count; i++) {
                double ang = Math.PI * 2.0 / count * i;
                columnPositions[i] = new class_243(
                        cageCenter.field_1352 + Math.cos(ang) * CAGE_RADIUS,
                        cageCenter.field_1351,
                        cageCenter.field_1350 + Math.sin(ang) * CAGE_RADIUS
                );
            }
            boss.method_37908().method_8396(null, boss.method_24515(),
                    class_3417.field_14700, boss.method_5634(), 1.6F, 1.0F);
        }

        @Override
        public boolean method_6266() { return phase < 3; }

        @Override
        public void method_6268() {
            // The boss keeps its vertical velocity but is held in place horizontally for the whole
            // cast.
            boss.method_18800(0, boss.method_18798().field_1351, 0);
            if (phase == 0) {
                tickWindup();
            } else if (phase == 1) {
                tickCageActive();
            } else if (phase == 2) {
                if (phaseTick >= RECOVERY_TICKS) phase = 3;
            }
            phaseTick++;
        }

        private void tickWindup() {
            if (boss.method_37908() instanceof class_3218 sl) {
                double progress = phaseTick / (double) WINDUP_TICKS;
                // Build columns, denser over time
                int density = 1 + (int) (progress * 2.0);
                // Density steps from 1 particle (progress below 0.5) to 2, and reaches 3 only at
                // progress 1.0 on the final windup tick.
                for (class_243 pos : columnPositions) {
                    for (int dy = 0; dy < COLUMN_HEIGHT; dy++) {
                        sl.method_14199(class_2398.field_29644,
                                pos.field_1352, pos.field_1351 + dy, pos.field_1350, density, 0.15, 0.05, 0.15, 0.02);
                    }
                    // Floor sigil that grows
                    double haloR = 0.6 + progress * 0.4;
                    for (int j = 0; j < 8; j++) {
                        double ang = (Math.PI / 4) * j + phaseTick * 0.2;
                        sl.method_14199(class_2398.field_11208,
                                pos.field_1352 + Math.cos(ang) * haloR, pos.field_1351 + 0.05, pos.field_1350 + Math.sin(ang) * haloR,
                                1, 0.0, 0.0, 0.0, 0.0);
                    }
                }
                sl.method_14199(class_2398.field_29644,
                        boss.method_23317(), boss.method_23318() + 3.0, boss.method_23321(),
                        4, 0.4, 0.2, 0.4, 0.05);
                sl.method_14199(class_2398.field_11208,
                        boss.method_23317(), boss.method_23318() + 3.0, boss.method_23321(),
                        2, 0.5, 0.2, 0.5, 0.05);
                // The switch to the active phase happens inside the server-world branch, together
                // with the burst at each column.
                if (phaseTick >= WINDUP_TICKS) {
                    boss.method_37908().method_8396(null, boss.method_24515(),
                            class_3417.field_14956, boss.method_5634(), 1.4F, 0.8F);
                    for (class_243 pos : columnPositions) {
                        sl.method_14199(class_2398.field_17909, pos.field_1352, pos.field_1351 + 1.0, pos.field_1350, 1, 0, 0, 0, 0);
                        sl.method_14199(class_2398.field_29644, pos.field_1352, pos.field_1351 + 1.0, pos.field_1350, 20, 0.4, 1.5, 0.4, 0.3);
                    }
                    phase = 1;
                    phaseTick = 0;
                }
            }
        }

        private void tickCageActive() {
            if (boss.method_37908() instanceof class_3218 sl) {
                renderPillars(sl);
            }
            // Active ticks run from 1 to 60, so damage is checked on ticks 8, 16, … 56: seven
            // checks of 5 damage each, or 6.25 in overdrive.
            if (phaseTick % DAMAGE_INTERVAL_TICKS == 0) {
                applyPillarDamage();
            }
            if (phaseTick >= CAGE_DURATION_TICKS) {
                if (boss.method_37908() instanceof class_3218 sl) {
                    for (class_243 pos : columnPositions) {
                        sl.method_14199(class_2398.field_11237, pos.field_1352, pos.field_1351 + 1.0, pos.field_1350, 8, 0.3, 1.0, 0.3, 0.05);
                    }
                }
                phase = 2;
                phaseTick = 0;
            }
        }

        /**
         * Each column gets particles at every block of its 5-block height and a cap spark at the
         * top. A 6-point ground pulse is added every fourth tick.
         */
        private void renderPillars(class_3218 sl) {
            for (class_243 pos : columnPositions) {
                for (int dy = 0; dy < COLUMN_HEIGHT; dy++) {
                    sl.method_14199(class_2398.field_29644,
                            pos.field_1352, pos.field_1351 + dy + 0.5, pos.field_1350, 3, 0.18, 0.2, 0.18, 0.05);
                }
                sl.method_14199(class_2398.field_11208,
                        pos.field_1352, pos.field_1351 + COLUMN_HEIGHT, pos.field_1350, 2, 0.2, 0.1, 0.2, 0.05);
                // Ground rings pulse
                if (phaseTick % 4 == 0) {
                    for (int j = 0; j < 6; j++) {
                        double ang = (Math.PI / 3) * j + phaseTick * 0.3;
                        sl.method_14199(class_2398.field_22246,
                                pos.field_1352 + Math.cos(ang) * 0.5, pos.field_1351 + 0.05, pos.field_1350 + Math.sin(ang) * 0.5,
                                1, 0.0, 0.0, 0.0, 0.0);
                    }
                }
            }
        }

        private void applyPillarDamage() {
            // A box around the cage centre reaching 6.5 blocks out horizontally, from 1 block
            // below to 6 above. This covers every column with margin.
            class_238 scan = new class_238(
                    cageCenter.field_1352 - CAGE_RADIUS - 2.0, cageCenter.field_1351 - 1.0,
                    cageCenter.field_1350 - CAGE_RADIUS - 2.0,
                    cageCenter.field_1352 + CAGE_RADIUS + 2.0, cageCenter.field_1351 + COLUMN_HEIGHT + 1.0,
                    cageCenter.field_1350 + CAGE_RADIUS + 2.0);
            List<class_1309> targets = boss.method_37908().method_8390(class_1309.class, scan,
                    e -> e != boss && e.method_5805() && !(e instanceof ThunderSorcererEntity) && !(e instanceof LightningDroneEntity));
            float dmg = COLUMN_DAMAGE * boss.getDamageMultiplier();
            for (class_1309 t : targets) {
                for (class_243 pos : columnPositions) {
                    double dx = t.method_23317() - pos.field_1352;
                    double dz = t.method_23321() - pos.field_1350;
                    double dy = t.method_23318() - pos.field_1351;
                    // A hit needs horizontal distance under 0.9 from a column and feet between 0.5
                    // below the column base and its 5-block top.
                    if (dx * dx + dz * dz < COLUMN_HIT_RADIUS * COLUMN_HIT_RADIUS && dy >= -0.5 && dy < COLUMN_HEIGHT) {
                        t.field_6008 = 0;
                        t.method_5643(boss.method_48923().method_48812(boss), dmg);
                        t.method_6092(new class_1293(class_1294.field_5909, 30, 1));
                        // Stops at the first column hit, so one target takes at most one hit per
                        // check even where columns' hit areas overlap.
                        break;
                    }
                }
            }
        }

        @Override
        public void method_6270() {
            // Clears the arrays and references after setting the cooldown; start rebuilds them
            // before the next cast runs.
            cooldown = (int) (BASE_COOLDOWN_TICKS * boss.getCooldownScale());
            boss.setAttackPhase(PHASE_IDLE);
            columnPositions = null;
            cageCenter = null;
            castTarget = null;
        }
    }
}
