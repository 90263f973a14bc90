/*
 * Exercises the three robot bosses on a test server started by GameTestHelper: boss bar tracking,
 * refused damage and effects, death drops, and the enrage, overdrive and transform phases with
 * their save/load. Each test first stores a fresh server in the game field, which spawn, inWorld
 * and the damage calls all read, so start must run before anything else. Boss goals are found in
 * the mob's goal selector by class simple name and driven by hand through run rather than by
 * server ticks, so each attack is checked alone.
 */
package com.obnorel.entity.boss;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obnorel.GameTestHelper;
import com.obnorel.entity.projectile.CannonballProjectile;
import com.obnorel.entity.projectile.SteelSlashWaveProjectile;
import com.obnorel.registry.ModEntities;
import com.obnorel.registry.ModItems;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1352;
import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_2487;
import net.minecraft.class_3213;
import net.minecraft.class_3218;
import net.minecraft.class_4135;
import net.minecraft.class_8111;
import org.junit.jupiter.api.Test;

class RobotBossTest {
    private GameTestHelper game;

    /**
     * Every entity is placed at height 64 on the z = 0 line, so tests separate entities only by x.
     */
    private <T extends class_1297> T spawn(class_1299<T> type, double x) {
        return game.spawn(type, x, 64, 0);
    }

    /**
     * Scans all entities in the world at call time and keeps those of the given class, so the
     * result includes anything left over from earlier steps of the same test.
     */
    private <T> List<T> inWorld(Class<T> type) {
        List<T> out = new ArrayList<>();
        for (class_1297 e : game.server.method_30002().method_27909()) if (type.isInstance(e)) out.add(type.cast(e));
        return out;
    }

    /**
     * Matches goals by getClass().getSimpleName(), so the test needs no reference to the goal
     * class itself; the first match wins, and a name that matches nothing fails the test with an
     * AssertionError naming the mob.
     */
    private static class_1352 goal(class_1308 mob, String simpleName) {
        for (class_4135 g : mob.field_6201.method_35115()) if (g.method_19058().getClass().getSimpleName().equals(simpleName)) return g.method_19058();
        throw new AssertionError(simpleName + " not in the goals of " + mob.getClass().getSimpleName());
    }

    /**
     * Keeps the goal lifecycle order: method_6264 must hold or the test fails, then method_6269
     * once, then method_6268 each tick while method_6266 holds, for at most ticks rounds, and
     * method_6270 at the end whether the loop ran out or the goal quit.
     */
    private static void run(class_1352 goal, int ticks) {
        assertTrue(goal.method_6264(), goal.getClass().getSimpleName() + " starts");
        goal.method_6269();
        for (int i = 0; i < ticks && goal.method_6266(); i++) goal.method_6268();
        goal.method_6270();
    }

    /** Writes the entity to NBT and reads it into a fresh entity of the same type, as a save and load does. */
    @SuppressWarnings("unchecked")
    private static <T extends class_1297> T reload(T entity) {
        // The copy is built in the same world but never added to it, so only what came back from
        // NBT is checked.
        class_2487 nbt = entity.method_5647(new class_2487());
        T copy = (T) entity.method_5864().method_5883(entity.method_37908());
        copy.method_5651(nbt);
        return copy;
    }

    @Test
    void bossBarFollowsHealthAndDeathDropsCoreAndTrophy() throws Exception {
        game = GameTestHelper.start();
        SteelSwordmasterEntity boss = spawn(ModEntities.STEEL_SWORDMASTER, 0);
        // The boss bar is a private field of AbstractRobotBossEntity read by reflection, so
        // renaming bossEvent breaks this test.
        Field f = AbstractRobotBossEntity.class.getDeclaredField("bossEvent");
        f.setAccessible(true);
        class_3213 bar = (class_3213) f.get(boss);
        // After method_5837 the player must be among the bar's players, and after method_5742 no
        // longer.
        boss.method_5837(game.player);
        assertTrue(bar.method_14092().contains(game.player));
        // A hit of a quarter of method_6063, then one method_6007 step, must leave the bar at
        // 0.75, that is 1 − 1/4.
        boss.method_5643(game.server.method_30002().method_48963().method_48830(), boss.method_6063() / 4);
        boss.method_6007();
        assertEquals(0.75f, bar.method_5412(), 0.001f);
        boss.method_5742(game.player);
        assertFalse(bar.method_14092().contains(game.player));

        float hp = boss.method_6032();
        // A source of damage type field_42340 must be refused (method_5643 returns false) and a
        // field_5909 effect must not apply, with health unchanged; the messages call these wall
        // damage and slowness.
        assertFalse(boss.method_5643(game.server.method_30002().method_48963().method_48795(class_8111.field_42340), 10f), "no wall damage");
        assertFalse(boss.method_6092(new class_1293(class_1294.field_5909, 100)), "no slowness");
        assertEquals(hp, boss.method_6032());
        assertTrue(boss.method_5947());

        // 10000 overshoots any remaining health in one hit, so enrage must not keep the boss
        // alive; the level-1 boss core and trophy must then both be among the dropped items.
        boss.method_5643(game.server.method_30002().method_48963().method_48830(), 10000f);
        assertFalse(boss.method_5805(), "a killing blow from above half health is not undone by enrage");
        List<class_1792> drops = new ArrayList<>();
        for (class_1542 item : inWorld(class_1542.class)) drops.add(item.method_6983().method_7909());
        assertTrue(drops.contains(ModItems.BOSS_CORE_LV1) && drops.contains(ModItems.TROPHY_LV1), drops.toString());

        SteelSwordmasterEntity enraged = spawn(ModEntities.STEEL_SWORDMASTER, 4);
        // A hit of 0.6 of method_6063 from full leaves 40%, below half but alive, which must set
        // enrage; reload then checks that the flag is written to and read back from NBT.
        enraged.method_5643(game.server.method_30002().method_48963().method_48830(), enraged.method_6063() * 0.6f);
        assertTrue(enraged.isEnraged());
        assertTrue(reload(enraged).isEnraged(), "enrage survives save/load");
    }

