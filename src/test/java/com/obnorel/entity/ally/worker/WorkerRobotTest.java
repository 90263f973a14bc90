/*
 * Tests the worker robots (porter, miner, farmer, lumberjack and crafter) through player clicks,
 * their menus, and their goals run by hand. spawnOwned places each robot at (2, 64, 0) already
 * owned by the test player, and click sets the main hand and the sneak state before interacting.
 * drops lists the item entities in the world, and headBack fills storage and runs the
 * return-to-owner goal. The tests cover cargo drops and container swaps, menu buttons and reach,
 * the farmer's water tank, work areas, the return to the work site, felling, the miner's trip
 * limit, digging on the way back, gates and doors, and the goals each worker registers.
 */
package com.obnorel.entity.ally.worker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obnorel.GameTestHelper;
import com.obnorel.entity.ai.FarmerWorkGoal;
import com.obnorel.entity.ai.LumberjackWorkGoal;
import com.obnorel.entity.ai.MinerWorkGoal;
import com.obnorel.entity.ai.ReturnToOwnerGoal;
import com.obnorel.entity.ai.ReturnToWorkSiteGoal;
import com.obnorel.entity.ai.RobotSwimTravelGoal;
import com.obnorel.entity.ai.WorkerInteractDoorsGoal;
import com.obnorel.entity.ally.RobotCommand;
import com.obnorel.registry.ModBlocks;
import com.obnorel.registry.ModDataComponents;
import com.obnorel.registry.ModEntities;
import com.obnorel.registry.ModItems;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1352;
import net.minecraft.class_1542;
import net.minecraft.class_1707;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_3218;
import net.minecraft.class_3341;
import net.minecraft.class_3858;
import net.minecraft.class_4135;
import net.minecraft.class_9334;
import org.junit.jupiter.api.Test;

class WorkerRobotTest {
    /**
     * Assigned at the start of each test; every helper below reads it.
     */
    private GameTestHelper game;

    /**
     * The cast assumes a worker type; any other entity type would throw ClassCastException after
     * the entity has already joined the world.
     */
    private <T extends class_1297> T spawnOwned(class_1299<T> type) {
        class_3218 world = game.server.method_30002();
        T e = type.method_5883(world);
        e.method_5814(2, 64, 0);
        world.method_8649(e);
        ((AbstractWorkerRobotEntity) e).method_6170(game.player);
        return e;
    }

    /**
     * Collects the stack of every item entity in the world, so checks can find dropped cargo by
     * item and count.
     */
    private List<class_1799> drops() {
        List<class_1799> out = new ArrayList<>();
        for (class_1297 e : game.server.method_30002().method_27909()) if (e instanceof class_1542 item) out.add(item.method_6983());
        return out;
    }

    /**
     * Both the held stack and sneaking are set before each interaction, because the tests pick
     * menu, bucket and range actions through these two inputs.
     */
    private void click(AbstractWorkerRobotEntity robot, class_1799 held, boolean sneak) {
        game.player.method_6122(class_1268.field_5808, held);
        game.player.method_5660(sneak);
        robot.method_5992(game.player, class_1268.field_5808);
    }

    @Test
    void deadPorterDropsItsChestCargo() {
        game = GameTestHelper.start();
        PorterRobotEntity porter = spawnOwned(ModEntities.PORTER);
        // Puts 12 items in slot 20, then kills the porter with 1000 damage from a generic source.
        porter.getStorage().method_5447(20, new class_1799(class_1802.field_8620, 12));
        porter.method_5643(game.server.method_30002().method_48963().method_48830(), 1000f);
        assertTrue(porter.method_29504());
        // The 12 items must show up as one dropped stack and the storage must be empty, so the
        // cargo is not left behind as well as dropped.
        assertTrue(drops().stream().anyMatch(s -> s.method_31574(class_1802.field_8620) && s.method_7947() == 12), "cargo dropped");
        assertTrue(porter.isWorkStorageEmpty());
    }

