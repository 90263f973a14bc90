/*
 * Checks the paintable decorative blocks: grating tint, chair seating, the three-segment lamp post
 * and the work desk. `place` puts a support block below POS and uses the item against it.
 * `useItemOn` uses any stack against the top face of a given block. `useEmptyHand` has a player
 * interact with a block while holding nothing. Colours come from spray cans created from an ARGB
 * value and are read back from PaintableBlockEntity.
 */
package com.obnorel.block.paint;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obnorel.GameTestHelper;
import com.obnorel.entity.misc.SeatEntity;
import com.obnorel.item.SprayCanItem;
import com.obnorel.menu.WorkDeskMenu;
import com.obnorel.registry.ModBlocks;
import com.obnorel.registry.ModItems;
import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import net.minecraft.class_1268;
import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1838;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import org.junit.jupiter.api.Test;

class PaintableBlocksTest {
    private static final class_2338 POS = new class_2338(2, 64, 0);

    private static void useItemOn(GameTestHelper game, class_1799 stack, class_2338 clicked) {
        game.player.method_6122(class_1268.field_5808, stack);
        class_3965 hit = new class_3965(class_243.method_24953(clicked), class_2350.field_11036, clicked, false);
        stack.method_7909().method_7884(new class_1838(game.player, class_1268.field_5808, hit));
    }

    private static class_3218 place(GameTestHelper game, class_1792 item) {
        class_3218 world = game.server.method_30002();
        world.method_8501(POS.method_10074(), class_2246.field_10340.method_9564());
        useItemOn(game, new class_1799(item), POS.method_10074());
        return world;
    }

    /**
     * The world is taken from the player passed in, so the same helper serves the second joined
     * player.
     */
    private static void useEmptyHand(class_3222 player, class_2338 pos) {
        player.method_6122(class_1268.field_5808, class_1799.field_8037);
        class_3965 hit = new class_3965(class_243.method_24953(pos), class_2350.field_11036, pos, false);
        player.method_37908().method_8320(pos).method_55781(player.method_37908(), player, hit);
    }

    @Test
    void sprayedGratingIsTintedByItsStoredColour() {
        GameTestHelper game = GameTestHelper.start();
        class_3218 world = place(game, ModItems.METAL_GRATING);
        // An unpainted grating tints as 0xFFFFFF.
        assertEquals(0xFFFFFF, ColorProviderRegistry.BLOCK.get(ModBlocks.METAL_GRATING).getColor(world.method_8320(POS), world, POS, 0));
        // Spraying stores the full ARGB value 0xFF336699, while the colour provider returns only
        // the RGB part, 0x336699.
        useItemOn(game, SprayCanItem.create(0xFF336699), POS);
        assertEquals(0xFF336699, ((PaintableBlockEntity) world.method_8321(POS)).getColor());
        assertEquals(0x336699, ColorProviderRegistry.BLOCK.get(ModBlocks.METAL_GRATING).getColor(world.method_8320(POS), world, POS, 0));
    }

    @Test
    void chairSeatsOnePlayerAndBreakingEitherHalfRemovesBoth() {
        GameTestHelper game = GameTestHelper.start();
        class_3218 world = place(game, ModItems.CHAIR);
        // The chair fills POS and the block above it.
        assertTrue(world.method_8320(POS.method_10084()).method_27852(ModBlocks.CHAIR));
        // Using the upper half seats the player on a SeatEntity whose y is 0.3 above the chair's
        // base.
        useEmptyHand(game.player, POS.method_10084());
        SeatEntity seat = assertInstanceOf(SeatEntity.class, game.player.method_5854());
        assertEquals(POS.method_10264() + 0.3, seat.method_23318(), 1e-9);
        // A second player using the lower half of the occupied chair must not be seated.
        class_3222 other = game.server.join("Alex");
        useEmptyHand(other, POS);
        assertEquals(null, other.method_5854());
        // Breaking the upper half must also clear the lower half at POS.
        world.method_8651(POS.method_10084(), false, game.player);
        assertTrue(world.method_8320(POS).method_26215());
        // The seat is removed on its own next tick, so it is ticked once by hand before the check.
        seat.method_5773();
        assertTrue(seat.method_31481());
    }

    @Test
    void lampPostStandsAsOnePaintedColumnAndFallsAsOne() {
        GameTestHelper game = GameTestHelper.start();
        class_3218 world = place(game, ModItems.LAMP_POST);
        // The column's segments are numbered 0, 1 and 2 from POS upward, and the top one gives
        // light level 15.
        for (int seg = 0; seg < 3; seg++) {
            assertEquals(seg, world.method_8320(POS.method_10086(seg)).method_11654(LampPostBlock.SEGMENT));
        }
        assertEquals(15, world.method_8320(POS.method_10086(2)).method_26213());
        // Spraying the top segment stores the colour in the block entity at the bottom segment,
        // POS.
        useItemOn(game, SprayCanItem.create(0xFFAA0000), POS.method_10086(2));
        assertEquals(0xFFAA0000, ((PaintableBlockEntity) world.method_8321(POS)).getColor());
        // Breaking the middle segment takes down the whole column.
        world.method_8651(POS.method_10084(), false, game.player);
        assertTrue(world.method_8320(POS).method_26215());
        assertTrue(world.method_8320(POS.method_10086(2)).method_26215());
        // Filling the spot of the top segment blocks the column, so a new lamp post is not placed
        // at all.
        world.method_8501(POS.method_10086(2), class_2246.field_10340.method_9564());
        place(game, ModItems.LAMP_POST);
        assertTrue(world.method_8320(POS).method_26215(), "no room for the column");
    }

    @Test
    void workDeskStoresShowsSavesAndSpillsItsItems() {
        GameTestHelper game = GameTestHelper.start();
        class_3218 world = place(game, ModItems.WORK_DESK);
        // The player stands beside the desk before opening it with an empty hand.
        game.player.method_5814(POS.method_10263() + 1.5, POS.method_10264(), POS.method_10260() + 0.5);
        useEmptyHand(game.player, POS);
        WorkDeskMenu menu = assertInstanceOf(WorkDeskMenu.class, game.player.field_7512);
        WorkDeskBlockEntity desk = (WorkDeskBlockEntity) world.method_8321(POS);
        assertTrue(desk.getDisplay().method_7960());
        // Items put into menu slot 3 become the desk's display stack, here 7 of them.
        menu.method_7611(3).method_53512(new class_1799(class_1802.field_8620, 7));
        assertEquals(7, desk.getDisplay().method_7947());
        desk.setColor(0xFF00AA00);
        // A fresh block entity loaded from the desk's saved data must carry the same display count
        // and colour.
        WorkDeskBlockEntity loaded = new WorkDeskBlockEntity(POS, world.method_8320(POS));
        loaded.method_58690(desk.method_38244(world.method_30349()), world.method_30349());
        assertEquals(7, loaded.getDisplay().method_7947());
        assertEquals(0xFF00AA00, loaded.getColor());
        // Breaking the desk spills its display stack as one item entity of 7.
        world.method_8651(POS, false, game.player);
        class_1542 dropped = world.method_8390(class_1542.class, new class_238(POS).method_1014(1), e -> true).get(0);
        assertEquals(7, dropped.method_6983().method_7947());
        assertFalse(world.method_8320(POS).method_27852(ModBlocks.WORK_DESK));
    }
}
