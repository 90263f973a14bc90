/*
 * Client screen for WorkDeskMenu. The constructor fixes its sizes, method_2389 draws the desk
 * texture at field_2776/field_2800, and method_25394 lets the superclass draw first before calling
 * method_2380.
 */
package com.obnorel.client.gui;

import com.obnorel.menu.WorkDeskMenu;

import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_465;

/** Screen for the work desk. */
public class WorkDeskScreen extends class_465<WorkDeskMenu> {
    private static final class_2960 TEXTURE = class_2960.method_60655("robot_legion", "textures/gui/container/work_desk.png");

    public WorkDeskScreen(WorkDeskMenu menu, class_1661 playerInv, class_2561 title) {
        super(menu, playerInv, title);
        // These two values are also passed to method_2389 as the size of the region copied from
        // work_desk.png, so changing them changes how much of the texture is shown.
        this.field_2792 = 176;
        this.field_2779 = 133;
        // Derived from field_2779, so 133 - 94 gives 39, and it follows any change to that value.
        this.field_25270 = this.field_2779 - 94;
    }

    @Override
    protected void method_2389(class_332 graphics, float partialTick, int mouseX, int mouseY) {
        graphics.method_25290(TEXTURE, field_2776, field_2800, 0, 0, field_2792, field_2779, 256, 256);
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        // Super draws the background first; method_2380 runs last so nothing covers it.
        super.method_25394(graphics, mouseX, mouseY, partialTick);
        this.method_2380(graphics, mouseX, mouseY);
    }
}
