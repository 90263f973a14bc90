// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** network/codec/PacketCodecs */
public class class_9135 {
    /** BOOL */
    public static final class_9139<class_2540, Boolean> field_48547 = class_9139.method_56437(class_2540::method_52964, class_2540::readBoolean);
    /** INTEGER */
    public static final class_9139<class_2540, Integer> field_49675 = class_9139.method_56437(class_2540::writeInt, class_2540::readInt);
    /** VAR_INT */
    public static final class_9139<class_2540, Integer> field_48550 = class_9139.method_56437(class_2540::method_10804, class_2540::method_10816);
    /** FLOAT */
    public static final class_9139<class_2540, Float> field_48552 = class_9139.method_56437(class_2540::writeFloat, class_2540::readFloat);
    /** STRING */
    public static final class_9139<class_2540, String> field_48554 = class_9139.method_56437((buf, s) -> buf.method_10788(s, 32767), buf -> buf.method_10800(32767));
    /** NBT_COMPOUND */
    public static final class_9139<class_2540, class_2487> field_48556 = class_9139.method_56437(class_2540::method_10794, class_2540::method_10798);
}
