package com.obnorel.block.paint;

import com.obnorel.item.SprayCanItem;
import com.obnorel.menu.RobotPaintStationMenu;
import com.obnorel.registry.ModBlockEntities;
import com.obnorel.registry.ModItems;
import com.obnorel.util.PaintColors;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1262;
import net.minecraft.class_1263;
import net.minecraft.class_1278;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1767;
import net.minecraft.class_1769;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_3908;
import net.minecraft.class_3913;
import net.minecraft.class_7225;

import org.jetbrains.annotations.Nullable;

/**
 * Paint station. Slots: {@code 0} machine oil,
 * {@code 1-3} dye stacks (1 = single, 2-3 = mixed), {@code 4} empty spray can,
 * {@code 5} output. A craft runs for {@value #CRAFT_TIME} ticks and burns fuel
 * gained from machine oil. A craft is started with {@link #startCraft()} and
 * the station stops again after one can; adjacent hoppers are only recorded in
 * the hopper flags.
 */
public class RobotPaintStationBlockEntity extends class_2586 implements class_1278, class_3908 {

    public static final int SLOT_OIL = 0;
    public static final int SLOT_DYE_1 = 1;
    public static final int SLOT_DYE_2 = 2;
    public static final int SLOT_DYE_3 = 3;
    public static final int SLOT_CAN = 4;
    public static final int SLOT_OUTPUT = 5;
    public static final int SIZE = 6;

    /** Fuel gained from burning one machine oil. */
    public static final int OIL_PER_UNIT = 20;
    /** Fuel cost per craft by number of dye stacks loaded. */
    public static final int COST_SINGLE = 1;
    /**
     * All three costs are 1 and OIL_PER_UNIT is 20, so one machine oil pays for 20 cans whatever
     * the dye count.
     */
    public static final int COST_DOUBLE = 1;
    public static final int COST_TRIPLE = 1;
    /** Ticks to print one can (10 s). */
    public static final int CRAFT_TIME = 200;

    /**
     * The bottom reaches only the output, the top reaches every input, and the sides reach only
     * the dye slots.
     */
    private static final int[] SLOTS_DOWN = {SLOT_OUTPUT};
    private static final int[] SLOTS_UP = {SLOT_OIL, SLOT_DYE_1, SLOT_DYE_2, SLOT_DYE_3, SLOT_CAN};
    private static final int[] SLOTS_SIDE = {SLOT_DYE_1, SLOT_DYE_2, SLOT_DYE_3};

    private final class_2371<class_1799> items = class_2371.method_10213(SIZE, class_1799.field_8037);

    private int fuel;
    private int progress;
    private boolean running;
    /** bit0 = hopper above, bit1 = hopper side, bit2 = hopper below. */
    private int hopperFlags;
    /** Cached mix colour sent to the client; refreshed while a craft is running. */
    private int mixColor;
    /** 0 = normal (dye) recipe, 1 = solvent recipe. */
    private int mode;

    /** Mix colour reported in solvent mode (bit 31 clear). */
    public static final int SOLVENT_TINT = 0x00BFE9F2;

    /**
     * Five synced values for the menu. running travels as 1 or 0, and indices outside 0-4 read as
     * 0 and ignore writes.
     */
    private final class_3913 dataAccess = new class_3913() {
        @Override
        public int method_17390(int index) {
            return switch (index) {
                case 0 -> fuel;
                case 1 -> progress;
                case 2 -> running ? 1 : 0;
                case 3 -> hopperFlags;
                case 4 -> mode;
                default -> 0;
            };
        }

        @Override
        public void method_17391(int index, int value) {
            switch (index) {
                case 0 -> fuel = value;
                case 1 -> progress = value;
                case 2 -> running = value != 0;
                case 3 -> hopperFlags = value;
                case 4 -> mode = value;
                default -> {
                }
            }
        }

        @Override
        public int method_17389() {
            return 5;
        }
    };

