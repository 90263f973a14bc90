/*
 * Converts the local player's movement keys into remote-control input for the robot whose UUID is
 * stored as BOUND_ROBOT on a held robot remote. togglePilotMode turns pilot mode on or off, but
 * only when such a remote is in either hand. While the mode is on, the end-of-tick handler packs
 * the held movement keys into a bitmask, blanks the player's own movement input and sends the mask
 * with the player's yaw. Attack presses are drained at tick start and again at tick end, one
 * RobotPilotAttackPayload each. The end-of-tick handler turns the mode off whenever the player,
 * world or bound remote is missing or a screen is open.
 */
package com.obnorel.client.input;

import com.obnorel.network.RobotPilotAttackPayload;
import com.obnorel.network.RobotPilotInputPayload;
import com.obnorel.registry.ModDataComponents;
import com.obnorel.registry.ModItems;

import java.util.UUID;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_744;
import net.minecraft.class_746;

public final class RobotPilotKeys {

    /**
     * Only togglePilotMode sets this true, so after a screen opens or the remote is put away the
     * player must toggle again.
     */
    private static boolean pilotActive = false;
    private static int lastSentMask = 0;
    private static int ticksSinceSend = 0;
    /**
     * Holding forward steadily sends once when the mask first differs from 0, then each time
     * ticksSinceSend reaches 3, so an unchanged mask repeats every third tick.
     */
    private static final int HEARTBEAT_INTERVAL = 3;

    public static void register() {
        ClientTickEvents.START_CLIENT_TICK.register(RobotPilotKeys::pollAttack);
        ClientTickEvents.END_CLIENT_TICK.register(RobotPilotKeys::tick);
    }

    /**
     * Only checks state and never changes pilotActive; together with the drain at the end of tick,
     * each attack press the binding reports becomes one attack payload.
     */
    private static void pollAttack(class_310 mc) {
        if (!pilotActive || mc.field_1724 == null || mc.field_1755 != null) return;
        class_1799 remote = findRemote(mc.field_1724);
        if (remote == null) return;
        UUID bound = remote.method_57824(ModDataComponents.BOUND_ROBOT);
        if (bound == null) return;
        while (mc.field_1690.field_1886.method_1436()) {
            ClientPlayNetworking.send(new RobotPilotAttackPayload(bound));
        }
    }

    public static boolean isPilotActive() {
        return pilotActive;
    }

    public static void togglePilotMode() {
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null) return;

        class_1799 remote = findRemote(mc.field_1724);
        // A missing or unbound remote forces the mode off without a status message.
        if (remote == null || !remote.method_57826(ModDataComponents.BOUND_ROBOT)) {
            pilotActive = false;
            return;
        }

        pilotActive = !pilotActive;
        mc.field_1724.method_7353(
                class_2561.method_43471(pilotActive
                        ? "item.robot_legion.robot_remote.pilot_on"
                        : "item.robot_legion.robot_remote.pilot_off"),
                true);
        // Reset so that a key already held when the mode turns on counts as a change and is sent
        // on the next active tick.
        lastSentMask = 0;
    }

    private static void tick(class_310 mc) {
        if (mc.field_1724 == null || mc.field_1687 == null) {
            pilotActive = false;
            return;
        }

        if (mc.field_1755 != null) {
            pilotActive = false;
            return;
        }

        class_746 player = mc.field_1724;
        class_1799 remote = findRemote(player);
        if (remote == null) {
            pilotActive = false;
            lastSentMask = 0;
            return;
        }

        UUID bound = remote.method_57824(ModDataComponents.BOUND_ROBOT);
        if (bound == null) {
            pilotActive = false;
            lastSentMask = 0;
            return;
        }

        // With a bound remote but the mode off, nothing is sent and vanilla movement is left
        // untouched.
        if (!pilotActive) return;

        // The mask is read from the key bindings, not from player.field_3913, so blanking that
        // input below does not affect what is sent.
        int mask = 0;
        if (mc.field_1690.field_1894.method_1434()) mask |= RobotPilotInputPayload.BIT_FORWARD;
        if (mc.field_1690.field_1881.method_1434()) mask |= RobotPilotInputPayload.BIT_BACK;
        if (mc.field_1690.field_1913.method_1434()) mask |= RobotPilotInputPayload.BIT_LEFT;
        if (mc.field_1690.field_1849.method_1434()) mask |= RobotPilotInputPayload.BIT_RIGHT;
        if (mc.field_1690.field_1903.method_1434()) mask |= RobotPilotInputPayload.BIT_JUMP;
        if (mc.field_1690.field_1832.method_1434())   mask |= RobotPilotInputPayload.BIT_SNEAK;

        // Neutralise Minecraft's own movement so the player entity stays stationary; KeyboardInputMixin
        // keeps the keys from filling it in again before the next tick's movement.
        class_744 input = player.field_3913;
        input.field_3905 = 0f;
        input.field_3907 = 0f;
        input.field_3910 = false;
        input.field_3909 = false;
        input.field_3908 = false;
        input.field_3906 = false;
        input.field_3904 = false;
        input.field_3903 = false;
        player.method_5728(false); // sprint off

        // Counts only while piloting; either reason for sending resets it.
        ticksSinceSend++;
        boolean diff = mask != lastSentMask;
        boolean heartbeat = ticksSinceSend >= HEARTBEAT_INTERVAL;
        if (diff || heartbeat) {
            ClientPlayNetworking.send(new RobotPilotInputPayload(
                    bound,
                    mask,
                    player.method_36454()));
            lastSentMask = mask;
            ticksSinceSend = 0;
        }

        while (mc.field_1690.field_1886.method_1436()) {
            ClientPlayNetworking.send(new RobotPilotAttackPayload(bound));
        }
    }

    /**
     * The main hand wins when both hands hold a remote; returns null when neither does.
     */
    private static class_1799 findRemote(class_746 player) {
        class_1799 main = player.method_5998(class_1268.field_5808);
        if (main.method_31574(ModItems.ROBOT_REMOTE)) return main;
        class_1799 off = player.method_5998(class_1268.field_5810);
        if (off.method_31574(ModItems.ROBOT_REMOTE)) return off;
        return null;
    }

    private RobotPilotKeys() {}
}
