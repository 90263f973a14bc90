/*
 * Drives a boss mob with five timed attack goals and a one-way enrage at half health, kept in a
 * synced flag and saved under the "Enraged" key. Each goal is a small tick-driven state machine.
 * Its method_6264 counts down a private cooldown and checks the target's distance band. Its
 * method_6269 resets counters and plays a cue, and its method_6268 advances a phase counter. Its
 * method_6270 sets the cooldown from BASE_COOLDOWN_TICKS times getCooldownScale(). The goals share
 * state only through the boss: every damage figure and every spawned SteelSlashWaveProjectile is
 * scaled by getDamageMultiplier(), and both scales depend on isEnraged().
 */
package com.obnorel.entity.boss;

import com.obnorel.entity.projectile.SteelSlashWaveProjectile;
import com.obnorel.registry.ModEntities;
import com.obnorel.registry.ModItems;

import java.util.EnumSet;
import java.util.List;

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
import net.minecraft.class_1792;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

/**
 * <b>Steel Swordmaster</b> — Boss LV1
 *
 * <h3>Enrage</h3>
 * Once health drops to half or below, the boss enrages: +0.05 movement speed,
 * health topped back up to at least half, cooldowns scaled to 70% and
 * +20% damage on every attack.
 *
 * <h3>5 actions</h3>
 * <ul>
 *   <li><b>Sky Dive Slam</b> — crouch, leap straight up, slam down with an area hit
 *       and 8 radial slash waves</li>
 *   <li><b>Rush Charge</b> — 3 quick 14-tick dashes toward the target</li>
 *   <li><b>Steel Slash Wave</b> — short charge, then a slash wave projectile</li>
 *   <li><b>Whirlwind Slash</b> — wind-up followed by a spinning area hit</li>
 *   <li><b>Sword Flurry</b> (default melee) — short wind-up, then 6 hits per combo</li>
 * </ul>
 */
public class SteelSwordmasterEntity extends AbstractRobotBossEntity {

    /**
     * Synced boolean key registered against this class; method_5693 supplies its default of false,
     * and every read and write of the enraged state goes through isEnraged() and setEnraged().
     */
    private static final class_2940<Boolean> ENRAGED =
            class_2945.method_12791(SteelSwordmasterEntity.class, class_2943.field_13323);

    /**
     * Fixed identifier for the enrage speed modifier; triggerEnrage looks it up by this id before
     * adding, so the modifier is attached at most once per attribute instance.
     */
    private static final class_2960 ENRAGED_SPEED_ID =
            class_2960.method_60655("robot_legion", "steel_swordmaster_enraged_speed");
    /**
     * Amount of the enrage modifier on field_23719, whose base in createAttributes is 0.30; the
     * class doc describes it as +0.05 movement speed.
     */
    private static final double ENRAGED_SPEED_BONUS = 0.05;

    public SteelSwordmasterEntity(class_1299<? extends SteelSwordmasterEntity> type, class_1937 level) {
        super(type, level, class_1259.class_1260.field_5784, class_1259.class_1261.field_5795);
    }

    /**
     * Builds on createBossAttributes() and overrides six base values. field_23721 at 10.0 is the
     * value the flurry and rush goals read with method_45325, giving 3.5 per flurry hit and 15 per
     * rush contact before the enrage multiplier.
     */
    public static class_5132.class_5133 createAttributes() {
        return createBossAttributes()
                .method_26868(class_5134.field_23716, 200.0D)
                .method_26868(class_5134.field_23721, 10.0D)
                .method_26868(class_5134.field_23719, 0.30D)
                .method_26868(class_5134.field_23718, 0.70D)
                .method_26868(class_5134.field_23724, 8.0D)
                .method_26868(class_5134.field_47760, 1.1D);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        // The parent's entries are kept, then ENRAGED is registered with false, so a new boss
        // starts unenraged.
        super.method_5693(builder);
        builder.method_56912(ENRAGED, false);
    }

    public boolean isEnraged() {
        return this.field_6011.method_12789(ENRAGED);
    }

    private void setEnraged(boolean v) {
        this.field_6011.method_12778(ENRAGED, v);
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        // Written after the parent's data under the "Enraged" key; method_5749 reads the same key
        // back.
        nbt.method_10556("Enraged", this.isEnraged());
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        // Reads back the key that method_5652 writes and pushes it into the synced flag through
        // setEnraged.
        setEnraged(nbt.method_10577("Enraged"));
    }

    /**
     * Applied to each damage figure the goals compute and to the multiplier handed to spawned
     * waves: the whirlwind's flat 12 becomes 14.4 and the slam's 18 becomes 21.6 once enraged.
     */
    public float getDamageMultiplier() {
        return isEnraged() ? 1.20f : 1.0f;
    }

    /**
     * Each goal multiplies its BASE_COOLDOWN_TICKS by this in method_6270 and truncates to int:
     * when enraged, 160 gives 112, 200 gives 140, 240 gives 168 and 300 gives 210.
     */
    public float getCooldownScale() {
        return isEnraged() ? 0.70f : 1.0f;
    }

    @Override
    protected void method_5959() {
        // The parent's goals are kept. The five attacks and a class_1366 goal are then registered
        // with numbers 2 to 7, in the same order as the class doc's action list.
        super.method_5959();

        this.field_6201.method_6277(2, new SkyDiveSlamGoal(this));
        this.field_6201.method_6277(3, new RushChargeGoal(this));
        this.field_6201.method_6277(4, new SteelSlashWaveGoal(this));
        this.field_6201.method_6277(5, new WhirlwindSlashGoal(this));
        this.field_6201.method_6277(6, new SwordFlurryGoal(this));
        this.field_6201.method_6277(7, new class_1366(this, 1.0D, true));
    }

    @Override
    protected class_1792 getCoreItem() {
        return ModItems.BOSS_CORE_LV1;
    }

    @Override
    protected class_1792 getTrophyItem() {
        return ModItems.TROPHY_LV1;
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // The parent call runs first, so the ratio checked below already reflects this hit.
        boolean result = super.method_5643(source, amount);
        // Enrages only when the hit counted, method_5805 is still true, the flag is not yet set,
        // and method_6032 divided by method_6063 is at or below 0.5. For example, 99 of 200 gives
        // 0.495 and triggers; 101 of 200 does not.
        if (result && this.method_5805() && !isEnraged() && this.method_6032() / this.method_6063() <= 0.5f) {
            triggerEnrage();
        }
        // The parent's result is returned unchanged; enraging never changes whether the hit
        // counted.
        return result;
    }

