/*
 * Exercises behaviour that the allied robots share, through the ways a player or the server
 * reaches them: interaction, the server tick and target checks. Each test starts a fresh game,
 * spawns entities at y 64 along the x axis, and reads the outcome from robot state or from the
 * player's last chat message. The tests cover binding to an owner and cycling commands, painting
 * and stripping with spray cans, syncing the target and lighting the dark, and which entities a
 * robot may target.
 */
package com.obnorel.entity.ally;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obnorel.GameTestHelper;
import com.obnorel.entity.ally.combat.SwordsmanEntity;
import com.obnorel.entity.ally.worker.LumberjackRobotEntity;
import com.obnorel.entity.enemy.EnemySwordsmanEntity;
import com.obnorel.item.SprayCanItem;
import com.obnorel.registry.ModEntities;
import com.obnorel.registry.ModItems;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;

class AllyRobotTest {
    /**
     * Creates the entity, moves it to (x, 64, 0) and adds it to the world before returning it, so
     * tests get a robot that is already present in the world.
     */
    private static <T extends class_1297> T spawn(class_1299<T> type, class_3218 world, double x) {
        T e = type.method_5883(world);
        e.method_5814(x, 64, 0);
        world.method_8649(e);
        return e;
    }

    /**
     * Indexes size() - 1, so it throws if the player has not been sent any message yet.
     */
    private static String lastMessage(class_3222 p) {
        return p.sentMessages.get(p.sentMessages.size() - 1).getString();
    }

    @Test
    void rightClickBindsThenCyclesCommands() {
        GameTestHelper game = GameTestHelper.start();
        class_3218 world = game.server.method_30002();
        game.player.method_5814(0, 64, 0);
        SwordsmanEntity sword = spawn(ModEntities.SWORDSMAN, world, 2);

        // The first interaction on an unowned robot makes the clicking player its owner and sends
        // a bound_to_owner message.
        sword.method_5992(game.player, class_1268.field_5808);
        assertEquals(game.player.method_5667(), sword.method_6139());
        assertTrue(lastMessage(game.player).contains("bound_to_owner"));
        // After binding, each owner click moves a combat robot one step through this order, ending
        // on FOLLOW.
        RobotCommand[] cycle = {RobotCommand.STAY, RobotCommand.WORK, RobotCommand.ATTACK, RobotCommand.FOLLOW};
        for (RobotCommand expected : cycle) {
            sword.method_5992(game.player, class_1268.field_5808);
            assertEquals(expected, sword.getRobotCommand());
        }
        assertTrue(lastMessage(game.player).contains("robot_legion.command.follow"));

        LumberjackRobotEntity worker = spawn(ModEntities.LUMBERJACK, world, 3);
        // The lumberjack is owned directly and set to WORK, skipping the binding click, so its
        // next click lands where a combat robot would go to ATTACK.
        worker.method_6170(game.player);
        worker.setRobotCommand(RobotCommand.WORK);
        worker.method_5992(game.player, class_1268.field_5808);
        assertEquals(RobotCommand.FOLLOW, worker.getRobotCommand(), "a non-combatant skips ATTACK");

        class_3222 stranger = game.server.join("Alex");
        // A click from a player who is not the owner changes neither the command nor the owner.
        sword.method_5992(stranger, class_1268.field_5808);
        assertEquals(RobotCommand.FOLLOW, sword.getRobotCommand());
        assertEquals(game.player.method_5667(), sword.method_6139());
    }