    public RobotPaintStationBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.ROBOT_PAINT_STATION, pos, state);
    }

    public class_3913 getDataAccess() {
        return dataAccess;
    }

    // ------------------------------------------------------------- Ticking

    public static void serverTick(class_1937 level, class_2338 pos, class_2680 state, RobotPaintStationBlockEntity be) {
        boolean changed = false;

        // Fuel cost of the current recipe.
        int cost = be.fuelCost();

        // Detect adjacent hoppers every 8 ticks.
        if ((level.method_8510() & 7L) == 0L) {
            int flags = 0;
            if (level.method_8320(pos.method_10084()).method_27852(class_2246.field_10312)) {
                flags |= 1;
            }
            if (level.method_8320(pos.method_10074()).method_27852(class_2246.field_10312)) {
                flags |= 4;
            }
            // Any one horizontal hopper sets the same bit, so the loop stops at the first match.
            for (class_2350 d : class_2350.class_2353.field_11062) {
                if (level.method_8320(pos.method_10093(d)).method_27852(class_2246.field_10312)) {
                    flags |= 2;
                    break;
                }
            }
            if (flags != be.hopperFlags) {
                be.hopperFlags = flags;
                changed = true;
            }
        }

        // LIT follows the running state; the mix colour is cached when it turns on
        // and cleared when it turns off.
        if (state.method_28498(RobotPaintStationBlock.LIT)
                && state.method_11654(RobotPaintStationBlock.LIT) != be.running) {
            // This runs only on a tick where LIT differs from running. The colour is computed once
            // per start and reset to 0 on stop.
            be.mixColor = be.running ? be.computeMixColor() : 0;
            level.method_8652(pos, state.method_11657(RobotPaintStationBlock.LIT, be.running), 3);
        }

        // Live mix colour: while running, track the (swappable) dye stacks so the
        // shown colour matches the actual mix. A change is pushed to the client.
        if (be.running && (level.method_8510() & 7L) == 0L) {
            int mix = be.computeMixColor();
            if (mix != be.mixColor) {
                be.mixColor = mix;
                changed = true;
                level.method_8413(pos, state, state, 3);
            }
        }

        // Burning comes before the cost check, so the tick that burns oil can also advance
        // progress. At most one oil is burned per tick, and none while fuel covers a craft.
        if (be.running && be.canAssemble()) {
            // Burn oil into the reserve only when a full cycle isn't affordable now.
            if (be.fuel < cost && be.hasOilToBurn()) {
                be.items.get(SLOT_OIL).method_7934(1);
                be.fuel += OIL_PER_UNIT;
                changed = true;
            }
            if (be.fuel >= cost) {
                be.progress++;
                changed = true;
                // progress counts only ticks where fuel covered the cost. After CRAFT_TIME such
                // ticks the can is made and fuel drops by cost, e.g. from 20 after one oil down to
                // 19.
                if (be.progress >= CRAFT_TIME) {
                    be.assemble();
                    be.fuel -= cost;
                    be.progress = 0;
                    be.running = false; // one can per start
                    changed = true;
                }
            }
        } else {
            // Any tick that cannot assemble discards progress, e.g. when the empty can is taken
            // out.
            if (be.progress != 0) {
                be.progress = 0;
                changed = true;
            }
            // Inputs or output space no longer allow the craft → stop.
            if (be.running && !be.canAssemble()) {
                be.running = false;
                changed = true;
            }
        }

        if (changed) {
            be.method_5431();
        }
    }

    /** Starts a craft; refused if inputs/space don't allow one. */
    public void startCraft() {
        if (!canAssemble()) {
            return;
        }
        // Calling this while already running restarts progress at 0.
        running = true;
        progress = 0;
        method_5431();
    }

    /** Switches recipe mode (1 = solvent, anything else = normal); a change stops the current craft. */
    public void setMode(int newMode) {
        // Any value other than 1 maps to normal mode. Setting the current mode is a no-op and
        // leaves a running craft alone.
        int m = newMode == 1 ? 1 : 0;
        if (m == mode) {
            return;
        }
        mode = m;
        running = false;
        progress = 0;
        method_5431();
    }

    public int getMode() {
        return mode;
    }

    private boolean isSolventMode() {
        return mode == 1;
    }

    /** True when machine oil is waiting in the oil slot. */
    private boolean hasOilToBurn() {
        class_1799 oil = items.get(SLOT_OIL);
        return oil.method_31574(ModItems.MACHINE_OIL) && !oil.method_7960();
    }

    /** Filled dye slots in order. */
    private List<Integer> filledDyeSlots() {
        // Only slots holding a dye item count, in slot order. Dyes in slots 1 and 3 give [1, 3], a
        // two-dye mix.
        List<Integer> out = new ArrayList<>(3);
        for (int i = SLOT_DYE_1; i <= SLOT_DYE_3; i++) {
            class_1799 s = items.get(i);
            if (!s.method_7960() && s.method_7909() instanceof class_1769) {
                out.add(i);
            }
        }
        return out;
    }

    private int fuelCost() {
        // Solvent mode always costs COST_SINGLE. Normal mode with no dyes costs 0, but canAssemble
        // refuses that case.
        if (isSolventMode()) {
            return COST_SINGLE;
        }
        return switch (filledDyeSlots().size()) {
            case 1 -> COST_SINGLE;
            case 2 -> COST_DOUBLE;
            case 3 -> COST_TRIPLE;
            default -> 0;
        };
    }

    /**
     * Requires an empty spray can, an empty output (finished cans never stack there), dyes unless
     * in solvent mode, and either enough fuel or oil to burn.
     */
    private boolean canAssemble() {
        class_1799 can = items.get(SLOT_CAN);
        if (!can.method_31574(ModItems.EMPTY_SPRAY_CAN) || can.method_7960()) {
            return false;
        }
        if (!items.get(SLOT_OUTPUT).method_7960()) {
            return false;
        }
        if (!isSolventMode() && filledDyeSlots().isEmpty()) {
            return false;
        }
        return fuel >= fuelCost() || hasOilToBurn();
    }

    /** Active mix colour (or {@link #SOLVENT_TINT} in solvent mode). */
    private int computeMixColor() {
        if (isSolventMode()) {
            return SOLVENT_TINT;
        }
        List<Integer> slots = filledDyeSlots();
        // 0 means no mix, and the block then shows a plain particle instead of the plume.
        // SOLVENT_TINT is non-zero, so solvent mode still gets the plume.
        if (slots.isEmpty()) {
            return 0;
        }
        List<class_1767> dyes = new ArrayList<>(slots.size());
        for (int slot : slots) {
            dyes.add(((class_1769) items.get(slot).method_7909()).method_7802());
        }
        return PaintColors.resultArgb(dyes);
    }

    public int getMixColor() {
        return mixColor;
    }

    private void assemble() {
        // Solvent mode leaves the dye slots untouched and consumes only the empty can.
        if (isSolventMode()) {
            items.set(SLOT_OUTPUT, new class_1799(ModItems.SOLVENT_SPRAY_CAN));
            items.get(SLOT_CAN).method_7934(1);
            return;
        }
        List<Integer> slots = filledDyeSlots();
        if (slots.isEmpty()) {
            return;
        }
        List<class_1767> dyes = new ArrayList<>(slots.size());
        for (int slot : slots) {
            dyes.add(((class_1769) items.get(slot).method_7909()).method_7802());
        }
        int argb = PaintColors.resultArgb(dyes);

        // Output a spray can carrying the mixed colour.
        items.set(SLOT_OUTPUT, SprayCanItem.create(argb));

        // Consume one dye from every filled dye slot + the empty can.
        for (int slot : slots) {
            items.get(slot).method_7934(1);
        }
        items.get(SLOT_CAN).method_7934(1);
    }

    // --------------------------------------------------------- NBT

    @Override
    protected void method_11007(class_2487 tag, class_7225.class_7874 registries) {
        super.method_11007(tag, registries);
        class_1262.method_5426(tag, items, registries);
        tag.method_10569("Fuel", fuel);
        tag.method_10569("Progress", progress);
        tag.method_10556("Running", running);
        tag.method_10569("MixColor", mixColor);
        tag.method_10569("Mode", mode);
    }

    @Override
    protected void method_11014(class_2487 tag, class_7225.class_7874 registries) {
        super.method_11014(tag, registries);
        // Cleared first so slots missing from the tag end up empty instead of keeping old stacks.
        items.clear();
        class_1262.method_5429(tag, items, registries);
        fuel = tag.method_10550("Fuel");
        progress = tag.method_10550("Progress");
        running = tag.method_10577("Running");
        mixColor = tag.method_10550("MixColor");
        // Missing keys read as 0 or false, so a tag without Running or Mode loads idle in normal
        // mode.
        mode = tag.method_10550("Mode");
    }

    /** Ship the live mix colour to the client. */
    @Override
    public class_2487 method_16887(class_7225.class_7874 registries) {
        // A fresh tag holding only MixColor; items, fuel and progress are not part of it.
        class_2487 tag = new class_2487();
        tag.method_10569("MixColor", mixColor);
        return tag;
    }

    @Nullable
    @Override
    public class_2596<class_2602> method_38235() {
        return class_2622.method_38585(this);
    }

    // --------------------------------------------------------- Container

    @Override
    public int[] method_5494(class_2350 side) {
        if (side == class_2350.field_11033) {
            return SLOTS_DOWN;
        }
        if (side == class_2350.field_11036) {
            return SLOTS_UP;
        }
        return SLOTS_SIDE;
    }

    @Override
    public boolean method_5492(int slot, class_1799 stack, @Nullable class_2350 side) {
        // Every side uses the same item rules; the side only limits which slots are offered.
        return method_5437(slot, stack);
    }

    @Override
    public boolean method_5493(int slot, class_1799 stack, class_2350 side) {
        return slot == SLOT_OUTPUT;
    }

    @Override
    public boolean method_5437(int slot, class_1799 stack) {
        return switch (slot) {
            case SLOT_OIL -> stack.method_31574(ModItems.MACHINE_OIL);
            case SLOT_DYE_1, SLOT_DYE_2, SLOT_DYE_3 -> stack.method_7909() instanceof class_1769;
            case SLOT_CAN -> stack.method_31574(ModItems.EMPTY_SPRAY_CAN);
            default -> false; // output slot is extraction-only
        };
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
        // The stack is stored before it is trimmed, so the trim to the slot limit applies to the
        // stored instance.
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

    // --------------------------------------------------------- MenuProvider

    @Override
    public class_2561 method_5476() {
        return class_2561.method_43471("block.robot_legion.robot_paint_station");
    }

    @Nullable
    @Override
    public class_1703 createMenu(int containerId, class_1661 inv, class_1657 player) {
        return new RobotPaintStationMenu(containerId, inv, this, dataAccess);
    }
}
