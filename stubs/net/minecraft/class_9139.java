// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** network/codec/PacketCodec */
public interface class_9139<B, V> extends class_9141<B, V>, class_9142<B, V> {
    /** unit */
    public static class_9139 method_56431(java.lang.Object p0) { return null; }
    /** xmap */
    default class_9139 method_56432(java.util.function.Function p0, java.util.function.Function p1) { return null; }
    /** tuple */
    public static class_9139 method_56434(class_9139 p0, java.util.function.Function p1, java.util.function.Function p2) { return null; }
    /** tuple */
    public static class_9139 method_56435(class_9139 p0, java.util.function.Function p1, class_9139 p2, java.util.function.Function p3, java.util.function.BiFunction p4) { return null; }
    /** tuple */
    public static class_9139 method_56436(class_9139 p0, java.util.function.Function p1, class_9139 p2, java.util.function.Function p3, class_9139 p4, java.util.function.Function p5, com.mojang.datafixers.util.Function3 p6) { return null; }
    /** tuple */
    public static class_9139 method_56905(class_9139 p0, java.util.function.Function p1, class_9139 p2, java.util.function.Function p3, class_9139 p4, java.util.function.Function p5, class_9139 p6, java.util.function.Function p7, com.mojang.datafixers.util.Function4 p8) { return null; }
    /** ofStatic */
    public static class_9139 method_56437(class_9142 p0, class_9141 p1) { return null; }
}
