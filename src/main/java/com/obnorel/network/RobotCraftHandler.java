/*
 * Handles the bench's Craft request on the server thread. The request is accepted only when its
 * category and index equal the open menu's current selection. The recipe entry is then looked up
 * from that selection, and every ingredient is checked against the player's inventory before any
 * is removed. On success, the ingredients are consumed and a copy of the result is inserted into
 * the inventory or dropped. Sounds and particles play, and a true result packet is sent. Each
 * rejection past the menu checks sends false instead.
 */
package com.obnorel.network;

import com.obnorel.menu.BenchCategory;
import com.obnorel.menu.BenchRecipes;
import com.obnorel.menu.RobotCraftingBenchMenu;

import java.util.List;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * Server-side validation + execution for {@link RobotCraftPayload}.
 * Re-derives the recipe entry from the menu's selection, checks that the
 * player has the ingredients, consumes them, and hands the result back to
 * the player's inventory.
 */
public final class RobotCraftHandler {

    private RobotCraftHandler() {}

    public static void register() {
        PayloadTypeRegistry.playC2S().register(RobotCraftPayload.TYPE, RobotCraftPayload.STREAM_CODEC);
        PayloadTypeRegistry.playS2C().register(CraftResultPayload.TYPE, CraftResultPayload.STREAM_CODEC);

        // handle reads and changes the world and the player's inventory, so it is queued through
        // server().execute rather than run inside the receiver callback.
        ServerPlayNetworking.registerGlobalReceiver(RobotCraftPayload.TYPE,
                (payload, ctx) -> ctx.server().execute(() -> handle(ctx.player(), payload)));
    }

    private static void handle(class_3222 player, RobotCraftPayload payload) {
        if (player == null) return;
        // These first three returns send no result packet, so the client gets no reply when no
        // bench menu is open or the menu check fails.
        if (!(player.field_7512 instanceof RobotCraftingBenchMenu menu)) return;
        if (!menu.method_7597(player)) return;

        // The payload's category/index must match the menu's current selection
        // — the server-side menu is the source of truth.
        if (payload.categoryOrdinal() != menu.getSelectedCategory()
                || payload.recipeIndex() != menu.getSelectedIndex()) {
            sendResult(player, false);
            return;
        }

        BenchCategory[] categories = BenchCategory.values();
        int catOrd = menu.getSelectedCategory();
        // The selection is range-checked even after matching the payload, since it comes from menu
        // state. An ordinal equal to values().length is rejected here instead of throwing.
        if (catOrd < 0 || catOrd >= categories.length) {
            sendResult(player, false);
            return;
        }
        BenchCategory cat = categories[catOrd];
        List<BenchRecipes.Entry> entries = BenchRecipes.of(cat);
        int idx = menu.getSelectedIndex();
        if (idx < 0 || idx >= entries.size()) {
            sendResult(player, false);
            return;
        }
        BenchRecipes.Entry entry = entries.get(idx);

        class_1661 inv = player.method_31548();
        List<class_1799> needed = entry.ingredients();
        if (!hasAll(inv, needed)) {
            // Denied feedback so the player knows their click
            // registered but the craft couldn't fire.
            player.method_37908().method_8396(null, player.method_24515(), class_3417.field_15008,
                    class_3419.field_15248, 0.6f, 1.0f);
            sendResult(player, false);
            return;
        }
        // consume never checks totals itself, so it must run only after hasAll has passed, or a
        // craft could remove part of the ingredients.
        consume(inv, needed);

        // Copied so that inserting or dropping the result never changes the recipe entry's own
        // stack.
        class_1799 result = entry.result().method_7972();
        // If the inventory does not take the whole stack, what is left is dropped for the player.
        if (!inv.method_7394(result)) {
            player.method_7328(result, false);
        }
        // Success feedback: two sounds + particles so the click reads as a
        // deliberate confirmation.
        player.method_37908().method_8396(null, player.method_24515(), class_3417.field_14559,
                class_3419.field_15248, 0.4f, 1.4f);
        player.method_37908().method_8396(null, player.method_24515(), class_3417.field_14627,
                class_3419.field_15248, 0.6f, 1.6f);
        spawnSuccessParticles(player);

        player.field_7498.method_7623();
        menu.method_7623();

        sendResult(player, true);
    }

    private static void spawnSuccessParticles(class_3222 player) {
        if (!(player.method_37908() instanceof class_3218 server)) return;
        // Both particle bursts are centred 1.2 blocks above the player's position, and the second
        // is raised a further 0.2.
        double cx = player.method_23317();
        double cy = player.method_23318() + 1.2;
        double cz = player.method_23321();
        server.method_14199(class_2398.field_29644,
                cx, cy, cz, 18, 0.4, 0.6, 0.4, 0.05);
        server.method_14199(class_2398.field_11211,
                cx, cy + 0.2, cz, 6, 0.3, 0.4, 0.3, 0.0);
    }

    private static void sendResult(class_3222 player, boolean success) {
        ServerPlayNetworking.send(player, new CraftResultPayload(success));
    }

    private static boolean hasAll(class_1661 inv, List<class_1799> needed) {
        for (class_1799 req : needed) {
            // Empty ingredient stacks are skipped, so they never block a craft.
            if (req.method_7960()) continue;
            if (countOf(inv, req) < req.method_7947()) return false;
        }
        return true;
    }

    /**
     * Sums counts over every slot whose stack matches the requested item. For example, slots
     * holding 40 and 30 give 70, which meets a requirement of 64.
     */
    private static int countOf(class_1661 inv, class_1799 like) {
        int n = 0;
        for (int i = 0; i < inv.method_5439(); i++) {
            class_1799 s = inv.method_5438(i);
            if (!s.method_7960() && s.method_31574(like.method_7909())) n += s.method_7947();
        }
        return n;
    }

    private static void consume(class_1661 inv, List<class_1799> needed) {
        for (class_1799 req : needed) {
            if (req.method_7960()) continue;
            int remaining = req.method_7947();
            // Takes from slots in index order until the requirement is met. With a need of 50 and
            // slots of 40 and 30, it takes 40 and then 10, leaving 20 in the second slot.
            for (int i = 0; i < inv.method_5439() && remaining > 0; i++) {
                class_1799 s = inv.method_5438(i);
                if (s.method_7960() || !s.method_31574(req.method_7909())) continue;
                int take = Math.min(s.method_7947(), remaining);
                s.method_7934(take);
                remaining -= take;
                // A stack taken down to nothing is replaced in its slot by class_1799.field_8037.
                if (s.method_7960()) inv.method_5447(i, class_1799.field_8037);
            }
        }
    }
}