    private void triggerEnrage() {
        // The flag is set first, so getDamageMultiplier and getCooldownScale switch to 1.20 and
        // 0.70 at once. The health step below keeps the larger of the current value and half of
        // method_6063, so 90 of 200 becomes 100 while 100 stays 100.
        setEnraged(true);
        // Light speed buff
        class_1324 speedAttr = this.method_5996(class_5134.field_23719);
        // The lookup by ENRAGED_SPEED_ID stops a repeated call from stacking a second modifier; a
        // null attribute instance skips the bonus but not the rest of the enrage.
        if (speedAttr != null && speedAttr.method_6199(ENRAGED_SPEED_ID) == null) {
            speedAttr.method_26837(new class_1322(
                    ENRAGED_SPEED_ID, ENRAGED_SPEED_BONUS, class_1322.class_1323.field_6328));
        }
        // Top health back up to at least half
        this.method_6033(Math.max(this.method_6032(), this.method_6063() * 0.5f));

        // Sound and particles are sent only when the level is a class_3218; otherwise the flag and
        // health still change without effects.
        if (this.method_37908() instanceof class_3218 server) {
            server.method_8396(null, this.method_24515(),
                    class_3417.field_14671, this.method_5634(), 1.4f, 0.8f);
            // Particle burst around the body centre
            class_243 c = this.method_19538().method_1031(0, this.method_17682() * 0.5, 0);
            server.method_14199(class_2398.field_11237, c.field_1352, c.field_1351, c.field_1350,
                    80, 1.2, 1.0, 1.2, 0.10);
            server.method_14199(class_2398.field_11240, c.field_1352, c.field_1351, c.field_1350,
                    60, 1.0, 1.0, 1.0, 0.15);
            server.method_14199(class_2398.field_11239, c.field_1352, c.field_1351, c.field_1350,
                    20, 0.8, 0.8, 0.8, 0.0);
            // Enraged ground glyph
            for (int i = 0; i < 24; i++) {
                // 24 steps of π/12 cover the full circle, one point every 15 degrees at radius
                // 2.5, placed 0.5 above the boss's base.
                double ang = i * (Math.PI / 12);
                double r = 2.5;
                server.method_14199(class_2398.field_11240,
                        this.method_23317() + Math.cos(ang) * r, this.method_23318() + 0.5,
                        this.method_23321() + Math.sin(ang) * r, 2, 0, 0.05, 0, 0);
            }
        }
    }

    /**
     * Persistent particle aura once enraged. Throttled every 2 ticks to
     * keep ambient particle load low while still being clearly visible.
     */
    @Override
    public void method_6007() {
        // The parent update always runs. The aura then returns early unless the boss is enraged,
        // the level is a class_3218 and field_6012 is even. Even values that are also multiples of
        // 8 add the single field_11239 particle, so it appears at a quarter of the rate of the
        // other two bursts.
        super.method_6007();
        if (!this.isEnraged()) return;
        if (!(this.method_37908() instanceof class_3218 level)) return;
        if (this.field_6012 % 2 != 0) return;

        double bx = this.method_23317();
        // The first burst sits 0.6 of method_17682 above the base, and the second sits 0.4 higher
        // than that.
        double by = this.method_23318() + this.method_17682() * 0.6;
        double bz = this.method_23321();
        level.method_14199(class_2398.field_11240, bx, by, bz,
                4, 0.4, 0.6, 0.4, 0.02);
        level.method_14199(class_2398.field_11237, bx, by + 0.4, bz,
                3, 0.4, 0.4, 0.4, 0.02);
        if ((this.field_6012 % 8) == 0) {
            level.method_14199(class_2398.field_11239, bx, by, bz,
                    1, 0.3, 0.3, 0.3, 0.0);
        }
    }

    // ===================================================================
    //  ACTION 1 — Sword Flurry (default melee combo)
    //  - Short wind-up with particles gathering at the blade.
    //  - Then HIT_COUNT hits, one every HIT_INTERVAL ticks, each landing
    //    only while the target is within HIT_RANGE.
    // ===================================================================

    private static class SwordFlurryGoal extends class_1352 {
        /**
         * Normally 160; 112 once enraged, after getCooldownScale() and the int truncation in
         * method_6270.
         */
        private static final int BASE_COOLDOWN_TICKS = 160;
        /**
         * comboTick values 0 to 5 are wind-up, so the first possible hit is at comboTick 6.
         */
        private static final int WINDUP_TICKS = 6;        // 300ms steel charge
        /**
         * method_6266 keeps going while comboTick is at most 20, so a full combo lasts 21 ticks;
         * the last hit slot, comboTick 16, fits well inside.
         */
        private static final int COMBO_DURATION_TICKS = 20;
        private static final int HIT_INTERVAL = 2;
        /**
         * Hits fall on hitOffset 0, 2, 4, 6, 8 and 10, i.e. comboTick 6 to 16 in steps of 2; six
         * landed hits deal 21 in total, or 25.2 enraged.
         */
        private static final int HIT_COUNT = 6;

        /**
         * The start check needs method_5739 strictly under this, while each swing only needs
         * HIT_RANGE; a target that drifts from 3.4 to 3.7 is still struck.
         */
        private static final double TRIGGER_RANGE = 3.5;
        private static final double HIT_RANGE = 3.8;      // slightly wider contact so
                                                          // movement doesn't waste swings

        private final SteelSwordmasterEntity boss;
        /**
         * Decremented once per method_6264 call while positive; the goal cannot start until it
         * reaches 0.
         */
        private int cooldown = 0;
        /**
         * One counter for the whole combo, wind-up included. It is reset in method_6269 and
         * advanced once per method_6268 call on every path.
         */
        private int comboTick = 0;
        /**
         * Captured at start, so the combo keeps striking this entity even if method_5968 changes
         * mid-combo; cleared in method_6270.
         */
        private class_1309 target;

        SwordFlurryGoal(SteelSwordmasterEntity boss) {
            this.boss = boss;
            // Claims field_18405 and field_18406, the same pair the rush and whirlwind goals
            // claim.
            this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
        }

        @Override
        public boolean method_6264() {
            // The decrement happens only inside this check, so the remaining wait drops by one per
            // call; a cooldown of 112 needs 112 calls to clear.
            if (cooldown > 0) { cooldown--; return false; }
            class_1309 t = boss.method_5968();
            if (t == null || !t.method_5805()) return false;
            // The distance must be strictly under 3.5; a null or non-method_5805 target has
            // already been rejected above.
            return boss.method_5739(t) < TRIGGER_RANGE;
        }

        @Override
        public void method_6269() {
            this.target = boss.method_5968();
            // The goal object is reused for every combo, so a leftover comboTick of 21 would end
            // the next combo on its first check without this reset.
            this.comboTick = 0;
            boss.method_37908().method_8396(null, boss.method_24515(),
                    class_3417.field_14862.comp_349(), boss.method_5634(), 1.1f, 1.4f);
        }

        @Override
        public boolean method_6266() {
            // Ends once comboTick passes 20 or the captured target is null or no longer
            // method_5805; method_6270 sets the cooldown either way, however many hits landed.
            return comboTick <= COMBO_DURATION_TICKS && target != null && target.method_5805();
        }

