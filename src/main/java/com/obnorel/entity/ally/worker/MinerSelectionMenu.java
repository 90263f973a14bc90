package com.obnorel.entity.ally.worker;

import com.obnorel.registry.ModMenuTypes;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_3913;
import net.minecraft.class_3919;

import org.jetbrains.annotations.Nullable;

/**
 * Menu for the Miner: select which ore categories to mine (multi-toggle mask) and how many to
 * bring home before heading back (0 = no target), next to the miner's five carry slots and the
 * player inventory. ids 0..N-1 toggle ore {@code id}; {@link #BUTTON_COUNT_DEC}/{@link #BUTTON_COUNT_INC}
 * adjust the target count by 1; the BIG variants by 16.
 */
public class MinerSelectionMenu extends class_1703 {

    /**
     * 18 cells, enough for the 11 ore categories.
     */
    public static final int CATALOG_COLS = 9, CATALOG_ROWS = 2, CATALOG_CAPACITY = CATALOG_COLS * CATALOG_ROWS; // 18
    public static final int CATALOG_X = 8, CATALOG_Y = 22, SLOT_STRIDE = 18;
    /**
     * COUNT_BLOCK_W is 2*14+38 = 66, spanning x=8 through x=73.
     */
    public static final int COUNT_X = 8, COUNT_Y = 62, COUNT_BTN_W = 14, COUNT_DISPLAY_W = 38, COUNT_BLOCK_W = 2 * COUNT_BTN_W + COUNT_DISPLAY_W, COUNT_BLOCK_H = 16; // ends x=73
    /**
     * 78 + 5*18 = 168, so the last slot ends at x=167.
     */
    public static final int HARVEST_COLS = 5, HARVEST_X = 78, HARVEST_Y = 62; // 5 wide, ends x=167
    private static final int PLAYER_INV_X = 8, PLAYER_INV_Y = 112, HOTBAR_Y = 170;
    public static final int IMG_W = 176, IMG_H = 192;

    /**
     * Count button ids must stay above the category ids (0..N-1), which method_7604 reads as ore
     * toggles.
     */
    public static final int BUTTON_COUNT_DEC = 100;
    public static final int BUTTON_COUNT_INC = 101;
    public static final int BUTTON_COUNT_DEC_BIG = 102;
    public static final int BUTTON_COUNT_INC_BIG = 103;

    private final class_3913 data;
    /** Server-side miner this menu drives; null on the client side (client reads the data slots). */
    @Nullable
    private final MinerRobotEntity miner;

    public static int PLAYER_INV_Y_LABEL() { return PLAYER_INV_Y - 10; }
    public static int PLAYER_INV_Y_TOP() { return PLAYER_INV_Y; }
    public static int HOTBAR_Y_TOP() { return HOTBAR_Y; }

    /** Client-side constructor. */
    public MinerSelectionMenu(int containerId, class_1661 playerInv) {
        // The client builds 2 data values and a 5-slot container to match the server's layout, so
        // synced indices line up.
        this(containerId, playerInv, null, new class_3919(2), new class_1277(5));
    }

    /** Server-side constructor: wraps the live miner entity and its real work storage so the 5
     * harvest slots show — and let the player pull out — what the robot is carrying. */
    public MinerSelectionMenu(int containerId, class_1661 playerInv, MinerRobotEntity miner) {
        this(containerId, playerInv, miner, dataForMiner(miner), miner.getWorkStorage());
        // Flag the miner's inventory as open until the menu is closed.
        miner.setInventoryOpen(true);
    }

