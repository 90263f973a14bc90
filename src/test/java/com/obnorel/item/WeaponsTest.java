/*
 * Checks six weapons against placed entities: the command saber, the robot sword, the steel master
 * blade, the plasma launcher, the robo grenade and the tesla gauntlet. spawn places an entity at y
 * 64, all collects entities of a class inside a fixed box around the origin, and hold moves the
 * player to the origin and puts the weapon in the main hand. With that setup, every distance is
 * measured from (0, 64, 0). Each test calls the item methods directly and reads health, status
 * effects, projectiles, durability and cooldowns. The launcher test also simulates pressing R on
 * the client and checks that a server receiver for ReloadPayload is already registered. The
 * grenade test dispenses through a minimal dispenser subclass.
 */
package com.obnorel.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obnorel.GameTestHelper;
import com.obnorel.entity.ally.combat.SwordsmanEntity;
import com.obnorel.entity.enemy.EnemySwordsmanEntity;
import com.obnorel.entity.projectile.CircuitGrenadeProjectile;
import com.obnorel.entity.projectile.PlasmaBoltProjectile;
import com.obnorel.entity.projectile.SteelSlashWaveProjectile;
import com.obnorel.network.ReloadPayload;
import com.obnorel.registry.ModEntities;
import com.obnorel.registry.ModItems;
import com.obnorel.registry.ModMobEffects;
import com.mojang.serialization.MapCodec;
import java.util.List;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1268;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1646;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2315;
import net.minecraft.class_2338;
import net.minecraft.class_2342;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3675;
import net.minecraft.class_4970;
import net.minecraft.class_5134;
import org.junit.jupiter.api.Test;

