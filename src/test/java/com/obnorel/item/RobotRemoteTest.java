/*
 * Covers the robot remote through both its screens and through pilot mode. A sneaking client-side
 * use opens the command screen, where type filters limit which robots get stay, work and gather
 * commands. The summon screen is clicked at computed coordinates to teleport one robot to the
 * player. A remote bound to a robot toggles pilot mode: held movement keys and attack clicks are
 * forwarded to the robot at the client tick, and a keyboard-input mixin blocks the player's own
 * movement read. Server payloads for foreign, far or cooling-down robots are shown to change
 * nothing.
 */
package com.obnorel.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obnorel.GameTestHelper;
import com.obnorel.client.gui.RobotRemoteScreen;
import com.obnorel.client.gui.RobotSummonScreen;
import com.obnorel.client.input.RobotPilotKeys;
import com.obnorel.entity.ally.AbstractAllyRobotEntity;
import com.obnorel.entity.ally.RobotCommand;
import com.obnorel.mixin.client.KeyboardInputMixin;
import com.obnorel.registry.ModDataComponents;
import com.obnorel.registry.ModEntities;
import com.obnorel.registry.ModItems;
import com.obnorel.network.RobotPilotInputPayload;
import com.obnorel.network.SummonRobotPayload;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1299;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_304;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_3675;
import net.minecraft.class_339;
import net.minecraft.class_364;
import net.minecraft.class_437;
import net.minecraft.class_743;
import org.junit.jupiter.api.Test;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

class RobotRemoteTest {
    /**
     * Owner, position (y fixed at 64) and spawn, in that order; the robot is added to the owner's
     * world.
     */
    static <T extends AbstractAllyRobotEntity> T robot(class_1299<T> type, class_3222 owner, double x, double z) {
        T robot = type.method_5883(owner.method_37908());
        robot.method_6170(owner);
        robot.method_5859(x, 64, z);
        owner.method_37908().method_8649(robot);
        return robot;
    }

    /**
     * Matches a widget on its raw translation key, since the test shows untranslated keys. It
     * clicks one pixel inside the widget's top-left corner and fails if no widget matches.
     */
    static void press(class_437 screen, String key) {
        for (class_364 child : screen.method_25396()) {
            if (child instanceof class_339 w && w.method_25369().getString().equals(key)) {
                screen.method_25402(w.method_46426() + 1, w.method_46427() + 1, 0);
                return;
            }
        }
        throw new AssertionError("no button " + key);
    }

    /**
     * Sneaking is switched on only for the duration of the use, and the method returns whatever
     * screen that use opened.
     */
    private static class_437 sneakUse() {
        class_310 client = class_310.method_1551();
        client.field_1724.method_6122(class_1268.field_5808, new class_1799(ModItems.ROBOT_REMOTE));
        client.field_1724.method_5660(true);
        ModItems.ROBOT_REMOTE.method_7836(client.field_1687, client.field_1724, class_1268.field_5808);
        client.field_1724.method_5660(false);
        return client.field_1755;
    }

    @Test
    void remoteScreenCommandsFilteredRobotsAndSummonBringsOne() {
        GameTestHelper game = GameTestHelper.start();
        game.player.method_5859(0, 64, 0);
        var farmer = robot(ModEntities.FARMER, game.player, 20, 0);
        var lumberjack = robot(ModEntities.LUMBERJACK, game.player, 0, 20);

        class_437 remote = sneakUse();
        assertInstanceOf(RobotRemoteScreen.class, remote);
        // Selecting the farmer filter limits stay to the farmer; the lumberjack keeps following.
        press(remote, "robot_legion.robot_tracker.type.farmer");
        press(remote, "screen.robot_legion.robot_remote.stay");
        assertEquals(RobotCommand.STAY, farmer.getRobotCommand());
        assertEquals(RobotCommand.FOLLOW, lumberjack.getRobotCommand());
        // Pressing the filter again deselects it, so work and gather reach every robot.
        press(remote, "robot_legion.robot_tracker.type.farmer");
        press(remote, "screen.robot_legion.robot_remote.work");
        assertEquals(RobotCommand.WORK, lumberjack.getRobotCommand());
        press(remote, "screen.robot_legion.robot_remote.gather");
        assertEquals(RobotCommand.FOLLOW, farmer.getRobotCommand());
        // Gather pulls both robots to within 3 blocks, since squared distance below 9 means less
        // than 3.
        assertTrue(farmer.method_5858(game.player) < 9 && lumberjack.method_5858(game.player) < 9);

        farmer.method_5859(30, 64, 30);
        press(remote, "screen.robot_legion.robot_remote.summon");
        class_437 summon = class_310.method_1551().field_1755;
        assertInstanceOf(RobotSummonScreen.class, summon);
        // The coordinates are derived from a 250 × 200 panel centred on the screen. For a 400 ×
        // 300 screen this gives x 75+12+226−56−4+1 = 254 and first-row y 50+26+3+1 = 80. The added
        // 26 reaches the second row, whose button summons the farmer.
        int rowButtonX = (summon.field_22789 - 250) / 2 + 12 + 226 - 56 - 4 + 1;
        int firstRowY = (summon.field_22790 - 200) / 2 + 26 + 3 + 1;
        summon.method_25402(rowButtonX, firstRowY + 26, 0);
        // The farmer lands on block centre 0.5 in x and 2.5 in z, two blocks off the player at the
        // origin.
        assertEquals(2.5, farmer.method_23321(), 1e-9);
        assertEquals(0.5, farmer.method_23317(), 1e-9);
        assertTrue(last(game.player).startsWith("item.robot_legion.robot_remote.summoned "));

        // A point 42 pixels inside the panel's right edge and 13 above its bottom, used to probe
        // the Done button.
        int doneX = (summon.field_22789 + 250) / 2 - 42, doneY = (summon.field_22790 + 200) / 2 - 13;
        List<Integer> onDone = new ArrayList<>();
        summon.method_25394(new class_332(class_310.method_1551(), null) {
            @Override
            public void method_25294(int x1, int y1, int x2, int y2, int color) {
                // Records the colour of every fill that covers the probe point, in draw order.
                if (x1 <= doneX && doneX < x2 && y1 <= doneY && doneY < y2) onDone.add(color);
            }
        }, 0, 0, 0f);
        assertNotEquals(0xFF1A2129, onDone.get(onDone.size() - 1), "the panel is not drawn over the Done button");
    }

