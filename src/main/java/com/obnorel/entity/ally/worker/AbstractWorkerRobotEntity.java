package com.obnorel.entity.ally.worker;

import com.obnorel.entity.ai.ReturnToOwnerGoal;
import com.obnorel.entity.ai.ReturnToWorkSiteGoal;
import com.obnorel.entity.ai.WorkerInteractDoorsGoal;
import com.obnorel.entity.ally.AbstractAllyRobotEntity;
import com.obnorel.entity.ally.RobotCommand;
import com.obnorel.entity.enemy.AbstractEnemyRobotEntity;
import com.obnorel.item.RangeSetterItem;
import com.obnorel.registry.ModDataComponents;

import java.util.Optional;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1277;
import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1347;
import net.minecraft.class_1350;
import net.minecraft.class_1352;
import net.minecraft.class_1361;
import net.minecraft.class_1376;
import net.minecraft.class_1386;
import net.minecraft.class_1394;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1409;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2512;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3341;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

import org.jetbrains.annotations.Nullable;

/**
 * Base class for job-based robot workers.
 */
public abstract class AbstractWorkerRobotEntity extends AbstractAllyRobotEntity {

    /**
     * Storage starts at 9 slots unless a subclass calls resizeWorkStorage.
     */
    public static final int WORK_STORAGE_SLOTS     = 9;
    public static final int DEFAULT_WORK_RADIUS    = 10;
    /**
     * setWorkRadius clamps every radius into 3..128, including values read from saved data.
     */
    public static final int MIN_WORK_RADIUS        = 3;
    public static final int MAX_WORK_RADIUS        = 128;

    private static final class_2940<Integer> WORK_RADIUS =
        class_2945.method_12791(AbstractWorkerRobotEntity.class,
            class_2943.field_13327);

    /** Synced: true = no valid target found */
    private static final class_2940<Boolean> NO_TARGET_STATE =
        class_2945.method_12791(AbstractWorkerRobotEntity.class,
            class_2943.field_13323);

    /** Synced: optional work area minimum corner */
    private static final class_2940<Optional<class_2338>> WORK_AREA_MIN =
        class_2945.method_12791(AbstractWorkerRobotEntity.class,
            class_2943.field_13315);

    /** Synced: optional work area maximum corner */
    private static final class_2940<Optional<class_2338>> WORK_AREA_MAX =
        class_2945.method_12791(AbstractWorkerRobotEntity.class,
            class_2943.field_13315);

    private class_1277 workStorage = new class_1277(WORK_STORAGE_SLOTS);
    @Nullable private class_2338 workAreaMin;
    @Nullable private class_2338 workAreaMax;

    // ── Directed return-to-work ──────────────────────────────────────────────
    /** Last position from which this worker scanned or performed work */
    @Nullable private class_2338 lastWorkOrigin;
    /**
     * Set when the command transitions INTO {@link RobotCommand#WORK} while a
     * {@code lastWorkOrigin} is present, or via {@link #requestReturnToWorkSite()}.
     * Read and cleared by {@link com.obnorel.entity.ai.ReturnToWorkSiteGoal}.
     */
    private boolean returnToWorkPending = false;
    /**
     * Not saved, so it is null on the first tick after load. That tick therefore never counts as a
     * transition into WORK.
     */
    @Nullable private RobotCommand previousCommand;

    /**
     * 工人在連續多少次完整掃描都找不到「具體目標」之後，就算「沒目標狀態」。
     */
    private int consecutiveScanFails = 0;
    /**
     * With the defaults, shouldReturnIdle trips after 5 failed scans in a row or 200 stationary
     * ticks, whichever comes first.
     */
    private static final int NO_TARGET_ALERT_FAILS = 5;

    // ── Idle tracking (work mode, carrying items) ─────────────────────────
    /** Consecutive ticks worker has been stationary while carrying items */
    private int idleTicksWithItems;
    /** Idle position pivot — reset whenever the worker moves away from here */
    private double idlePivotX, idlePivotY, idlePivotZ;
    /** Consecutive stationary ticks before the worker should return (hard-stuck timeout) */
    private static final int IDLE_RETURN_TICKS = 200;  // 10 seconds hard-stuck fallback
    /** How far from the idle pivot the worker must move to reset the countdown */
    private static final double IDLE_MOVE_RESET_SQR = 1.0;

    // ── Inventory open state ─────────────────────────────────────────────────
    private boolean inventoryOpen = false;

