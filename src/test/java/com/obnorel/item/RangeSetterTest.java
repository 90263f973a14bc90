/*
 * Drives the range setter item through block clicks made directly on its use-on-block method, and
 * checks the stored corners, the chat replies and the size limit. The corners are then handed to a
 * miner robot by a sneaking use, and a second such use clears them again. Clicks made on the
 * client player are shown to store nothing. The preview test fires the after-entities render event
 * with a stub context and checks which render layers were requested.
 */
package com.obnorel.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obnorel.GameTestHelper;
import com.obnorel.registry.ModDataComponents;
import com.obnorel.registry.ModEntities;
import com.obnorel.registry.ModItems;
import java.util.ArrayList;
import java.util.List;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1921;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3341;
import net.minecraft.class_3965;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import org.junit.jupiter.api.Test;

class RangeSetterTest {
    /**
     * Builds a use context for the player's main hand that hits the top face of the block at the
     * given position, and calls the held item's use-on-block method without going through the
     * game's interaction code.
     */
    static class_1269 click(class_1657 player, int x, int y, int z) {
        class_2338 pos = new class_2338(x, y, z);
        return player.method_5998(class_1268.field_5808).method_7909().method_7884(new class_1838(player, class_1268.field_5808,
                class_3965.method_17778(class_243.method_24953(pos), class_2350.field_11036, pos)));
    }

    @Test
    void cornersSetOnTheSetterGiveAWorkerItsAreaAndASecondShiftUseClearsIt() {
        GameTestHelper game = GameTestHelper.start();
        class_1799 setter = new class_1799(ModItems.RANGE_SETTER);
        game.player.method_6122(class_1268.field_5808, setter);
        click(game.player, 0, 64, 0);
        // The second click completes the pair and reports success, while the first click only
        // stores corner A.
        assertEquals(class_1269.field_21466, click(game.player, 4, 62, 8));
        assertEquals(new class_2338(0, 64, 0), setter.method_57824(ModDataComponents.RANGE_CORNER_A));
        assertEquals(new class_2338(4, 62, 8), setter.method_57824(ModDataComponents.RANGE_CORNER_B));
        // The sizes are inclusive block counts: x 0..4 gives 5, y 62..64 gives 3, z 0..8 gives 9.
        assertEquals("item.robot_legion.range_setter.area_set 5 3 9", RobotRemoteTest.last(game.player));

        var miner = RobotRemoteTest.robot(ModEntities.MINER, game.player, 2, 2);
        game.player.method_5660(true);
        miner.method_5992(game.player, class_1268.field_5808);
        // The work area is the box between the corners with min and max sorted per axis, so y 64
        // and y 62 become 62..64.
        assertEquals(new class_3341(0, 62, 0, 4, 64, 8), miner.getWorkArea());
        // Handing the area to the robot also removes the corners from the setter.
        assertFalse(setter.method_57826(ModDataComponents.RANGE_CORNER_A));
        miner.method_5992(game.player, class_1268.field_5808);
        // A second sneaking use on the same robot clears its area, and a third has nothing left to
        // clear.
        assertNull(miner.getWorkArea());
        assertTrue(RobotRemoteTest.last(game.player).startsWith("item.robot_legion.range_setter.cleared "));
        miner.method_5992(game.player, class_1268.field_5808);
        assertTrue(RobotRemoteTest.last(game.player).startsWith("item.robot_legion.range_setter.nothing_to_clear "));
    }

    @Test
    void tooLargeAreaIsRefusedAndAThirdClickStartsOver() {
        GameTestHelper game = GameTestHelper.start();
        class_1799 setter = new class_1799(ModItems.RANGE_SETTER);
        game.player.method_6122(class_1268.field_5808, setter);
        click(game.player, 0, 0, 0);
        // x 0 to 64 is 65 blocks wide and is refused with a fail result, and corner B stays unset.
        assertEquals(class_1269.field_5814, click(game.player, 64, 0, 0));
        assertEquals("item.robot_legion.range_setter.too_large 64", RobotRemoteTest.last(game.player));
        assertFalse(setter.method_57826(ModDataComponents.RANGE_CORNER_B));
        // x 0 to 63 is 64 blocks wide and is accepted.
        click(game.player, 63, 0, 0);
        assertEquals(new class_2338(63, 0, 0), setter.method_57824(ModDataComponents.RANGE_CORNER_B));
        // With both corners already set, the next click starts a new pair: A takes the clicked
        // position and B is dropped.
        click(game.player, 5, 5, 5);
        assertEquals(new class_2338(5, 5, 5), setter.method_57824(ModDataComponents.RANGE_CORNER_A));
        assertFalse(setter.method_57826(ModDataComponents.RANGE_CORNER_B));

        class_310 client = class_310.method_1551();
        class_1799 held = new class_1799(ModItems.RANGE_SETTER);
        client.field_1724.method_6122(class_1268.field_5808, held);
        // On the client player the click returns a different result and leaves the stack without a
        // corner.
        assertEquals(class_1269.field_5812, click(client.field_1724, 1, 1, 1));
        assertFalse(held.method_57826(ModDataComponents.RANGE_CORNER_A));
    }

    @Test
    void previewDrawsTheBoxOnlyForASetterWithCorners() {
        GameTestHelper.start();
        class_310 client = class_310.method_1551();
        class_1799 held = new class_1799(ModItems.RANGE_SETTER);
        client.field_1724.method_6122(class_1268.field_5808, held);
        client.field_1765 = null;
        List<class_1921> layers = new ArrayList<>();
        class_4587 matrices = new class_4587();
        WorldRenderContext ctx = new WorldRenderContext() {
            public class_4587 matrixStack() { return matrices; }
            public class_4184 camera() { return new class_4184(); }
            // Records every layer the renderer asks for and hands back a no-op vertex consumer, so
            // nothing is drawn and only the requests are observed.
            public class_4597 consumers() { return layer -> { layers.add(layer); return class_4588.NONE; }; }
        };
        held.method_57379(ModDataComponents.RANGE_CORNER_A, new class_2338(1, 2, 3));
        WorldRenderEvents.AFTER_ENTITIES.invoker().afterEntities(ctx);
        // With only corner A set, nothing is requested.
        assertTrue(layers.isEmpty());
        held.method_57379(ModDataComponents.RANGE_CORNER_B, new class_2338(4, 5, 6));
        WorldRenderEvents.AFTER_ENTITIES.invoker().afterEntities(ctx);
        // Once both corners exist, exactly one layer is requested, and it is requested once.
        assertEquals(List.of(class_1921.method_23594()), layers);
    }
}
