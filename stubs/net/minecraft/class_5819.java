// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** util/math/random/Random */
public interface class_5819 {
    /** create */
    static class_5819 method_43047() { return new class_5820(new java.util.Random().nextLong()); }
    /** create */
    static class_5819 method_43049(long seed) { return new class_5820(seed); }
    /** setSeed */
    void method_43052(long seed);
    /** nextInt */
    int method_43054();
    /** nextInt */
    int method_43048(int bound);
    /** nextBetween: inclusive */
    default int method_39332(int min, int max) { return method_43048(max - min + 1) + min; }
    /** nextLong */
    long method_43055();
    /** nextBoolean */
    boolean method_43056();
    /** nextFloat */
    float method_43057();
    /** nextDouble */
    double method_43058();
    /** nextGaussian */
    double method_43059();
}
