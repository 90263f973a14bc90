/*
 * Runs a single-slot refinery. On each server tick, serverTick asks OilFeedstock to classify the
 * input stack. If the output slot has room for the whole yield, it counts process up to that
 * feedstock's time, then removes one input item and adds r.oil() machine oil to the output. The
 * menu reads process and maxTime through dataAccess, and both are saved under Process and MaxTime.
 * LIT mirrors whether refining can run, sided access puts feedstock in from the top and sides, and
 * output is pulled out through the bottom.
 */
package com.obnorel.block.paint;

import com.obnorel.menu.RobotOilRefineryMenu;
import com.obnorel.registry.ModBlockEntities;
import com.obnorel.registry.ModItems;
import com.obnorel.util.OilFeedstock;

import net.minecraft.class_1262;
import net.minecraft.class_1263;
import net.minecraft.class_1278;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3908;
import net.minecraft.class_3913;
import net.minecraft.class_7225;

import org.jetbrains.annotations.Nullable;

/**
 * Oil refinery: watches ONE input slot. When the item there is
 * an {@link OilFeedstock} it converts it over {@link #maxTime} ticks into
 * {@link ModItems#MACHINE_OIL}, accumulating output in a separate slot. Sets
 * {@code LIT} while it is working.
 */
public class RobotOilRefineryBlockEntity extends class_2586 implements class_1278, class_3908 {

    /**
     * Slot indices; SIZE must stay one past the highest index.
     */
    public static final int SLOT_INPUT = 0;
    public static final int SLOT_OUTPUT = 1;
    public static final int SIZE = 2;

    /**
     * Every face except the bottom reaches only the input slot.
     */
    private static final int[] SLOTS_TOP = new int[]{SLOT_INPUT};
    private static final int[] SLOTS_BOTTOM = new int[]{SLOT_OUTPUT};

    /**
     * Starts as SIZE empty stacks; save and load read and write this list in place.
     */
    private final class_2371<class_1799> items = class_2371.method_10213(SIZE, class_1799.field_8037);

    /**
     * Ticks spent on the current item. It is reset to 0 whenever the input cannot be refined, so
     * progress is lost rather than paused.
     */
    private int process;
    /**
     * The current feedstock's time, or 0 when idle. It is only mirrored for the menu; completion
     * compares against r.time() directly.
     */
    private int maxTime;

    /**
     * Two synced values: index 0 is process, and any other index reads or writes maxTime.
     */
    private final class_3913 dataAccess = new class_3913() {
        @Override
        public int method_17390(int index) {
            return index == 0 ? process : maxTime;
        }

        @Override
        public void method_17391(int index, int value) {
            if (index == 0) {
                process = value;
            } else {
                maxTime = value;
            }
        }

        @Override
        public int method_17389() {
            return 2;
        }
    };