    protected AbstractWorkerRobotEntity(class_1299<? extends AbstractWorkerRobotEntity> type, class_1937 level) {
        super(type, level);
        // Only adjusts navigation when the navigator is a class_1409. Any other navigator is left
        // as it is.
        if (method_5942() instanceof class_1409 nav) {
            nav.method_6363(true); nav.method_35139(true);
        }
    }

    public static class_5132.class_5133 createWorkerAttributes(double maxHealth, double speed) {
        return AbstractAllyRobotEntity.method_26828()
            .method_26868(class_5134.field_23716, maxHealth)
            .method_26868(class_5134.field_23719, speed)
            .method_26868(class_5134.field_23721, 1.0)
            .method_26868(class_5134.field_23717, 32.0)
            .method_26868(class_5134.field_23718, 0.4)
            .method_26868(class_5134.field_47760, 0.87D);
    }

    // ── Work storage ──────────────────────────────────────────────────────────

    public class_1277 getWorkStorage() { return workStorage; }

    /**
     * Lets subclasses replace the work storage with one of a different number
     * of slots (the previous contents are discarded).
     */
    protected void resizeWorkStorage(int slots) {
        // Callers must move anything they want to keep out of the old storage before calling this.
        this.workStorage = new class_1277(slots);
    }

    /** True if all slots in work storage are occupied. */
    public boolean isWorkStorageFull() {
        class_1277 ws = getWorkStorage();
        // With zero slots, this and isWorkStorageEmpty both return true.
        for (int i = 0; i < ws.method_5439(); i++) {
            if (ws.method_5438(i).method_7960()) return false;
        }
        return true;
    }

    /** True if all slots in work storage are empty. */
    public boolean isWorkStorageEmpty() {
        class_1277 ws = getWorkStorage();
        for (int i = 0; i < ws.method_5439(); i++) {
            if (!ws.method_5438(i).method_7960()) return false;
        }
        return true;
    }

    /**
     * Number of consecutive no-target scan cycles after which
     * {@link #shouldReturnIdle()} trips. Subclasses may override.
     */
    protected int getNoTargetAlertFails() { return NO_TARGET_ALERT_FAILS; }

    /**
     * Ticks this worker may stay stationary in WORK command while carrying
     * items before {@link #shouldReturnIdle()} trips. Subclasses may override.
     */
    protected int getIdleReturnTicks() { return IDLE_RETURN_TICKS; }

    /** Whether this worker ascends to the surface to unload; {@code false} by default. */
    public boolean shouldAscendToSurface() { return false; }

    /** Hook called after the ascent completes; no-op by default. */
    public void onSurfaceReached() { }

    // ── Idle return-to-owner trigger ──────────────────────────────────────────

    /** Should the worker stop searching and return to owner? (threshold reached
     *  on the per-entity countdown, subclasses may override). */
    public boolean shouldReturnIdle() {
        // Either counter alone is enough. They are reset separately, by resetIdleReturnTimer and
        // noticeScanSuccess.
        return idleTicksWithItems >= getIdleReturnTicks()
            || consecutiveScanFails >= getNoTargetAlertFails();
    }

    /** Resets the idle countdown at the current position. */
    public void resetIdleReturnTimer() {
        idleTicksWithItems = 0;
        idlePivotX = method_23317(); idlePivotY = method_23318(); idlePivotZ = method_23321();
    }

    // ── Inventory open state ──────────────────────────────────────────────────

    /**
     * Marks this worker as "inventory open". On the server, the OPEN transition
     * stops navigation and disables the MOVE / LOOK / JUMP goal controls; the
     * CLOSE transition re-enables them. {@link #method_5773()} also keeps the
     * worker still while {@code inventoryOpen} is set.
     */
    public void setInventoryOpen(boolean open) {
        boolean wasOpen = this.inventoryOpen;
        this.inventoryOpen = open;
        // The flag is stored on both sides, but goal controls change only on the server and only
        // when the value actually changes.
        if (method_37908().method_8608()) return;
        // Only react to transitions.
        if (wasOpen == open) return;
        if (open) {
            // OPEN: cut off all movement-intent signals.
            method_5942().method_6340();
            // A repeated OPEN call does nothing here, so this disable is never stacked twice
            // before the matching enable.
            this.field_6201.method_6274(class_1352.class_4134.field_18405);
            this.field_6201.method_6274(class_1352.class_4134.field_18406);
            this.field_6201.method_6274(class_1352.class_4134.field_18407);
        } else {
            // CLOSE: give goals back control.
            this.field_6201.method_6273(class_1352.class_4134.field_18405);
            this.field_6201.method_6273(class_1352.class_4134.field_18406);
            this.field_6201.method_6273(class_1352.class_4134.field_18407);
        }
    }

