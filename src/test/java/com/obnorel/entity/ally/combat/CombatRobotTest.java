/*
 * Checks the attack and support goals of the combat robots by calling each goal's methods by hand
 * instead of running full entity ticks, so each test sets the timing of every phase. Helpers spawn
 * at y 64, give ownership to the test player, and pull a goal out of the mob's goal selector by
 * type. The tests cover the medic's healing, the crusher's slam, the tesla trooper's beam and the
 * grenadier's throw, each against owned allies, another owner's robot or enemies.
 */
package com.obnorel.entity.ally.combat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obnorel.GameTestHelper;
import com.obnorel.entity.ai.GrenadeThrowAttackGoal;
import com.obnorel.entity.ai.HealAuraGoal;
import com.obnorel.entity.ai.RobotMeleeAttackGoal;
import com.obnorel.entity.ai.SeekDamagedAllyGoal;
import com.obnorel.entity.ai.SlamAttackGoal;
import com.obnorel.entity.ai.TeslaBeamAttackGoal;
import com.obnorel.entity.ally.AbstractAllyRobotEntity;
import com.obnorel.entity.ally.RobotCommand;
import com.obnorel.entity.enemy.EnemySwordsmanEntity;
import com.obnorel.entity.projectile.CircuitGrenadeProjectile;
import com.obnorel.registry.ModEntities;
import com.obnorel.registry.ModMobEffects;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1352;
import net.minecraft.class_3218;
import net.minecraft.class_4135;
import org.junit.jupiter.api.Test;

class CombatRobotTest {
    /**
     * Assigned at the start of each test; spawn and owned read it, so they must not run before
     * that.
     */
    private GameTestHelper game;

    private <T extends class_1297> T spawn(class_1299<T> type, double x) {
        return game.spawn(type, x, 64, 0);
    }

    private <T extends AbstractAllyRobotEntity> T owned(class_1299<T> type, double x) {
        T robot = spawn(type, x);
        robot.method_6170(game.player);
        return robot;
    }

    /**
     * Returns the first wrapped goal of the requested type, or fails with the goal and mob class
     * names so a missing goal shows as a clear assertion error.
     */
    private static <G> G goal(class_1308 mob, Class<G> type) {
        for (class_4135 g : mob.field_6201.method_35115()) {
            class_1352 inner = g.method_19058();
            if (type.isInstance(inner)) return type.cast(inner);
        }
        throw new AssertionError(type.getSimpleName() + " not in the goals of " + mob.getClass().getSimpleName());
    }

    @Test
    void medicHealsItsOwnersSquadOnly() {
        game = GameTestHelper.start();
        MedicEntity medic = owned(ModEntities.MEDIC, 0);
        SwordsmanEntity mate = owned(ModEntities.SWORDSMAN, 3);
        SwordsmanEntity foreign = spawn(ModEntities.SWORDSMAN, 4);
        foreign.method_6170(game.server.join("Alex"));
        // Both robots drop to 5 health; one aura tick must raise only the owner's robot, to 6.
        mate.method_6033(5f);
        foreign.method_6033(5f);
        assertTrue(goal(medic, SeekDamagedAllyGoal.class).method_6264(), "a damaged ally is sought");

        // Sets the medic's age to 10 so that the single manual aura tick runs at a chosen age.
        medic.field_6012 = 10;
        goal(medic, HealAuraGoal.class).method_6268();
        assertEquals(6f, mate.method_6032());
        assertEquals(5f, foreign.method_6032(), "another owner's robot is not healed");
        assertTrue(medic.isHealing());
        // Fourteen full entity ticks must be enough for isHealing to clear after the pulse.
        for (int i = 0; i < 14; i++) medic.method_5773();
        assertFalse(medic.isHealing());
    }

