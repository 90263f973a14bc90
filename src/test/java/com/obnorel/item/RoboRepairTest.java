/*
 * Checks the repair kit on ally robots. It heals and spends one kit only when a sneaking owner
 * uses it on a damaged robot, and spends none in creative. The client-side HP tag appears only for
 * the robot's owner while they hold a kit in either hand. Kit use is called directly on the held
 * item, after checking that the robot's own interaction passes the click on.
 */
package com.obnorel.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obnorel.GameTestHelper;
import com.obnorel.client.render.RepairHpNameTag;
import com.obnorel.entity.ally.combat.SwordsmanEntity;
import com.obnorel.registry.ModEntities;
import com.obnorel.registry.ModItems;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_746;
import org.junit.jupiter.api.Test;

class RoboRepairTest {
    /**
     * Spawns a swordsman and then lowers its health, so there is room to heal.
     */
    private static SwordsmanEntity robot(class_1937 world, float health) {
        SwordsmanEntity bot = ModEntities.SWORDSMAN.method_5883(world);
        world.method_8649(bot);
        bot.method_6033(health);
        return bot;
    }

    /**
     * Calls the held item's entity-use method on the robot directly, as the game does once the
     * entity itself has passed.
     */
    private static class_1269 repair(class_3222 player, SwordsmanEntity bot) {
        class_1799 kit = player.method_6047();
        return kit.method_7909().method_7847(kit, player, bot, class_1268.field_5808);
    }

    @Test
    void sneakingOwnerRepairsItsRobotWithOneKit() {
        GameTestHelper game = GameTestHelper.start();
        SwordsmanEntity bot = robot(game.server.method_30002(), 4.0f);
        bot.method_6170(game.player);
        game.player.method_6122(class_1268.field_5808, new class_1799(ModItems.ROBO_REPAIR_ITEM, 3));
        game.player.method_5660(true);

        assertEquals(class_1269.field_5811, bot.method_5992(game.player, class_1268.field_5808), "the robot hands the click on to the kit");
        assertEquals(class_1269.field_21466, repair(game.player, bot));
        // One use heals by exactly the kit's heal amount, and the stack drops from 3 to 2.
        assertEquals(4.0f + RoboRepairItem.HEAL_AMOUNT, bot.method_6032());
        assertEquals(2, game.player.method_6047().method_7947());
    }

    @Test
    void kitIsKeptWithoutSneakForOthersRobotsAndAtFullHealth() {
        GameTestHelper game = GameTestHelper.start();
        class_3218 world = game.server.method_30002();
        class_3222 stranger = game.server.join("Alex");
        SwordsmanEntity bot = robot(world, 4.0f);
        bot.method_6170(stranger);
        game.player.method_6122(class_1268.field_5808, new class_1799(ModItems.ROBO_REPAIR_ITEM, 3));

        bot.method_6170(game.player);
        assertEquals(class_1269.field_5811, repair(game.player, bot), "without sneaking");
        game.player.method_5660(true);
        bot.method_6170(stranger);
        assertEquals(class_1269.field_5811, repair(game.player, bot), "someone else's robot");
        bot.method_6170(game.player);
        bot.method_6033(bot.method_6063());
        assertEquals(class_1269.field_5811, repair(game.player, bot), "already at full health");
        assertEquals(3, game.player.method_6047().method_7947());
        bot.method_6033(4.0f);
        // In creative mode the repair succeeds but the stack count stays at 3.
        game.player.method_31549().field_7477 = true;
        assertEquals(class_1269.field_21466, repair(game.player, bot));
        assertEquals(3, game.player.method_6047().method_7947(), "creative keeps the kit");
    }

    @Test
    void hpTagShowsOnlyToTheOwnerHoldingAKit() {
        GameTestHelper.start();
        class_746 me = class_310.method_1551().field_1724;
        class_1937 world = class_310.method_1551().field_1687;
        // The client player is added to the client world before it becomes the robot's owner, so
        // the tag check can find it there.
        world.method_8649(me);
        SwordsmanEntity bot = robot(world, 4.0f);
        bot.method_6170(me);
        assertFalse(RepairHpNameTag.shouldShow(bot), "empty hands");
        // A kit in the off hand is enough to show the tag.
        me.method_6122(class_1268.field_5810, new class_1799(ModItems.ROBO_REPAIR_ITEM));
        assertTrue(RepairHpNameTag.shouldShow(bot));
        // A random owner id makes the robot someone else's.
        bot.method_6174(java.util.UUID.randomUUID());
        assertFalse(RepairHpNameTag.shouldShow(bot), "another's robot");
    }
}