        @Override
        public void method_6268() {
            // Covers a call after method_6270 has already cleared the target.
            if (target == null) return;
            boss.method_5988().method_6226(target, 30.0F, 30.0F);

            if (comboTick < WINDUP_TICKS) {
                if (boss.method_37908() instanceof class_3218 server) {
                    // Particles draw into the blade—clearly "winding up".
                    double progress = comboTick / (double) WINDUP_TICKS;
                    // progress runs from 0 to 5/6, so these particles rise from 1.6 to 1.85 above
                    // the base, offset 0.6 toward negative x.
                    server.method_14199(class_2398.field_11208,
                            boss.method_23317() - 0.6, boss.method_23318() + 1.6 + progress * 0.3,
                            boss.method_23321(), 2, 0.15, 0.15, 0.15, 0.05);
                    server.method_14199(class_2398.field_11205,
                            boss.method_23317(), boss.method_23318() + 1.4, boss.method_23321(),
                            1, 0.4, 0.3, 0.4, 0.0);
                }
                comboTick++;
                // Horizontal velocity is zeroed on wind-up ticks while the vertical part is kept,
                // so the boss plants itself without cancelling a fall.
                boss.method_18800(0, boss.method_18798().field_1351, 0);
                // Skips the hit block for this tick; comboTick was already advanced just above.
                return;
            }

            // Offset from the end of wind-up; comboTick 10 gives 4, which is even and below 12, so
            // it is hit index 2.
            int hitOffset = comboTick - WINDUP_TICKS;
            // All four conditions must hold. A target out of HIT_RANGE on an even offset loses
            // that swing, and the odd tick after it never retries.
            if (hitOffset >= 0 && hitOffset < HIT_INTERVAL * HIT_COUNT
                    && hitOffset % HIT_INTERVAL == 0
                    && boss.method_5739(target) <= HIT_RANGE) {
                int hitIndex = hitOffset / HIT_INTERVAL;
                // Reads field_23721 fresh on every hit: 10 × 0.35 = 3.5, or 4.2 with the 1.2
                // multiplier.
                float dmg = (float) boss.method_45325(class_5134.field_23721)
                        * 0.35f * boss.getDamageMultiplier();
                // field_6008 is cleared to 0 before each damaging call, as the rush and whirlwind
                // hits also do.
                target.field_6008 = 0;
                target.method_5643(boss.method_48923().method_48812(boss), dmg);

                // Unit vector from boss to target, vertical part included.
                class_243 dir = target.method_19538().method_1020(boss.method_19538()).method_1029();
                // The components are negated before the call, matching the rush goal, which passes
                // boss minus target directly.
                target.method_6005(0.18, -dir.field_1352, -dir.field_1350);

                if (boss.method_37908() instanceof class_3218 server) {
                    // ---- Slash cue: flash + spark cloud ----
                    // Layer 1: single burst at impact (sword contact glow).
                    server.method_14199(class_2398.field_11227,
                            target.method_23317(), target.method_23318() + 1.0, target.method_23321(),
                            1, 0, 0, 0, 0);
                    // Layer 2: spark cloud at impact.
                    server.method_14199(class_2398.field_11205,
                            target.method_23317(), target.method_23318() + 1.0, target.method_23321(),
                            8, 0.3, 0.4, 0.3, 0.25);
                }
                // Pitch climbs by 0.08 per hit: 1.4 on the first and 1.8 on the sixth.
                boss.method_37908().method_8396(null, boss.method_24515(),
                        class_3417.field_14840, boss.method_5634(),
                        0.7f, 1.4f + hitIndex * 0.08f);
            }
            // Advances on hit and miss ticks alike, so the hit slots are fixed to comboTick and do
            // not shift when a swing misses.
            comboTick++;
        }

        @Override
        public void method_6270() {
            // The int cast truncates: 160 × 0.70 gives 112, unscaled 160 stays 160.
            cooldown = (int)(BASE_COOLDOWN_TICKS * boss.getCooldownScale());
            target = null;
        }
    }

    // ===================================================================
    //  ACTION 2 — Rush Charge (force — heavy rushing strike)
    // ===================================================================

    private static class RushChargeGoal extends class_1352 {
        /**
         * Normally 160; 112 once enraged.
         */
        private static final int BASE_COOLDOWN_TICKS = 160;
        /**
         * Three dashes with two recoveries between them: at most 3 × 14 + 2 × 10 = 62 ticks if no
         * dash connects early.
         */
        private static final int DASH_COUNT = 3;
        private static final int DASH_DURATION_TICKS = 14;
        private static final int RECOVERY_TICKS = 10;
        /**
         * The exclusive band 3 to 9 overlaps the flurry's under-3.5 band between 3 and 3.5, and
         * the slash wave's band between 7 and 9.
         */
        private static final double TRIGGER_MIN = 3.0;
        private static final double TRIGGER_MAX = 9.0;

        private final SteelSwordmasterEntity boss;
        private int cooldown = 0;
        /**
         * Counts finished dashes; endDash raises it, and method_6266 combines it with the two tick
         * counters to decide when the sequence is over.
         */
        private int dashIndex = 0;
        /**
         * Remaining ticks of the current dash; forced to 0 on contact so the dash ends that tick.
         */
        private int dashTicks = 0;
        /**
         * Counts down the pause before the next dash; set only when another dash remains.
         */
        private int recoveryTicks = 0;
        /**
         * Allows one contact per dash; beginDash clears it, so each of the three dashes can land.
         */
        private boolean dashHit = false;
        private class_1309 rushTarget;
        /**
         * Horizontal unit direction fixed at dash start; the boss does not steer during a dash.
         */
        private class_243 dashDir;

        RushChargeGoal(SteelSwordmasterEntity boss) {
            this.boss = boss;
            this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
        }

        @Override
        public boolean method_6264() {
            if (cooldown > 0) { cooldown--; return false; }
            class_1309 t = boss.method_5968();
            if (t == null || !t.method_5805()) return false;
            double d = boss.method_5739(t);
            // Both ends are exclusive, so a target at exactly 3.0 or 9.0 does not start the rush.
            return d > TRIGGER_MIN && d < TRIGGER_MAX;
        }

        @Override
        public void method_6269() {
            // Captured at start; each beginDash re-aims at this entity, even if method_5968 later
            // changes.
            this.rushTarget = boss.method_5968();
            this.dashIndex = 0;
            this.dashTicks = 0;
            this.recoveryTicks = 0;
            this.dashHit = false;
            // The first dash begins inside method_6269, so its sound and particles play before the
            // first method_6268 call.
            beginDash();
        }

        private void beginDash() {
            // Dash target is the target's CURRENT position at each dash start —
            // so the boss tracks if the target strafes mid-combo.
            dashTicks = DASH_DURATION_TICKS;
            dashHit = false;
            // Compute horizontal-only dir to target
            class_243 toTarget = rushTarget.method_19538().method_1020(boss.method_19538());
            // The vertical part is dropped before normalising, so a target above or below still
            // gives a level dash.
            class_243 flat = new class_243(toTarget.field_1352, 0, toTarget.field_1350);
            // Under 0.1 blocks of horizontal separation (squared length below 0.01) the direction
            // falls back to (0, 0, 1) instead of normalising a near-zero vector.
            if (flat.method_1027() < 0.01) flat = new class_243(0, 0, 1);
            dashDir = flat.method_1029();

            // Snap boss facing toward dash dir
            float yawDeg = (float) Math.toDegrees(Math.atan2(-dashDir.field_1352, dashDir.field_1350));
            // Yaw is atan2(-x, z) in degrees: direction (0, 0, 1) gives 0 and (1, 0, 0) gives -90.
            // The same value goes to method_36456 and the three yaw fields, so they all agree on
            // this tick.
            boss.method_36456(yawDeg); boss.field_6283 = yawDeg; boss.field_6241 = yawDeg; boss.field_6220 = yawDeg;

            // Pitch rises by 0.12 per dash: 0.7, 0.82 and 0.94.
            float pitch = 0.7f + dashIndex * 0.12f;
            boss.method_37908().method_8396(null, boss.method_24515(),
                    class_3417.field_14649, boss.method_5634(), 1.2f, pitch);

            if (boss.method_37908() instanceof class_3218 server) {
                // Dust cloud + steel streak — sells the "rush" intent.
                server.method_14199(class_2398.field_11204,
                        boss.method_23317(), boss.method_23318() + 1.2, boss.method_23321(),
                        18, 0.5, 0.4, 0.5, 0.05);
                server.method_14199(class_2398.field_11205,
                        boss.method_23317(), boss.method_23318() + 1.0, boss.method_23321(),
                        12, 0.4, 0.4, 0.4, 0.15);
            }
        }