    public boolean isInventoryOpen() { return inventoryOpen; }

    /** A menu on this worker stays usable while it is alive and the player is within 8 blocks. */
    public boolean canPlayerUse(class_1657 player) {
        return method_5805() && player.method_5858(this) <= 64.0;
    }

    /** True when the collision top of {@code pos} is at or below this worker's feet, so it is its floor. */
    public boolean standsOn(class_2338 pos) {
        class_1937 level = method_37908();
        return pos.method_10264() + level.method_8320(pos).method_26220(level, pos).method_1107().field_1325
                <= method_23318() + 1.0E-4;
    }

    // ── Storage helpers ───────────────────────────────────────────────────────

    /** Adds this item to work storage; drops whatever does not fit. */
    public void addToStorageOrDrop(class_1799 stack) {
        // An empty stack is ignored. Whatever method_5491 cannot place is dropped at the worker
        // instead of being lost.
        if (stack.method_7960()) return;
        class_1799 leftover = getWorkStorage().method_5491(stack);
        if (!leftover.method_7960()) method_5775(leftover);
    }

    // ── Worksite alert & return-to-work state ─────────────────────────────

    /** Whether this worker may mine while returning. */
    public boolean canMineDuringReturn() { return false; }

    /** Key describing a missing work condition (null = none). */
    @Nullable
    public String getMissingConditionKey() { return null; }

    /**
     * 工人強制返家條件（override 在子類）。
     * 例如：礦工背包滿。預設 false。
     */
    public boolean shouldForceReturn() { return false; }

    /**
     * 工人返家抵達判定距離平方值（override 在子類）。預設 0。
     */
    public double getReturnStopDistSqr() { return 0.0; }

    /** Last position from which this worker scanned or performed work (null if never). */
    @Nullable
    public class_2338 getLastWorkOrigin() { return lastWorkOrigin; }

    /** Records the current block position as the last work origin. */
    public void noteWorkOrigin() { this.lastWorkOrigin = method_24515().method_10062(); }

    /** True while a one-shot return to {@link #lastWorkOrigin} is requested. */
    public boolean isReturnToWorkPending() { return returnToWorkPending; }

    /** Clears the pending return-to-work request. */
    public void clearReturnToWorkPending() { this.returnToWorkPending = false; }

    /** Requests a return to the last work origin. No-op if {@link #lastWorkOrigin} is unset. */
    public void requestReturnToWorkSite() {
        // Without a stored origin there is nowhere to return to, so the request is ignored.
        if (this.lastWorkOrigin != null) this.returnToWorkPending = true;
    }

    // ── No-target state ─────────────────────────────────────────────────

    /** 連續掃描失敗次數累加；達到門檻時進入 no-target state。 */
    public void noticeScanFail() {
        // Keeps counting past the threshold. The synced flag is written only once, when the
        // threshold is first reached.
        consecutiveScanFails++;
        if (consecutiveScanFails >= getNoTargetAlertFails() && !isNoTargetState()) {
            setNoTargetState(true);
        }
    }

    /** 找到目標歸零；同時也清掉 no-target state。 */
    public void noticeScanSuccess() {
        consecutiveScanFails = 0;
        // Writes the synced value only when it is actually set, which avoids needless sync
        // traffic.
        if (isNoTargetState()) setNoTargetState(false);
    }

    // ── Goal registration ─────────────────────────────────────────────────────

