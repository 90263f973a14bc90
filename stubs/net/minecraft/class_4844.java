// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

import java.util.UUID;

/** util/Uuids */
public class class_4844 {
    /** INT_STREAM_CODEC */
    public static final com.mojang.serialization.Codec<UUID> field_25122 = () -> UUID.class;
    /** PACKET_CODEC */
    public static final class_9139<class_2540, UUID> field_48453 = class_9139.method_56437(class_2540::method_10797, class_2540::method_10790);
}