        @Override
        public boolean method_6266() {
            if (rushTarget == null || !rushTarget.method_5805()) return false;
            // Continues while a dash remains, a dash is running or a recovery is counting down;
            // after the third endDash none of these holds. A null or dead target ends it at any
            // point.
            return dashIndex < DASH_COUNT || dashTicks > 0 || recoveryTicks > 0;
        }

        @Override
        public void method_6268() {
            if (rushTarget == null) return;

            // Dashing takes precedence; recovery runs only once dashTicks is 0.
            if (dashTicks > 0) {
                tickDashing();
            } else if (recoveryTicks > 0) {
                tickRecovery();
            }
        }

        private void tickDashing() {
            // Hard-set horizontal velocity each tick so the dash is crisp
            double spd = 0.6;
            // Overwrites horizontal velocity with 0.6 along dashDir every tick and keeps the
            // vertical part; over 14 ticks that sets up to 8.4 blocks of horizontal travel.
            boss.method_18800(dashDir.field_1352 * spd, boss.method_18798().field_1351, dashDir.field_1350 * spd);

            if (boss.method_37908() instanceof class_3218 server) {
                // 拖尾 — steel trail behind
                server.method_14199(class_2398.field_11205,
                        boss.method_23317(), boss.method_23318() + 0.5, boss.method_23321(),
                        3, 0.3, 0.3, 0.3, 0.0);
                // One particle sits a single 0.6 step ahead along the dash; the field_11237 pair
                // trails 1 block behind.
                server.method_14199(class_2398.field_11227,
                        boss.method_23317() + dashDir.field_1352 * spd, boss.method_23318() + 1.0,
                        boss.method_23321() + dashDir.field_1350 * spd, 1, 0.0, 0.0, 0.0, 0.0);
                server.method_14199(class_2398.field_11237,
                        boss.method_23317() - dashDir.field_1352 * 1.0, boss.method_23318() + 1.0,
                        boss.method_23321() - dashDir.field_1350 * 1.0, 2, 0.2, 0.2, 0.2, 0.02);
            }

            // First-contact hit
            if (!dashHit) {
                // Searches the boss's box grown by 0.6 on each side, excluding the boss and any
                // other entity of this class.
                class_238 hitArea = boss.method_5829().method_1014(0.6);
                List<class_1309> hits = boss.method_37908().method_8390(
                        class_1309.class, hitArea,
                        e -> e != boss && e.method_5805() && !(e instanceof SteelSwordmasterEntity));
                if (!hits.isEmpty()) {
                    // 1.5 × field_23721, i.e. 15 normally and 18 enraged; every entity in the box
                    // takes the same amount in this single tick.
                    float dmg = (float) boss.method_45325(class_5134.field_23721)
                            * 1.5f * boss.getDamageMultiplier();
                    for (class_1309 hit : hits) {
                        hit.field_6008 = 0;
                        hit.method_5643(boss.method_48923().method_48812(boss), dmg);
                        // Strength 1.2 with boss minus target as the direction, the same
                        // convention as the flurry's negated vector.
                        hit.method_6005(1.2, boss.method_23317() - hit.method_23317(),
                                boss.method_23321() - hit.method_23321());
                    }
                    if (boss.method_37908() instanceof class_3218 server) {
                        // Impact burst at the first entity hit
                        class_1309 any = hits.get(0);
                        // The impact particles use only the first list entry, whichever entity
                        // that is.
                        server.method_14199(class_2398.field_11205,
                                any.method_23317(), any.method_23318() + 1.0, any.method_23321(),
                                30, 0.4, 0.6, 0.4, 0.3);
                        server.method_14199(class_2398.field_11236,
                                any.method_23317(), any.method_23318() + 1.0, any.method_23321(),
                                1, 0.0, 0.0, 0.0, 0.0);
                    }
                    // Pitch is 1.5, 1.6 or 1.7 depending on the dash.
                    boss.method_37908().method_8396(null, boss.method_24515(),
                            class_3417.field_14833, boss.method_5634(), 0.8f,
                            1.5f + dashIndex * 0.1f);
                    dashHit = true;
                    // Zeroing dashTicks makes the check below call endDash on this same tick, so a
                    // connecting dash stops short and recovery starts on the next tick.
                    dashTicks = 0;
                }
            }

            if (dashTicks > 0) dashTicks--;
            // Without contact, the 14th dashing tick takes dashTicks from 1 to 0 and ends the dash
            // here.
            if (dashTicks <= 0) {
                endDash();
            }
        }

        private void tickRecovery() {
            // Horizontal motion stops while waiting; the vertical part is kept.
            boss.method_18800(0, boss.method_18798().field_1351, 0);
            boss.method_5988().method_6226(rushTarget, 60.0F, 30.0F);

            // Particles appear on even recoveryTicks only: 10, 8, 6, 4 and 2, five times per
            // recovery.
            if (boss.method_37908() instanceof class_3218 server && recoveryTicks % 2 == 0) {
                server.method_14199(class_2398.field_11208,
                        boss.method_23317(), boss.method_23318() + 1.4, boss.method_23321(),
                        2, 0.3, 0.2, 0.3, 0.05);
            }

            recoveryTicks--;
            if (recoveryTicks <= 0) {
                // When recovery reaches 0 the next dash starts in the same call, re-aiming at the
                // target's position at that moment.
                beginDash();
            }
        }

        private void endDash() {
            dashIndex++;
            // After the third dash dashIndex is 3 and no recovery is set, which lets method_6266
            // return false.
            if (dashIndex < DASH_COUNT) {
                recoveryTicks = RECOVERY_TICKS;
            }
        }

        @Override
        public void method_6270() {
            // Applied whenever the goal stops, including when the target dies mid-sequence.
            cooldown = (int)(BASE_COOLDOWN_TICKS * boss.getCooldownScale());
            rushTarget = null;
        }
    }

    // ===================================================================
    //  ACTION 3 — Steel Slash Wave (blade — projectile)
    // ===================================================================

    private static class SteelSlashWaveGoal extends class_1352 {
        /**
         * Normally 200; 140 once enraged.
         */
        private static final int BASE_COOLDOWN_TICKS = 200;
        /**
         * The wave fires when chargeTick equals 8, and method_6266 allows up to 8, so the cast
         * spans 9 ticks with the shot on the last.
         */
        private static final int CHARGE_TICKS = 8;
        private static final double TRIGGER_MIN = 7.0;
        /**
         * The exclusive band 7 to 22 overlaps the rush band between 7 and 9 and the slam's 6 to 15
         * band.
         */
        private static final double TRIGGER_MAX = 22.0;
        /**
         * Multiplies a unit vector, so the wave's initial velocity has length 0.7.
         */
        private static final double WAVE_SPEED = 0.7;

