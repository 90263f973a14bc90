// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** util/math/BlockPos */
public class class_2338 extends class_2382 {
    /** CODEC */
    public static com.mojang.serialization.Codec field_25064;
    /** PACKET_CODEC */
    public static class_9139 field_48404;
    /** ORIGIN */
    public static class_2338 field_10980;
    /** asLong */
    public long method_10063() { return 0; }
    /** ofFloored */
    public static class_2338 method_49637(double p0, double p1, double p2) { return null; }
    /** offset */
    public class_2338 method_10093(class_2350 p0) { return null; }
    /** offset */
    public class_2338 method_10079(class_2350 p0, int p1) { return null; }
    /** add */
    public class_2338 method_10081(class_2382 p0) { return null; }
    /** up */
    public class_2338 method_10086(int p0) { return null; }
    /** add */
    public class_2338 method_10069(int p0, int p1, int p2) { return null; }
    /** down */
    public class_2338 method_10087(int p0) { return null; }
    /** up */
    public class_2338 method_10084() { return null; }
    /** fromLong */
    public static class_2338 method_10092(long p0) { return null; }
    /** down */
    public class_2338 method_10074() { return null; }
    /** north */
    public class_2338 method_10095() { return null; }
    /** south */
    public class_2338 method_10072() { return null; }
    /** west */
    public class_2338 method_10067() { return null; }
    /** east */
    public class_2338 method_10078() { return null; }
    /** toImmutable */
    public class_2338 method_10062() { return null; }

    /** util/math/BlockPos$Mutable */
    public static class class_2339 extends class_2338 {
        /** set */
        public class_2338.class_2339 method_10103(int p0, int p1, int p2) { return null; }
    }
}
