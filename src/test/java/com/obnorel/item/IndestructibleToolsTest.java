/*
 * Checks that each of the five robot tools takes wear without ever breaking, and never shows a
 * durability bar.
 */
package com.obnorel.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.obnorel.GameTestHelper;
import com.obnorel.registry.ModItems;
import net.minecraft.class_1304;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import org.junit.jupiter.api.Test;

class IndestructibleToolsTest {
    @Test
    void robotToolsWearButNeverBreakAndHideTheirBar() {
        GameTestHelper game = GameTestHelper.start();
        for (class_1792 tool : new class_1792[]{ModItems.ROBOT_CHAINSAW_AXE, ModItems.ROBOT_PICKAXE,
                ModItems.ROBOT_HOE, ModItems.ROBOT_SHOVEL, ModItems.ROBOT_SWORD}) {
            class_1799 stack = new class_1799(tool);
            // Applies 100,000 damage five times over, which is far more than the item can absorb
            // if it could break.
            for (int i = 0; i < 5; i++) stack.method_7970(100_000, game.player, class_1304.field_6173);
            assertEquals(1, stack.method_7947(), tool + " broke");
            // The stack still holds one item and has recorded the full 5 × 100,000, so damage
            // accumulates but never consumes the tool.
            assertEquals(500_000, stack.method_7919());
            assertFalse(tool.method_31567(stack), tool + " shows a bar");
        }
    }
}
