/*
 * Carries a single boolean saying whether a craft succeeded. CraftResultHandler passes it to an
 * open RobotCraftingBenchScreen and otherwise ignores it.
 */
package com.obnorel.network;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record CraftResultPayload(boolean success) implements class_8710 {
    public static final class_8710.class_9154<CraftResultPayload> TYPE =
        new class_8710.class_9154(class_2960.method_60655("robot_legion", "craft_result"));

    /**
     * Uses a one-entry codec: the boolean is written and read through field_48547, and
     * CraftResultPayload::new rebuilds the record from it.
     */
    public static final class_9139<class_2540, CraftResultPayload> STREAM_CODEC =
        class_9139.method_56434(
            class_9135.field_48547, CraftResultPayload::success,
            CraftResultPayload::new);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
