/*
 * Drives the robot crafting bench the way a player does. It places the bench, opens its menu on
 * the server and its screen on the client, then clicks the screen's tab, recipe and craft-button
 * positions. Each click ticks the server so that the payload it sends gets handled. Results are
 * read from the player's inventory and from the screen's private success flag.
 */
package com.obnorel.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obnorel.GameTestHelper;
import com.obnorel.client.gui.RobotCraftingBenchScreen;
import com.obnorel.menu.BenchCategory;
import com.obnorel.menu.BenchRecipes;
import com.obnorel.menu.RobotCraftingBenchMenu;
import com.obnorel.network.RobotCraftPayload;
import com.obnorel.registry.ModBlocks;
import com.obnorel.registry.ModItems;
import com.obnorel.registry.ModMenuTypes;
import java.lang.reflect.Field;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1268;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2561;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3929;
import net.minecraft.class_3965;
import org.junit.jupiter.api.Test;

class RobotCraftingBenchTest {
    private static final class_2338 POS = new class_2338(1, 64, 0);

    /**
     * Puts stone at the position below POS and uses the bench item on its top face, so the bench
     * lands at POS. The hand is emptied and the player stands two blocks away before the bench is
     * used.
     */
    private static RobotCraftingBenchScreen placeAndOpen(GameTestHelper game) {
        class_3218 world = game.server.method_30002();
        world.method_8501(POS.method_10074(), class_2246.field_10340.method_9564());
        class_1799 stack = new class_1799(ModBlocks.ROBOT_CRAFTING_BENCH.method_8389());
        game.player.method_6122(class_1268.field_5808, stack);
        stack.method_7909().method_7884(new class_1838(game.player, class_1268.field_5808,
                new class_3965(class_243.method_24953(POS), class_2350.field_11036, POS.method_10074(), false)));
        game.player.method_6122(class_1268.field_5808, class_1799.field_8037);
        game.player.method_5814(POS.method_10263() + 2.5, POS.method_10264(), POS.method_10260() + 0.5);
        class_3965 hit = new class_3965(class_243.method_24953(POS), class_2350.field_11036, POS, false);
        world.method_8320(POS).method_55780(class_1799.field_8037, world, game.player, class_1268.field_5808, hit);
        class_310 client = class_310.method_1551();
        // The client screen is opened by hand with the sync id of the server menu, so that clicks
        // on the screen reach that same menu.
        class_3929.method_17541(ModMenuTypes.ROBOT_CRAFTING_BENCH, client, game.player.field_7512.field_7763, class_2561.method_43470("bench"));
        return (RobotCraftingBenchScreen) client.field_1755;
    }

    /**
     * x and y are relative to a 256x232 panel centred on the screen. With a width of 480, the left
     * edge is (480-256)/2 = 112, so x = 229 clicks at 341.
     */
    private static void click(GameTestHelper game, RobotCraftingBenchScreen screen, int x, int y) {
        screen.method_25402((screen.field_22789 - 256) / 2 + x, (screen.field_22790 - 232) / 2 + y, 0);
        game.server.tick();
    }

    /**
     * Adds up the stack sizes of the item across every inventory slot, because a result or an
     * ingredient can be split over several slots.
     */
    private static int count(GameTestHelper game, class_1792 item) {
        int n = 0;
        for (int i = 0; i < game.player.method_31548().method_5439(); i++) {
            if (game.player.method_31548().method_5438(i).method_31574(item)) n += game.player.method_31548().method_5438(i).method_7947();
        }
        return n;
    }

    /**
     * flashSuccess is private, so it is read through reflection. It shows whether the last craft
     * succeeded.
     */
    private static boolean lastResult(RobotCraftingBenchScreen screen) throws ReflectiveOperationException {
        Field f = RobotCraftingBenchScreen.class.getDeclaredField("flashSuccess");
        f.setAccessible(true);
        return f.getBoolean(screen);
    }

    @Test
    void pickTabAndRecipeThenCraftFromTheInventory() throws ReflectiveOperationException {
        GameTestHelper game = GameTestHelper.start();
        RobotCraftingBenchScreen screen = placeAndOpen(game);
        BenchRecipes.Entry entry = BenchRecipes.of(BenchCategory.ITEMS).get(1);
        assertEquals(ModItems.DRONE_POST, entry.item());
        for (class_1799 need : entry.ingredients()) game.player.method_31548().method_7394(need.method_7972());
        // The first click picks the ITEMS tab, since tabs sit 20 pixels apart in the column at x
        // 224. The second clicks the recipe at x 147, which the menu then reports as index 1.
        click(game, screen, 224 + 5, 18 + BenchCategory.ITEMS.ordinal() * 20 + 5);
        click(game, screen, 129 + 18 + 5, 22 + 5);
        RobotCraftingBenchMenu menu = assertInstanceOf(RobotCraftingBenchMenu.class, game.player.field_7512);
        assertEquals(1, menu.getSelectedIndex());
        // The craft button lies at 178,125. Crafting uses up every given ingredient and gives
        // exactly one drone post.
        click(game, screen, 178 + 5, 125 + 5);
        assertEquals(1, count(game, ModItems.DRONE_POST));
        for (class_1799 need : entry.ingredients()) assertEquals(0, count(game, need.method_7909()));
        assertTrue(lastResult(screen));
    }

    @Test
    void craftIsRefusedWithoutIngredientsForAStaleSelectionAndWithoutTheBenchOpen() throws ReflectiveOperationException {
        GameTestHelper game = GameTestHelper.start();
        RobotCraftingBenchScreen screen = placeAndOpen(game);
        // Crafting with an empty inventory gives nothing and leaves the flag false.
        click(game, screen, 178 + 5, 125 + 5);
        assertEquals(false, lastResult(screen));
        assertEquals(0, count(game, BenchRecipes.of(BenchCategory.ROBOTS).get(0).item()));
        BenchRecipes.Entry entry = BenchRecipes.of(BenchCategory.ROBOTS).get(0);
        for (class_1799 need : entry.ingredients()) game.player.method_31548().method_7394(need.method_7972());
        // A payload naming index 1 while no recipe click was made on the screen is refused, even
        // though the ingredients are present.
        ClientPlayNetworking.send(new RobotCraftPayload(BenchCategory.ROBOTS.ordinal(), 1));
        assertEquals(0, count(game, entry.item()));
        // Closes the menu, so even a payload for index 0 is refused, and all ingredients are still
        // there afterwards.
        game.player.method_7346();
        ClientPlayNetworking.send(new RobotCraftPayload(BenchCategory.ROBOTS.ordinal(), 0));
        assertEquals(0, count(game, entry.item()));
        for (class_1799 need : entry.ingredients()) assertEquals(need.method_7947(), count(game, need.method_7909()));
    }
}
