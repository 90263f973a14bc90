package com.obnorel.client.hud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obnorel.GameTestHelper;
import com.obnorel.entity.ally.AbstractAllyRobotEntity;
import com.obnorel.entity.boss.AbstractRobotBossEntity;
import com.obnorel.entity.vehicle.PlayerTankEntity;
import com.obnorel.registry.ModDataComponents;
import com.obnorel.registry.ModEntities;
import com.obnorel.registry.ModItems;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import org.junit.jupiter.api.Test;

class HudTest {
    /** Draws nothing: keeps each text drawn with its colour. */
    static final class Gui extends class_332 {
        final List<String> texts = new ArrayList<>();
        final List<Integer> colors = new ArrayList<>();

        Gui() { super(class_310.method_1551(), null); }

        @Override
        public int method_51439(class_327 font, class_2561 text, int x, int y, int color, boolean shadow) {
            texts.add(text.getString());
            colors.add(color);
            return 0;
        }

        @Override
        public int method_51433(class_327 font, String text, int x, int y, int color, boolean shadow) {
            texts.add(text);
            colors.add(color);
            return 0;
        }

        int colorOf(String prefix) {
            // Matches by prefix and returns the first hit, so a caller can name a line by its
            // leading part; if nothing matches, the error lists everything that was drawn.
            for (int i = 0; i < texts.size(); i++) if (texts.get(i).startsWith(prefix)) return colors.get(i);
            throw new AssertionError(prefix + " not drawn in " + texts);
        }
    }

    private static Gui drawHud() {
        Gui gui = new Gui();
        // Runs every registered HUD callback through the event invoker with a null second
        // argument.
        HudRenderCallback.EVENT.invoker().onHudRender(gui, null);
        return gui;
    }

    @Test
    void remoteHudShowsTheBoundRobotsState() {
        GameTestHelper.start();
        class_310 client = class_310.method_1551();
        // The robot is created but not yet added to the client world, so the remote cannot find it
        // at first.
        AbstractAllyRobotEntity robot = (AbstractAllyRobotEntity) ModEntities.SWORDSMAN.method_5883(client.field_1687);
        robot.method_5814(30, 0, 0);
        class_1799 remote = new class_1799(ModItems.ROBOT_REMOTE);
        remote.method_57379(ModDataComponents.BOUND_ROBOT, robot.method_5667());
        remote.method_57379(ModDataComponents.BOUND_ROBOT_NAME, "Bolt");
        client.field_1724.method_6122(class_1268.field_5810, remote);

        Gui lost = drawHud();
        // With the bound robot missing from the world, the panel shows only the lost-signal key
        // and the name stored on the stack.
        assertEquals(List.of("hud.robot_legion.remote.signal_lost", "Bolt"), lost.texts);

        client.field_1687.method_8649(robot);
        Gui near = drawHud();
        assertTrue(near.texts.contains("hud.robot_legion.remote.tgt_none"), near.texts.toString());
        assertTrue(near.texts.contains("hud.robot_legion.remote.robo 30 0 0 S"), near.texts.toString());
        // Distance 30 against a limit of 128 uses the in-range colour.
        assertEquals(0xFF7AA0BA, near.colorOf("hud.robot_legion.remote.range 30 128"));

        robot.method_5814(200, 0, 0);
        // At distance 200, beyond the limit of 128, the same line switches to a different colour.
        assertEquals(0xFFFF3535, drawHud().colorOf("hud.robot_legion.remote.range 200 128"));

        robot.method_6033(0);
        // At zero health the panel switches to the robot-down key with the stored name.
        assertEquals(List.of("hud.robot_legion.remote.robot_down", "Bolt"), drawHud().texts);

        remote.method_57381(ModDataComponents.BOUND_ROBOT);
        // Removing only the bound UUID hides the panel entirely, even though the name component is
        // still set.
        assertEquals(List.of(), drawHud().texts);
    }

    @Test
    void tankFuelHudShowsTheFuelWhileRiding() {
        GameTestHelper.start();
        class_310 client = class_310.method_1551();
        PlayerTankEntity tank = (PlayerTankEntity) ModEntities.PLAYER_TANK.method_5883(client.field_1687);
        // The tank exists but is not ridden, so no fuel text is drawn.
        assertEquals(List.of(), drawHud().texts);

        client.field_1724.method_5804(tank);
        Gui empty = drawHud();
        // An empty tank shows 0 out of 6000 with its own colour.
        assertEquals(List.of("hud.robot_legion.tank_fuel", "0 / 6000"), empty.texts);
        assertEquals(0xFFFF5555, empty.colorOf("0 / 6000"));
        tank.addFuel(59);
        // Colours step with fuel: 59 gets one colour and 60 another, so the upper step begins at
        // 60.
        assertEquals(0xFFFFCC55, drawHud().colorOf("59 / 6000"));
        tank.addFuel(1);
        assertEquals(0xFFFFFFFF, drawHud().colorOf("60 / 6000"));
    }

    /** Keeps each translation applied to it. */
    static final class Pose extends class_4587 {
        final List<double[]> moves = new ArrayList<>();

        @Override
        public void method_22904(double x, double y, double z) {
            moves.add(new double[]{x, y, z});
            super.method_22904(x, y, z);
        }
    }

    private static Pose renderWorld() {
        Pose pose = new Pose();
        class_4184 camera = new class_4184();
        // Supplies only the pose, a fresh camera and null consumers, and returns the pose so the
        // test can count translations.
        WorldRenderEvents.AFTER_ENTITIES.invoker().afterEntities(new WorldRenderContext() {
            public class_4587 matrixStack() { return pose; }
            public class_4184 camera() { return camera; }
            public class_4597 consumers() { return null; }
        });
        return pose;
    }

    @Test
    void bossHpOverlayFloatsOverNearbyLivingBosses() {
        GameTestHelper.start();
        class_310 client = class_310.method_1551();
        AbstractRobotBossEntity boss = (AbstractRobotBossEntity) ModEntities.STEEL_SWORDMASTER.method_5883(client.field_1687);
        boss.method_5814(50, 10, 0);
        client.field_1687.method_8649(boss);

        Pose pose = renderWorld();
        // One translation per drawn boss, so one visible boss gives exactly one entry.
        assertEquals(1, pose.moves.size());
        assertEquals(50, pose.moves.get(0)[0], 1e-6);
        // The overlay sits at the boss's x, and its y is 10 plus method_17682 plus 0.55 above the
        // boss.
        assertEquals(10 + boss.method_17682() + 0.55, pose.moves.get(0)[1], 1e-4);

        // With field_1842 set, no overlay is drawn at all.
        client.field_1690.field_1842 = true;
        assertEquals(0, renderWorld().moves.size());
        client.field_1690.field_1842 = false;
        boss.method_5814(100, 10, 0);
        // At x 100 the boss is out of the overlay's reach, while at x 50 it was drawn.
        assertEquals(0, renderWorld().moves.size());
        boss.method_5814(50, 10, 0);
        boss.method_6033(0);
        // A boss at zero health gets no overlay even when back in reach.
        assertEquals(0, renderWorld().moves.size());
    }
}