        private final SteelSwordmasterEntity boss;
        private int cooldown = 0;
        private int chargeTick = 0;
        /**
         * Captured at start; fireWave aims at this entity's position on the firing tick, not where
         * it stood at the start.
         */
        private class_1309 castTarget;

        SteelSlashWaveGoal(SteelSwordmasterEntity boss) {
            this.boss = boss;
            // Claims only field_18406, whereas the other four goals also claim field_18405.
            this.method_6265(EnumSet.of(class_1352.class_4134.field_18406));
        }

        @Override
        public boolean method_6264() {
            if (cooldown > 0) { cooldown--; return false; }
            class_1309 t = boss.method_5968();
            if (t == null || !t.method_5805()) return false;
            double d = boss.method_5739(t);
            return d > TRIGGER_MIN && d < TRIGGER_MAX;
        }

        @Override
        public void method_6269() {
            this.castTarget = boss.method_5968();
            this.chargeTick = 0;
            boss.method_37908().method_8396(null, boss.method_24515(),
                    class_3417.field_14999, boss.method_5634(), 1.0f, 0.9f);
        }

        @Override
        public boolean method_6266() {
            // A target lost during the charge ends the goal before anything fires; the cooldown
            // still applies in method_6270.
            return chargeTick <= CHARGE_TICKS && castTarget != null && castTarget.method_5805();
        }

        @Override
        public void method_6268() {
            if (castTarget == null) return;
            boss.method_5988().method_6226(castTarget, 60.0F, 30.0F);

            if (boss.method_37908() instanceof class_3218 server) {
                // Steel-glint spinning around boss — "build sword" pose
                // 收敛的钢花，象征着"屑在聚拢"
                double r = 0.8;
                // t runs from 0 to 1, so the radius 0.8 × (1 - t) shrinks to 0 on the firing tick;
                // at chargeTick 4 it is 0.4.
                double t = chargeTick / (double) CHARGE_TICKS;
                for (int k = 0; k < 4; k++) {
                    // Four points a quarter turn apart, the whole set rotating 0.4 radians per
                    // tick.
                    double ang = (Math.PI / 2) * k + chargeTick * 0.4;
                    server.method_14199(class_2398.field_11208,
                            boss.method_23317() + Math.cos(ang) * r * (1.0 - t),
                            boss.method_23318() + 1.4,
                            boss.method_23321() + Math.sin(ang) * r * (1.0 - t),
                            1, 0, 0, 0, 0);
                }
                server.method_14199(class_2398.field_11205,
                        boss.method_23317(), boss.method_23318() + 1.5, boss.method_23321(),
                        2, 0.3, 0.3, 0.3, 0.05);
            }

            // Fires after this tick's charge particles; the increment below then pushes chargeTick
            // to 9 and ends the goal.
            if (chargeTick == CHARGE_TICKS) {
                fireWave();
            }
            chargeTick++;
        }

        private void fireWave() {
            // Starts 0.3 below method_23320, at the boss's x and z.
            class_243 from = new class_243(boss.method_23317(), boss.method_23320() - 0.3, boss.method_23321());
            // Aims at the target's mid-height, method_23318 plus half of method_17682, and
            // normalises the offset.
            class_243 toward = new class_243(castTarget.method_23317() - from.field_1352,
                    castTarget.method_23318() + castTarget.method_17682() * 0.5 - from.field_1351,
                    castTarget.method_23321() - from.field_1350).method_1029();

            SteelSlashWaveProjectile wave =
                    new SteelSlashWaveProjectile(ModEntities.STEEL_SLASH_WAVE, boss.method_37908());
            wave.method_5814(from.field_1352, from.field_1351, from.field_1350);
            wave.method_7432(boss);
            // Velocity is the unit aim vector times WAVE_SPEED.
            wave.method_18799(toward.method_1021(WAVE_SPEED));
            // The multiplier is read from the boss at fire time, so 1.2 is passed only if the boss
            // is already enraged when the wave leaves.
            wave.setDamageMultiplier(boss.getDamageMultiplier());
            // Added to the level only after position, owner, velocity and multiplier are all set.
            boss.method_37908().method_8649(wave);

            boss.method_37908().method_8396(null, boss.method_24515(),
                    class_3417.field_14706, boss.method_5634(), 1.4f, 0.85f);

            if (boss.method_37908() instanceof class_3218 server) {
                // Burst at the cast point
                server.method_14199(class_2398.field_11227,
                        from.field_1352 + toward.field_1352 * 0.8, from.field_1351,
                        from.field_1350 + toward.field_1350 * 0.8,
                        6, 0.3, 0.3, 0.3, 0.0);
                server.method_14199(class_2398.field_23956,
                        from.field_1352, from.field_1351, from.field_1350, 20, 0.4, 0.6, 0.4, 0.1);
            }
        }

        @Override
        public void method_6270() {
            cooldown = (int)(BASE_COOLDOWN_TICKS * boss.getCooldownScale());
            castTarget = null;
        }
    }

    // ===================================================================
    //  ACTION 4 — Whirlwind Slash (slash — AOE spin)
    // ===================================================================

    private static class WhirlwindSlashGoal extends class_1352 {
        /**
         * Normally 240; 168 once enraged.
         */
        private static final int BASE_COOLDOWN_TICKS = 240;
        /**
         * phaseTick 0 to 9 is wind-up and 10 to 17 is the spin; method_6266 stops at 18.
         */
        private static final int WINDUP_TICKS = 10;
        private static final int SPIN_TICKS = 8;
        /**
         * Serves as both the start distance (target strictly under 8) and the horizontal hit
         * radius in applyHit (8 or less).
         */
        private static final double HIT_RADIUS = 8.0;
        private final SteelSwordmasterEntity boss;
        private int cooldown = 0;
        private int phaseTick = 0;

        /**
         * Makes applyHit run once, on the first spin tick at phaseTick 10.
         */
        private boolean damageApplied = false;

        WhirlwindSlashGoal(SteelSwordmasterEntity boss) {
            this.boss = boss;
            this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
        }

        @Override
        public boolean method_6264() {
            if (cooldown > 0) { cooldown--; return false; }
            class_1309 t = boss.method_5968();
            if (t == null || !t.method_5805()) return false;
            return boss.method_5739(t) < HIT_RADIUS;
        }

        @Override
        public void method_6269() {
            this.phaseTick = 0;
            damageApplied = false;
            // method_6340 is called on method_5942 here and again on every tick of the goal.
            boss.method_5942().method_6340();
            boss.method_37908().method_8396(null, boss.method_24515(),
                    class_3417.field_14999, boss.method_5634(), 1.4f, 0.65f);
        }

        @Override
        public boolean method_6266() {
            // There is no target check, so once started the whirlwind always runs its full 18
            // ticks.
            return phaseTick < WINDUP_TICKS + SPIN_TICKS;
        }