    @Test
    void sneakClickOpensEachWorkersMenuAndItsButtonsSetTheRobot() {
        game = GameTestHelper.start();
        MinerRobotEntity miner = spawnOwned(ModEntities.MINER);
        // A sneak click with an empty hand opens the worker's own menu and marks its inventory
        // open until the player closes it.
        click(miner, class_1799.field_8037, true);
        MinerSelectionMenu menu = assertInstanceOf(MinerSelectionMenu.class, game.player.field_7512);
        assertTrue(miner.isInventoryOpen());
        assertEquals("entity.robot_legion.miner", miner.method_5476().getString(), "named as a miner, not by its menu");
        // Button ids that match a category's ordinal select that category, and the mask then holds
        // only that category's bit.
        assertTrue(menu.method_7604(game.player, MinerOreCategory.GOLD.ordinal()));
        assertEquals(MinerOreCategory.GOLD.bit(), miner.getSelectedOreMask());
        // One big increment and one decrement must leave the count at 15.
        menu.method_7604(game.player, MinerSelectionMenu.BUTTON_COUNT_INC_BIG);
        menu.method_7604(game.player, MinerSelectionMenu.BUTTON_COUNT_DEC);
        assertEquals(15, miner.getTargetCount());
        // Five more big increments would pass the maximum, so the count is clamped at
        // MAX_TARGET_COUNT.
        for (int i = 0; i < 5; i++) menu.method_7604(game.player, MinerSelectionMenu.BUTTON_COUNT_INC_BIG);
        assertEquals(MinerRobotEntity.MAX_TARGET_COUNT, miner.getTargetCount());
        assertFalse(menu.method_7604(game.player, 99), "an unknown button is rejected");
        game.player.method_7346();
        assertFalse(miner.isInventoryOpen());

        FarmerRobotEntity farmer = spawnOwned(ModEntities.FARMER);
        click(farmer, class_1799.field_8037, true);
        FarmerSeedMenu seeds = assertInstanceOf(FarmerSeedMenu.class, game.player.field_7512);
        assertEquals("entity.robot_legion.farmer", farmer.method_5476().getString());
        // In the seed menu an id equal to the catalog size is out of range and rejected, while -1
        // is accepted and clears the crop selection.
        assertFalse(seeds.method_7604(game.player, FarmerSeedMenu.catalog().size()));
        assertTrue(seeds.method_7604(game.player, -1));
        assertNull(farmer.getSelectedCrop());
        // With no work area set, the farmer reports missing_range as its missing condition.
        assertEquals("hud.robot_legion.farmer.missing_range", farmer.getMissingConditionKey());

        LumberjackRobotEntity jack = spawnOwned(ModEntities.LUMBERJACK);
        // The item placed in work-storage slot 0 must appear in slot 0 of the opened menu, so the
        // menu shows the robot's work storage.
        jack.getWorkStorage().method_5447(0, new class_1799(class_1802.field_8620));
        click(jack, class_1799.field_8037, true);
        LumberjackStorageMenu storage = assertInstanceOf(LumberjackStorageMenu.class, game.player.field_7512);
        assertTrue(storage.method_7611(0).method_7677().method_31574(class_1802.field_8620));
        // On a freshly spawned worker, a plain owner click moves the command to STAY.
        click(jack, class_1799.field_8037, false);
        assertEquals(RobotCommand.STAY, jack.getRobotCommand(), "a plain click still cycles the command");
        // method_7597 is the menu's still-usable check. It passes 3 blocks away and fails 12
        // blocks away for both the farmer's and the lumberjack's menus, and it fails once the
        // farmer dies even when the player is in reach.
        game.player.method_5814(2, 64, 3);
        assertTrue(seeds.method_7597(game.player), "in reach");
        game.player.method_5814(2, 64, 12);
        assertFalse(seeds.method_7597(game.player), "more than 8 blocks away");
        assertFalse(storage.method_7597(game.player), "the lumberjack's menu too");
        game.player.method_5814(2, 64, 3);
        farmer.method_5643(game.server.method_30002().method_48963().method_48830(), 1000f);
        assertFalse(seeds.method_7597(game.player), "the farmer is dead");
    }

