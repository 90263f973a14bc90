/*
 * Carries a category ordinal and a recipe index for the crafting bench. BenchSelectHandler
 * registers it as client-to-server and passes both ints to the open menu's setSelected.
 */
package com.obnorel.network;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record BenchSelectPayload(int categoryOrdinal, int recipeIndex) implements class_8710 {
    public static final class_8710.class_9154<BenchSelectPayload> TYPE =
        new class_8710.class_9154(class_2960.method_60655("robot_legion", "bench_select"));

    /**
     * Writes categoryOrdinal then recipeIndex with the same int codec and reads them back in that
     * order. Swapping the pairs would silently exchange the two values.
     */
    public static final class_9139<class_2540, BenchSelectPayload> STREAM_CODEC =
        class_9139.method_56435(
            class_9135.field_48550, BenchSelectPayload::categoryOrdinal,
            class_9135.field_48550, BenchSelectPayload::recipeIndex,
            BenchSelectPayload::new);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