    /** Runs the keyboard-input mixin's handler, as the game's input tick would; true when it keeps the read from happening. */
    static boolean keyReadCancelled() throws Exception {
        ClassNode mixin = new ClassNode();
        try (var in = RobotRemoteTest.class.getClassLoader().getResourceAsStream("com/obnorel/mixin/client/KeyboardInputMixin.class")) {
            new ClassReader(in).accept(mixin, 0);
        }
        // Checks that the mixin's target annotation names the keyboard input class, so the handler
        // below is applied to the class this test assumes.
        assertEquals(List.of("value", List.of(Type.getType(class_743.class))), mixin.invisibleAnnotations.get(0).values);
        Method handler = KeyboardInputMixin.class.getDeclaredMethod("robot_legion$onTick", boolean.class, float.class, CallbackInfo.class);
        String target = handler.getAnnotation(Inject.class).method()[0];
        // Looks up the injection target on the input class with the handler's parameter types, so
        // a target name that no longer exists fails here.
        class_743.class.getDeclaredMethod(target, boolean.class, float.class);
        handler.setAccessible(true);
        // The callback is created cancellable so the handler's cancel is recorded.
        CallbackInfo ci = new CallbackInfo(target, true);
        handler.invoke(new KeyboardInputMixin(), false, 1f, ci);
        return ci.isCancelled();
    }

    @Test
    void boundRemoteTogglesPilotModeThatDrivesTheRobot() throws Exception {
        GameTestHelper game = GameTestHelper.start();
        var swordsman = robot(ModEntities.SWORDSMAN, game.player, 2, 2);
        class_1799 remote = new class_1799(ModItems.ROBOT_REMOTE);
        game.player.method_6122(class_1268.field_5808, remote);
        // Using the remote on an owned robot stores that robot's UUID on the stack.
        ModItems.ROBOT_REMOTE.method_7847(remote, game.player, swordsman, class_1268.field_5808);
        assertEquals(swordsman.method_5667(), remote.method_57824(ModDataComponents.BOUND_ROBOT));

        class_310 client = class_310.method_1551();
        client.field_1724.method_6122(class_1268.field_5808, remote.method_7972());
        ModItems.ROBOT_REMOTE.method_7836(client.field_1687, client.field_1724, class_1268.field_5808);
        assertTrue(RobotPilotKeys.isPilotActive());
        // Checks that the mixin is listed in the mixin config, since calling the handler directly
        // does not prove the game applies it.
        try (var in = getClass().getClassLoader().getResourceAsStream("robot_legion.mixins.json")) {
            assertTrue(new String(in.readAllBytes()).contains("\"client.KeyboardInputMixin\""));
        }
        assertTrue(keyReadCancelled(), "the keys steer the robot, not the player");
        // The key is held for exactly one end tick, which is enough for the robot's z velocity to
        // become 0.22.
        client.field_1690.field_1894.method_23481(true);
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        client.field_1690.field_1894.method_23481(false);
        assertTrue(swordsman.isRemotePiloted());
        assertEquals(0.22, swordsman.method_18798().field_1350, 1e-6);

        var enemy = ModEntities.ENEMY_SWORDSMAN.method_5883(game.server.method_30002());
        enemy.method_5859(6, 64, 2);
        game.server.method_30002().method_8649(enemy);
        // Registers one press on mouse button 0, then runs the start tick so the pilot code can
        // pick it up.
        class_304.method_1420(class_3675.class_307.field_1672.method_1447(0));
        ClientTickEvents.START_CLIENT_TICK.invoker().onStartTick(client);
        while (client.field_1690.field_1886.method_1436()) {} // the game's own tick handles the attack key
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        // The enemy at (6,64,2) becomes the robot's target.
        assertSame(enemy, swordsman.method_5968());
        swordsman.method_5773();
        assertSame(enemy, swordsman.method_5968(), "the pilot's target outlasts the piloted tick");
        // A target the robot sets itself is cleared on its next tick while piloted, unlike the one
        // the pilot chose.
        swordsman.method_5980(ModEntities.ENEMY_SWORDSMAN.method_5883(game.server.method_30002()));
        swordsman.method_5773();
        assertSame(null, swordsman.method_5968(), "a target of the robot's own is still dropped");

        // A second use with the bound remote leaves pilot mode and stops blocking the keyboard
        // read.
        ModItems.ROBOT_REMOTE.method_7836(client.field_1687, client.field_1724, class_1268.field_5808);
        assertFalse(RobotPilotKeys.isPilotActive());
        assertFalse(keyReadCancelled());
    }