    @Test
    void farmerTankTakesAndGivesWaterByBucket() {
        game = GameTestHelper.start();
        FarmerRobotEntity farmer = spawnOwned(ModEntities.FARMER);
        // At 9 units, a water-bucket click raises the tank to 10 and hands back an empty bucket;
        // at 10, a second water bucket is refused.
        farmer.setTankWater(9);
        click(farmer, new class_1799(class_1802.field_8705), false);
        assertEquals(10, farmer.getTankWater());
        assertTrue(game.player.method_5998(class_1268.field_5808).method_31574(class_1802.field_8550));
        click(farmer, new class_1799(class_1802.field_8705), false);
        assertEquals(10, farmer.getTankWater(), "a full tank takes no more");
        // A sneak click with an empty bucket takes one unit out and returns a water bucket; at 0
        // the bucket stays empty and the tank stays at 0.
        click(farmer, new class_1799(class_1802.field_8550), true);
        assertEquals(9, farmer.getTankWater());
        assertTrue(game.player.method_5998(class_1268.field_5808).method_31574(class_1802.field_8705));
        farmer.setTankWater(0);
        click(farmer, new class_1799(class_1802.field_8550), true);
        assertEquals(0, farmer.getTankWater());
        assertTrue(game.player.method_5998(class_1268.field_5808).method_31574(class_1802.field_8550), "an empty tank fills nothing");
    }

    @Test
    void porterOpensItsChestOrSwapsToAFurnaceDroppingTheCargo() {
        game = GameTestHelper.start();
        PorterRobotEntity porter = spawnOwned(ModEntities.PORTER);
        porter.getStorage().method_5447(0, new class_1799(class_1802.field_8620, 5));
        // An empty-hand click opens the porter's container, which with the default container is a
        // generic chest-style menu.
        click(porter, class_1799.field_8037, false);
        assertInstanceOf(class_1707.class, game.player.field_7512);

        // Clicking with a furnace swaps the container to FURNACE. The 5 items are dropped, the
        // storage empties, and a chest item goes into the player's inventory.
        click(porter, new class_1799(class_1802.field_8732), false);
        assertEquals(PorterContainer.FURNACE, porter.getContainerType());
        assertTrue(porter.isWorkStorageEmpty());
        assertTrue(drops().stream().anyMatch(s -> s.method_31574(class_1802.field_8620) && s.method_7947() == 5));
        boolean chestBack = false;
        for (int i = 0; i < game.player.method_31548().method_5439(); i++) chestBack |= game.player.method_31548().method_5438(i).method_31574(class_1802.field_8106);
        assertTrue(chestBack, "the old chest comes back");
        click(porter, class_1799.field_8037, false);
        // After the swap, the same empty-hand click opens a furnace-type menu.
        assertInstanceOf(class_3858.class, game.player.field_7512);
    }

    @Test
    void creativePlayerSwappingOutAShulkerGetsTheFilledBoxBack() {
        game = GameTestHelper.start();
        PorterRobotEntity porter = spawnOwned(ModEntities.PORTER);
        porter.setContainerType(PorterContainer.SHULKER);
        porter.getStorage().method_5447(0, new class_1799(class_1802.field_8620, 5));
        // Creative mode is switched on, and the test expects the swapped-out box to come back
        // filled anyway.
        game.player.method_31549().field_7477 = true;
        click(porter, new class_1799(class_1802.field_8106), false);
        assertEquals(PorterContainer.CHEST, porter.getContainerType());
        // A 27-slot list receives the container contents of every shulker box found in the
        // inventory; slot 0 must then hold the 5 items.
        class_2371<class_1799> back = class_2371.method_10213(27, class_1799.field_8037);
        for (int i = 0; i < game.player.method_31548().method_5439(); i++) {
            class_1799 s = game.player.method_31548().method_5438(i);
            if (s.method_31574(class_1802.field_8545)) s.method_57824(class_9334.field_49622).method_57492(back);
        }
        assertTrue(back.get(0).method_31574(class_1802.field_8620) && back.get(0).method_7947() == 5, "the box comes back with its cargo");
    }

