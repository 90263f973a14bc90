package com.obnorel.entity.ally.worker;

import com.obnorel.registry.ModMenuTypes;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2302;
import net.minecraft.class_3913;
import net.minecraft.class_3919;
import net.minecraft.class_7923;

import org.jetbrains.annotations.Nullable;

/**
 * Server-side container for the farmer seed-selector GUI.
 *
 * Shows a catalog of crops and a row of harvest slots backed by the farmer's
 * work storage. Clicking a crop sets it as the farmer's planting crop; the
 * selection is synced as a catalog index through a {@link class_3913} data slot.
 *
 * The catalog is built from the block registry: every registered
 * {@link class_2302}, sorted by registry id.
 */
public class FarmerSeedMenu extends class_1703 {

    public static final int CATALOG_COLS = 9;
    public static final int CATALOG_ROWS = 3;
    /**
     * 9 x 3 = 27 catalog cells. The catalog list itself is not limited to this size.
     */
    public static final int CATALOG_CAPACITY = CATALOG_COLS * CATALOG_ROWS; // 27 slots
    public static final int CATALOG_X = 8;
    public static final int CATALOG_Y = 18;
    public static final int SLOT_STRIDE = 18;

    /**
     * Harvest drawer: a row of regular slots backed by the farmer's work storage.
     * 5 slots matches the farmer's 5 work-storage slots.
     */
    public static final int HARVEST_COLS = 5;
    /**
     * With stride 18, the five harvest columns sit at x 43, 61, 79, 97 and 115.
     */
    public static final int HARVEST_X = 43;
    public static final int HARVEST_Y = 86;

    private static final int PLAYER_INV_X = 8;
    /**
     * Main inventory rows sit at y 117, 135 and 153. The hotbar at 175 leaves 4 pixels below the
     * last row's end at 171.
     */
    private static final int PLAYER_INV_Y = 117;
    private static final int HOTBAR_Y = 175;

    /** Canonical, stably-ordered catalog of farmable crops (built once, lazily). */
    private static volatile List<class_2248> CATALOG_CACHE;

    private final class_3913 data;
    private final List<class_2248> catalog;
    /** Entity-backed session (null on the client side). */
    @Nullable private final FarmerRobotEntity farmer;

    /** Client-side constructor. */
    public FarmerSeedMenu(int containerId, class_1661 playerInv) {
        // The client mirrors the server's layout of one data int and 5 harvest slots, so synced
        // indices line up. Sync fills both.
        this(containerId, playerInv, null, new class_3919(1), new class_1277(HARVEST_COLS));
    }

    /**
     * Server constructor — the harvest slots are {@code farmer.getWorkStorage()}
     * and the catalog index is a data slot backed by
     * {@code farmer.getSelectedCrop()}, so every edit writes the entity directly.
     */
    public FarmerSeedMenu(int containerId, class_1661 playerInv, FarmerRobotEntity farmer) {
        // The entity's own data slot and storage are used, so edits need no copy-back when the
        // menu closes.
        this(containerId, playerInv, farmer, dataForFarmer(farmer), farmer.getWorkStorage());
        farmer.setInventoryOpen(true);
    }

