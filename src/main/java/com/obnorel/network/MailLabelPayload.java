/*
 * Carries one mail label string, with the same 32-character cap applied on encode and decode.
 */
package com.obnorel.network;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public record MailLabelPayload(String label) implements class_8710 {
    public static final class_8710.class_9154<MailLabelPayload> TYPE =
        new class_8710.class_9154(class_2960.method_60655("robot_legion", "mail_label"));

    /**
     * Write and read pass the same limit of 32, so both sides agree on the longest label the
     * packet can carry.
     */
    public static final class_9139<class_2540, MailLabelPayload> STREAM_CODEC =
        class_9139.method_56437(
            (buf, payload) -> buf.method_10788(payload.label, 32),
            buf -> new MailLabelPayload(buf.method_10800(32)));

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
