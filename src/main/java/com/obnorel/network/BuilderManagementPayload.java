package com.obnorel.network;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Actions on the open {@link com.obnorel.menu.builder.BuilderManagementMenu}.
 *
 * <p>Three actions, single payload ID:
 *   <ul>
 *     <li>{@link #ACTION_SELECT} — set the menu's selected index to {@code index}.</li>
 *     <li>{@link #ACTION_START} — begin the build using whatever is currently selected. The
 *         server side reads the selected index from the menu.</li>
 *     <li>{@link #ACTION_UNDO} — re-place the last build.</li>
 *   </ul>
 */
public record BuilderManagementPayload(int action, int index, String id) implements class_8710 {

    /**
     * Actions travel as plain ints. The handler switches on exactly these values, so renumbering
     * them must be done on both sides.
     */
    public static final int ACTION_SELECT = 0;
    public static final int ACTION_START = 1;
    public static final int ACTION_UNDO = 2;
    public static final class_8710.class_9154<BuilderManagementPayload> TYPE =
        new class_8710.class_9154(class_2960.method_60655("robot_legion", "builder_management"));

    /**
     * Encoded in the order action, index, id. Only SELECT reads index; START uses the selection
     * already stored in the menu.
     */
    public static final class_9139<class_2540, BuilderManagementPayload> STREAM_CODEC =
        class_9139.method_56436(
            class_9135.field_48550, BuilderManagementPayload::action,
            class_9135.field_48550, BuilderManagementPayload::index,
            class_9135.field_48554, BuilderManagementPayload::id,
            BuilderManagementPayload::new);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
