/*
 * A container menu for the builder management block. The constructor adds 27 main-inventory slots,
 * then 9 hotbar slots, then 27 slots mirroring the bay chest, so the chest mirror occupies slot
 * indices 36 to 62. The server constructor receives the real chest container, data and block
 * entity. The client factory passes an empty 27-slot container, fresh data and no block entity,
 * and the registered data values are synced to it. On the server, the undo flag is recomputed just
 * before the superclass sends changes.
 */
package com.obnorel.menu.builder;

import com.obnorel.block.builder.BuilderBayLayout;
import com.obnorel.block.builder.BuilderChestBlockEntity;
import com.obnorel.block.builder.ManagementBlock;
import com.obnorel.block.builder.ManagementBlockEntity;
import com.obnorel.registry.ModBlocks;
import com.obnorel.registry.ModMenuTypes;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_3913;
import net.minecraft.class_3919;

import org.jetbrains.annotations.Nullable;

/** Builder management menu: the player inventory, a read-only offscreen
 *  mirror of the bay's 27-slot chest, and synced data for the structure
 *  index, material readiness and undo availability. */
public class BuilderManagementMenu extends class_1703 {
    public static final int PLAYER_INV_X = 8;
    public static final int PLAYER_INV_Y = 152;
    /**
     * Works out to 152 + 54 + 4 = 210, leaving a 4-pixel gap below the three inventory rows.
     */
    public static final int HOTBAR_Y = PLAYER_INV_Y + 3 * 18 + 4;
    public static final int SLOT_STRIDE = 18;

    /**
     * These are indexes into the data; DATA_SIZE must stay one above the largest index.
     */
    public static final int DATA_STRUCTURE_INDEX = 0;
    public static final int DATA_MATERIALS_READY = 1;
    public static final int DATA_UNDO_AVAILABLE = 2;    // 1 while Undo is possible
    public static final int DATA_SIZE = 3;

    private final class_3913 data;
    private final class_1263 chestContainer;
    @Nullable private final ManagementBlockEntity managementBE;
    @Nullable private final class_1937 level;

    public static final int CHEST_MIRROR_SIZE = 27;

    /** Client-side factory: builds a menu against a dummy 27-slot chest mirror,
     *  not linked to the real block entity. */
    public BuilderManagementMenu(int containerId, class_1661 playerInv) {
        // The 27 slots here must match the server's chest container so that client and server slot
        // indices line up.
        this(containerId, playerInv, new class_1277(CHEST_MIRROR_SIZE),
             new class_3919(DATA_SIZE), null);
    }

    /** Server-side constructor. */
    public BuilderManagementMenu(int containerId, class_1661 playerInv,
                                 class_1263 chestContainer, class_3913 data,
                                 @Nullable ManagementBlockEntity be) {
        super(ModMenuTypes.BUILDER_MANAGEMENT, containerId);
        this.chestContainer = chestContainer;
        this.data = data;
        this.managementBE = be;
        // This is taken from the player, so the client menu still gets a level while its block
        // entity stays null.
        this.level = playerInv.field_7546.method_37908();

        // Player inv rows.
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Main-inventory indexes start at 9; for example, row 1, column 2 is index 20,
                // drawn at x = 44, y = 170.
                method_7621(new class_1735(playerInv, 9 + row * 9 + col,
                        PLAYER_INV_X + col * SLOT_STRIDE,
                        PLAYER_INV_Y + row * SLOT_STRIDE));
            }
        }
        // Hotbar.
        for (int col = 0; col < 9; col++) {
            method_7621(new class_1735(playerInv, col, PLAYER_INV_X + col * SLOT_STRIDE, HOTBAR_Y));
        }
        // Mirror the bay chest: parked offscreen and locked, display-only.
        for (int i = 0; i < CHEST_MIRROR_SIZE; i++) {
            int slot = i;
            // Slot 0 sits at x = -2000 and slot 26 at x = -2468, and every override returns false,
            // so the player can only see these items and never move them.
            method_7621(new class_1735(chestContainer, slot, -2000 - slot * SLOT_STRIDE, -2000) {
                @Override public boolean method_7680(class_1799 stack) {
                    return false;
                }

                @Override public boolean method_7674(class_1657 player) {
                    return false;
                }

                @Override public boolean method_7682() {
                    return false;
                }
            });
        }

        // Registers the three data values so that server writes reach the client screen.
        method_17360(data);
    }

    public class_3913 getData() { return data; }
    @Nullable public ManagementBlockEntity getManagementBE() { return managementBE; }
    public class_1263 getChestContainer() { return chestContainer; }
    @Nullable
    public BuilderChestBlockEntity findLinkedChest() {
        if (managementBE == null || level == null) return null;
        class_2338 mgmt = managementBE.method_11016();
        class_2680 s = level.method_8320(mgmt);
        if (!(s.method_26204() instanceof ManagementBlock)) return null;
        class_2350 facing = s.method_11654(ManagementBlock.FACING);
        // Cell index 1 of the bay layout is the chest, the same cell that
        // BuildSession.consumeMaterial draws items from.
        class_2338 chestPos = BuilderBayLayout.cells(mgmt, facing)[1];
        return level.method_8321(chestPos) instanceof BuilderChestBlockEntity c ? c : null;
    }

    /**
     * Returning the empty stack for every slot means shift-clicking never moves items.
     */
    @Override public class_1799 method_7601(class_1657 player, int slotIndex) {
        return class_1799.field_8037;
    }

    @Override public boolean method_7597(class_1657 player) {
        // A client menu has no block entity and is always valid. On the server, the management
        // block must still be present and the player within 8 blocks, since 64 is the squared
        // distance.
        if (managementBE == null || level == null) return true;
        class_2338 pos = managementBE.method_11016();
        return level.method_8320(pos).method_26204() == ModBlocks.BUILDER_MANAGEMENT
                && player.method_5649(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5) <= 64;
    }

    /** Server-side: enable Undo only while within the undo window, with no
     *  build running and a previous build anchor known. Runs every sync tick. */
    @Override
    public void method_7623() {
        // Only the server writes the flag, and it does so before the superclass runs so the new
        // value goes out in the same pass.
        if (managementBE != null && level != null && !level.method_8608()) {
            boolean canUndo = managementBE.isWithinUndoWindow(level.method_8510())
                    && managementBE.getActiveBuild() == null
                    && managementBE.getLastBuildAnchor() != null;
            data.method_17391(DATA_UNDO_AVAILABLE, canUndo ? 1 : 0);
        }
        super.method_7623();
    }
}