    @Test
    void rangeSetterAppliesThenClearsTheWorkArea() {
        game = GameTestHelper.start();
        LumberjackRobotEntity jack = spawnOwned(ModEntities.LUMBERJACK);
        class_1799 setter = new class_1799(ModItems.RANGE_SETTER);
        // The corners (5,70,-3) and (1,64,2) are given in mixed order. The work area becomes the
        // box from their per-axis minimum (1,64,-3) to their maximum (5,70,2).
        setter.method_57379(ModDataComponents.RANGE_CORNER_A, new class_2338(5, 70, -3));
        setter.method_57379(ModDataComponents.RANGE_CORNER_B, new class_2338(1, 64, 2));
        click(jack, setter, true);
        assertEquals(new class_3341(1, 64, -3, 5, 70, 2), jack.getWorkArea());
        // Applying the corners removes them from the setter, so a second sneak click with the same
        // setter clears the area and a third reports nothing_to_clear.
        assertNull(setter.method_57824(ModDataComponents.RANGE_CORNER_A), "corners are used up");
        click(jack, setter, true);
        assertFalse(jack.hasWorkArea());
        click(jack, setter, true);
        assertTrue(game.player.sentMessages.get(game.player.sentMessages.size() - 1).getString().contains("nothing_to_clear"));
    }

    @Test
    void backToWorkSendsTheWorkerToItsLastWorkSite() {
        game = GameTestHelper.start();
        LumberjackRobotEntity jack = spawnOwned(ModEntities.LUMBERJACK);
        ReturnToWorkSiteGoal goal = goal(jack, ReturnToWorkSiteGoal.class);
        // Going FOLLOW then WORK before any origin has been noted must not set a pending return.
        jack.setRobotCommand(RobotCommand.FOLLOW);
        jack.method_5773();
        jack.setRobotCommand(RobotCommand.WORK);
        jack.method_5773();
        assertFalse(jack.isReturnToWorkPending(), "no work site yet");

        // Notes the current position (2,64,0) as the work site. Moving 40 blocks away while
        // following and then switching back to WORK sets the return as pending and lets the goal
        // start.
        jack.noteWorkOrigin();
        jack.setRobotCommand(RobotCommand.FOLLOW);
        jack.method_5773();
        jack.method_5814(40, 64, 0);
        jack.setRobotCommand(RobotCommand.WORK);
        jack.method_5773();
        assertTrue(jack.isReturnToWorkPending());
        assertTrue(goal.method_6264());
        // At (3,64,0), one block from the site, the goal declines to start, and that check also
        // clears the pending flag.
        jack.method_5814(3, 64, 0);
        assertFalse(goal.method_6264(), "already at the site");
        assertFalse(jack.isReturnToWorkPending());
    }

    @Test
    void lumberjackFellsALogUnderLeavesByTheLogsAndLeavesTags() {
        game = GameTestHelper.start();
        LumberjackRobotEntity jack = spawnOwned(ModEntities.LUMBERJACK);
        class_3218 world = game.server.method_30002();
        // A log at (3,64,1), next to the robot standing at (2,64,0).
        class_2338 log = new class_2338(3, 64, 1);
        world.method_8652(log, class_2246.field_10431.method_9564(), 3);
        // the test's leaves tag (test resources) lists glass: the stand-in has no leaves block
        world.method_8652(log.method_10084(), class_2246.field_10033.method_9564(), 3);
        jack.setRobotCommand(RobotCommand.WORK);
        LumberjackWorkGoal work = goal(jack, LumberjackWorkGoal.class);
        assertTrue(work.method_6264(), "the log under leaves is found");
        // Twelve manual ticks must be enough to find and fell the log.
        for (int i = 0; i < 12; i++) work.method_6268();
        assertTrue(world.method_8320(log).method_26215(), "and felled");
    }

