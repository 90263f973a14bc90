/*
 * Drives the spray can and the solvent spray can through useOn, which puts a stack in the main
 * hand and clicks the top face of a block's centre, and reads the result from the block's
 * PaintableBlockEntity colour. The first test places a lamp post and checks that one spray colours
 * all three segments for one point of wear, and that solvent resets them to 0 for one point of
 * wear. The second test covers the PASS cases, where nothing is changed or worn. It also checks
 * that the last allowed spray leaves an empty can in the hand.
 */
package com.obnorel.item;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.obnorel.GameTestHelper;
import com.obnorel.block.paint.PaintableBlockEntity;
import com.obnorel.registry.ModBlocks;
import com.obnorel.registry.ModItems;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import org.junit.jupiter.api.Test;

class SprayCanTest {
    /**
     * Opaque ARGB value (alpha FF) compared with the block entity's stored colour; solvent brings
     * the stored colour back to 0.
     */
    private static final int BLUE = 0xFF3366CC;

    private static class_1269 useOn(class_3222 player, class_1799 stack, class_2338 pos) {
        player.method_6122(class_1268.field_5808, stack);
        class_3965 hit = new class_3965(class_243.method_24953(pos), class_2350.field_11036, pos, false);
        // Reads the item back from the hand rather than from the argument, after setting the
        // stack, so the use always goes through the stack the player now holds.
        return player.method_6047().method_7909().method_7884(new class_1838(player, class_1268.field_5808, hit));
    }

    private static int color(class_3218 world, class_2338 pos) {
        // Casts without a check: a block entity of another type throws ClassCastException, and a
        // missing one makes getColor throw NullPointerException.
        return ((PaintableBlockEntity) world.method_8321(pos)).getColor();
    }

    @Test
    void sprayPaintsAWholeLampPostAndSolventStripsIt() {
        GameTestHelper game = GameTestHelper.start();
        class_3218 world = game.server.method_30002();
        class_2338 ground = new class_2338(0, 63, 0);
        world.method_8652(ground, class_2246.field_10340.method_9564(), 3);
        // The lamp post is placed by clicking the stone's top, so its base segment is one above
        // the ground and its three segments are base, base+1 and base+2.
        useOn(game.player, new class_1799(ModItems.LAMP_POST), ground);
        class_2338 base = ground.method_10084();

        class_1799 can = SprayCanItem.create(BLUE);
        // The can is used on the middle segment only, yet all three segments take the colour, so
        // the post is painted as one unit.
        assertEquals(class_1269.field_5812, useOn(game.player, can, base.method_10084()));
        for (int y = 0; y < 3; y++) assertEquals(BLUE, color(world, base.method_10086(y)), "segment " + y);
        assertEquals(1, can.method_7919());

        class_1799 solvent = new class_1799(ModItems.SOLVENT_SPRAY_CAN);
        // Solvent used on the base likewise clears every segment, not just the one clicked.
        assertEquals(class_1269.field_5812, useOn(game.player, solvent, base));
        for (int y = 0; y < 3; y++) assertEquals(0, color(world, base.method_10086(y)), "segment " + y);
        assertEquals(1, solvent.method_7919());
    }

    @Test
    void cansPassWhereThereIsNothingToDoAndEmptyWhenWornOut() {
        GameTestHelper game = GameTestHelper.start();
        class_3218 world = game.server.method_30002();
        class_2338 grating = new class_2338(0, 64, 0);
        world.method_8652(grating, ModBlocks.METAL_GRATING.method_9564(), 3);
        class_2338 stone = new class_2338(2, 64, 0);
        world.method_8652(stone, class_2246.field_10340.method_9564(), 3);

        class_1799 solvent = new class_1799(ModItems.SOLVENT_SPRAY_CAN);
        // Fresh grating holds no paint, so solvent has nothing to strip and passes with no wear.
        assertEquals(class_1269.field_5811, useOn(game.player, solvent, grating), "nothing to strip");
        assertEquals(class_1269.field_5811, useOn(game.player, solvent, stone), "not paintable");
        assertEquals(0, solvent.method_7919());

        class_1799 can = SprayCanItem.create(BLUE);
        // Damage of USES - 1 leaves exactly one spray, so the next use is the last one.
        can.method_7974(SprayCanItem.USES - 1);
        assertEquals(class_1269.field_5812, useOn(game.player, can, grating));
        assertEquals(BLUE, color(world, grating));
        // The can in the hand is replaced, so the test reads the player's main hand instead of the
        // can variable.
        assertEquals(ModItems.EMPTY_SPRAY_CAN, game.player.method_6047().method_7909(), "the last spray leaves an empty can");

        class_1799 again = SprayCanItem.create(BLUE);
        // The grating is already this blue from the spray above, so spraying the same colour again
        // passes and adds no wear.
        assertEquals(class_1269.field_5811, useOn(game.player, again, grating), "same colour again");
        assertEquals(0, again.method_7919());
        assertEquals(class_1269.field_5811, useOn(game.player, again, stone), "no dyed variant");
    }
}
