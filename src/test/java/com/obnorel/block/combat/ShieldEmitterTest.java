/*
 * Checks the shield emitter block and the dome entity it keeps alive. `placeEmitter` puts the
 * emitter on a support block at POS and returns the world, and `domes` lists the dome entities
 * around it. One server tick after placement is needed before a dome exists. The tests then drive
 * push-out, charge drain, respawn and removal by ticking the server and the dome itself.
 */
package com.obnorel.block.combat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obnorel.GameTestHelper;
import com.obnorel.entity.shield.ShieldDomeEntity;
import com.obnorel.registry.ModEntities;
import com.obnorel.registry.ModItems;
import java.util.List;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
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

class ShieldEmitterTest {
    private static final class_2338 POS = new class_2338(0, 64, 0);

    private static class_3218 placeEmitter(GameTestHelper game) {
        class_3218 world = game.server.method_30002();
        world.method_8501(POS.method_10074(), class_2246.field_10340.method_9564());
        class_1799 stack = new class_1799(ModItems.SHIELD_EMITTER);
        game.player.method_6122(class_1268.field_5808, stack);
        class_3965 hit = new class_3965(class_243.method_24953(POS), class_2350.field_11036, POS.method_10074(), false);
        stack.method_7909().method_7884(new class_1838(game.player, class_1268.field_5808, hit));
        return world;
    }

    private static List<ShieldDomeEntity> domes(class_3218 world) {
        // The one-block box is grown by 2 on every side so that a dome centred on the emitter is
        // caught; the filter accepts every entity of the type.
        return world.method_8390(ShieldDomeEntity.class, new class_238(POS).method_1014(2), e -> true);
    }

    @Test
    void emitterKeepsADomeThatPushesHostilesOutUntilItsChargeRunsOut() {
        GameTestHelper game = GameTestHelper.start();
        class_3218 world = placeEmitter(game);
        // One tick lets the emitter spawn its dome; without it `get(0)` has nothing to return.
        game.server.tick();
        ShieldDomeEntity dome = domes(world).get(0);
        class_1297 enemy = ModEntities.ENEMY_SWORDSMAN.method_5883(world);
        // The enemy starts 1 block east of the emitter centre (0.5, 0.5) and the player 1 block
        // west, both inside the dome.
        enemy.method_5814(1.5, 64, 0.5);
        world.method_8649(enemy);
        game.player.method_5814(-0.5, 64, 0.5);
        for (int i = 0; i < 10; i++) {
            game.server.tick();
            dome.method_5773();
        }
        // After ten ticks the enemy's horizontal distance from the centre must exceed 2.5. The
        // player's x must stay exactly -0.5, so only the hostile is pushed.
        assertTrue(Math.hypot(enemy.method_23317() - 0.5, enemy.method_23321() - 0.5) > 2.5, "enemy pushed out");
        assertEquals(-0.5, game.player.method_23317(), 1e-9);
        // Pushing must have drawn the dome's energy below 1.0.
        assertTrue(dome.getEnergy() < 1.0f);
        // MAX_ENERGY ticks bounds the remaining charge; once it is spent, both the emitter block
        // and its dome must be gone.
        for (int i = 0; i < ShieldEmitterBlockEntity.MAX_ENERGY; i++) game.server.tick();
        assertTrue(world.method_8320(POS).method_26215(), "emitter gone when the charge is spent");
        assertTrue(dome.method_31481());
    }

    @Test
    void lostDomeIsRespawnedAndBreakingTheEmitterTakesItsDome() {
        GameTestHelper game = GameTestHelper.start();
        class_3218 world = placeEmitter(game);
        game.server.tick();
        ShieldDomeEntity first = domes(world).get(0);
        // Only the dome is removed, so the next tick must leave exactly one dome, and it must be a
        // different one.
        first.method_31472();
        game.server.tick();
        assertEquals(1, domes(world).size());
        assertNotEquals(first, domes(world).get(0));
        // Breaking the emitter must also remove its dome.
        world.method_8651(POS, true, game.player);
        assertTrue(domes(world).isEmpty());
        assertTrue(world.method_8320(POS).method_26215());
    }
}
