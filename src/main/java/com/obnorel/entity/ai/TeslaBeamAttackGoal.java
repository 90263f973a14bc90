package com.obnorel.entity.ai;

import com.obnorel.util.TeslaBeam;

import java.util.EnumSet;

import net.minecraft.class_1309;
import net.minecraft.class_1314;
import net.minecraft.class_1352;
import net.minecraft.class_243;

/**
 * Bounded Tesla burst fired from both hand origins. The robot hangs back and
 * holds the engaged target inside beam range: it steps away from anything
 * closer than {@value #BACKPEDAL_RANGE} blocks and advances if the target
 * drifts beyond {@value #APPROACH_RANGE}. A burst ends after
 * {@value #MAX_BURST_TICKS} firing ticks.
 */
public class TeslaBeamAttackGoal extends class_1352 {

    private static final double MAX_RANGE = 18.0;
    private static final double APPROACH_RANGE = 12.0;
    private static final double BACKPEDAL_RANGE = 4.0;
    private static final int MAX_BURST_TICKS = 60;
    private static final int COOLDOWN_TICKS = 20;

    private final class_1314 bot;
    private class_1309 target;
    private int burstTicks;
    private int cooldown;

    public TeslaBeamAttackGoal(class_1314 bot) {
        this.bot = bot;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405,
                                    class_1352.class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        // The cooldown counts down once per start check, not by entity age.
        if (this.cooldown > 0) {
            this.cooldown--;
            return false;
        }
        class_1309 t = this.bot.method_5968();
        if (t == null || !t.method_5805()) return false;
        // Start and continue allow targets up to 30 blocks away. Actual firing is limited to 18
        // blocks in tick, so between 18 and 30 the robot only closes in.
        return this.bot.method_5739(t) < 30.0;
    }

    @Override
    public boolean method_6266() {
        class_1309 t = this.bot.method_5968();
        if (t == null || t != this.target || !t.method_5805()) return false;
        // Only ticks that actually fire count toward the 60-tick burst.
        return this.burstTicks < MAX_BURST_TICKS
                && this.bot.method_5739(t) < 30.0;
    }

    @Override
    public void method_6269() {
        this.target = this.bot.method_5968();
        this.burstTicks = 0;
    }

    @Override
    public void method_6268() {
        // Tick uses the target captured at start; the continue check ends the burst once the
        // bot's current target is no longer that one.
        if (this.target == null || !this.target.method_5805()) return;
        this.bot.method_5988().method_6226(this.target, 30.0F, 30.0F);

        double d = this.bot.method_5739(this.target);
        // Beyond 12 blocks it advances, under 4 it backs off, and in between it holds still.
        if (d > APPROACH_RANGE) {
            this.bot.method_5942().method_6335(this.target, 1.0);
        } else if (d < BACKPEDAL_RANGE) {
            // hold fire lane: retreat from point-blank
            class_243 away = this.bot.method_19538()
                    .method_1020(this.target.method_19538())
                    .method_1029()
                    .method_1021(3.0);
            // Destination is 3 blocks directly away from the target, kept at the bot's current
            // height.
            this.bot.method_5942().method_6337(
                    this.bot.method_23317() + away.field_1352,
                    this.bot.method_23318(),
                    this.bot.method_23321() + away.field_1350, 1.0);
        } else {
            this.bot.method_5942().method_6340();
        }

        // Fires only within 18 blocks and with line of sight to the target.
        if (d <= MAX_RANGE
                && this.bot.method_5985().method_6369(this.target)) {
            class_243 toTarget = this.target.method_19538()
                    .method_1031(0, this.target.method_17682() * 0.5, 0)
                    .method_1020(this.bot.method_33571());
            // If the target's center sits on the bot's eye position, the look vector is used
            // instead of normalizing a zero vector.
            class_243 dir = toTarget.method_1027() < 1.0E-4
                    ? this.bot.method_5720() : toTarget.method_1029();
            class_243 leftOrigin = TeslaBeam.originForHand(this.bot, false);
            class_243 rightOrigin = TeslaBeam.originForHand(this.bot, true);
            TeslaBeam.tick(this.bot.method_37908(), this.bot, leftOrigin, dir, MAX_RANGE);
            TeslaBeam.tick(this.bot.method_37908(), this.bot, rightOrigin, dir, MAX_RANGE);
            this.burstTicks++;
        }
    }

    @Override
    public void method_6270() {
        this.cooldown = COOLDOWN_TICKS;
        this.burstTicks = 0;
    }
}