    private FarmerSeedMenu(int containerId, class_1661 playerInv,
                           @Nullable FarmerRobotEntity farmer, class_3913 data,
                           class_1263 harvestStorage) {
        super(ModMenuTypes.FARMER_SEED, containerId);
        // Both sides build the list the same way from the registry, so a synced index names the
        // same crop on each side.
        this.catalog = catalog();
        this.data = data;
        this.farmer = farmer;
        // This registers the single int that carries the selected catalog index to the client.
        this.method_17360(data);

        // Harvest drawer
        for (int c = 0; c < HARVEST_COLS; c++) {
            // Slot order fixes the indices: 0..4 are harvest, 5..31 the main inventory and 32..40
            // the hotbar. method_7601 depends on these ranges.
            this.method_7621(new class_1735(harvestStorage, c,
                HARVEST_X + c * SLOT_STRIDE, HARVEST_Y));
        }

        // Player main inventory (3x9)
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 9; c++) {
                // Inventory index is 9 + r*9 + c, so rows cover 9..35. Indices 0..8 are the
                // hotbar, added below.
                this.method_7621(new class_1735(playerInv, 9 + r * 9 + c,
                    PLAYER_INV_X + c * SLOT_STRIDE, PLAYER_INV_Y + r * SLOT_STRIDE));
            }
        }
        // Player hotbar (9)
        for (int c = 0; c < 9; c++) {
            this.method_7621(new class_1735(playerInv, c,
                PLAYER_INV_X + c * SLOT_STRIDE, HOTBAR_Y));
        }
    }

    /**
     * Farmer-backed data slot: the synced int is the catalog index (or -1), live-
     * read from {@code farmer.getSelectedCrop()} and written straight back on edit.
     */
    private static class_3913 dataForFarmer(FarmerRobotEntity farmer) {
        return new class_3913() {
            @Override
            public int method_17390(int index) {
                // This is read live on every sync. A crop that is not in the catalog gets -1 from
                // indexOf, the same as no crop.
                class_2248 sel = farmer.getSelectedCrop();
                if (sel == null) return -1;
                return catalog().indexOf(sel);
            }

            @Override
            public void method_17391(int index, int value) {
                List<class_2248> c = catalog();
                // Any out-of-range value, including -1, clears the crop.
                if (value >= 0 && value < c.size()) {
                    farmer.setSelectedCrop(c.get(value));
                } else {
                    farmer.setSelectedCrop(null);
                }
            }

            @Override
            public int method_17389() {
                return 1;
            }
        };
    }

    /**
     * The stably-ordered crop catalog, built once and cached: every registered
     * {@link class_2302}, sorted by registry id for a deterministic grid.
     */
    public static List<class_2248> catalog() {
        // The volatile field is read once. Two threads may both build the list, and since both
        // results are equal, the last write simply wins.
        List<class_2248> cached = CATALOG_CACHE;
        if (cached == null) {
            cached = class_7923.field_41175.method_10220()
                .filter(b -> b instanceof class_2302)
                .sorted(Comparator.comparing(b -> class_7923.field_41175.method_10221(b)))
                .toList();
            CATALOG_CACHE = cached;
        }
        return cached;
    }

    /** Cache of crop → seed-item icon stack, so the GUI grid doesn't allocate per frame. */
    private static final Map<class_2248, class_1799> SEED_ICONS = new HashMap<>();

    /**
     * The inventory icon for a crop: the block item that places it (for a vanilla
     * crop this is the seed). Falls back to a stack of the block itself.
     * Resolved once per crop and cached.
     */
    public static class_1799 iconFor(class_2248 crop) {
        // Each crop is looked up once by scanning every item. The first block item whose
        // method_7711 is the crop wins, in registry order.
        return SEED_ICONS.computeIfAbsent(crop, c -> {
            for (class_1792 item : class_7923.field_41178) {
                if (item instanceof class_1747 bi && bi.method_7711() == c) {
                    return new class_1799(item);
                }
            }
            return new class_1799(c);
        });
    }

    /** The ordered catalog this menu's data-slot indices refer to. */
    public List<class_2248> getCatalog() {
        return catalog;
    }

    /** The currently selected catalog index, or -1 if none. (Slot 0 = catalog index.) */
    public int getSelectedIndex() {
        // Index 0 is the only data int.
        return data.method_17390(0);
    }

    /** Pick crop {@code id} as the farmer's seed ({@code -1} to clear). */
    @Override
    public boolean method_7604(class_1657 player, int id) {
        // Only -1 (clear) or 0..size-1 are accepted. Anything else returns false and changes
        // nothing.
        if (id != -1 && (id < 0 || id >= catalog.size())) return false;
        data.method_17391(0, id);
        return true;
    }

    /** Shift-click: harvest-slot stack ↔ player inventory. */
    @Override
    public class_1799 method_7601(class_1657 player, int slotIndex) {
        class_1735 slot = this.field_7761.get(slotIndex);
        if (!slot.method_7681()) return class_1799.field_8037;
        class_1799 stack = slot.method_7677();
        class_1799 copy = stack.method_7972();
        // Harvest slots are 0..4 and player slots are 5..40, which is 36 slots.
        int harvestStart = 0;
        int harvestEnd = HARVEST_COLS;
        int playerStart = harvestEnd;
        int playerEnd = playerStart + 36;
        if (slotIndex < harvestEnd) {
            // field_8037 is returned when nothing could move, leaving the slot unchanged.
            if (!this.method_7616(stack, playerStart, playerEnd, true)) return class_1799.field_8037;
        } else {
            if (!this.method_7616(stack, harvestStart, harvestEnd, false)) return class_1799.field_8037;
        }
        // A stack that moved completely empties the slot. A partial move only marks the slot
        // changed.
        if (stack.method_7960()) slot.method_7673(class_1799.field_8037);
        else slot.method_7668();
        return copy;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return farmer == null || farmer.canPlayerUse(player);
    }

    /**
     * Everything was already written through live, so closing only clears the
     * farmer's inventory-open flag.
     */
    @Override
    public void method_7595(class_1657 player) {
        super.method_7595(player);
        if (farmer != null) farmer.setInventoryOpen(false);
    }
}