    @Override
    protected void method_5959() {
        // Inside the anonymous goals below, this refers to the goal, so the worker is captured
        // here.
        AbstractWorkerRobotEntity self = this;
        addSwimTravelGoal();
        // Priority 0 — float so we don't drown.
        field_6201.method_6277(0, new class_1347(this));
        field_6201.method_6277(1, new class_1386(this));
        // Both return goals share priority 2. Job goals from addJobGoals are registered after them
        // and pick their own priorities.
        field_6201.method_6277(2, new ReturnToOwnerGoal(this));
        // Priority 2 — directed return to last work origin.
        field_6201.method_6277(2, new ReturnToWorkSiteGoal(this));
        // 子類 addJobGoals() 加入自己的作業 Goal。
        addJobGoals();
        // Priority 3 — follow owner when in FOLLOW mode.
        field_6201.method_6277(3, new class_1350(this, 1.0, 10.0F, 2.0F) {
            @Override public boolean method_6264() {
                // Follow runs only in FOLLOW mode. Checking the command when starting and when
                // continuing makes it stop as soon as the command changes.
                return self.getRobotCommand() == RobotCommand.FOLLOW && super.method_6264();
            }
            @Override public boolean method_6266() {
                return self.getRobotCommand() == RobotCommand.FOLLOW && super.method_6266();
            }
        });
        // Priority 4 — stroll only in FOLLOW mode.
        field_6201.method_6277(4, new class_1394(this, 1.0) {
            // Only the start check is gated on FOLLOW.
            @Override public boolean method_6264() {
                return self.getRobotCommand() == RobotCommand.FOLLOW && super.method_6264();
            }
        });
        field_6201.method_6277(5, new class_1361(this, class_1657.class, 8.0F));
        field_6201.method_6277(6, new class_1376(this));
        // 開門：由工人自己開門。
        field_6201.method_6277(6, new WorkerInteractDoorsGoal(this));
        // ── 被攻擊 → 反擊 ──
        field_6185.method_6277(1, new class_1399(this));
        // AbstractEnemyRobotEntity is the enemy faction — always a target.
        field_6185.method_6277(2, new class_1400<AbstractEnemyRobotEntity>(
            this, AbstractEnemyRobotEntity.class, 5, false, false,
            e -> true));
    }