    @Test
    void crusherSlamHitsHostilesAndSparesAllies() {
        game = GameTestHelper.start();
        CrusherEntity crusher = owned(ModEntities.CRUSHER, 0);
        SwordsmanEntity mate = owned(ModEntities.SWORDSMAN, 2);
        EnemySwordsmanEntity enemy = spawn(ModEntities.ENEMY_SWORDSMAN, 3);
        EnemySwordsmanEntity far = spawn(ModEntities.ENEMY_SWORDSMAN, 6);
        SlamAttackGoal slam = goal(crusher, SlamAttackGoal.class);
        crusher.method_5980(enemy);
        // With the crusher on the ground and holding a target, only the command decides here: STAY
        // blocks the slam and ATTACK allows it.
        crusher.method_24830(true);
        crusher.setRobotCommand(RobotCommand.STAY);
        assertFalse(slam.method_6264(), "no slam while staying");
        crusher.setRobotCommand(RobotCommand.ATTACK);
        assertTrue(slam.method_6264());

        float enemyHp = enemy.method_6032(), farHp = far.method_6032(), mateHp = mate.method_6032();
        // Starts the slam, then seven wind-up ticks must leave an upward velocity above 0.7. One
        // tick in the air and one back on the ground trigger the landing.
        slam.method_6269();
        for (int i = 0; i < 7; i++) slam.method_6268();
        assertTrue(crusher.method_18798().field_1351 > 0.7, "the crusher leaps");
        crusher.method_24830(false);
        slam.method_6268();
        crusher.method_24830(true);
        slam.method_6268();
        // The landing deals 15 to the enemy 3 blocks away, while the enemy at 6 blocks and the
        // owned ally at 2 blocks lose nothing.
        assertEquals(enemyHp - 15f, enemy.method_6032(), 0.001f);
        assertEquals(farHp, far.method_6032());
        assertEquals(mateHp, mate.method_6032());
        // Six more ticks end the slam, and the cooldown then keeps method_6264 false.
        for (int i = 0; i < 6; i++) slam.method_6268();
        assertFalse(slam.method_6266());
        assertFalse(slam.method_6264(), "the slam cools down");
    }

    @Test
    void teslaTrooperBeamShocksAndGrenadierThrows() {
        game = GameTestHelper.start();
        TeslaTrooperEntity tesla = owned(ModEntities.TESLA_TROOPER, 0);
        EnemySwordsmanEntity enemy = spawn(ModEntities.ENEMY_SWORDSMAN, 8);
        // The owner stands at x 4, between the trooper at 0 and the enemy at 8, so it is in the
        // beam's line.
        game.player.method_5814(4, 64, 0);
        float hp = enemy.method_6032();
        tesla.method_5980(enemy);
        TeslaBeamAttackGoal beam = goal(tesla, TeslaBeamAttackGoal.class);
        assertTrue(beam.method_6264());
        beam.method_6269();
        // The age is set to 20 before the tick that fires the beam.
        tesla.field_6012 = 20;
        beam.method_6268();
        assertTrue(enemy.method_6032() < hp);
        assertTrue(enemy.method_6059(ModMobEffects.SHOCKED));
        assertEquals(game.player.method_6063(), game.player.method_6032(), "the owner standing in the beam is passed through");

        GrenadierEntity grenadier = owned(ModEntities.GRENADIER, 0);
        grenadier.method_5980(enemy);
        GrenadeThrowAttackGoal toss = goal(grenadier, GrenadeThrowAttackGoal.class);
        assertTrue(toss.method_6264());
        toss.method_6269();
        // Twenty-one ticks of the throw goal must leave at least one grenade entity in the world.
        for (int i = 0; i < 21; i++) toss.method_6268();
        boolean thrown = false;
        for (class_1297 e : game.server.method_30002().method_27909()) thrown |= e instanceof CircuitGrenadeProjectile;
        assertTrue(thrown);

        // Killing the current target and giving the trooper a new one must make method_6266 return
        // false.
        enemy.method_6033(0f);
        tesla.method_5980(spawn(ModEntities.ENEMY_SWORDSMAN, 10));
        assertFalse(beam.method_6266(), "a new target mid-burst ends the burst on the dead one");

        // Only checks that an owned swordsman has a melee goal; goal throws if it has none.
        goal(owned(ModEntities.SWORDSMAN, 1), RobotMeleeAttackGoal.class);
    }
}
