package com.obnorel.network;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * C2S packet: tell the server to apply an action to a filtered subset of the player's robots.
 *
 * @param action     one of the ACTION_* constants below.
 * @param typeFilter type bitmask: bit0=Lumberjack, bit1=Farmer, bit2=Miner, bit3=Porter,
 *                   bit4=Crafter, bit5=Swordsman. {@code 0} disables filtering (= ACTION applies
 *                   to every nearby robot of that owner).
 */
public record RobotRemotePayload(int action, int typeFilter) implements class_8710 {

    /**
     * The namespace and path identify this packet and must match between client and server.
     */
    public static final class_8710.class_9154<RobotRemotePayload> TYPE =
        new class_8710.class_9154<>(class_2960.method_60655("robot_legion", "robot_remote"));

    /**
     * Fields are written and read in this order, action then typeFilter, and both sides must agree
     * on it.
     */
    public static final class_9139<class_2540, RobotRemotePayload> STREAM_CODEC =
        class_9139.method_56435(
            class_9135.field_48550, RobotRemotePayload::action,
            class_9135.field_48550, RobotRemotePayload::typeFilter,
            RobotRemotePayload::new
        );

    /**
     * These values are the switch labels in RobotRemoteHandler.handle, and any other value is
     * ignored there.
     */
    public static final int ACTION_GATHER = 0;
    public static final int ACTION_WORK   = 1;
    public static final int ACTION_STAY   = 2;
    public static final int ACTION_FOLLOW = 3;

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
