package com.obnorel.item;

import com.obnorel.client.gui.RobotRemoteScreen;
import com.obnorel.client.input.RobotPilotKeys;
import com.obnorel.entity.ally.AbstractAllyRobotEntity;
import com.obnorel.registry.ModDataComponents;

import java.util.List;
import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_310;

/**
 * The Robot Remote: a single item that controls a single bound robot.
 *
 * <ul>
 *   <li><b>Shift-click</b> opens the Remote Command GUI.</li>
 *   <li><b>Single-click (use)</b> toggles first-person pilot mode for the bound robot.</li>
 *   <li><b>Binding</b>: right-click any of your tamed {@link AbstractAllyRobotEntity robots}
 *       to bind. Only robots whose owner is the holder can be bound.</li>
 * </ul>
 *
 * <p>The binding is stored in a {@link ModDataComponents#BOUND_ROBOT} component.</p>
 */
public class RobotRemoteItem extends class_1792 {

    public RobotRemoteItem(class_1792.class_1793 properties) {
        super(properties);
    }

    // ── Command GUI ────────────────────────────────────────────────────────────

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        // Sneak-use opens the screen whether or not a robot is bound.
        if (player.method_5715()) {
            // Shift-right-click opens the command screen (client-side).
            if (level.method_8608()) {
                openCommandScreen();
            }
            return class_1271.method_29237(stack, level.method_8608());
        }

        // An unbound remote does nothing on plain use and leaves the stack unchanged.
        if (!stack.method_57826(ModDataComponents.BOUND_ROBOT)) {
            return class_1271.method_22430(stack);
        }

        if (level.method_8608()) {
            // Pilot mode is toggled only on the client. The server takes no action on this path.
            togglePilotMode();
        }
        return class_1271.method_29237(stack, level.method_8608());
    }

    // ── Binding ────────────────────────────────────────────────────────────────

    @Override
    public class_1269 method_7847(class_1799 stack,
                                  class_1657 player,
                                  class_1309 target,
                                  class_1268 hand) {
        if (!(target instanceof AbstractAllyRobotEntity robot)) {
            return class_1269.field_5811;
        }
        // Only allow binding robots the holder owns.
        if (!robot.method_6171(player)) {
            return class_1269.field_5811;
        }
        // The client returns after the same type and ownership checks. Components are written only
        // on the server.
        if (player.method_37908().method_8608()) {
            return class_1269.field_5812;
        }
        UUID uuid = robot.method_5667();
        // Binding again overwrites the previous robot. The UUID identifies the robot, and the name
        // is a display copy taken at bind time.
        stack.method_57379(ModDataComponents.BOUND_ROBOT, uuid);
        stack.method_57379(ModDataComponents.BOUND_ROBOT_NAME, robot.method_5476().getString());
        player.method_7353(class_2561.method_43469(
                "item.robot_legion.robot_remote.bound", robot.method_5476())
                .method_27692(class_124.field_1060), true);
        return class_1269.field_5812;
    }

    // ── Tooltip ────────────────────────────────────────────────────────────────

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 ctx,
                            List<class_2561> tooltip, class_1836 flag) {
        if (stack.method_57826(ModDataComponents.BOUND_ROBOT)) {
            // This shows the name saved at bind time, so a later rename does not show here. The
            // dash covers a stack that has a UUID but no name.
            String name = stack.method_57825(ModDataComponents.BOUND_ROBOT_NAME, "—");
            tooltip.add(class_2561.method_43469(
                    "item.robot_legion.robot_remote.tooltip.bound", name)
                    .method_27692(class_124.field_1075));
        } else {
            tooltip.add(class_2561.method_43471("item.robot_legion.robot_remote.tooltip.unbound")
                    .method_27692(class_124.field_1080));
        }
        tooltip.add(class_2561.method_43471("item.robot_legion.robot_remote.tooltip.shift_hint")
                .method_27692(class_124.field_1063));
    }

    // ── Helpers ────────────────────────────────────────────────────────────────

    public static UUID getBoundUuid(class_1799 stack) {
        // Returns null when the remote has never been bound.
        return stack.method_57824(ModDataComponents.BOUND_ROBOT);
    }

    /**
     * Callers reach this only behind the client-side check in method_7836.
     */
    @Environment(EnvType.CLIENT)
    private static void openCommandScreen() {
        // Client-only; only reached on the client side.
        class_310 mc = class_310.method_1551();
        mc.method_1507(new RobotRemoteScreen());
    }

    @Environment(EnvType.CLIENT)
    private static void togglePilotMode() {
        // Routes through the keybind handler so toggling from keyboard
        // works identically.
        RobotPilotKeys.togglePilotMode();
    }
}
