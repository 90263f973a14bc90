/*
 * Checks two dungeon blocks by setting them at POS and ticking the server while the player stands
 * at chosen spots. The arena trigger spawns the boss for its tier once a player is close, then
 * removes itself so that no second boss appears. The steam vent idles, charges and erupts, and
 * during the eruption it hurts and lifts what stands on it but not a mob 3 blocks away. `mobsNear`
 * counts mob entities in a box grown by 10 around POS.
 */
package com.obnorel.block.dungeon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obnorel.GameTestHelper;
import com.obnorel.entity.boss.BombardFortressEntity;
import com.obnorel.registry.ModBlocks;
import com.obnorel.registry.ModEntities;
import com.obnorel.registry.ModItems;
import java.util.List;
import net.minecraft.class_1268;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3965;
import org.junit.jupiter.api.Test;

class DungeonBlocksTest {
    private static final class_2338 POS = new class_2338(0, 60, 0);

    private static List<class_1308> mobsNear(class_3218 world) {
        // Growing the box by 10 reaches both the boss spawned just above the trigger and the
        // bystander 3 blocks from the vent.
        return world.method_8390(class_1308.class, new class_238(POS).method_1014(10), e -> true);
    }

    @Test
    void arenaTriggerSpawnsTheBossOfItsTierWhenAPlayerComesNear() {
        GameTestHelper game = GameTestHelper.start();
        class_3218 world = game.server.method_30002();
        // Tier 2 is set directly on the block state, and that tier is expected to produce a
        // BombardFortressEntity.
        world.method_8501(POS, ModBlocks.BOSS_ARENA_TRIGGER.method_9564().method_11657(BossArenaTriggerBlock.TIER, 2));
        // At 12 blocks south the player is outside the trigger's range, so 40 ticks must spawn
        // nothing and the block must remain.
        game.player.method_5814(0.5, 60, 12.5);
        for (int i = 0; i < 40; i++) game.server.tick();
        assertTrue(mobsNear(world).isEmpty(), "no player within 8 blocks");
        assertTrue(world.method_8320(POS).method_27852(ModBlocks.BOSS_ARENA_TRIGGER));
        // At 6 blocks the player is in range: within 20 ticks exactly one boss appears at y 61.05,
        // just over one block above POS, and the trigger spot is emptied.
        game.player.method_5814(0.5, 60, 6.5);
        for (int i = 0; i < 20; i++) game.server.tick();
        List<class_1308> bosses = mobsNear(world);
        assertEquals(1, bosses.size());
        assertTrue(bosses.get(0) instanceof BombardFortressEntity);
        assertEquals(61.05, bosses.get(0).method_23318(), 1e-9);
        assertTrue(world.method_8320(POS).method_26215());
        // With the trigger gone, 40 more ticks must not add a second boss.
        for (int i = 0; i < 40; i++) game.server.tick();
        assertEquals(1, mobsNear(world).size());
    }

    @Test
    void steamVentChargesThenEruptsHurtingAndLiftingWhatStandsOnIt() {
        GameTestHelper game = GameTestHelper.start();
        class_3218 world = game.server.method_30002();
        world.method_8501(POS.method_10074(), class_2246.field_10340.method_9564());
        class_1799 stack = new class_1799(ModItems.STEAM_VENT_ITEM);
        game.player.method_6122(class_1268.field_5808, stack);
        stack.method_7909().method_7884(new class_1838(game.player, class_1268.field_5808,
                new class_3965(class_243.method_24953(POS), class_2350.field_11036, POS.method_10074(), false)));
        // The player stands centred on the vent just above POS, while the bystander stands 3
        // blocks east at the same height.
        game.player.method_5814(0.5, 60.125, 0.5);
        class_1309 bystander = (class_1309) ModEntities.ENEMY_SWORDSMAN.method_5883(world);
        bystander.method_5814(3.5, 60.125, 0.5);
        world.method_8649(bystander);
        float health = game.player.method_6032();
        // Ticks until ERUPTING turns true, capped at 400 so that a vent that never erupts ends the
        // loop and fails the next check.
        int ticks = 0;
        while (!world.method_8320(POS).method_11654(SteamVentBlock.ERUPTING) && ticks < 400) {
            game.server.tick();
            ticks++;
        }
        // At least 240 idle ticks plus 20 charge ticks must pass before the eruption.
        assertTrue(ticks >= 240 + 20, "idle then charge before the eruption");
        // One more tick applies the eruption to whatever stands on the vent.
        game.server.tick();
        assertTrue(game.player.method_6032() < health);
        // An upward velocity of at least 0.18 shows the lift, while the bystander off the vent
        // keeps full health.
        assertTrue(game.player.method_18798().field_1351 >= 0.18);
        assertEquals(bystander.method_6063(), bystander.method_6032());
        // Together with the tick above, these make 60 ticks since the eruption began, after which
        // ERUPTING must be false again.
        for (int i = 0; i < 59; i++) game.server.tick();
        assertFalse(world.method_8320(POS).method_11654(SteamVentBlock.ERUPTING));
    }
}
