package com.obnorel.network;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * C2S payload: the player clicked Craft on the bench for the currently
 * displayed category+index. The server re-derives the recipe entry from
 * {@link com.obnorel.menu.RobotCraftingBenchMenu#getSelectedCategory}
 * and {@link com.obnorel.menu.RobotCraftingBenchMenu#getSelectedIndex},
 * consumes the listed ingredients from the player's inventory, and inserts
 * the result.
 *
 * <p>Client-supplied entry data is intentionally NOT accepted. The
 * {@code categoryOrdinal} + {@code recipeIndex} fields here are just sanity
 * checks against the menu's selection, so a stale or spoofed payload won't
 * craft anything.
 */
public record RobotCraftPayload(int categoryOrdinal, int recipeIndex) implements class_8710 {

    /**
     * The id robot_legion:robot_craft must be identical on client and server for the payload to
     * route.
     */
    public static final class_8710.class_9154<RobotCraftPayload> TYPE =
            new class_8710.class_9154<>(class_2960.method_60655("robot_legion", "robot_craft"));

    /**
     * Both ints use the same codec and are written in field order. Swapping the order on one side
     * only would silently exchange category and index.
     */
    public static final class_9139<class_2540, RobotCraftPayload> STREAM_CODEC =
            class_9139.method_56435(
                    class_9135.field_48550, RobotCraftPayload::categoryOrdinal,
                    class_9135.field_48550, RobotCraftPayload::recipeIndex,
                    RobotCraftPayload::new);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
