// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** util/math/random/Random */
public interface class_5819 {
    /** create */
    public static class_5819 method_43047() { return null; }
    /** nextInt */
    default int method_43048(int p0) { return 0; }
    /** nextBetween */
    default int method_39332(int p0, int p1) { return 0; }
    /** create */
    public static class_5819 method_43049(long p0) { return null; }
    /** setSeed */
    default void method_43052(long p0) {  }
    /** nextLong */
    default long method_43055() { return 0; }
    /** nextBoolean */
    default boolean method_43056() { return false; }
    /** nextFloat */
    default float method_43057() { return 0; }
    /** nextDouble */
    default double method_43058() { return 0; }
    /** nextGaussian */
    default double method_43059() { return 0; }
}
