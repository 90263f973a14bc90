// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

import org.joml.Quaternionf;
import org.joml.Vector3f;

/** client/gui/screen/ingame/InventoryScreen */
public class class_490 extends class_465<class_1723> {
    public class_490(class_1657 player) {
        super(player.field_7498, player.method_31548(), class_2561.method_43471("container.crafting"));
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {  }

    /** drawEntity: draws nothing. */
    public static void method_48472(class_332 context, float x, float y, float size, Vector3f offset, Quaternionf rotation, Quaternionf overrideCameraAngle, class_1309 entity) {  }
}