        @Override
        public void method_6268() {
            boss.method_5942().method_6340();
            // Horizontal velocity is zeroed each tick while the vertical part is kept.
            boss.method_18800(0, boss.method_18798().field_1351, 0);

            if (phaseTick < WINDUP_TICKS) {
                // Wind-up phase: particle ring widening around the boss
                if (boss.method_37908() instanceof class_3218 server) {
                    double progress = phaseTick / (double) WINDUP_TICKS;
                    // The ring radius grows from 0.5 at phaseTick 0 to 2.75 at phaseTick 9.
                    double r = 0.5 + progress * 2.5;
                    for (int i = 0; i < 16; i++) {
                        // Sixteen points π/8 apart, the ring rotating 0.2 radians per tick.
                        double ang = i * (Math.PI / 8) + phaseTick * 0.2;
                        server.method_14199(class_2398.field_11205,
                                boss.method_23317() + Math.cos(ang) * r,
                                boss.method_23318() + 0.6,
                                boss.method_23321() + Math.sin(ang) * r,
                                1, 0, 0, 0, 0);
                    }
                    // progress above 0.6 means phaseTick 7, 8 and 9.
                    if (progress > 0.6) {
                        server.method_14199(class_2398.field_23956,
                                boss.method_23317(), boss.method_23318() + 1.0, boss.method_23321(),
                                8, 0.8, 0.6, 0.8, 0.05);
                    }
                }
            } else {
                // Spin phase: apply on first tick, then trail particles
                if (!damageApplied) {
                    applyHit();
                    damageApplied = true;
                }
                if (boss.method_37908() instanceof class_3218 server) {
                    // Cross-slash rings — visual sells radius
                    double t = (phaseTick - WINDUP_TICKS) / (double) SPIN_TICKS;
                    // t runs from 0 to 7/8 over the spin, so the outer ring grows from 1 to 7.125,
                    // just short of HIT_RADIUS.
                    double r = 1.0 + t * 7.0;
                    int slices = 40;
                    for (int i = 0; i < slices; i++) {
                        // 40 points evenly spaced, rotating 0.5 radians per tick.
                        double ang = (i / (double) slices) * Math.PI * 2 + phaseTick * 0.5;
                        server.method_14199(class_2398.field_11227,
                                boss.method_23317() + Math.cos(ang) * r,
                                boss.method_23318() + 1.0,
                                boss.method_23321() + Math.sin(ang) * r,
                                1, 0, 0, 0, 0);
                    }
                    // Inner spark ring
                    double midR = r * 0.5;
                    // Twenty points at half the outer radius, turning the opposite way at 0.3
                    // radians per tick.
                    for (int i = 0; i < 20; i++) {
                        double ang = (i * Math.PI / 10) - phaseTick * 0.3;
                        server.method_14199(class_2398.field_11205,
                                boss.method_23317() + Math.cos(ang) * midR, boss.method_23318() + 0.8,
                                boss.method_23321() + Math.sin(ang) * midR, 1, 0, 0, 0, 0);
                    }
                    server.method_14199(class_2398.field_11204,
                            boss.method_23317(), boss.method_23318() + 0.3, boss.method_23321(),
                            12, 4.0, 0.2, 4.0, 0.05);
                }
                // Spin the yaw cosmetically
                boss.method_36456(boss.method_36454() + 60);
                // The yaw line above advances 60 degrees per spin tick, 480 over the eight ticks,
                // and field_6283 is set to match it.
                boss.field_6283 = boss.method_36454();
            }
            phaseTick++;
        }

        private void applyHit() {
            // A flat 12 not taken from field_23721; 14.4 when enraged.
            float dmg = 12.0f * boss.getDamageMultiplier();
            // The box search is trimmed to a circle below: a target at dx = dz = 7 lies in the
            // box, but 98 > 64 excludes it.
            class_238 box = boss.method_5829().method_1014(HIT_RADIUS);
            List<class_1309> targets = boss.method_37908().method_8390(
                    class_1309.class, box,
                    e -> e != boss && e.method_5805() && !(e instanceof SteelSwordmasterEntity));
            for (class_1309 t : targets) {
                double dx = t.method_23317() - boss.method_23317();
                double dz = t.method_23321() - boss.method_23321();
                // Also requires the target's base to be no more than 1 above the boss's; below the
                // boss, only the box limits depth.
                if (dx * dx + dz * dz <= HIT_RADIUS * HIT_RADIUS
                        && t.method_23318() - boss.method_23318() <= 1.0) {
                    t.field_6008 = 0;
                    t.method_5643(boss.method_48923().method_48812(boss), dmg);
                    class_243 push = t.method_19538().method_1020(boss.method_19538());
                    // The push vector still contains the height difference when normalised;
                    // coincident positions fall back to +x.
                    if (push.method_1027() < 0.0001) push = new class_243(1, 0, 0);
                    push = push.method_1029();
                    // Strength 1.5 with the negated direction, the same sign convention as the
                    // flurry.
                    t.method_6005(1.5, -push.field_1352, -push.field_1350);
                }
            }

            boss.method_37908().method_8396(null, boss.method_24515(),
                    class_3417.field_15152.comp_349(), boss.method_5634(), 1.2f, 1.2f);
            boss.method_37908().method_8396(null, boss.method_24515(),
                    class_3417.field_14706, boss.method_5634(), 1.6f, 0.8f);
            if (boss.method_37908() instanceof class_3218 server) {
                server.method_14199(class_2398.field_11236,
                        boss.method_23317(), boss.method_23318() + 1.0, boss.method_23321(), 1, 0, 0, 0, 0);
            }
        }

        @Override
        public void method_6270() {
            cooldown = (int)(BASE_COOLDOWN_TICKS * boss.getCooldownScale());
        }
    }

    // ===================================================================
    //  ACTION 5 — Sky Dive Slam (force — crouch, leap, slam down)
    //  On landing: area damage and knockback, plus 8 radial slash waves.
    // ===================================================================

    private static class SkyDiveSlamGoal extends class_1352 {
        /**
         * Normally 300; 210 once enraged.
         */
        private static final int BASE_COOLDOWN_TICKS = 300;
        /**
         * The crouch covers phaseTick 0 through 18 and launches on its 19th tick.
         */
        private static final int CROUCH_WINDUP_TICKS = 18;
        /**
         * Rising covers phaseTick 1 through 8, because launchUp's reset to 0 is followed by
         * method_6268's increment.
         */
        private static final int LEAP_RISING_TICKS = 8;
        /**
         * Only contributes to the total bound in method_6266, not to a per-phase check.
         */
        private static final int DESCENT_MAX_TICKS = 60;
        private static final double TRIGGER_MIN = 6.0;
        private static final double TRIGGER_MAX = 15.0;
        private static final double IMPACT_RADIUS = 5.0;
        /**
         * Everyone within IMPACT_RADIUS horizontally is pushed and given the class_1293 effect;
         * only those within 3 take damage.
         */
        private static final double DAMAGE_RADIUS = 3.0;
        private static final int RADIAL_WAVE_COUNT = 8;
        private static final double RADIAL_WAVE_SPEED = 0.85;

        private final SteelSwordmasterEntity boss;
        private int cooldown = 0;
        private int phase = 0;     // 0 = crouch, 1 = rising, 2 = falling, 3 = done
        /**
         * Restarts at 0 on every phase change.
         */
        private int phaseTick = 0;
        private class_1309 slamTarget;
        /**
         * Start position; rising and falling both pull the boss back toward it, so the slam lands
         * where the boss stood, not on the target.
         */
        private double anchorX, anchorZ;