    public RobotOilRefineryBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.ROBOT_OIL_REFINERY, pos, state);
    }

    public class_3913 getDataAccess() {
        return dataAccess;
    }

    /**
     * The LIT update runs before processing, so the lit state reflects the inputs at the start of
     * this tick.
     */
    public static void serverTick(class_1937 level, class_2338 pos, class_2680 state, RobotOilRefineryBlockEntity be) {
        boolean changed = false;
        OilFeedstock.Result r = OilFeedstock.of(be.items.get(SLOT_INPUT));
        boolean active = r != null && be.canAccept(r.oil());

        // Blocks whose state lacks LIT are left alone, and the state is rewritten only when it
        // differs, not every tick.
        if (state.method_28498(RobotOilRefineryBlock.LIT)
                && state.method_11654(RobotOilRefineryBlock.LIT) != active) {
            level.method_8652(pos, state.method_11657(RobotOilRefineryBlock.LIT, active), 3);
        }

        // Idle when there is no feedstock or no room for its full oil yield; both counters drop to
        // 0.
        if (r == null || !be.canAccept(r.oil())) {
            if (be.process != 0) {
                be.process = 0;
                changed = true;
            }
            if (be.maxTime != 0) {
                be.maxTime = 0;
                changed = true;
            }
        } else {
            // Swapping to another feedstock while working changes maxTime but keeps process.
            if (be.maxTime != r.time()) {
                be.maxTime = r.time();
                changed = true;
            }
            // While working, the entity is marked changed every tick.
            be.process++;
            changed = true;
            // Uses >= because a swap to a shorter feedstock can leave process above its time, and
            // it then finishes at once.
            if (be.process >= r.time()) {
                be.items.get(SLOT_INPUT).method_7934(1);
                be.addOutput(r.oil());
                be.process = 0;
                changed = true;
            }
        }

        if (changed) {
            be.method_5431();
        }
    }

    /**
     * Empty output accepts anything. Otherwise the slot must hold machine oil, and count plus
     * amount must fit the stack limit: 60+4 ≤ 64 passes, 62+4 fails.
     */
    private boolean canAccept(int amount) {
        class_1799 out = items.get(SLOT_OUTPUT);
        if (out.method_7960()) {
            return true;
        }
        if (!out.method_31574(ModItems.MACHINE_OIL)) {
            return false;
        }
        return out.method_7947() + amount <= out.method_7914();
    }

    /**
     * Relies on canAccept having just passed; it creates a new stack or grows the existing one.
     */
    private void addOutput(int amount) {
        class_1799 out = items.get(SLOT_OUTPUT);
        if (out.method_7960()) {
            items.set(SLOT_OUTPUT, new class_1799(ModItems.MACHINE_OIL, amount));
        } else {
            out.method_7933(amount);
        }
    }

    @Override
    protected void method_11007(class_2487 tag, class_7225.class_7874 registries) {
        super.method_11007(tag, registries);
        class_1262.method_5426(tag, items, registries);
        tag.method_10569("Process", process);
        tag.method_10569("MaxTime", maxTime);
    }

    @Override
    protected void method_11014(class_2487 tag, class_7225.class_7874 registries) {
        super.method_11014(tag, registries);
        items.clear();
        class_1262.method_5429(tag, items, registries);
        process = tag.method_10550("Process");
        maxTime = tag.method_10550("MaxTime");
    }

    @Override
    public int[] method_5494(class_2350 side) {
        // Down gets only the output slot, and every other side gets only the input slot.
        return side == class_2350.field_11033 ? SLOTS_BOTTOM : SLOTS_TOP;
    }

    @Override
    public boolean method_5492(int slot, class_1799 stack, @Nullable class_2350 side) {
        // Even through an exposed face, only feedstock may enter, and only the input slot.
        return slot == SLOT_INPUT && OilFeedstock.isFeedstock(stack);
    }

    @Override
    public boolean method_5493(int slot, class_1799 stack, class_2350 side) {
        // Extraction is limited to the output slot, which only the bottom face exposes.
        return slot == SLOT_OUTPUT;
    }

    @Override
    public boolean method_5437(int slot, class_1799 stack) {
        return slot == SLOT_INPUT && OilFeedstock.isFeedstock(stack);
    }

    @Override
    public int method_5439() {
        return SIZE;
    }

    @Override
    public boolean method_5442() {
        for (class_1799 stack : items) {
            if (!stack.method_7960()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public class_1799 method_5438(int slot) {
        return items.get(slot);
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        class_1799 result = class_1262.method_5430(items, slot, amount);
        if (!result.method_7960()) {
            method_5431();
        }
        return result;
    }

    @Override
    public class_1799 method_5441(int slot) {
        return class_1262.method_5428(items, slot);
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        items.set(slot, stack);
        if (stack.method_7947() > method_5444()) {
            stack.method_7939(method_5444());
        }
        method_5431();
    }

    @Override
    public boolean method_5443(class_1657 player) {
        return class_1263.method_49105(this, player);
    }

    @Override
    public void method_5448() {
        items.clear();
    }

    @Override
    public class_2561 method_5476() {
        return class_2561.method_43471("block.robot_legion.robot_oil_refinery");
    }

    @Nullable
    @Override
    public class_1703 createMenu(int containerId, class_1661 inv, class_1657 player) {
        // The menu gets this inventory and dataAccess, so it sees the slots and both progress
        // values.
        return new RobotOilRefineryMenu(containerId, inv, this, dataAccess);
    }
}
