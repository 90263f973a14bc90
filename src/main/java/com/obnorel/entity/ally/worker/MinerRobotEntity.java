package com.obnorel.entity.ally.worker;

import com.obnorel.entity.ai.MinerWorkGoal;
import com.obnorel.item.RangeSetterItem;
import com.obnorel.registry.ModItems;

import net.minecraft.class_1266;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1315;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3730;
import net.minecraft.class_3908;
import net.minecraft.class_5132;
import net.minecraft.class_5425;

import org.jetbrains.annotations.Nullable;

/**
 * Miner Robot. A worker that digs ores of the categories selected in its menu and carries
 * the drops home, optionally returning once a per-trip target count is reached.
 */
public class MinerRobotEntity extends AbstractWorkerRobotEntity implements class_3908 {

    /** Player-selected ore mask (one bit per {@link MinerOreCategory}). */
    private static final class_2940<Integer> SELECTED_ORE_MASK =
            class_2945.method_12791(MinerRobotEntity.class, class_2943.field_13327);
    /** Player-selected target ore count for a trip (0 = unlimited). */
    private static final class_2940<Integer> TARGET_COUNT =
            class_2945.method_12791(MinerRobotEntity.class, class_2943.field_13327);
    /**
     * Upper bound for both the setter clamp and the menu's increment buttons.
     */
    public static final int MAX_TARGET_COUNT = 64;

    /** Ores collected toward the current trip target (server-side, reset once the work storage empties). */
    private int oresMinedThisTrip = 0;
    /** Set when the target is reached or on overflow; cleared (with the counter) once the work storage is empty. */
    private boolean returnRequested = false;
    /** Keep ascending until the surface is reached. */
    private boolean surfaceAscendActive = false;

    /** Give-up thresholds used while the trip target is unmet. */
    private static final int PATIENT_NO_TARGET_ALERT_FAILS = 30;
    /**
     * 20 ticks per second, so 1200 ticks.
     */
    private static final int PATIENT_IDLE_RETURN_TICKS = 20 * 60; // 60s

    public MinerRobotEntity(class_1299<? extends MinerRobotEntity> type, class_1937 level) {
        super(type, level);
        // Carry bag sized to the menu's five harvest slots.
        resizeWorkStorage(5);
    }

    /** Adds collected ore to the trip count; once the target is reached, requests a return to the surface. */
    public void onTripOreCollected(int dropCount) {
        // Accumulates across calls until the bag empties; with target 10, drops of 4, 4 and 3
        // trigger the return on the third call, and a target of 0 never triggers it.
        oresMinedThisTrip += dropCount;
        int t = getTargetCount();
        if (t > 0 && oresMinedThisTrip >= t) {
            returnRequested = true;
            surfaceAscendActive = true;
        }
    }

    /** Requests a return to the surface when more target ore can't be taken. */
    public void onTargetOreOverflow() {
        // Requests the return whether or not a target is set.
        returnRequested = true;
        surfaceAscendActive = true;
    }

    @Override
    public boolean shouldForceReturn() {
        return returnRequested;
    }

    @Override
    public boolean shouldAscendToSurface() {
        return surfaceAscendActive;
    }

    @Override
    public void onSurfaceReached() {
        // Clears only the ascent; returnRequested stays set until the work storage empties.
        surfaceAscendActive = false;
    }

    /** While the trip target is unmet, use the patient no-target limit. */
    @Override
    protected int getNoTargetAlertFails() {
        if (isTripTargetUnmet()) return PATIENT_NO_TARGET_ALERT_FAILS;
        return super.getNoTargetAlertFails();
    }

    /** While the trip target is unmet, wait longer before returning idle. */
    @Override
    protected int getIdleReturnTicks() {
        if (isTripTargetUnmet()) return PATIENT_IDLE_RETURN_TICKS;
        return super.getIdleReturnTicks();
    }

    /**
     * False when no target is set, so the base limits then apply.
     */
    private boolean isTripTargetUnmet() {
        int t = getTargetCount();
        return t > 0 && oresMinedThisTrip < t;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Trip state lives only on the server.
        if (method_37908().method_8608()) return;
        // Once the bag is empty (unloaded, or emptied through the menu), the counter, the return
        // request and the ascent reset together so the next trip starts from zero.
        if (isWorkStorageEmpty() && (returnRequested || oresMinedThisTrip > 0)) {
            returnRequested = false;
            oresMinedThisTrip = 0;
            surfaceAscendActive = false;
        }
    }