    @Test
    void sprayCanPaintsOwnRobotAndSolventStripsIt() {
        GameTestHelper game = GameTestHelper.start();
        SwordsmanEntity sword = spawn(ModEntities.SWORDSMAN, game.server.method_30002(), 2);
        class_3222 stranger = game.server.join("Alex");
        // An ARGB colour; 0 is the unpainted value that the next assertion expects after the
        // stranger's click.
        stranger.method_6122(class_1268.field_5808, SprayCanItem.create(0xFF3366CC));
        sword.method_5992(stranger, class_1268.field_5808);
        assertEquals(0, sword.getPaintColor(), "an unowned robot is not painted");

        sword.method_6170(game.player);
        class_1799 can = SprayCanItem.create(0xFF3366CC);
        game.player.method_6122(class_1268.field_5808, can);
        sword.method_5992(game.player, class_1268.field_5808);
        assertEquals(0xFF3366CC, sword.getPaintColor());
        // One paint costs one point of the can's damage, so the damage goes from 0 to 1.
        assertEquals(1, can.method_7919());
        sword.method_5992(stranger, class_1268.field_5808);
        assertEquals(0xFF3366CC, sword.getPaintColor(), "only the owner paints");

        // Sets the damage to 9 so that the next paint spends the can, and the held stack must then
        // become an empty spray can.
        can.method_7974(9);
        sword.method_5992(game.player, class_1268.field_5808);
        assertTrue(game.player.method_5998(class_1268.field_5808).method_31574(ModItems.EMPTY_SPRAY_CAN), "a spent can turns empty");

        class_1799 solvent = new class_1799(ModItems.SOLVENT_SPRAY_CAN);
        game.player.method_6122(class_1268.field_5808, solvent);
        sword.method_5992(game.player, class_1268.field_5808);
        assertEquals(0, sword.getPaintColor());
        // Stripping also costs one damage point; a second strip on the now unpainted robot only
        // reports not_painted and leaves the damage at 1.
        assertEquals(1, solvent.method_7919());
        sword.method_5992(game.player, class_1268.field_5808);
        assertTrue(lastMessage(game.player).contains("not_painted"));
        assertEquals(1, solvent.method_7919(), "nothing to strip uses no solvent");
    }

    @Test
    void serverTickSyncsTargetAndLightsTheDark() {
        GameTestHelper game = GameTestHelper.start();
        class_3218 world = game.server.method_30002();
        game.player.method_5814(0, 64, 0);
        SwordsmanEntity sword = spawn(ModEntities.SWORDSMAN, world, 2);
        sword.method_6170(game.player);
        EnemySwordsmanEntity enemy = spawn(ModEntities.ENEMY_SWORDSMAN, world, 6);
        // Sets the target directly; twenty server ticks give the robot time to publish it as
        // synced info.
        sword.method_5980(enemy);
        // The block one above the robot's feet, since the robot stands at (2, 64, 0).
        class_2338 head = new class_2338(2, 65, 0);

        for (int i = 0; i < 20; i++) sword.method_5773();
        // The synced info is the target type's translation key, an @, and the target's block
        // coordinates, here 6,64,0 from its spawn.
        assertEquals(ModEntities.ENEMY_SWORDSMAN.method_5882() + "@6,64,0", sword.getSyncedTargetInfo());
        assertTrue(world.method_8320(head).method_26215(), "no light by day");

        // Raising this world field to 11 is what makes the following ticks count as dark, after
        // the daytime ticks placed nothing.
        world.field_9226 = 11;
        for (int i = 0; i < 20; i++) sword.method_5773();
        assertTrue(world.method_8320(head).method_27852(class_2246.field_31037), "a light block at night");
        sword.method_5980(null);
        for (int i = 0; i < 20; i++) sword.method_5773();
        // Clearing the target turns the synced info back into the empty string.
        assertEquals("", sword.getSyncedTargetInfo());
        // Removing the robot from the world must also remove the light it placed at its head.
        sword.method_31472();
        assertTrue(world.method_8320(head).method_26215(), "the light goes with the robot");
    }

    @Test
    void robotsNeverTargetTheirOwnerOrTheOwnersRobots() {
        GameTestHelper game = GameTestHelper.start();
        class_3218 world = game.server.method_30002();
        SwordsmanEntity sword = spawn(ModEntities.SWORDSMAN, world, 2);
        LumberjackRobotEntity mate = spawn(ModEntities.LUMBERJACK, world, 3);
        LumberjackRobotEntity foreign = spawn(ModEntities.LUMBERJACK, world, 4);
        sword.method_6170(game.player);
        mate.method_6170(game.player);
        foreign.method_6170(game.server.join("Alex"));
        // method_18395 decides whether the robot may target an entity: false for its owner and for
        // robots of the same owner, true for another owner's robot and for an enemy.
        assertFalse(sword.method_18395(game.player));
        assertFalse(sword.method_18395(mate));
        assertTrue(sword.method_18395(foreign));
        assertTrue(sword.method_18395(spawn(ModEntities.ENEMY_SWORDSMAN, world, 5)));
    }
}
