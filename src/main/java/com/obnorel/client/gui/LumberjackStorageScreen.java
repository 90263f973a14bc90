package com.obnorel.client.gui;

import com.obnorel.entity.ally.worker.LumberjackStorageMenu;

import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_465;

/** Screen for the lumberjack robot's storage panel. */
public class LumberjackStorageScreen extends class_465<LumberjackStorageMenu> {

    private static final class_2960 TEXTURE =
            class_2960.method_60655("robot_legion", "textures/gui/container/lumberjack_storage.png");

    public LumberjackStorageScreen(LumberjackStorageMenu menu, class_1661 playerInv, class_2561 title) {
        super(menu, playerInv, title);
        this.field_2792 = 176;
        this.field_2779 = 133;
        // Player inventory label sits 94 px above the bottom edge of the panel.
        this.field_25270 = this.field_2779 - 94;
    }

    @Override
    protected void method_2389(class_332 g, float partialTicks, int mouseX, int mouseY) {
        g.method_25290(TEXTURE, this.field_2776, this.field_2800, 0, 0,
                this.field_2792, this.field_2779, 256, 256);
    }

    @Override
    public void method_25394(class_332 g, int mouseX, int mouseY, float partialTicks) {
        // Super draws the background first, then tooltips, so tooltips are drawn on top.
        super.method_25394(g, mouseX, mouseY, partialTicks);
        this.method_2380(g, mouseX, mouseY);
    }
}
