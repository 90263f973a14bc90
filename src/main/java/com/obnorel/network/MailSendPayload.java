package com.obnorel.network;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

/**
 * "Send-now" button in the mail panel.
 *
 * Held in a {@code record} with no fields so the STREAM_CODEC is a constant.
 */
public record MailSendPayload() implements class_8710 {

    public static final MailSendPayload INSTANCE = new MailSendPayload();

    public static final class_8710.class_9154<MailSendPayload> TYPE =
        new class_8710.class_9154(class_2960.method_60655("robot_legion", "mail_send"));

    /**
     * Carries no data. Receiving the packet is the whole send request.
     */
    public static final class_9139<class_2540, MailSendPayload> STREAM_CODEC =
        class_9139.method_56431(INSTANCE);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
