/*
 * Tests the capture pod item against the player and world that GameTestHelper provides. One test
 * captures an owned SwordsmanEntity with a pod taken from a stack of two, then releases it onto a
 * block and checks that the robot comes back with the same UUID, owner and health. The other test
 * covers the cases where the pod refuses to act. The helper releaseOn always uses whatever item is
 * in the main hand, so the pod being released has to be put there first.
 */
package com.obnorel.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obnorel.GameTestHelper;
import com.obnorel.entity.ally.combat.SwordsmanEntity;
import com.obnorel.registry.ModDataComponents;
import com.obnorel.registry.ModEntities;
import com.obnorel.registry.ModItems;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1299;
import net.minecraft.class_1646;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import org.junit.jupiter.api.Test;

class CapturePodTest {
    /**
     * Builds a block hit at pos, facing field_11036, and passes it to method_7884 of the item held
     * in the main hand; the class_1269 it returns is what the tests compare.
     */
    private static class_1269 releaseOn(class_3222 player, class_2338 pos) {
        class_3965 hit = new class_3965(class_243.method_24953(pos), class_2350.field_11036, pos, false);
        return player.method_6047().method_7909().method_7884(new class_1838(player, class_1268.field_5808, hit));
    }

    /**
     * Spawns a SwordsmanEntity at (2, 64, 0) in the world from method_30002 and binds it to the
     * test player with method_6170, which is what makes it an owned robot for the pod.
     */
    private static SwordsmanEntity ownedRobot(GameTestHelper game) {
        class_3218 world = game.server.method_30002();
        SwordsmanEntity bot = ModEntities.SWORDSMAN.method_5883(world);
        bot.method_5814(2, 64, 0);
        world.method_8649(bot);
        bot.method_6170(game.player);
        return bot;
    }

    @Test
    void podCapturesAnOwnedRobotAndReleasesItOnABlock() {
        GameTestHelper game = GameTestHelper.start();
        class_3218 world = game.server.method_30002();
        SwordsmanEntity bot = ownedRobot(game);
        // Health 7 is an unusual value, so the release step can show that health travels with the
        // captive and is not reset.
        bot.method_6033(7.0f);
        class_1799 pods = new class_1799(ModItems.CAPTURE_POD, 2);
        game.player.method_6122(class_1268.field_5808, pods);

        // Capturing removes the robot from the world, so method_14190 can no longer find its UUID,
        // and takes one pod off the stack of two.
        assertEquals(class_1269.field_5812, game.player.method_7287(bot, class_1268.field_5808));
        assertTrue(bot.method_31481());
        assertNull(world.method_14190(bot.method_5667()));
        assertEquals(1, pods.method_7947());
        // The filled pod goes to another part of the inventory and not back into the hand, so it
        // is found by hasCaptive instead of by slot.
        class_1799 filled = game.player.method_31548().field_7547.stream()
                .filter(CapturePodItem::hasCaptive).findFirst().orElseThrow();
        assertEquals(1, filled.method_7947());

        // The filled pod must be in the main hand, because releaseOn reads the item from there.
        game.player.method_6122(class_1268.field_5808, filled);
        assertEquals(class_1269.field_5812, releaseOn(game.player, new class_2338(5, 63, 5)));
        assertFalse(CapturePodItem.hasCaptive(filled));
        SwordsmanEntity back = (SwordsmanEntity) world.method_14190(bot.method_5667());
        assertNotNull(back);
        assertFalse(back.method_31481());
        // Released on block (5, 63, 5), the robot stands at x and z 5.5 and y 64, one above the
        // clicked block.
        assertEquals(new class_243(5.5, 64, 5.5), back.method_19538());
        // The owner UUID and health 7 survive the round trip, and the entity UUID survives too,
        // which is how method_14190 found it again.
        assertEquals(game.player.method_5667(), back.method_6139());
        assertEquals(7.0f, back.method_6032());
    }

    @Test
    void podRefusesFullPodsOtherTargetsAndUnknownCaptives() {
        GameTestHelper game = GameTestHelper.start();
        class_3218 world = game.server.method_30002();
        SwordsmanEntity bot = ownedRobot(game);
        class_1646 villager = class_1299.field_6077.method_5883(world);
        world.method_8649(villager);
        class_1799 pod = new class_1799(ModItems.CAPTURE_POD);
        game.player.method_6122(class_1268.field_5808, pod);

        // A villager is not a robot, so the pod returns field_5811 and the villager stays in the
        // world.
        assertEquals(class_1269.field_5811, pod.method_7909().method_7847(pod, game.player, villager, class_1268.field_5808));
        assertFalse(villager.method_31481());
        assertEquals(class_1269.field_5811, releaseOn(game.player, new class_2338(0, 63, 0)), "an empty pod releases nothing");

        // A captive whose id names no registered robot still counts as full: it blocks a further
        // capture, and releasing it fails.
        class_2487 ghost = new class_2487();
        ghost.method_10582("id", "robot_legion:no_such_robot");
        pod.method_57379(ModDataComponents.CAPTURED_ENTITY, ghost);
        assertEquals(class_1269.field_5811, pod.method_7909().method_7847(pod, game.player, bot, class_1268.field_5808));
        assertFalse(bot.method_31481(), "a full pod captures nothing");
        // Counting swordsmen within 50 blocks before and after the failed release shows that no
        // robot was spawned, and the pod keeps its captive.
        int before = world.method_8390(SwordsmanEntity.class, bot.method_5829().method_1014(50), e -> true).size();
        assertEquals(class_1269.field_5811, releaseOn(game.player, new class_2338(0, 63, 0)));
        assertTrue(CapturePodItem.hasCaptive(pod), "a failed release keeps the captive");
        assertEquals(before, world.method_8390(SwordsmanEntity.class, bot.method_5829().method_1014(50), e -> true).size());
    }
}
