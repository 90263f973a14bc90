/*
 * Checks the paint station and the oil refinery through their menus. `placeAndOpen` places a block
 * item at POS on a support block, uses it with an empty hand and returns the player's open menu.
 * `click` maps coordinates relative to the menu panel onto screen coordinates. The tests fill
 * slots directly and start work either by a screen click or by menu button ids. They then tick the
 * server and check output slots, consumed inputs, data values and the block's LIT state.
 */
package com.obnorel.block.paint;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obnorel.GameTestHelper;
import com.obnorel.item.SprayCanItem;
import com.obnorel.menu.RobotOilRefineryMenu;
import com.obnorel.registry.ModItems;
import com.obnorel.registry.ModMenuTypes;
import com.obnorel.util.PaintColors;
import java.util.List;
import net.minecraft.class_1268;
import net.minecraft.class_1542;
import net.minecraft.class_1703;
import net.minecraft.class_1767;
import net.minecraft.class_1769;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1838;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2561;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_332;
import net.minecraft.class_3929;
import net.minecraft.class_3965;
import net.minecraft.class_437;
import org.junit.jupiter.api.Test;

class PaintStationAndRefineryTest {
    private static final class_2338 POS = new class_2338(1, 64, 0);

    private static class_1703 placeAndOpen(GameTestHelper game, class_1792 item) {
        class_3218 world = game.server.method_30002();
        world.method_8501(POS.method_10074(), class_2246.field_10340.method_9564());
        class_1799 stack = new class_1799(item);
        game.player.method_6122(class_1268.field_5808, stack);
        stack.method_7909().method_7884(new class_1838(game.player, class_1268.field_5808,
                new class_3965(class_243.method_24953(POS), class_2350.field_11036, POS.method_10074(), false)));
        // This second hit names POS itself rather than the support block, so the use opens the new
        // block's menu.
        class_3965 hit = new class_3965(class_243.method_24953(POS), class_2350.field_11036, POS, false);
        world.method_8320(POS).method_55780(class_1799.field_8037, world, game.player, class_1268.field_5808, hit);
        return game.player.field_7512;
    }

    private static class_1799 dye(class_1767 color) {
        return new class_1799(class_1769.method_7803(color));
    }

    private static void click(class_437 screen, int x, int y) {
        // Centres a 176 by 166 panel. With a width of 400 the left edge is (400 - 176) / 2 = 112,
        // so a panel x of 139 lands at 251.
        screen.method_25402((screen.field_22789 - 176) / 2 + x, (screen.field_22790 - 166) / 2 + y, 0);
    }

    @Test
    void paintStationBurnsOilAndMixesDyesIntoAColouredCan() {
        GameTestHelper game = GameTestHelper.start();
        class_1703 menu = placeAndOpen(game, ModItems.ROBOT_PAINT_STATION);
        class_310 client = class_310.method_1551();
        class_3929.method_17541(ModMenuTypes.ROBOT_PAINT_STATION, client, menu.field_7763, class_2561.method_43470("station"));
        // The screen is rendered once before any click is sent to it.
        client.field_1755.method_25394(new class_332(client, null), 0, 0, 0f);
        // Slot layout used here: 0 holds oil, 1 and 2 hold dyes, 4 holds the empty can and 5 is
        // the output.
        menu.method_7611(0).method_53512(new class_1799(ModItems.MACHINE_OIL, 2));
        menu.method_7611(1).method_53512(dye(class_1767.field_7964));
        menu.method_7611(2).method_53512(dye(class_1767.field_7966));
        menu.method_7611(4).method_53512(new class_1799(ModItems.EMPTY_SPRAY_CAN));
        game.server.tick();
        // This click at 139,49 inside the panel is what starts the mix.
        click(client.field_1755, 134 + 5, 44 + 5);
        // CRAFT_TIME ticks plus one are enough to finish the craft.
        for (int i = 0; i < RobotPaintStationBlockEntity.CRAFT_TIME + 1; i++) game.server.tick();
        class_1799 out = menu.method_7611(5).method_7677();
        assertTrue(out.method_31574(ModItems.COLORED_SPRAY_CAN));
        // The can's colour must equal `PaintColors.resultArgb` for the two dyes, in slot order.
        assertEquals(PaintColors.resultArgb(List.of(class_1767.field_7964, class_1767.field_7966)), SprayCanItem.getColor(out));
        // One of the two oil items was used, and the stored oil at data index 0 reads OIL_PER_UNIT
        // - 1. This matches one item giving OIL_PER_UNIT units, of which one craft used a single
        // unit.
        assertEquals(1, menu.method_7611(0).method_7677().method_7947());
        assertTrue(menu.method_7611(1).method_7677().method_7960());
        assertTrue(menu.method_7611(4).method_7677().method_7960());
        assertEquals(RobotPaintStationBlockEntity.OIL_PER_UNIT - 1, ((RobotPaintStationBlockEntity) game.server.method_30002().method_8321(POS)).getDataAccess().method_17390(0));
    }

