/*
 * Builds a storage menu with nine worker slots followed by 27 main-inventory slots and 9 hotbar
 * slots, so menu indices 0-8 are storage, 9-35 the main inventory and 36-44 the hotbar. The client
 * builds it over a blank nine-slot container. The entity-bound constructor wires it to the
 * lumberjack's storage and flags the robot's inventory as open until the menu closes. Shift-clicks
 * move stacks across the storage/player boundary, and when an entity is present, use depends on
 * the lumberjack's permission check.
 */
package com.obnorel.entity.ally.worker;

import com.obnorel.registry.ModMenuTypes;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;

import org.jetbrains.annotations.Nullable;

/**
 * Server-side container menu for the Lumberjack robot's storage GUI.
 *
 * Layout:
 *   - 9 storage slots (y=18)
 *   - Player inventory (y=49, 3 rows)
 *   - Player hotbar (y=107)
 *
 * Shift+click moves items between storage and inventory.
 */
public class LumberjackStorageMenu extends class_1703 {

    public static final int STORAGE_SLOTS = 9;

    private static final int STORAGE_X = 8;
    private static final int STORAGE_Y = 18;
    private static final int SLOT_STRIDE = 18;

    private static final int PLAYER_INV_X = 8;
    private static final int PLAYER_INV_Y = 49;
    private static final int HOTBAR_Y = 107;

    @Nullable private final LumberjackRobotEntity lumberjack;

    /** Client-side constructor. */
    public LumberjackStorageMenu(int containerId, class_1661 playerInv) {
        // The client gets its own blank container with the same nine slots, so its slot indices
        // line up with the server's.
        this(containerId, playerInv, new class_1277(STORAGE_SLOTS), null);
    }

    /** Constructor without an entity reference. */
    public LumberjackStorageMenu(int containerId, class_1661 playerInv, class_1263 container) {
        // With no entity the menu never changes an inventory-open flag, and every player may use
        // it.
        this(containerId, playerInv, container, null);
    }

    /**
     * Constructor bound to the worker entity; the worker's inventory-open flag
     * is set while the menu is open.
     */
    public LumberjackStorageMenu(int containerId, class_1661 playerInv, class_1263 container,
                                 @Nullable LumberjackRobotEntity lumberjack) {
        super(ModMenuTypes.LUMBERJACK_STORAGE, containerId);
        this.lumberjack = lumberjack;

        // --- 9 storage slots ---
        for (int i = 0; i < STORAGE_SLOTS; i++) {
            this.method_7621(new class_1735(container, i,
                STORAGE_X + i * SLOT_STRIDE, STORAGE_Y));
        }

        // --- 3x9 player main inventory ---
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Main-inventory indices run 9..35: row r, column c maps to 9 + r*9 + c, so row 2,
                // column 4 is index 31, drawn at x 80, y 85.
                this.method_7621(new class_1735(playerInv, 9 + row * 9 + col,
                    PLAYER_INV_X + col * SLOT_STRIDE, PLAYER_INV_Y + row * SLOT_STRIDE));
            }
        }

        // --- 9 player hotbar slots ---
        for (int col = 0; col < 9; col++) {
            // Hotbar indices 0..8 sit in one row at y 107, below the main grid.
            this.method_7621(new class_1735(playerInv, col,
                PLAYER_INV_X + col * SLOT_STRIDE, HOTBAR_Y));
        }

        // Set once every slot is added and cleared on close; a menu built without an entity skips
        // both.
        if (lumberjack != null) lumberjack.setInventoryOpen(true);
    }

    @Override
    public class_1799 method_7601(class_1657 player, int slotIndex) {
        class_1735 source = this.field_7761.get(slotIndex);
        if (!source.method_7681()) return class_1799.field_8037;
        class_1799 stack = source.method_7677();
        class_1799 original = stack.method_7972();

        // Storage covers menu slots 0..8 and the player covers 9..44; the end bounds are
        // exclusive.
        int storageEnd = STORAGE_SLOTS;
        int playerEnd = storageEnd + 36;

        if (slotIndex < storageEnd) {
            // Storage -> player
            if (!this.method_7616(stack, storageEnd, playerEnd, true)) return class_1799.field_8037;
        } else {
            // Player -> storage (accepts all items)
            if (!this.method_7616(stack, 0, storageEnd, false)) return class_1799.field_8037;
        }

        // The merge shrinks the stack in place: a slot left empty is cleared, otherwise it is
        // marked changed. The pre-move copy is returned, and an empty result means nothing moved.
        if (stack.method_7960()) {
            source.method_7673(class_1799.field_8037);
        } else {
            source.method_7668();
        }
        return original;
    }

    /**
     * With no entity any player may use the menu; otherwise the lumberjack's canPlayerUse decides.
     */
    @Override public boolean method_7597(class_1657 player) { return lumberjack == null || lumberjack.canPlayerUse(player); }

    @Override
    public void method_7595(class_1657 player) {
        super.method_7595(player);
        // Clears the flag set in the constructor, so the robot no longer counts as having its
        // inventory open.
        if (lumberjack != null) lumberjack.setInventoryOpen(false);
    }
}
