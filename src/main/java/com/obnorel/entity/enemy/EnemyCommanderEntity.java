/*
 * A commander enemy that fights in melee with a saber it re-equips whenever its hand is empty, and
 * on the server runs a boost aura every 20 ticks. Each pulse scans a 16-block box for living enemy
 * robots, strips the boost from tracked robots that left the box, then gives speed and attack
 * modifiers to those within 12 blocks and takes them from the rest, keeping the buffed set in
 * step. Fixed modifier IDs make reapplying a no-op, and removal clears the boosts from nearby and
 * tracked robots. On the client it only draws a rotating particle ring.
 */
package com.obnorel.entity.enemy;

import com.obnorel.entity.ally.AbstractAllyRobotEntity;
import com.obnorel.registry.ModItems;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import net.minecraft.class_1266;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1315;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1347;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1376;
import net.minecraft.class_1394;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3730;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5425;

import org.jetbrains.annotations.Nullable;

/**
 * Commander enemy with bumped-up stats, plus a passive AoE aura:
 * every second it scans nearby enemy robots and applies temporary speed/damage boosts via
 * attribute modifiers. The modifiers are tracked by stable IDs so they don't stack.
 */
public class EnemyCommanderEntity extends AbstractEnemyRobotEntity {

    /**
     * Compared as a squared distance in the aura pass, so 12 blocks means a threshold of 144.
     */
    private static final double AURA_RADIUS = 12.0;
    /**
     * Counted in calls to method_6007 on the server, where auraTick is decremented once per call.
     */
    private static final int REFRESH_INTERVAL = 20;
    private static final class_2960 SPEED_MOD_ID =
            class_2960.method_60655("robot_legion", "commander_speed_aura");
    private static final class_2960 ATK_MOD_ID =
            class_2960.method_60655("robot_legion", "commander_atk_aura");
    /**
     * Both modifiers are static with fixed IDs, so a robot near two commanders holds one copy of
     * each, and removal by either commander takes the boost away for both.
     */
    private static final class_1322 SPEED_MOD =
            new class_1322(SPEED_MOD_ID, 0.2, class_1322.class_1323.field_6330);
    private static final class_1322 ATK_MOD =
            new class_1322(ATK_MOD_ID, 0.3, class_1322.class_1323.field_6330);

    /**
     * Starts at 0, so the first server call pre-decrements it to -1 and runs a pulse at once;
     * after that the reset to REFRESH_INTERVAL spaces pulses 20 calls apart.
     */
    private int auraTick;

    /**
     * Robots this commander has boosted, so they can be stripped even after leaving the scan box.
     */
    private final Set<AbstractEnemyRobotEntity> buffed = new HashSet<>();

    public EnemyCommanderEntity(class_1299<? extends EnemyCommanderEntity> type, class_1937 level) {
        super(type, level);
    }

    /**
     * Builds on the shared base and overrides several of its values, including field_23718 raised
     * from 0.2 to 0.4; field_23717 is restated at the same 32.
     */
    public static class_5132.class_5133 createAttributes() {
        return AbstractEnemyRobotEntity.baseEnemyAttributes()
                .method_26868(class_5134.field_23716, 50.0)
                .method_26868(class_5134.field_23721, 1.0)
                .method_26868(class_5134.field_23719, 0.27)
                .method_26868(class_5134.field_23724, 4.0)
                .method_26868(class_5134.field_23717, 32.0)
                .method_26868(class_5134.field_23718, 0.4)
                .method_26868(class_5134.field_47760, 1.05);
    }

    @Nullable
    @Override
    public class_1315 method_5943(class_5425 level, class_1266 difficulty,
                                  class_3730 spawnType, @Nullable class_1315 spawnData) {
        // The superclass call runs first, so tier scaling happens before the saber is given; an
        // item already in the main hand is kept, but the 0.085 drop chance applies to whatever is
        // held.
        class_1315 data = super.method_5943(level, difficulty, spawnType, spawnData);
        if (method_6047().method_7960()) {
            method_5673(class_1304.field_6173, new class_1799(ModItems.COMMAND_SABER));
        }
        method_5946(class_1304.field_6173, 0.085F);
        return data;
    }

    @Override
    protected void method_5959() {
        // The movement selector field_6201 gets a melee goal at priority 2 with speed 1.1; the
        // target selector field_6185 tries class_1399 first, then players, then
        // AbstractAllyRobotEntity instances through a predicate that accepts every one.
        this.field_6201.method_6277(0, new class_1347(this));
        this.field_6201.method_6277(2, new class_1366(this, 1.1, true));
        this.field_6201.method_6277(7, new class_1394(this, 1.0));
        this.field_6201.method_6277(8, new class_1361(this, class_1657.class, 10.0F));
        this.field_6201.method_6277(8, new class_1376(this));
        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
        this.field_6185.method_6277(3, new class_1400<>(this,
                AbstractAllyRobotEntity.class, 5, true, false, e -> true));
    }