    @Test
    void eachBossFiresItsSignatureAttack() {
        game = GameTestHelper.start();
        // The player stands 12 blocks along x from the bosses spawned at x = 0, giving each a
        // target at that distance.
        game.player.method_5814(12, 64, 0);

        SteelSwordmasterEntity sword = spawn(ModEntities.STEEL_SWORDMASTER, 0);
        sword.method_5980(game.player);
        // The goal gets at most 20 ticks and must leave exactly one slash wave, while the cannon
        // test below only needs at least one cannonball.
        run(goal(sword, "SteelSlashWaveGoal"), 20);
        assertEquals(1, inWorld(SteelSlashWaveProjectile.class).size());

        BombardFortressEntity fortress = spawn(ModEntities.BOMBARD_FORTRESS, 0);
        fortress.method_5980(game.player);
        run(goal(fortress, "CannonShotGoal"), 20);
        assertFalse(inWorld(CannonballProjectile.class).isEmpty());

        ThunderSorcererEntity sorcerer = spawn(ModEntities.THUNDER_SORCERER, 0);
        sorcerer.method_5980(game.player);
        class_1352 deploy = goal(sorcerer, "LightningDroneDeploymentGoal");
        // Deployment gets at most 100 ticks and must leave three drones owned by the sorcerer's
        // UUID; with them alive, method_6264 must then be false.
        run(deploy, 100);
        List<LightningDroneEntity> drones = inWorld(LightningDroneEntity.class);
        assertEquals(3, drones.size());
        assertEquals(sorcerer.method_5667(), drones.get(0).getOwnerBossUuid());
        assertEquals(3, sorcerer.countLivingDrones());
        assertFalse(deploy.method_6264(), "no new drones while some live");
    }

    @Test
    void thunderSorcererGoesIntoOverdriveAtHalfHealth() {
        game = GameTestHelper.start();
        ThunderSorcererEntity boss = spawn(ModEntities.THUNDER_SORCERER, 0);
        // field_23719 is read before any hit so the overdrive change can be compared.
        double speed = boss.method_45325(net.minecraft.class_5134.field_23719);
        // Trace: 0.4 of method_6063 leaves 60%, above half, so no overdrive; after field_6008 is
        // reset, 0.3 more would leave 30%, crossing half, which must turn on overdrive and put
        // health back at exactly half.
        boss.method_5643(game.server.method_30002().method_48963().method_48830(), boss.method_6063() * 0.4f);
        assertFalse(boss.isOverdrive());
        boss.field_6008 = 0;
        boss.method_5643(game.server.method_30002().method_48963().method_48830(), boss.method_6063() * 0.3f);
        assertTrue(boss.isOverdrive());
        assertEquals(boss.method_6063() * 0.5f, boss.method_6032(), 0.01f, "overdrive lifts health to half");
        assertTrue(boss.method_45325(net.minecraft.class_5134.field_23719) > speed);
        assertTrue(reload(boss).isOverdrive(), "overdrive survives save/load");

        ThunderSorcererEntity other = spawn(ModEntities.THUNDER_SORCERER, 4);
        // From full health a 10000 hit must kill outright; the lift to half health must not apply.
        other.method_5643(game.server.method_30002().method_48963().method_48830(), 10000f);
        assertFalse(other.method_5805(), "a killing blow from full health is not undone by overdrive");
    }

    @Test
    void bombardFortressTransformStopsRunningGoalAndPhase2IsSaved() {
        game = GameTestHelper.start();
        // The player at x = 12 gives the fortress a target so ChargeRushGoal can start.
        game.player.method_5814(12, 64, 0);
        BombardFortressEntity boss = spawn(ModEntities.BOMBARD_FORTRESS, 0);
        boss.method_5980(game.player);
        class_1352 rush = goal(boss, "ChargeRushGoal");
        assertTrue(rush.method_6264());
        rush.method_6269();
        // A hit of 0.7 of method_6063 from full leaves 30%, which must start the transform; the
        // rush already running must then report it cannot continue, and the saved state must carry
        // phase 2.
        boss.method_5643(game.server.method_30002().method_48963().method_48830(), boss.method_6063() * 0.7f);
        assertTrue(boss.isTransforming());
        assertFalse(rush.method_6266(), "a running charge stops during the transform intermission");
        assertTrue(reload(boss).isPhase2(), "phase 2 survives save/load");
    }
}