    @Test
    void minerHeadsHomeOnceItsTripTargetIsMet() {
        game = GameTestHelper.start();
        MinerRobotEntity miner = spawnOwned(ModEntities.MINER);
        // The target is 10 with 8 items held. Collections of 4 and 4 make 8, below the target; the
        // third collection brings the total to 11, which forces the return and the climb to the
        // surface.
        miner.setTargetCount(10);
        miner.getWorkStorage().method_5447(0, new class_1799(class_1802.field_8620, 8));
        miner.onTripOreCollected(4);
        miner.onTripOreCollected(4);
        assertFalse(miner.shouldForceReturn());
        miner.onTripOreCollected(3);
        assertTrue(miner.shouldForceReturn() && miner.shouldAscendToSurface());
        // A tick while the haul is still held keeps the forced return. Once storage is cleared,
        // the next tick drops it and resets the trip count to 0.
        miner.method_5773();
        assertTrue(miner.shouldForceReturn(), "still carrying the haul");
        miner.getWorkStorage().method_5448();
        miner.method_5773();
        assertFalse(miner.shouldForceReturn());
        assertEquals(0, miner.getOresMinedThisTrip());
    }

    @Test
    void minerOnAHalfHeightBlockKeepsItsFloor() {
        game = GameTestHelper.start();
        MinerRobotEntity miner = spawnOwned(ModEntities.MINER);
        class_3218 world = game.server.method_30002();
        class_2338 pad = new class_2338(2, 64, 0);
        // The landing pad is a half-height block, so the miner stands on it at y 64.5.
        world.method_8652(pad, ModBlocks.BUILDER_LANDING_PAD.method_9564(), 3);
        miner.method_5814(2, 64.5, 0);
        miner.setRobotCommand(RobotCommand.WORK);
        MinerWorkGoal work = goal(miner, MinerWorkGoal.class);
        // One hundred work ticks, and then the return run, must leave the block under the miner in
        // place.
        for (int i = 0; i < 100; i++) work.method_6268();
        assertFalse(world.method_8320(pad).method_26215(), "the work goal leaves the pad it stands on");

        headBack(miner);
        assertFalse(world.method_8320(pad).method_26215(), "heading back leaves the pad too");
    }

    /** Fills the worker's storage, sends its owner 30 blocks off and runs its return goal for 20 ticks. */
    private void headBack(AbstractWorkerRobotEntity robot) {
        // One item in every slot makes the storage full, which together with the owner 30 blocks
        // away lets the return goal start.
        for (int i = 0; i < robot.getWorkStorage().method_5439(); i++) robot.getWorkStorage().method_5447(i, new class_1799(class_1802.field_8620));
        game.player.method_5814(30, 64, 0);
        ReturnToOwnerGoal back = goal(robot, ReturnToOwnerGoal.class);
        assertTrue(back.method_6264(), "full storage, owner far away");
        // Started explicitly, because method_6264 only reports whether the goal may run.
        back.method_6269();
        for (int i = 0; i < 20; i++) back.method_6268();
    }

    @Test
    void workerHeadingBackDigsOutTheBlockAtItsHead() {
        game = GameTestHelper.start();
        LumberjackRobotEntity jack = spawnOwned(ModEntities.LUMBERJACK);
        class_3218 world = game.server.method_30002();
        // Stone at head height, one block above the robot standing at (2,64,0).
        class_2338 head = new class_2338(2, 65, 0);
        world.method_8652(head, class_2246.field_10340.method_9564(), 3);
        jack.setRobotCommand(RobotCommand.WORK);
        headBack(jack);
        assertTrue(world.method_8320(head).method_26215(), "the stone at its head is dug out");
    }

