package com.obnorel.event;

import com.obnorel.registry.ModItems;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

/**
 * Gives each player an Engineer's Manual on join and after respawn, unless
 * their inventory already holds one.
 */
public final class EngineersManualGrantHandler {

    public static void register() {
        ServerPlayerEvents.JOIN.register(EngineersManualGrantHandler::grantIfMissing);
        // Only newPlayer is checked and given the manual; oldPlayer and the alive flag are
        // ignored.
        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) ->
                grantIfMissing(newPlayer));
    }

    /**
     * Static-only holder; never instantiated.
     */
    private EngineersManualGrantHandler() {
    }

    private static void grantIfMissing(class_3222 player) {
        class_1792 item = ModItems.ENGINEERS_MANUAL;
        // One matching stack in any slot, whatever its count, skips the grant, so repeat joins and
        // respawns do not add more copies.
        if (hasItem(player.method_31548(), item)) {
            return;
        }
        class_1799 stack = new class_1799(item);
        // Inventory full: drop the manual at the player's feet instead
        if (!player.method_31548().method_7394(stack)) {
            player.method_7328(stack, false);
        }
    }

    private static boolean hasItem(class_1661 inv, class_1792 item) {
        for (int i = 0; i < inv.method_5439(); i++) {
            class_1799 s = inv.method_5438(i);
            if (s.method_31574(item)) {
                return true;
            }
        }
        return false;
    }
}
