// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** util/math/BlockPos */
public class class_2338 extends class_2382 {
    /** CODEC */
    public static final com.mojang.serialization.Codec<class_2338> field_25064 = () -> class_2338.class;
    /** PACKET_CODEC */
    public static final class_9139<class_2540, class_2338> field_48404 = class_9139.method_56437((buf, pos) -> buf.method_10807(pos), class_2540::method_10811);
    /** ORIGIN */
    public static final class_2338 field_10980 = new class_2338(0, 0, 0);
    // asLong packs x in the top 26 bits, z in the next 26 and y in the low 12.
    private static final int SIZE_BITS_XZ = 26, SIZE_BITS_Y = 12;
    private static final long BITS_XZ = (1L << SIZE_BITS_XZ) - 1, BITS_Y = (1L << SIZE_BITS_Y) - 1;
    private static final int BIT_SHIFT_Z = SIZE_BITS_Y, BIT_SHIFT_X = SIZE_BITS_Y + SIZE_BITS_XZ;

    public class_2338(int x, int y, int z) { super(x, y, z); }

    public class_2338(class_2382 pos) { this(pos.method_10263(), pos.method_10264(), pos.method_10260()); }

    /** asLong */
    public long method_10063() { return method_10064(method_10263(), method_10264(), method_10260()); }
    /** asLong */
    public static long method_10064(int x, int y, int z) {
        return ((x & BITS_XZ) << BIT_SHIFT_X) | ((z & BITS_XZ) << BIT_SHIFT_Z) | (y & BITS_Y);
    }
    /** fromLong */
    public static class_2338 method_10092(long packed) {
        int x = (int) (packed << (64 - BIT_SHIFT_X - SIZE_BITS_XZ) >> (64 - SIZE_BITS_XZ));
        int y = (int) (packed << (64 - SIZE_BITS_Y) >> (64 - SIZE_BITS_Y));
        int z = (int) (packed << (64 - BIT_SHIFT_Z - SIZE_BITS_XZ) >> (64 - SIZE_BITS_XZ));
        return new class_2338(x, y, z);
    }
    /** ofFloored */
    public static class_2338 method_49637(double x, double y, double z) {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }
    /** ofFloored */
    public static class_2338 method_49638(class_2374 pos) { return method_49637(pos.method_10216(), pos.method_10214(), pos.method_10215()); }
    /** offset */
    public class_2338 method_10093(class_2350 d) { return method_10079(d, 1); }
    /** offset */
    public class_2338 method_10079(class_2350 d, int n) {
        // Called on a class_2339, a zero step returns that same mutable position, which a later
        // method_10103 call changes. Minecraft's mutable position instead copies every offset
        // result through toImmutable.
        return n == 0 ? this : new class_2338(method_10263() + d.method_10148() * n, method_10264() + d.method_10164() * n, method_10260() + d.method_10165() * n);
    }
    /** add */
    public class_2338 method_10081(class_2382 v) { return method_10069(v.method_10263(), v.method_10264(), v.method_10260()); }
    /** add */
    public class_2338 method_10069(int dx, int dy, int dz) {
        // In the same way, a zero add on a class_2339 returns the mutable itself in this stub.
        // Minecraft's mutable position returns an immutable copy.
        return dx == 0 && dy == 0 && dz == 0 ? this : new class_2338(method_10263() + dx, method_10264() + dy, method_10260() + dz);
    }
    /** up */
    public class_2338 method_10084() { return method_10079(class_2350.field_11036, 1); }
    /** up */
    public class_2338 method_10086(int n) { return method_10079(class_2350.field_11036, n); }
    /** down */
    public class_2338 method_10074() { return method_10079(class_2350.field_11033, 1); }
    /** down */
    public class_2338 method_10087(int n) { return method_10079(class_2350.field_11033, n); }
    /** north */
    public class_2338 method_10095() { return method_10079(class_2350.field_11043, 1); }
    /** south */
    public class_2338 method_10072() { return method_10079(class_2350.field_11035, 1); }
    /** west */
    public class_2338 method_10067() { return method_10079(class_2350.field_11039, 1); }
    /** east */
    public class_2338 method_10078() { return method_10079(class_2350.field_11034, 1); }
    /** rotate: about the origin, around the y axis */
    public class_2338 method_10070(class_2470 rotation) {
        int x = method_10263(), y = method_10264(), z = method_10260();
        return switch (rotation) {
            case field_11467 -> this;
            case field_11463 -> new class_2338(-z, y, x);
            case field_11464 -> new class_2338(-x, y, -z);
            case field_11465 -> new class_2338(z, y, -x);
        };
    }
    /** toImmutable */
    public class_2338 method_10062() { return this; }

    /** util/math/BlockPos$Mutable */
    public static class class_2339 extends class_2338 {
        public class_2339() { this(0, 0, 0); }

        public class_2339(int x, int y, int z) { super(x, y, z); }

        /** set */
        public class_2338.class_2339 method_10103(int x, int y, int z) {
            method_20787(x);
            method_10099(y);
            method_20788(z);
            return this;
        }

        @Override
        public class_2338 method_10062() { return new class_2338(this); }
    }
}
