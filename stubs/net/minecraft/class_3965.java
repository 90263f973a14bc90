// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** util/hit/BlockHitResult */
public class class_3965 extends class_239 {
    /** side */
    private final class_2350 field_17588;
    /** blockPos */
    private final class_2338 field_17589;
    /** missed */
    private final boolean field_17590;
    /** insideBlock */
    private final boolean field_17591;

    public class_3965(class_243 pos, class_2350 side, class_2338 blockPos, boolean insideBlock) {
        this(false, pos, side, blockPos, insideBlock);
    }

    private class_3965(boolean missed, class_243 pos, class_2350 side, class_2338 blockPos, boolean insideBlock) {
        super(pos);
        this.field_17590 = missed;
        this.field_17588 = side;
        this.field_17589 = blockPos;
        this.field_17591 = insideBlock;
    }

    /** createMissed */
    public static class_3965 method_17778(class_243 pos, class_2350 side, class_2338 blockPos) { return new class_3965(true, pos, side, blockPos, false); }
    /** getBlockPos */
    public class_2338 method_17777() { return field_17589; }
    /** getSide */
    public class_2350 method_17780() { return field_17588; }
    /** isInsideBlock */
    public boolean method_17781() { return field_17591; }
    @Override
    public class_239.class_240 method_17783() { return field_17590 ? class_239.class_240.field_1333 : class_239.class_240.field_1332; }
}