    @Test
    void workerOpensAGateAheadAndClosesItLater() {
        game = GameTestHelper.start();
        LumberjackRobotEntity jack = spawnOwned(ModEntities.LUMBERJACK);
        WorkerInteractDoorsGoal doors = goal(jack, WorkerInteractDoorsGoal.class);
        class_3218 world = game.server.method_30002();
        // The gate is one block off along z from the robot at (2,64,0).
        class_2338 gate = new class_2338(2, 64, 1);
        world.method_8652(gate, net.minecraft.class_2246.field_10188.method_9564(), 3);
        // The goal runs at chosen ages. At age 20 the gate ahead opens. With the robot turned to
        // yaw 180, the gate is still open at age 99 and closes at age 100, which is 80 ticks after
        // it opened.
        jack.field_6012 = 20;
        doors.method_6268();
        assertTrue(world.method_8320(gate).method_11654(net.minecraft.class_2741.field_12537));
        jack.method_36456(180f);
        jack.field_6012 = 99;
        doors.method_6268();
        assertTrue(world.method_8320(gate).method_11654(net.minecraft.class_2741.field_12537), "open for 80 ticks");
        jack.field_6012 = 100;
        doors.method_6268();
        assertFalse(world.method_8320(gate).method_11654(net.minecraft.class_2741.field_12537));
    }

    @Test
    void workerLeavesAnOpenIronDoorAlone() {
        game = GameTestHelper.start();
        LumberjackRobotEntity jack = spawnOwned(ModEntities.LUMBERJACK);
        class_3218 world = game.server.method_30002();
        class_2338 door = new class_2338(2, 64, 1);
        // An iron door that is already open; it cannot be opened by hand, and the goal must leave
        // its state exactly as it was.
        var open = class_2246.field_9973.method_9564().method_11657(net.minecraft.class_2741.field_12537, true);
        world.method_8652(door, open, 3);
        jack.field_6012 = 20;
        goal(jack, WorkerInteractDoorsGoal.class).method_6268();
        assertEquals(open, world.method_8320(door), "an open iron door is neither broken nor switched");
    }

    @Test
    void everyWorkerHasItsJobGoalsJoined() {
        game = GameTestHelper.start();
        // Goals that every worker must have, then each worker type paired with its own job goal;
        // porter and crafter have no job goal checked.
        Class<?>[] common = {ReturnToOwnerGoal.class, ReturnToWorkSiteGoal.class, WorkerInteractDoorsGoal.class, RobotSwimTravelGoal.class};
        Object[][] workers = {{ModEntities.MINER, MinerWorkGoal.class}, {ModEntities.FARMER, FarmerWorkGoal.class},
                {ModEntities.LUMBERJACK, LumberjackWorkGoal.class}, {ModEntities.PORTER, null}, {ModEntities.CRAFTER, null}};
        for (Object[] w : workers) {
            // goal throws AssertionError for the first missing goal, naming both the goal and the
            // robot class.
            AbstractWorkerRobotEntity robot = (AbstractWorkerRobotEntity) spawnOwned((class_1299<?>) w[0]);
            for (Class<?> c : common) goal(robot, c);
            if (w[1] != null) goal(robot, (Class<?>) w[1]);
        }
    }

    /**
     * The same search as CombatRobotTest.goal, but typed to worker robots; it returns the first
     * match only.
     */
    private static <G> G goal(AbstractWorkerRobotEntity robot, Class<G> type) {
        for (class_4135 g : robot.field_6201.method_35115()) {
            class_1352 inner = g.method_19058();
            if (type.isInstance(inner)) return type.cast(inner);
        }
        throw new AssertionError(type.getSimpleName() + " not in the goals of " + robot.getClass().getSimpleName());
    }
}