    @Test
    void paintStationRefusesWithoutInputsAndMakesSolventInSolventMode() {
        GameTestHelper game = GameTestHelper.start();
        class_1703 menu = placeAndOpen(game, ModItems.ROBOT_PAINT_STATION);
        RobotPaintStationBlockEntity station = (RobotPaintStationBlockEntity) game.server.method_30002().method_8321(POS);
        menu.method_7611(0).method_53512(new class_1799(ModItems.MACHINE_OIL));
        menu.method_7611(4).method_53512(new class_1799(ModItems.EMPTY_SPRAY_CAN));
        // The dye slot refuses this stack, so it never takes part in a mix.
        assertFalse(menu.method_7611(1).method_7680(new class_1799(class_1802.field_8620)));
        // Button 0 with no dye present does not start a craft, so progress at data index 2 stays
        // 0.
        menu.method_7604(game.player, 0);
        game.server.tick();
        assertEquals(0, station.getDataAccess().method_17390(2), "no dye: not started");
        // Button 2 is pressed before button 0, and the pair then yields a solvent can from oil and
        // an empty can with no dye.
        menu.method_7604(game.player, 2);
        menu.method_7604(game.player, 0);
        for (int i = 0; i < RobotPaintStationBlockEntity.CRAFT_TIME + 1; i++) game.server.tick();
        assertTrue(menu.method_7611(5).method_7677().method_31574(ModItems.SOLVENT_SPRAY_CAN));
        // The menu does not handle id 7, so the call returns false.
        assertFalse(menu.method_7604(game.player, 7));
    }

    @Test
    void refineryTurnsFeedstockIntoMachineOilWhileLit() {
        GameTestHelper game = GameTestHelper.start();
        RobotOilRefineryMenu menu = assertInstanceOf(RobotOilRefineryMenu.class, placeAndOpen(game, ModItems.ROBOT_OIL_REFINERY));
        menu.method_7611(0).method_53512(new class_1799(class_1802.field_17532, 2));
        // After 60 ticks the refinery must be working, which shows as LIT on its block state.
        for (int i = 0; i < 60; i++) game.server.tick();
        assertTrue(game.server.method_30002().method_8320(POS).method_11654(RobotOilRefineryBlock.LIT));
        // These ticks bring the total to 240, or 2 * 120, by which time both feedstock items have
        // become 2 machine oil.
        for (int i = 0; i < 2 * 120 - 60; i++) game.server.tick();
        assertEquals(2, menu.method_7611(1).method_7677().method_7947());
        assertTrue(menu.method_7611(1).method_7677().method_31574(ModItems.MACHINE_OIL));
        // With nothing left to refine, one more tick turns LIT off.
        game.server.tick();
        assertFalse(game.server.method_30002().method_8320(POS).method_11654(RobotOilRefineryBlock.LIT));
    }

    @Test
    void refineryRejectsNonFeedstockAndStopsWhenTheOutputCannotTakeTheYield() {
        GameTestHelper game = GameTestHelper.start();
        RobotOilRefineryMenu menu = assertInstanceOf(RobotOilRefineryMenu.class, placeAndOpen(game, ModItems.ROBOT_OIL_REFINERY));
        // Slot 0 refuses this stack, which is not feedstock.
        assertFalse(menu.method_7611(0).method_7680(new class_1799(class_1802.field_8620)));
        menu.method_7611(0).method_53512(new class_1799(class_1802.field_8797));
        // The output is preloaded with 50 oil so that a yield cannot fit. After 1500 ticks the
        // output is still 50, progress is 0 and the feedstock item has not been used.
        menu.method_7611(1).method_53512(new class_1799(ModItems.MACHINE_OIL, 50));
        for (int i = 0; i < 1500; i++) game.server.tick();
        assertEquals(50, menu.method_7611(1).method_7677().method_7947());
        assertEquals(0, menu.getProcess());
        assertEquals(1, menu.method_7611(0).method_7677().method_7947());
        // Breaking the refinery drops its two stacks, input and output, as two item entities next
        // to it.
        game.server.method_30002().method_8651(POS, false, game.player);
        assertEquals(2, game.server.method_30002().method_8390(class_1542.class, new class_238(POS).method_1014(1), e -> true).size());
    }
}
