package com.obnorel.block;

import com.obnorel.menu.RobotCraftingBenchMenu;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3908;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_747;
import net.minecraft.class_9062;

/**
 * Robot crafting bench. It keeps no state of its own: right-click opens the
 * bench menu, where a recipe is picked and crafted from the player's
 * inventory.
 */
public class RobotCraftingBenchBlock extends class_2248 {

    public RobotCraftingBenchBlock(class_4970.class_2251 props) {
        super(props);
    }

    @Override
    protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 level, class_2338 pos,
                                      class_1657 player, class_1268 hand, class_3965 hit) {
        // The menu is opened on the server only; the client just returns the result.
        if (!level.method_8608()) {
            player.method_17355(menuProvider(pos));
        }
        return class_9062.method_55644(level.method_8608());
    }

    private class_3908 menuProvider(class_2338 pos) {
        class_2561 title = class_2561.method_43471("block.robot_legion.robot_crafting_bench");
        // The menu keeps the bench position for its reach check. An immutable copy is passed so a
        // reused mutable position cannot move it.
        class_2338 benchPos = pos.method_10062();
        return new class_747((id, inv, p) -> new RobotCraftingBenchMenu(id, inv, benchPos), title);
    }
}