    public static class_5132.class_5133 createAttributes() {
        return AbstractWorkerRobotEntity.createWorkerAttributes(28.0, 0.30);
    }

    @Override
    protected int getLightEmissionLevel() {
        return 14;
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(SELECTED_ORE_MASK, 0);
        builder.method_56912(TARGET_COUNT, 0);
    }

    public int getSelectedOreMask() { return this.field_6011.method_12789(SELECTED_ORE_MASK); }

    /** With no ores selected, report the missing-ores condition. */
    @Nullable
    @Override
    public String getMissingConditionKey() {
        // Mask 0 still mines every category (see enabledIn), yet the HUD flags it.
        return getSelectedOreMask() == 0 ? "hud.robot_legion.miner.missing_ores" : null;
    }

    public void setSelectedOreMask(int mask) { this.field_6011.method_12778(SELECTED_ORE_MASK, mask); }

    public int getTargetCount() { return this.field_6011.method_12789(TARGET_COUNT); }

    public void setTargetCount(int count) {
        // Clamps to 0..64, so -5 stores 0 and 100 stores 64; saved values and menu writes pass
        // through here as well.
        this.field_6011.method_12778(TARGET_COUNT, Math.max(0, Math.min(MAX_TARGET_COUNT, count)));
    }

    public int getOresMinedThisTrip() { return this.oresMinedThisTrip; }

    @Override
    protected void addJobGoals() {
        this.field_6201.method_6277(2, new MinerWorkGoal(this));
    }

    /** Miner keeps digging while carrying the bag home. */
    @Override
    public boolean canMineDuringReturn() {
        return true;
    }

    @Nullable
    @Override
    public class_1315 method_5943(class_5425 level, class_1266 difficulty,
                                  class_3730 reason, @Nullable class_1315 spawnData) {
        class_1315 result = super.method_5943(level, difficulty, reason, spawnData);
        // Give a pickaxe if spawned empty-handed.
        if (method_6047().method_7960()) {
            this.method_5673(class_1304.field_6173, new class_1799(ModItems.ROBOT_PICKAXE));
            this.method_5946(class_1304.field_6173, 0.0f);
        }
        // Applied on every spawn, replacing whatever radius the superclass set.
        this.setWorkRadius(MAX_WORK_RADIUS);
        return result;
    }

    @Override
    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        class_1799 held = player.method_5998(hand);
        // Owner shift+right-click opens the menu, unless holding the Range Setter or the repair item.
        if (player.method_5715() && this.method_6171(player)
                && !(held.method_7909() instanceof RangeSetterItem)
                && !held.method_31574(ModItems.ROBO_REPAIR_ITEM)) {
            // Only the server opens the menu; both sides return the same side-dependent result.
            if (!this.method_37908().method_8608()) player.method_17355(this);
            return class_1269.method_29236(this.method_37908().method_8608());
        }
        return super.method_5992(player, hand);
    }

    @Override
    public class_2561 method_5476() {
        return this.method_5477();
    }

    @Nullable
    @Override
    public class_1703 createMenu(int containerId, class_1661 playerInv, class_1657 player) {
        return new MinerSelectionMenu(containerId, playerInv, this);
    }

    /**
     * Only the menu settings are saved; the trip counter and return flags start at their defaults
     * after a load.
     */
    @Override
    public void method_5652(class_2487 tag) {
        super.method_5652(tag);
        int mask = getSelectedOreMask();
        // Zero values are omitted, and absent keys leave the defaults of 0 on load, so saving and
        // loading give back the same settings.
        if (mask != 0) tag.method_10569("SelectedOres", mask);
        int tc = getTargetCount();
        if (tc > 0) tag.method_10569("TargetCount", tc);
    }

    @Override
    public void method_5749(class_2487 tag) {
        super.method_5749(tag);
        // Loading goes through the setters, so a stored TargetCount is clamped again.
        if (tag.method_10545("SelectedOres")) setSelectedOreMask(tag.method_10550("SelectedOres"));
        if (tag.method_10545("TargetCount")) setTargetCount(tag.method_10550("TargetCount"));
    }
}
