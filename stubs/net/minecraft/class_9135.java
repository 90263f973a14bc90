// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** network/codec/PacketCodecs */
public class class_9135 {
    /** BOOL */
    public static class_9139 field_48547;
    /** INTEGER */
    public static class_9139 field_49675;
    /** VAR_INT */
    public static class_9139 field_48550;
    /** FLOAT */
    public static class_9139 field_48552;
    /** STRING */
    public static class_9139 field_48554;
    /** NBT_COMPOUND */
    public static class_9139 field_48556;
}
