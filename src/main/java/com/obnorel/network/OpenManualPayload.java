/*
 * Dataless client-to-server request keyed robot_legion:open_manual, with one shared INSTANCE
 * behind its codec.
 */
package com.obnorel.network;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

/**
 * Client → server: request to open the manual. Carries no data.
 */
public record OpenManualPayload() implements class_8710 {
    public static final OpenManualPayload INSTANCE = new OpenManualPayload();

    public static final class_8710.class_9154<OpenManualPayload> TYPE =
            new class_8710.class_9154<>(class_2960.method_60655("robot_legion", "open_manual"));

    /**
     * The codec is built only from INSTANCE, since the record has no fields to write.
     */
    public static final class_9139<class_2540, OpenManualPayload> STREAM_CODEC =
            class_9139.method_56431(INSTANCE);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
