/*
 * Wraps one block position in a payload. Its codec writes only that position with the buffer's
 * position writer and reads it back with the matching reader.
 */
package com.obnorel.network;

import net.minecraft.class_2338;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

/**
 * Carries the position of the destination Post chosen in the mail panel.
 */
public record MailSelectDestPayload(class_2338 dest) implements class_8710 {

    public static final class_8710.class_9154<MailSelectDestPayload> TYPE =
        new class_8710.class_9154(class_2960.method_60655("robot_legion", "mail_select_dest"));

    /**
     * With a single field, the codec is a pair of lambdas. Adding a field means changing both
     * lambdas, in the same order.
     */
    public static final class_9139<class_2540, MailSelectDestPayload> STREAM_CODEC =
        class_9139.method_56437(
            (buf, payload) -> buf.method_10807(payload.dest),
            buf -> new MailSelectDestPayload(buf.method_10811()));

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
