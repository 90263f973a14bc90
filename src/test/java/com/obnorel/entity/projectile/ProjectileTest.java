/*
 * Checks the mod's projectiles by calling their hit and tick methods directly on a test server:
 * cannonball, plasma bolt, circuit grenade, homing rocket and steel slash wave. The spawn helper
 * creates an entity at height 64 on the given x and z and adds it to the world before a projectile
 * acts on it. Each test starts its own server first and reads it through the game field.
 */
package com.obnorel.entity.projectile;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obnorel.GameTestHelper;
import com.obnorel.entity.ally.combat.GrenadierEntity;
import com.obnorel.entity.ally.combat.SwordsmanEntity;
import com.obnorel.entity.enemy.EnemySwordsmanEntity;
import com.obnorel.entity.vehicle.PlayerTankEntity;
import com.obnorel.registry.ModEntities;
import com.obnorel.registry.ModItems;
import net.minecraft.class_1268;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3966;
import org.junit.jupiter.api.Test;

class ProjectileTest {
    private GameTestHelper game;

    private <T extends class_1297> T spawn(class_1299<T> type, double x, double z) {
        class_3218 world = game.server.method_30002();
        T e = type.method_5883(world);
        e.method_5814(x, 64, z);
        world.method_8649(e);
        return e;
    }

    @Test
    void cannonballAndPlasmaBoltHurtWhatTheyHitAndBurst() {
        game = GameTestHelper.start();
        class_3218 world = game.server.method_30002();
        PlayerTankEntity tank = spawn(ModEntities.PLAYER_TANK, 0, 0);
        EnemySwordsmanEntity enemy = spawn(ModEntities.ENEMY_SWORDSMAN, 5, 0);
        float hp = enemy.method_6032();
        // The cannonball is owned by the tank; method_7488 with an entity hit on the enemy must
        // deal 8 and remove the ball.
        CannonballProjectile ball = new CannonballProjectile(world, tank);
        world.method_8649(ball);
        ball.method_7488(new class_3966(enemy, enemy.method_19538()));
        assertEquals(hp - 8f, enemy.method_6032());
        assertTrue(ball.method_31481());

        CannonballProjectile parried = new CannonballProjectile(world, tank);
        // Velocity (-1, 0, 0) has length 1; a strike from the player holding a robot sword must
        // succeed, pass ownership to the player and raise the length to at least 1.2 while the
        // ball stays alive.
        parried.method_18800(-1, 0, 0);
        game.player.method_6122(class_1268.field_5808, new class_1799(ModItems.ROBOT_SWORD));
        assertTrue(parried.method_5643(world.method_48963().method_48802(game.player), 1f));
        assertSame(game.player, parried.method_24921(), "a sword swing sends the shell back as the player's");
        assertTrue(parried.method_18798().method_1033() >= 1.2);
        assertFalse(parried.method_31481());

        // The first setPower argument, 5, is the damage checked below; the bolt must also set the
        // robot alight and be removed.
        PlasmaBoltProjectile bolt = new PlasmaBoltProjectile(world, game.player).setPower(5f, 1f);
        world.method_8649(bolt);
        SwordsmanEntity robot = spawn(ModEntities.SWORDSMAN, 6, 0);
        hp = robot.method_6032();
        bolt.method_7488(new class_3966(robot, robot.method_19538()));
        assertEquals(hp - 5f, robot.method_6032());
        assertTrue(robot.method_5862(), "set alight");
        assertTrue(bolt.method_31481());
    }