        SkyDiveSlamGoal(SteelSwordmasterEntity boss) {
            this.boss = boss;

            // Claims field_18407 as well as the pair the other melee goals claim.
            this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406,
                    class_1352.class_4134.field_18407));
        }

        @Override
        public boolean method_6264() {
            if (cooldown > 0) { cooldown--; return false; }
            class_1309 t = boss.method_5968();
            if (t == null || !t.method_5805()) return false;
            double d = boss.method_5739(t);
            // Below 60% health the slam also triggers at 4–20 blocks
            boolean panic = (boss.method_6032() / boss.method_6063()) < 0.6f && d > 4 && d < 20;
            // With the ratio under 0.6, e.g. 110 of 200 is 0.55, a target 5 blocks away starts the
            // slam even though 5 is below TRIGGER_MIN. At 0.6 or above only 6 to 15 counts, both
            // ends included.
            return panic || (d >= TRIGGER_MIN && d <= TRIGGER_MAX);
        }

        @Override
        public void method_6269() {
            this.slamTarget = boss.method_5968();
            this.phase = 0;
            this.phaseTick = 0;
            this.anchorX = boss.method_23317();
            this.anchorZ = boss.method_23321();
            boss.method_5942().method_6340();
            // Navigation stops and horizontal velocity is zeroed before the crouch begins.
            boss.method_18800(0, boss.method_18798().field_1351, 0);
            // Wind-up sound cue
            boss.method_37908().method_8396(null, boss.method_24515(),
                    class_3417.field_15228, boss.method_5634(), 1.6f, 0.4f);
            boss.method_37908().method_8396(null, boss.method_24515(),
                    class_3417.field_15233, boss.method_5634(), 1.4f, 0.5f);
        }

        @Override
        public boolean method_6266() {
            // phaseTick restarts each phase and the crouch and rising phases end at 18 and 8, so
            // only falling can reach 86; a descent without ground contact stops after 85 ticks.
            // Setting phase 3 on impact also ends the goal.
            return phase < 3 && slamTarget != null
                    && phaseTick < DESCENT_MAX_TICKS + LEAP_RISING_TICKS + CROUCH_WINDUP_TICKS;
        }

        @Override
        public void method_6268() {
            if (phase == 0) {
                tickCrouchWindup();
            } else if (phase == 1) {
                tickRising();
            } else if (phase == 2) {
                tickFalling();
            }
            // The increment follows the phase handler, so a handler that resets phaseTick to 0
            // leaves it at 1 on the next phase's first tick.
            phaseTick++;
        }

        private void tickCrouchWindup() {
            boss.method_5942().method_6340();
            boss.method_18800(0, boss.method_18798().field_1351, 0);
            // Turns toward the target each crouch tick; the null check covers a target cleared
            // elsewhere.
            if (slamTarget != null) {
                boss.method_5988().method_6226(slamTarget, 30.0F, 30.0F);
            }

            if (boss.method_37908() instanceof class_3218 server) {
                // progress runs from 0 to 1 over the crouch, so the ground ring widens from 0.4 to
                // 2.2.
                double progress = phaseTick / (double) CROUCH_WINDUP_TICKS;
                // Spinning ground ring that widens over the wind-up (warning sign)
                double r = 0.4 + progress * 1.8;
                int rings = 12;
                // Twelve points evenly spaced, rotating 0.4 radians per tick.
                for (int i = 0; i < rings; i++) {
                    double ang = (i / (double) rings) * Math.PI * 2 + phaseTick * 0.4;
                    server.method_14199(class_2398.field_11204,
                            boss.method_23317() + Math.cos(ang) * r,
                            boss.method_23318() + 0.05,
                            boss.method_23321() + Math.sin(ang) * r,
                            1, 0, 0.04, 0, 0);
                }
                // Particles rising with the charge
                if (phaseTick % 2 == 0) {
                    // Added on even phaseTick only, rising from 1.0 to 2.2 above the base as
                    // progress grows.
                    server.method_14199(class_2398.field_11208,
                            boss.method_23317() - 0.5, boss.method_23318() + 1.0 + progress * 1.2,
                            boss.method_23321(), 3, 0.3, 0.2, 0.3, 0.1);
                }
                // Heightened tension near the end of windup so the player
                // feels the slam is imminent.
                if (progress > 0.55) {
                    // progress above 0.55 means phaseTick 10 onward; the check at 0.85 below
                    // starts at phaseTick 16.
                    server.method_14199(class_2398.field_11239,
                            boss.method_23317(), boss.method_23318() + 0.2, boss.method_23321(),
                            1, 0.5, 0.1, 0.5, 0);
                    server.method_14199(class_2398.field_11205,
                            boss.method_23317(), boss.method_23318() + 0.5, boss.method_23321(),
                            3, 0.5, 0.4, 0.5, 0.05);
                }
                if (progress > 0.85) {
                    server.method_14199(class_2398.field_23956,
                            boss.method_23317(), boss.method_23318() + 1.0, boss.method_23321(),
                            6, 0.8, 0.8, 0.8, 0.05);
                }
            }

            // At phaseTick 18 the particles still play first, then launchUp switches to phase 1.
            if (phaseTick >= CROUCH_WINDUP_TICKS) {
                // Launch phase: strong upward velocity, freeze horizontal
                launchUp();
            }
        }

        /**
         * Sets vertical velocity 1.6 with zero horizontal, sets field_6007, plays two sounds, then
         * moves to phase 1 with phaseTick 0.
         */
        private void launchUp() {
            // 上升力 1.6 — strong upward launch
            boss.method_18800(0, 1.6, 0);
            boss.field_6007 = true;
            boss.method_37908().method_8396(null, boss.method_24515(),
                    class_3417.field_14649, boss.method_5634(), 1.6f, 0.45f);
            boss.method_37908().method_8396(null, boss.method_24515(),
                    class_3417.field_15152.comp_349(), boss.method_5634(), 0.8f, 1.6f);
            if (boss.method_37908() instanceof class_3218 server) {
                // Launch burst from feet
                server.method_14199(class_2398.field_11236,
                        boss.method_23317(), boss.method_23318() + 0.2, boss.method_23321(), 1, 0, 0, 0, 0);
                // Wide burst at floor level
                server.method_14199(class_2398.field_11204,
                        boss.method_23317(), boss.method_23318() + 0.05, boss.method_23321(),
                        50, 1.0, 0.1, 1.0, 0.25);
                server.method_14199(class_2398.field_11237,
                        boss.method_23317(), boss.method_23318() + 0.05, boss.method_23321(),
                        20, 0.6, 0.1, 0.6, 0.1);
            }
            phase = 1;
            phaseTick = 0;
        }

        private void tickRising() {
            // 让上升持续 — keep y velocity, horizontal movement drifts back
            // toward the starting center
            double dx = anchorX - boss.method_23317();
            double dz = anchorZ - boss.method_23321();
            // Horizontal velocity is 0.4 times the offset back to the anchor, e.g. 1 block east
            // gives 0.4 westward; vertical velocity is kept, so the launch carries on.
            boss.method_18800(dx * 0.4, boss.method_18798().field_1351, dz * 0.4);

            if (boss.method_37908() instanceof class_3218 server) {
                server.method_14199(class_2398.field_11237,
                        boss.method_23317(), boss.method_23318(), boss.method_23321(),
                        3, 0.3, 0.1, 0.3, 0.05);
                server.method_14199(class_2398.field_11205,
                        boss.method_23317(), boss.method_23318() + 0.5, boss.method_23321(),
                        2, 0.4, 0.4, 0.4, 0.1);
            }

            // After the 8th rising tick the boss is switched to falling; no velocity is forced
            // downward.
            if (phaseTick >= LEAP_RISING_TICKS) {
                // Switch to the descent phase
                phase = 2;
                phaseTick = 0;
            }
        }

        private void tickFalling() {
            // Steer horizontally toward the anchor (where the boss stood at the start)
            double dx = anchorX - boss.method_23317();
            double dz = anchorZ - boss.method_23321();
            // The same proportional pull as in rising, keeping the descent over the anchor.
            boss.method_18800(dx * 0.4, boss.method_18798().field_1351, dz * 0.4);

            // Particle wake (looks fast)
            if (boss.method_37908() instanceof class_3218 server) {
                server.method_14199(class_2398.field_11205,
                        boss.method_23317(), boss.method_23318() + 1.0, boss.method_23321(),
                        4, 0.3, 0.4, 0.3, 0.15);
                server.method_14199(class_2398.field_11208,
                        boss.method_23317(), boss.method_23318() + 1.5, boss.method_23321(),
                        3, 0.3, 0.3, 0.3, 0.15);
                server.method_14199(class_2398.field_23956,
                        boss.method_23317(), boss.method_23318() + 0.5, boss.method_23321(),
                        3, 0.3, 0.3, 0.3, 0.1);
            }

            // Check impact (boss standing on ground)
            if (phaseTick > 2 && boss.method_24828()) {
                // The ground test is ignored for the first two descent ticks and can first pass at
                // phaseTick 3; setting phase 3 ends the goal after this tick.
                applyImpact();
                phase = 3;
            }

        }

        private void applyImpact() {
            // Layer 1: damage close targets, knock back and apply an effect to all within the impact radius
            float dmg = 18.0f * boss.getDamageMultiplier();
            // The box search is trimmed below to a circle of radius 5 and a height limit.
            class_238 box = boss.method_5829().method_1014(IMPACT_RADIUS);
            List<class_1309> targets = boss.method_37908().method_8390(
                    class_1309.class, box,
                    e -> e != boss && e.method_5805() && !(e instanceof SteelSwordmasterEntity));
            for (class_1309 t : targets) {
                double dx = t.method_23317() - boss.method_23317();
                double dz = t.method_23321() - boss.method_23321();
                double xzSqr = dx * dx + dz * dz;
                // Skips targets beyond 5 horizontally or more than 1 above the boss's base.
                if (xzSqr > IMPACT_RADIUS * IMPACT_RADIUS || t.method_23318() - boss.method_23318() > 1.0) continue;
                // Damage applies only within 3: dx 2, dz 2 gives 8 ≤ 9 and is hit, while dx 3, dz
                // 1 gives 10 and is only pushed.
                if (xzSqr <= DAMAGE_RADIUS * DAMAGE_RADIUS) {
                    t.method_5643(boss.method_48923().method_48812(boss), dmg);
                }
                class_243 push = t.method_19538().method_1020(boss.method_19538());
                // Coincident positions fall back to +x before normalising; the vertical difference
                // stays in the vector.
                if (push.method_1027() < 0.0001) push = new class_243(1, 0, 0);
                push = push.method_1029();
                // Strength 0.8 with the negated direction; the class_1293 effect line then runs
                // for every target that reached this point.
                t.method_6005(0.8, -push.field_1352, -push.field_1350);
                // Lingering effect — heavier impact sells the slam weight
                t.method_6092(new class_1293(class_1294.field_5909, 40, 1));
            }

            // Layer 2: 8-way radial sword slash wave projectiles from impact centre.
            // Each wave spawns slightly above ground and travels horizontally,
            // giving the player distinct outward "shockwave" lines.
            class_243 origin = new class_243(boss.method_23317(), boss.method_23318() + 0.6, boss.method_23321());
            // One multiplier read serves all eight waves.
            float waveDmgMul = boss.getDamageMultiplier();
            for (int i = 0; i < RADIAL_WAVE_COUNT; i++) {
                // Step π/4: i = 2 gives direction (0, 0, 1) and i = 4 gives (-1, 0, 0).
                double ang = i * (Math.PI * 2 / RADIAL_WAVE_COUNT);
                // With y at 0, each wave starts level at 0.6 above the boss's base.
                class_243 dir = new class_243(Math.cos(ang), 0, Math.sin(ang));
                SteelSlashWaveProjectile wave =
                        new SteelSlashWaveProjectile(ModEntities.STEEL_SLASH_WAVE, boss.method_37908());
                wave.method_5814(origin.field_1352, origin.field_1351, origin.field_1350);
                wave.method_7432(boss);
                // Speed 0.85 times a unit vector gives each wave a starting velocity of length
                // 0.85.
                wave.method_18799(dir.method_1021(RADIAL_WAVE_SPEED));
                wave.setDamageMultiplier(waveDmgMul);
                boss.method_37908().method_8649(wave);
            }

            boss.method_37908().method_8396(null, boss.method_24515(),
                    class_3417.field_15152.comp_349(), boss.method_5634(), 1.8f, 0.5f);
            boss.method_37908().method_8396(null, boss.method_24515(),
                    class_3417.field_14706, boss.method_5634(), 1.6f, 0.7f);
            if (boss.method_37908() instanceof class_3218 server) {
                // Massive impact cue: layered bursts around the landing point.
                server.method_14199(class_2398.field_11221,
                        boss.method_23317(), boss.method_23318(), boss.method_23321(), 1, 0, 0, 0, 0);
                server.method_14199(class_2398.field_11237,
                        boss.method_23317(), boss.method_23318() + 0.2, boss.method_23321(),
                        60, 3.5, 0.4, 3.5, 0.10);
                server.method_14199(class_2398.field_11205,
                        boss.method_23317(), boss.method_23318() + 0.5, boss.method_23321(),
                        50, 2.0, 0.4, 2.0, 0.3);
                server.method_14199(class_2398.field_11227,
                        boss.method_23317(), boss.method_23318() + 0.5, boss.method_23321(),
                        6, 1.5, 0.2, 1.5, 0.0);
                // Wave rings: simulate the visual cue of the 8 incoming slashes.
                for (int i = 0; i < 32; i++) {
                    // Thirty-two points every π/16 at radius 5, the same distance as
                    // IMPACT_RADIUS.
                    double ang = (i / 32.0) * Math.PI * 2;
                    double r = 5.0;
                    server.method_14199(class_2398.field_11251,
                            boss.method_23317() + Math.cos(ang) * r,
                            boss.method_23318() + 0.05,
                            boss.method_23321() + Math.sin(ang) * r,
                            3, 0, 0.05, 0, 0);
                }
            }
        }

        @Override
        public void method_6270() {
            // Set whenever the goal stops, whether or not the slam landed.
            cooldown = (int)(BASE_COOLDOWN_TICKS * boss.getCooldownScale());
            slamTarget = null;
        }
    }
}