    @Test
    void remoteIgnoresOtherOwnersAndFarRobotsAndUnboundOrServerUse() {
        GameTestHelper game = GameTestHelper.start();
        var foreign = robot(ModEntities.MINER, stranger(game), 3, 0);
        class_1799 remote = new class_1799(ModItems.ROBOT_REMOTE);
        game.player.method_6122(class_1268.field_5808, remote);
        // Binding is refused for a robot owned by someone else.
        ModItems.ROBOT_REMOTE.method_7847(remote, game.player, foreign, class_1268.field_5808);
        assertFalse(remote.method_57826(ModDataComponents.BOUND_ROBOT));

        class_437 screen = sneakUse();
        press(screen, "screen.robot_legion.robot_remote.stay");
        assertEquals(RobotCommand.FOLLOW, foreign.getRobotCommand());
        var far = robot(ModEntities.PORTER, game.player, 200, 0);
        // Pilot input is ignored for the foreign robot and for the robot 200 blocks away: neither
        // enters pilot mode, and the sum of their z velocities stays 0.
        ClientPlayNetworking.send(new RobotPilotInputPayload(foreign.method_5667(), 1, 0f));
        ClientPlayNetworking.send(new RobotPilotInputPayload(far.method_5667(), 1, 0f));
        assertFalse(foreign.isRemotePiloted() || far.isRemotePiloted());
        assertEquals(0.0, foreign.method_18798().field_1350 + far.method_18798().field_1350);

        class_310 client = class_310.method_1551();
        client.method_1507(null);
        // With the screen closed, a non-sneaking client use of an unbound remote enters no pilot
        // mode.
        ModItems.ROBOT_REMOTE.method_7836(client.field_1687, client.field_1724, class_1268.field_5808);
        assertFalse(RobotPilotKeys.isPilotActive());
        game.player.method_5660(true);
        // A sneaking use on the server side opens no client screen.
        ModItems.ROBOT_REMOTE.method_7836(game.server.method_30002(), game.player, class_1268.field_5808);
        assertEquals(null, client.field_1755);
    }

    @Test
    void summonIsRefusedDuringCooldownAndForOtherOwners() {
        GameTestHelper game = GameTestHelper.start();
        var foreign = robot(ModEntities.MEDIC, stranger(game), 40, 0);
        // A summon request for a foreign robot leaves it at x 40.
        ClientPlayNetworking.send(new SummonRobotPayload(foreign.method_5667()));
        assertEquals(40.0, foreign.method_23317());

        var medic = robot(ModEntities.MEDIC, game.player, 40, 0);
        ClientPlayNetworking.send(new SummonRobotPayload(medic.method_5667()));
        assertNotEquals(40.0, medic.method_23317());
        // The medic is put back, and after 20 server ticks a second summon is refused with a
        // cooldown reply. The last number in the reply is 29.
        medic.method_5859(40, 64, 0);
        for (int i = 0; i < 20; i++) game.server.tick();
        ClientPlayNetworking.send(new SummonRobotPayload(medic.method_5667()));
        assertEquals(40.0, medic.method_23317());
        assertEquals("item.robot_legion.robot_remote.summon_cooldown entity.robot_legion.medic 29", last(game.player));
    }

    static class_3222 stranger(GameTestHelper game) {
        // Builds a second player and adds it to the overworld, to serve as a foreign owner.
        class_3222 alex = new class_3222(game.server, game.server.method_30002(), "Alex");
        game.server.method_30002().method_8649(alex);
        return alex;
    }

    /**
     * Returns the text of the most recent message sent to the player.
     */
    static String last(class_3222 player) {
        return player.sentMessages.get(player.sentMessages.size() - 1).getString();
    }
}
