package com.obnorel.network;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

/**
 * Request for a fresh {@link MailPostListPayload} snapshot. Carries no fields,
 * so the STREAM_CODEC is a constant.
 */
public record MailPostListRequestPayload() implements class_8710 {

    public static final MailPostListRequestPayload INSTANCE = new MailPostListRequestPayload();

    public static final class_8710.class_9154<MailPostListRequestPayload> TYPE =
        new class_8710.class_9154(class_2960.method_60655("robot_legion", "mail_post_list_request"));

    /**
     * With no fields, the codec writes nothing and decoding always yields INSTANCE. Any two
     * instances of this record are equal anyway.
     */
    public static final class_9139<class_2540, MailPostListRequestPayload> STREAM_CODEC =
        class_9139.method_56431(INSTANCE);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