    @Test
    void grenadeFusesOutAndSparesTheThrowersSquad() {
        game = GameTestHelper.start();
        class_3218 world = game.server.method_30002();
        // The grenadier and the squad mate both belong to the player through method_6170, and the
        // player stands at x = 1, all within two blocks of the grenade at the origin; enemy is 1
        // away and outOfReach 9 away.
        GrenadierEntity grenadier = spawn(ModEntities.GRENADIER, 0, 0);
        grenadier.method_6170(game.player);
        game.player.method_5814(1, 64, 0);
        SwordsmanEntity squadMate = spawn(ModEntities.SWORDSMAN, 2, 0);
        squadMate.method_6170(game.player);
        EnemySwordsmanEntity enemy = spawn(ModEntities.ENEMY_SWORDSMAN, 0, 1);
        EnemySwordsmanEntity outOfReach = spawn(ModEntities.ENEMY_SWORDSMAN, 0, 9);
        float mateHp = squadMate.method_6032(), playerHp = game.player.method_6032(), enemyHp = enemy.method_6032();

        CircuitGrenadeProjectile grenade = new CircuitGrenadeProjectile(world, grenadier);
        grenade.method_5814(0, 64, 0);
        world.method_8649(grenade);
        // 39 ticks must pass without damage, and the 40th must burst it: 6 damage and field_5909
        // on enemy, nothing on outOfReach, the player's robots or the player.
        for (int i = 0; i < 39; i++) grenade.method_5773();
        assertEquals(enemyHp, enemy.method_6032(), "not before the fuse burns down");
        grenade.method_5773();
        assertTrue(grenade.method_31481());
        assertEquals(enemyHp - 6f, enemy.method_6032(), 0.001f);
        assertTrue(enemy.method_6059(class_1294.field_5909));
        assertEquals(outOfReach.method_6063(), outOfReach.method_6032());
        assertEquals(mateHp, squadMate.method_6032());
        assertEquals(playerHp, game.player.method_6032());
    }

    @Test
    void homingRocketSeeksItsTargetAndABattedOneTurnsBack() {
        game = GameTestHelper.start();
        class_3218 world = game.server.method_30002();
        PlayerTankEntity tank = spawn(ModEntities.PLAYER_TANK, 0, 0);
        EnemySwordsmanEntity enemy = spawn(ModEntities.ENEMY_SWORDSMAN, 12, 0);
        float hp = enemy.method_6032();
        HomingRocketProjectile rocket = new HomingRocketProjectile(world, tank, enemy);
        world.method_8649(rocket);
        // The rocket is ticked at most 120 times, stopping once removed; from 12 blocks it must
        // reach the enemy and deal 6.
        for (int i = 0; i < 120 && !rocket.method_31481(); i++) rocket.method_5773();
        assertTrue(rocket.method_31481());
        assertEquals(hp - 6f, enemy.method_6032());

        // This rocket targets the player; a hit from its own tank must be refused and a player hit
        // must bat it, after which it must come back and cost the tank 18 within 60 ticks.
        HomingRocketProjectile batted = new HomingRocketProjectile(world, tank, game.player);
        world.method_8649(batted);
        assertFalse(batted.method_5643(world.method_48963().method_48812(tank), 1f), "its own launcher can't bat it");
        assertTrue(batted.method_5643(world.method_48963().method_48802(game.player), 1f));
        float tankHp = tank.method_6032();
        for (int i = 0; i < 60 && !batted.method_31481(); i++) batted.method_5773();
        assertEquals(tankHp - 18f, tank.method_6032());
    }

    @Test
    void slashWaveHitsEachFoeOnceAndSparesTheWieldersRobots() {
        game = GameTestHelper.start();
        class_3218 world = game.server.method_30002();
        SwordsmanEntity own = spawn(ModEntities.SWORDSMAN, 4, 1);
        own.method_6170(game.player);
        EnemySwordsmanEntity enemy = spawn(ModEntities.ENEMY_SWORDSMAN, 4, -1);
        float hp = enemy.method_6032();
        // The wave comes straight from its entity type, so owner, position, velocity of 1 per tick
        // along x and damage multiplier are all set by hand before it enters the world.
        SteelSlashWaveProjectile wave = ModEntities.STEEL_SLASH_WAVE.method_5883(world);
        wave.method_7432(game.player);
        wave.method_5814(0, 64, 0);
        wave.method_18799(new class_243(1, 0, 0));
        wave.setDamageMultiplier(1.5f);
        world.method_8649(wave);
        // In 8 ticks it passes x = 4, where both robots stand at z = ±1; the enemy must take 12,
        // which the 1.5 multiplier gives from 8, plus field_5909, while the player's own swordsman
        // stays untouched.
        for (int i = 0; i < 8; i++) wave.method_5773();
        assertEquals(hp - 12f, enemy.method_6032());
        assertTrue(enemy.method_6059(class_1294.field_5909));
        assertEquals(own.method_6063(), own.method_6032());
        // 30 more ticks, 38 in all, must be enough for the wave to be removed.
        for (int i = 0; i < 30; i++) wave.method_5773();
        assertTrue(wave.method_31481(), "the wave fades out");
    }
}