    /**
     * 子類 hook：註冊自己的作業 Goal。
     */
    protected void addJobGoals() { }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        // Default synced values are radius 10, no no-target state, and no work-area corners.
        builder.method_56912(WORK_RADIUS, DEFAULT_WORK_RADIUS);
        builder.method_56912(NO_TARGET_STATE, false);
        builder.method_56912(WORK_AREA_MIN, Optional.empty());
        builder.method_56912(WORK_AREA_MAX, Optional.empty());
    }

    /** True while the worker is in the synced no-target state. */
    public boolean isNoTargetState() {
        return field_6011.method_12789(NO_TARGET_STATE); }

    /** 設定同步的 no-target state。 */
    public void setNoTargetState(boolean v) { field_6011.method_12778(NO_TARGET_STATE, v); }

    // ── Per-tick ──────────────────────────────────────────────────────────────

    @Override
    public void method_5773() {
        super.method_5773();
        // Everything below runs on the server only, and only while method_5805 holds.
        if (method_37908().method_8608() || !method_5805()) return;

        // Runs only when field_6012 is a multiple of 8, because the low three bits must be zero.
        if ((field_6012 & 7) == 0 && method_5757()) emergencyEscapeWall();

        // Inventory open → freeze every movement-driving signal. Do this BEFORE
        // the command-check so even the very first frame the GUI opens the
        // worker stops wiggling.
        if (inventoryOpen) {
            // Clears horizontal velocity but keeps the vertical part, so the worker can still fall
            // while frozen.
            method_5942().method_6340();
            class_243 vv = method_18798();
            method_18800(0.0, vv.field_1351, 0.0);
            // Returns before the command tracking. A command changed while the inventory is open
            // is therefore detected on the first tick after it closes.
            return;
        }

        // ── Return-to-work / idle return-to-owner trigger ──
        RobotCommand cmd = getRobotCommand();

        // Command transitioned INTO WORK after being elsewhere AND we have a scan
        // origin → flag for a one-shot return.
        if (previousCommand != null && previousCommand != RobotCommand.WORK
                && cmd == RobotCommand.WORK && lastWorkOrigin != null) {
            // The check must happen before previousCommand is overwritten below. Otherwise the
            // transition into WORK would never be seen.
            returnToWorkPending = true;
        }
        previousCommand = cmd;

        // 閒置偵測：只在 WORK 指令且攜帶物品時累積。
        if (cmd != RobotCommand.WORK) { idleTicksWithItems = 0; return; }
        // These early returns leave the pivot where it was. The first moving tick after pickup
        // then resets the count at the new spot.
        if (isWorkStorageEmpty()) { idleTicksWithItems = 0; return; }
        double mdx = method_23317() - idlePivotX, mdy = method_23318() - idlePivotY, mdz = method_23321() - idlePivotZ;
        // Squared distance from the pivot. For example dx 0.6 and dz 0.8 give 0.36 + 0.64 = 1.0,
        // which re-pivots and resets the count.
        if (mdx*mdx + mdy*mdy + mdz*mdz >= IDLE_MOVE_RESET_SQR) {
            idleTicksWithItems = 0;
            idlePivotX = method_23317(); idlePivotY = method_23318(); idlePivotZ = method_23321();
            return;
        }
        // Counts only stationary ticks in WORK with a non-empty storage. getIdleReturnTicks sets
        // the limit.
        idleTicksWithItems++;
    }

    /** Breaks the blocks at feet and head level when stuck inside a wall. */
    private void emergencyEscapeWall() {
        // Clears the block at the worker's position and the one directly above it.
        class_2338 p = method_24515();
        breakIfBlocking(p);
        breakIfBlocking(p.method_10084());
    }
    private void breakIfBlocking(class_2338 pos) {
        class_1937 lv = method_37908();
        class_2680 st = lv.method_8320(pos);
        if (st.method_26215()) return;
        // The block is broken only if it is not caught by method_26215 and passes method_26228.
        if (!st.method_26228(lv, pos)) return;
        lv.method_8651(pos, true, this);
    }

    // ── Shift-right-click: range setter ───────────────────────────────────────

    /**
     * Shift+right-click with a {@link RangeSetterItem} transfers the stored
     * corners to this worker's work area, or clears an existing work area.
     */
    @Override
    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        // Any other interaction, including a non-sneaking click with the setter, goes to the
        // parent handler.
        if (player.method_5715() && stack.method_7909() instanceof RangeSetterItem) {
            return handleRangeSetter(player, hand, stack);
        }
        return super.method_5992(player, hand);
    }

    private class_1269 handleRangeSetter(class_1657 player, class_1268 hand, class_1799 stack) {
        // On the client this returns at once. The area change, messages and sound happen only on
        // the server.
        if (method_37908().method_8608()) return class_1269.field_5812;
        class_2338 a = stack.method_57824(ModDataComponents.RANGE_CORNER_A);
        class_2338 b = stack.method_57824(ModDataComponents.RANGE_CORNER_B);
        class_2561 name = method_16914() ? method_5797() : method_5476();
        if (a != null && b != null) {
            // 兩個角點都已設定 → 以 A/B 設定 work area
            setWorkArea(a, b);
            // Both corners are removed from the item after transfer, so the next click on a worker
            // that has an area clears it.
            stack.method_57381(ModDataComponents.RANGE_CORNER_A);
            stack.method_57381(ModDataComponents.RANGE_CORNER_B);
            player.method_7353(
                class_2561.method_43469("item.robot_legion.range_setter.transferred", name)
                    .method_27692(class_124.field_1075), false);
            method_37908().method_43128(null, method_23317(), method_23318(), method_23321(),
                class_3417.field_15015.comp_349(),
                class_3419.field_15248, 0.6F, 1.6F);
            player.method_23667(hand, true);
            return class_1269.field_21466;
        } else if (hasWorkArea()) {
            // Already has a work area; a single click clears it.
            clearWorkArea();
            player.method_7353(
                class_2561.method_43469("item.robot_legion.range_setter.cleared", name)
                    .method_27692(class_124.field_1065), false);
            method_37908().method_43128(null, method_23317(), method_23318(), method_23321(),
                class_3417.field_15015.comp_349(),
                class_3419.field_15248, 0.6F, 0.9F);
            player.method_23667(hand, true);
            return class_1269.field_21466;
        } else {
            // Reached when the item lacks one or both corners and the worker has no area to clear.
            player.method_7353(
                class_2561.method_43469("item.robot_legion.range_setter.nothing_to_clear", name)
                    .method_27692(class_124.field_1054), true);
            return class_1269.field_21466;
        }
    }

    // ── Work radius ───────────────────────────────────────────────────────────

    public int  getWorkRadius() { return field_6011.method_12789(WORK_RADIUS); }
    public void setWorkRadius(int radius) {
        // Example: 200 becomes 128, 1 becomes 3, and 10 stays 10.
        int clamped = Math.max(MIN_WORK_RADIUS, Math.min(MAX_WORK_RADIUS, radius));
        field_6011.method_12778(WORK_RADIUS, clamped);
    }

    // ── Work area (nullable box) ──────────────────────────────────────────────

    @Nullable
    public class_3341 getWorkArea() {
        class_2338 min = workAreaMin;
        class_2338 max = workAreaMax;
        // Falls back to the synced corners when the local fields are unset, which is the case on a
        // side that only receives the synced values.
        if (min == null || max == null) {
            min = field_6011.method_12789(WORK_AREA_MIN).orElse(null);
            max = field_6011.method_12789(WORK_AREA_MAX).orElse(null);
        }
        if (min == null || max == null) return null;
        // The corners are normalised per axis. For example (5,70,-3) and (1,64,2) give a box from
        // (1,64,-3) to (5,70,2).
        return new class_3341(
            Math.min(min.method_10263(), max.method_10263()), Math.min(min.method_10264(), max.method_10264()), Math.min(min.method_10260(), max.method_10260()),
            Math.max(min.method_10263(), max.method_10263()), Math.max(min.method_10264(), max.method_10264()), Math.max(min.method_10260(), max.method_10260()));
    }

    public void setWorkArea(@Nullable class_2338 min, @Nullable class_2338 max) {
        // A null for either corner makes getWorkArea return null, even if the other corner is set.
        this.workAreaMin = min == null ? null : min.method_10062();
        this.workAreaMax = max == null ? null : max.method_10062();
        field_6011.method_12778(WORK_AREA_MIN, Optional.ofNullable(this.workAreaMin));
        field_6011.method_12778(WORK_AREA_MAX, Optional.ofNullable(this.workAreaMax));
    }

    public void clearWorkArea() {
        this.workAreaMin = null;
        this.workAreaMax = null;
        field_6011.method_12778(WORK_AREA_MIN, Optional.empty());
        field_6011.method_12778(WORK_AREA_MAX, Optional.empty());
    }

    public boolean hasWorkArea() { return getWorkArea() != null; }

    // ── Death: drop work storage ──────────────────────────────────────────────

    @Override
    protected void method_6099(class_3218 lv, class_1282 src, boolean pc) {
        // Drops every non-empty stack, then empties the storage.
        super.method_6099(lv, src, pc);
        class_1277 storage = getWorkStorage();
        for (int i = 0; i < storage.method_5439(); i++) {
            class_1799 stack = storage.method_5438(i);
            if (!stack.method_7960()) method_5775(stack);
        }
        storage.method_5448();
    }

    // ── NBT ───────────────────────────────────────────────────────────────────

    @Override
    public void method_5652(class_2487 tag) {
        super.method_5652(tag);
        tag.method_10566("WorkStorage",  workStorage.method_7660(this.method_56673()));
        tag.method_10569("WorkRadius", getWorkRadius());
        // The area is written only when both local corners are set. The radius is always written.
        if (workAreaMin != null && workAreaMax != null) {
            tag.method_10566("WorkAreaMin", class_2512.method_10692(workAreaMin));
            tag.method_10566("WorkAreaMax", class_2512.method_10692(workAreaMax));
        }
        // previousCommand and returnToWorkPending are not saved, so a pending return-to-work
        // request does not survive a reload.
        if (lastWorkOrigin != null)
            tag.method_10566("LastWorkOrigin", class_2512.method_10692(lastWorkOrigin));
    }

    @Override
    public void method_5749(class_2487 tag) {
        super.method_5749(tag);
        // 9 = list tag, 10 = compound tag
        if (tag.method_10573("WorkStorage", 9)) {
            class_2499 list = tag.method_10554("WorkStorage", 10);
            workStorage.method_7659(list, this.method_56673());
        }
        // Goes through setWorkRadius, so an out-of-range saved radius is clamped on load.
        if (tag.method_10545("WorkRadius"))
            setWorkRadius(tag.method_10550("WorkRadius"));
        // Both keys must be present. If either position fails to parse, setWorkArea receives null
        // and the area reads as unset.
        if (tag.method_10545("WorkAreaMin") && tag.method_10545("WorkAreaMax")) {
            class_2338 min = class_2512.method_10691(tag, "WorkAreaMin").orElse(null);
            class_2338 max = class_2512.method_10691(tag, "WorkAreaMax").orElse(null);
            setWorkArea(min, max);
        }
        if (tag.method_10545("LastWorkOrigin"))
            class_2512.method_10691(tag, "LastWorkOrigin").ifPresent(p -> lastWorkOrigin = p.method_10062());
    }
}