    @Override
    public void method_6007() {
        super.method_6007();
        // Re-equip the saber whenever the main hand is empty.
        if (!method_37908().method_8608() && method_6047().method_7960()) {
            method_5673(class_1304.field_6173, new class_1799(ModItems.COMMAND_SABER));
            method_5946(class_1304.field_6173, 0.085F);
        }
        // The client draws only particles and returns, so the aura logic below runs on the server
        // alone.
        if (method_37908().method_8608()) {
            if (this.field_6012 % 6 == 0) {
                // Faint particle ring around the commander.
                double r = 1.4;
                for (int i = 0; i < 4; i++) {
                    // Four points a quarter turn apart, rotated 0.05 radians per tick of
                    // field_6012 and drawn every sixth tick; at field_6012 = 60 the first point
                    // sits at 3 radians on a 1.4-block circle.
                    double ang = Math.PI / 2 * i + this.field_6012 * 0.05;
                    method_37908().method_8406(class_2398.field_29645,
                            this.method_23317() + Math.cos(ang) * r,
                            this.method_23318() + 0.05,
                            this.method_23321() + Math.sin(ang) * r,
                            0, 0, 0);
                }
            }
            return;
        }
        // Between pulses this returns early: after a reset to 20, the next 19 calls decrement to
        // 19 down to 1 and return, and the 20th reaches 0 and runs a pulse.
        if (--auraTick > 0) return;
        auraTick = REFRESH_INTERVAL;
        class_3218 serverLevel = (class_3218) method_37908();
        // The box is grown by 16, wider than AURA_RADIUS, so robots between 12 and 16 blocks away
        // are still found and actively lose the boost. Only robots passing method_5805 are listed.
        List<AbstractEnemyRobotEntity> nearby = serverLevel.method_8390(
                AbstractEnemyRobotEntity.class,
                this.method_5829().method_1014(16),
                e -> e.method_5805());
        // Iterator removal lets the set shrink while it is walked; a robot missing from nearby,
        // because it left the box or failed the method_5805 filter, is stripped and untracked
        // here.
        for (Iterator<AbstractEnemyRobotEntity> it = buffed.iterator(); it.hasNext(); ) {
            AbstractEnemyRobotEntity gone = it.next();
            if (!nearby.contains(gone)) {
                setBoosted(gone, false);
                it.remove();
            }
        }
        for (AbstractEnemyRobotEntity ally : nearby) {
            // The scan includes the commander itself, since it is also an
            // AbstractEnemyRobotEntity, so it is skipped and never boosts itself.
            if (ally == this) continue;
            // A robot 10 blocks away (100 against 144) is boosted and tracked; one 13 blocks away
            // (169) is stripped and dropped from buffed.
            boolean inAura = this.method_5858(ally) <= AURA_RADIUS * AURA_RADIUS;
            setBoosted(ally, inAura);
            if (inAura) buffed.add(ally); else buffed.remove(ally);
        }
        // Particle pulse along allies in range.
        if (serverLevel != null) {
            // A second query with the smaller 12-block box; being a box rather than the
            // squared-distance circle, its corners can hold robots that get particles without a
            // boost.
            for (AbstractEnemyRobotEntity ally : serverLevel.method_8390(
                    AbstractEnemyRobotEntity.class,
                    this.method_5829().method_1014(AURA_RADIUS),
                    e -> e != this && e.method_5805())) {
                serverLevel.method_14199(class_2398.field_29642,
                        ally.method_23317(), ally.method_23318() + ally.method_17682() * 0.5, ally.method_23321(),
                        2, 0.2, 0.2, 0.2, 0.0);
            }
        }
    }

    /** Gives or takes the aura's speed and attack boosts. */
    private static void setBoosted(AbstractEnemyRobotEntity ally, boolean on) {
        applyOrRemove(ally.method_5996(class_5134.field_23719), SPEED_MOD, on);
        applyOrRemove(ally.method_5996(class_5134.field_23721), ATK_MOD, on);
    }

    /**
     * A null attribute is skipped, so a robot lacking one still gets the other. Checking for the
     * ID first makes the call idempotent: adding when present or removing when absent does
     * nothing, which lets each pulse reapply the aura safely.
     */
    private static void applyOrRemove(@Nullable class_1324 attr, class_1322 mod, boolean shouldHave) {
        if (attr == null) return;
        boolean has = attr.method_6196(mod.comp_2447());
        if (shouldHave && !has) {
            attr.method_26835(mod);
        } else if (!shouldHave && has) {
            attr.method_6200(mod.comp_2447());
        }
    }

    /**
     * With no superclass call, the tier-based drops from AbstractEnemyRobotEntity never happen,
     * and every commander drops the same two of each whatever its tier.
     */
    @Override
    protected void method_6099(class_3218 level, class_1282 source, boolean recentlyHit) {
        // Commanders drop a fixed two circuit boards and two scrap metal.
        this.method_5775(new class_1799(ModItems.CIRCUIT_BOARD, 2));
        this.method_5775(new class_1799(ModItems.SCRAP_METAL, 2));
    }

    @Override
    public void method_5650(class_1297.class_5529 reason) {
        // Strip our modifiers from any allies we touched before going away.
        if (this.method_37908() != null && !this.method_37908().method_8608()) {
            // The box is grown by AURA_RADIUS + 4, matching the pulse's 16, and removal goes by ID
            // without the has-check, so robots boosted by another commander lose that boost too
            // because the IDs are shared.
            for (AbstractEnemyRobotEntity ally : this.method_37908().method_8390(
                    AbstractEnemyRobotEntity.class, this.method_5829().method_1014(AURA_RADIUS + 4),
                    e -> e != this)) {
                class_1324 sp = ally.method_5996(class_5134.field_23719);
                class_1324 at = ally.method_5996(class_5134.field_23721);
                if (sp != null) sp.method_6200(SPEED_MOD_ID);
                if (at != null) at.method_6200(ATK_MOD_ID);
            }
            // Then strips tracked robots that were outside the box and empties the set before the
            // superclass removal runs.
            for (AbstractEnemyRobotEntity ally : buffed) setBoosted(ally, false);
            buffed.clear();
        }
        super.method_5650(reason);
    }
}
