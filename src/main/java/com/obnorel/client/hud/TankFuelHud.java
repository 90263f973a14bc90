/*
 * Shows the fuel of the tank the local player rides as two right-aligned lines near the
 * bottom-right of the screen: a translated label above a "fuel / capacity" value. register adds
 * render to HudRenderCallback. render draws nothing unless the player's method_5854 result is a
 * PlayerTankEntity, and it colours the value by fuel level.
 */
package com.obnorel.client.hud;

import com.obnorel.entity.vehicle.PlayerTankEntity;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_746;
import net.minecraft.class_9779;

public final class TankFuelHud {

    private static final int RIGHT_MARGIN = 6;
    private static final int BOTTOM_MARGIN = 48;
    private static final int LINE_GAP = 2;
    private static final int LOW_FUEL_THRESHOLD = 60;

    private TankFuelHud() {}

    public static void register() {
        HudRenderCallback.EVENT.register(TankFuelHud::render);
    }

    private static void render(class_332 gui, class_9779 tickDelta) {
        class_310 mc = class_310.method_1551();
        class_746 player = mc.field_1724;
        if (player == null) return;
        if (!(player.method_5854() instanceof PlayerTankEntity tank)) return;

        int fuel = tank.getFuel();
        // The maximum is the capacity constant, not a value synced from the tank.
        int max = PlayerTankEntity.FUEL_CAPACITY;

        class_2561 name = class_2561.method_43471("hud.robot_legion.tank_fuel");
        class_2561 value = class_2561.method_43470(fuel + " / " + max);

        int screenW = gui.method_51421();
        int screenH = gui.method_51443();

        int lineH = mc.field_1772.field_2000;
        int valueW = mc.field_1772.method_27525(value);
        int nameW = mc.field_1772.method_27525(name);

        // Anchor against screen bottom.
        int valueY = screenH - BOTTOM_MARGIN;
        // The value line is the anchor at 48 from the bottom. The label sits one font line plus
        // LINE_GAP 2 above it.
        int nameY = valueY - lineH - LINE_GAP;

        // Three cases: fuel 0 or below, 1 to 59 (under LOW_FUEL_THRESHOLD 60), and 60 or more. The
        // label always keeps one colour.
        int valueColor = fuel <= 0 ? 0xFFFF5555
                : fuel < LOW_FUEL_THRESHOLD ? 0xFFFFCC55
                : 0xFFFFFFFF;

        // x is the screen width minus RIGHT_MARGIN minus each line's own width, so both lines end
        // 6 pixels from the right edge.
        gui.method_51439(mc.field_1772, name, screenW - RIGHT_MARGIN - nameW, nameY, 0xFFFFFFFF, true);
        gui.method_51439(mc.field_1772, value, screenW - RIGHT_MARGIN - valueW, valueY, valueColor, true);
    }
}