    private MinerSelectionMenu(int containerId, class_1661 playerInv, @Nullable MinerRobotEntity miner,
            class_3913 data, class_1263 harvestStorage) {
        super(ModMenuTypes.MINER_SELECTION, containerId);
        this.data = data;
        this.miner = miner;
        // Registers the mask and count for syncing to the client.
        this.method_17360(data);

        // Harvest slots — 1:1 view of the robot's carry bag (container indices 0-4).
        for (int c = 0; c < HARVEST_COLS; c++) {
            // Add order fixes menu indices: harvest 0-4, player main 5-31, hotbar 32-40;
            // method_7601 relies on these ranges.
            this.method_7621(new class_1735(harvestStorage, c, HARVEST_X + c * SLOT_STRIDE, HARVEST_Y));
        }
        for (int r = 0; r < 3; r++) for (int c = 0; c < 9; c++) {
            // Player inventory indices 9-35 are the main grid; 0-8 are the hotbar.
            this.method_7621(new class_1735(playerInv, 9 + r * 9 + c, PLAYER_INV_X + c * SLOT_STRIDE, PLAYER_INV_Y + r * SLOT_STRIDE));
        }
        for (int c = 0; c < 9; c++) this.method_7621(new class_1735(playerInv, c, PLAYER_INV_X + c * SLOT_STRIDE, HOTBAR_Y));
    }

    /** Build the menu data for a given miner entity (reads and writes its live state). */
    private static class_3913 dataForMiner(MinerRobotEntity miner) {
        return new class_3913() {
            @Override public int method_17390(int index) {
                return switch (index) {
                    case 0 -> miner.getSelectedOreMask();
                    case 1 -> miner.getTargetCount();
                    default -> 0;
                };
            }
            @Override public void method_17391(int index, int value) {
                switch (index) {
                    case 0 -> miner.setSelectedOreMask(value);
                    case 1 -> miner.setTargetCount(value);
                    default -> {}
                }
            }
            // Must equal the client's data size of 2.
            @Override public int method_17389() { return 2; }
        };
    }

    public int getSelectedMask() { return data.method_17390(0); }
    public int getCount() { return data.method_17390(1); }

    @Override
    public boolean method_7604(class_1657 player, int id) {
        // Count 60 with INC_BIG gives 64; count 5 with DEC_BIG gives 0; setTargetCount clamps
        // again.
        int count = data.method_17390(1);
        if (id == BUTTON_COUNT_DEC) { data.method_17391(1, Math.max(0, count - 1)); return true; }
        if (id == BUTTON_COUNT_INC) { data.method_17391(1, Math.min(MinerRobotEntity.MAX_TARGET_COUNT, count + 1)); return true; }
        if (id == BUTTON_COUNT_DEC_BIG) { data.method_17391(1, Math.max(0, count - 16)); return true; }
        if (id == BUTTON_COUNT_INC_BIG) { data.method_17391(1, Math.min(MinerRobotEntity.MAX_TARGET_COUNT, count + 16)); return true; }
        MinerOreCategory[] cats = MinerOreCategory.values();
        if (id >= 0 && id < cats.length) {
            int mask = data.method_17390(0);
            // XOR toggles one category; turning off the last one leaves mask 0, which means every
            // category.
            data.method_17391(0, mask ^ cats[id].bit());
            return true;
        }
        // Any other id is rejected.
        return false;
    }

    @Override
    public class_1799 method_7601(class_1657 player, int slotIndex) {
        class_1735 slot = this.field_7761.get(slotIndex);
        if (!slot.method_7681()) return class_1799.field_8037;
        class_1799 stack = slot.method_7677();
        class_1799 copy = stack.method_7972();
        // Harvest container slots 0-4; player inv 5-31; hotbar 32-40.
        final int HARVEST_END = 5, PLAYER_END = 41;
        // Harvest items go into the player range, filled from the end; player items go into the
        // harvest slots. Returning EMPTY when nothing moved stops the shift-click loop.
        if (slotIndex < HARVEST_END) {
            if (!this.method_7616(stack, HARVEST_END, PLAYER_END, true)) return class_1799.field_8037;
        } else {
            if (!this.method_7616(stack, 0, HARVEST_END, false)) return class_1799.field_8037;
        }
        // An emptied slot is set to EMPTY; otherwise it is marked changed.
        if (stack.method_7960()) slot.method_7673(class_1799.field_8037); else slot.method_7668();
        return copy;
    }

    @Override public boolean method_7597(class_1657 player) { return miner == null || miner.canPlayerUse(player); }

    @Override
    public void method_7595(class_1657 player) {
        super.method_7595(player);
        // miner is null on the client, so only the server clears the open flag.
        if (miner != null) miner.setInventoryOpen(false);
    }
}
