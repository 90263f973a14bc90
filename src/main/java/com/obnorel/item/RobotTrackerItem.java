/*
 * Opens the robot tracker tablet screen on the client when used, plays a short sound from the
 * player's position on both sides, and adds a one-line tooltip. Nothing is stored on or taken from
 * the stack, so it is returned as it was.
 */
package com.obnorel.item;

import com.obnorel.client.gui.RobotTrackerTabletScreen;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3414;
import net.minecraft.class_3417;

import org.jetbrains.annotations.Nullable;

public class RobotTrackerItem extends class_1792 {

    public RobotTrackerItem(class_1792.class_1793 properties) {
        super(properties);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        // Only the client can open a screen; the server pass skips it but still runs the sound
        // below.
        if (level.method_8608()) {
            openTablet();
        }
        // The sound uses the player's own sound category at volume 0.4 and pitch 1.6, and this
        // call runs on client and server alike.
        level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                (class_3414)class_3417.field_15015.comp_349(), player.method_5634(), 0.4F, 1.6F);
        return class_1271.method_22427(stack);
    }

    /**
     * Marked client-only and called only under the client check in use, so server code paths never
     * reach it.
     */
    @Environment(EnvType.CLIENT)
    private static void openTablet() {
        class_310 mc = class_310.method_1551();
        mc.method_1507(new RobotTrackerTabletScreen());
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1792.class_9635 context,
                            List<class_2561> tooltip, class_1836 flag) {
        tooltip.add(class_2561.method_43471("item.robot_legion.robot_tracker.tooltip")
                .method_27692(class_124.field_1080));
    }
}