class WeaponsTest {
    /**
     * A bare dispenser block that only adds FACING, so its default state can give a BlockPointer a
     * facing without placing a block; the codec and block entity are null because the test only
     * reads the state.
     */
    private static final class Dispenser extends class_2315 {
        Dispenser() { super(class_4970.class_2251.method_9637()); }
        @Override protected MapCodec<? extends class_2315> method_53969() { return null; }
        @Override protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(field_10918); }
        @Override public class_2586 method_10123(class_2338 pos, class_2680 state) { return null; }
    }

    private static <T extends class_1297> T spawn(class_1299<T> type, class_3218 world, double x, double z) {
        T e = type.method_5883(world);
        e.method_5814(x, 64, z);
        world.method_8649(e);
        return e;
    }

    private static <T extends class_1297> List<T> all(class_3218 world, Class<T> type) {
        // The box spans -50 to 50 on x and z and 0 to 200 on y, and every entity of the class
        // inside it is returned.
        return world.method_8390(type, new class_238(-50, 0, -50, 50, 200, 50), e -> true);
    }

    private static class_1799 hold(GameTestHelper game, class_1799 stack) {
        // Resets the player to the origin each time, so a weapon's range and direction are
        // measured from (0, 64, 0).
        game.player.method_5814(0, 64, 0);
        game.player.method_6122(class_1268.field_5808, stack);
        return stack;
    }

    @Test
    void saberPulseHitsFoesInRangeSparesAlliesAndWaitsOutItsCooldown() {
        GameTestHelper game = GameTestHelper.start();
        class_3218 world = game.server.method_30002();
        // The foe stands 2 east, the villager 3 south, the ally 2 west and the far foe 9 east,
        // which puts the far foe outside the pulse.
        EnemySwordsmanEntity foe = spawn(ModEntities.ENEMY_SWORDSMAN, world, 2, 0);
        class_1646 villager = spawn(class_1299.field_6077, world, 0, 3);
        SwordsmanEntity ally = spawn(ModEntities.SWORDSMAN, world, -2, 0);
        EnemySwordsmanEntity far = spawn(ModEntities.ENEMY_SWORDSMAN, world, 9, 0);
        float foeHp = foe.method_6032(), villagerHp = villager.method_6032();
        class_1799 saber = hold(game, new class_1799(ModItems.COMMAND_SABER));

        saber.method_7909().method_7836(world, game.player, class_1268.field_5808);
        // The foe loses 3.75 and the villager 3.0, so the pulse deals different damage to the two.
        assertEquals(foeHp - 3.75f, foe.method_6032(), 1e-4);
        assertEquals(villagerHp - 3.0f, villager.method_6032(), 1e-4);
        // The villager stands at positive z, so a positive z velocity means it was pushed away
        // from the player at the origin.
        assertTrue(villager.method_18798().field_1350 > 0, "pushed away from the player");
        assertEquals(ally.method_6063(), ally.method_6032());
        assertEquals(far.method_6063(), far.method_6032());
        // One pulse costs 2 durability and starts the saber's cooldown.
        assertEquals(2, saber.method_7919());
        assertTrue(game.player.method_7357().method_7904(ModItems.COMMAND_SABER));

        // Clears the foe's damage-immunity counter, so that any second pulse could land; the
        // unchanged health then shows the cooldown stopped it.
        foe.field_6008 = 0;
        saber.method_7909().method_7836(world, game.player, class_1268.field_5808);
        assertEquals(foeHp - 3.75f, foe.method_6032(), 1e-4, "no pulse while cooling down");
        assertEquals(2, saber.method_7919());
    }

    @Test
    void robotSwordShocksEnemyRobotsOnly() {
        GameTestHelper game = GameTestHelper.start();
        class_3218 world = game.server.method_30002();
        EnemySwordsmanEntity foe = spawn(ModEntities.ENEMY_SWORDSMAN, world, 1, 0);
        class_1646 villager = spawn(class_1299.field_6077, world, 0, 1);
        class_1799 sword = hold(game, new class_1799(ModItems.ROBOT_SWORD));
        float foeHp = foe.method_6032();
        // 20% of the player's attack-damage attribute is the extra damage that postHit alone deals
        // to an enemy robot.
        double bonus = game.player.method_45325(class_5134.field_23721) * 0.2;

        // postHit is called without an actual attack, so the foe's health drops only by that extra
        // damage.
        sword.method_7909().method_7873(sword, foe, game.player);
        assertEquals(foeHp - bonus, foe.method_6032(), 1e-4);
        assertTrue(foe.method_6059(ModMobEffects.SHOCKED));
        assertTrue(foe.method_6059(class_1294.field_5912));
        // A villager is not an enemy robot, so it takes neither the shock nor any damage.
        sword.method_7909().method_7873(sword, villager, game.player);
        assertFalse(villager.method_6059(ModMobEffects.SHOCKED));
        assertEquals(villager.method_6063(), villager.method_6032());
    }

    @Test
    void bladeSlashesAndLauncherFiresAChargedShell() {
        GameTestHelper game = GameTestHelper.start();
        class_3218 world = game.server.method_30002();
        class_1799 blade = hold(game, new class_1799(ModItems.STEEL_MASTER_BLADE));
        blade.method_7909().method_7836(world, game.player, class_1268.field_5808);
        List<SteelSlashWaveProjectile> waves = all(world, SteelSlashWaveProjectile.class);
        assertEquals(1, waves.size());
        assertSame(game.player, waves.get(0).method_24921());
        // One slash costs 3 durability, and a second use during the cooldown spawns no further
        // wave.
        assertEquals(3, blade.method_7919());
        blade.method_7909().method_7836(world, game.player, class_1268.field_5808);
        assertEquals(1, all(world, SteelSlashWaveProjectile.class).size(), "cooling down");

        class_1799 launcher = hold(game, new class_1799(ModItems.PLASMA_LAUNCHER));
        launcher.method_7909().method_7836(world, game.player, class_1268.field_5808);
        assertSame(launcher, game.player.method_6030());
        // The two releases pass remaining times of 72000-5 and 72000-30. The first counts as too
        // short, spawns no bolt and starts no cooldown. The second fires one bolt owned by the
        // player at visual scale 2.0 and starts the cooldown.
        launcher.method_7909().method_7840(launcher, world, game.player, 72000 - 5);
        assertTrue(all(world, PlasmaBoltProjectile.class).isEmpty(), "a short charge fizzles");
        assertFalse(game.player.method_7357().method_7904(ModItems.PLASMA_LAUNCHER));
        launcher.method_7909().method_7840(launcher, world, game.player, 72000 - 30);
        List<PlasmaBoltProjectile> shells = all(world, PlasmaBoltProjectile.class);
        assertEquals(1, shells.size());
        assertSame(game.player, shells.get(0).method_24921());
        assertEquals(2.0f, shells.get(0).getVisualScale(), 1e-4);
        assertTrue(game.player.method_7357().method_7904(ModItems.PLASMA_LAUNCHER));

        // Marks R as pressed, and the end-of-client-tick handler then consumes it, so afterwards
        // no registered key binding reports a pending press.
        class_304.method_1420(class_3675.class_307.field_1668.method_1447(org.lwjgl.glfw.GLFW.GLFW_KEY_R));
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(class_310.method_1551());
        assertTrue(KeyBindingHelper.KEY_BINDINGS.stream().noneMatch(class_304::method_1436), "R was read and sent");
        // Fabric's registerGlobalReceiver returns false when a receiver is already registered for
        // the payload type, which shows the server side handles ReloadPayload.
        assertFalse(ServerPlayNetworking.registerGlobalReceiver(ReloadPayload.TYPE, (p, c) -> { }), "the server receives it");
    }

    @Test
    void grenadeIsThrownByHandAndByADispenser() {
        GameTestHelper game = GameTestHelper.start();
        class_3218 world = game.server.method_30002();
        class_1799 grenades = hold(game, new class_1799(ModItems.ROBO_GRENADE, 3));
        grenades.method_7909().method_7836(world, game.player, class_1268.field_5808);
        // Throwing by hand takes one grenade from the stack of three.
        assertEquals(2, grenades.method_7947());
        List<CircuitGrenadeProjectile> thrown = all(world, CircuitGrenadeProjectile.class);
        assertEquals(1, thrown.size());
        assertSame(game.player, thrown.get(0).method_24921());

        class_2338 pos = new class_2338(10, 64, 10);
        // The pointer sits at (10, 64, 10) with the dispenser state facing east, and no dispenser
        // block is placed in the world.
        class_2342 pointer = new class_2342(world, pos,
                new Dispenser().method_9564().method_11657(class_2315.field_10918, class_2350.field_11034));
        // Looks up the dispenser behaviour registered for the grenade and dispenses from the same
        // stack, taking it from 2 to 1.
        class_1799 left = class_2315.field_10919.get(ModItems.ROBO_GRENADE).dispense(pointer, grenades);
        assertEquals(1, left.method_7947());
        List<CircuitGrenadeProjectile> all = all(world, CircuitGrenadeProjectile.class);
        assertEquals(2, all.size());
        // Picks whichever grenade is not the hand-thrown one, since the entity list order is not
        // fixed.
        CircuitGrenadeProjectile shot = all.get(all.get(0) == thrown.get(0) ? 1 : 0);
        // The shot starts at the block centre, 10.5, moved 0.7 east along the facing, giving x
        // 11.2, while z stays at the centre, 10.5.
        assertEquals(11.2, shot.method_23317(), 1e-6);
        assertEquals(10.5, shot.method_23321(), 1e-6);
        assertTrue(shot.method_18798().field_1352 > 0, "flies out of the front face");
    }

    @Test
    void gauntletBeamHurtsAndShocksTheFoeInFrontAndShockSlows() {
        GameTestHelper game = GameTestHelper.start();
        class_3218 world = game.server.method_30002();
        EnemySwordsmanEntity foe = spawn(ModEntities.ENEMY_SWORDSMAN, world, 0, 4);
        SwordsmanEntity ally = spawn(ModEntities.SWORDSMAN, world, 0, 2);
        ally.method_6170(game.player);
        class_1799 gauntlet = hold(game, new class_1799(ModItems.TESLA_GAUNTLET));
        // Yaw 0 and pitch 0 face straight along +z, so the foe at z 4 is in front and the owned
        // ally at z 2 stands on the line between.
        game.player.method_36456(0);
        game.player.method_36457(0);
        foe.method_5773();
        float hp = foe.method_6032();
        double speed = foe.method_45325(class_5134.field_23719);

        gauntlet.method_7909().method_7836(world, game.player, class_1268.field_5808);
        assertSame(gauntlet, game.player.method_6030());
        // A single use tick with 72000 remaining fires the beam.
        gauntlet.method_7909().method_7852(world, game.player, gauntlet, 72000);
        // The beam passes through the player's owned ally and hits the foe behind it for 6.
        assertEquals(hp - 6.0f, foe.method_6032(), 1e-4, "the owned ally in between is passed through");
        assertEquals(ally.method_6063(), ally.method_6032());
        assertTrue(foe.method_6059(ModMobEffects.SHOCKED));
        // The shock sets the foe's movement speed to 55% of its value before the beam.
        assertEquals(speed * 0.55, foe.method_45325(class_5134.field_23719), 1e-6);
        // Twenty more foe ticks take another 0.5; after age is bumped by one, ten further ticks
        // take another 0.5, bringing the loss to 7.
        for (int i = 0; i < 20; i++) foe.method_5773();
        assertEquals(hp - 6.0f - 0.5f, foe.method_6032(), 1e-4, "the shock hurts every half second");
        foe.field_6012++;
        for (int i = 0; i < 10; i++) foe.method_5773();
        assertEquals(hp - 7.0f, foe.method_6032(), 1e-4, "also when the foe's age and the shock's duration differ in parity");
    }
}
