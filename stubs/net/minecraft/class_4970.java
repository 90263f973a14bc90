// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** block/AbstractBlock */
public abstract class class_4970 {
    /** getCodec */
    protected com.mojang.serialization.MapCodec method_53969() { return null; }
    /** onUseWithItem */
    protected class_9062 method_55765(class_1799 p0, class_2680 p1, class_1937 p2, class_2338 p3, class_1657 p4, class_1268 p5, class_3965 p6) { return null; }
    /** getOutlineShape */
    protected class_265 method_9530(class_2680 p0, class_1922 p1, class_2338 p2, class_3726 p3) { return null; }
    /** onSyncedBlockEvent */
    public boolean method_9592(class_2680 p0, class_1937 p1, class_2338 p2, int p3, int p4) { return false; }
    /** onUse */
    protected class_1269 method_55766(class_2680 p0, class_1937 p1, class_2338 p2, class_1657 p3, class_3965 p4) { return null; }
    /** onStateReplaced */
    protected void method_9536(class_2680 p0, class_1937 p1, class_2338 p2, class_2680 p3, boolean p4) {  }
    /** canPlaceAt */
    protected boolean method_9558(class_2680 p0, class_4538 p1, class_2338 p2) { return false; }
    /** mirror */
    protected class_2680 method_9569(class_2680 p0, class_2415 p1) { return null; }
    /** rotate */
    protected class_2680 method_9598(class_2680 p0, class_2470 p1) { return null; }
    /** getStateForNeighborUpdate */
    protected class_2680 method_9559(class_2680 p0, class_2350 p1, class_2680 p2, class_1936 p3, class_2338 p4, class_2338 p5) { return null; }
    /** getRenderType */
    protected class_2464 method_9604(class_2680 p0) { return null; }
    /** isTransparent */
    public boolean method_9579(class_2680 p0, class_1922 p1, class_2338 p2) { return false; }
    /** getCollisionShape */
    protected class_265 method_9549(class_2680 p0, class_1922 p1, class_2338 p2, class_3726 p3) { return null; }
    /** createCodec */
    public com.mojang.serialization.MapCodec method_54094(java.util.function.Function p0) { return null; }
    /** getCullingShape */
    public class_265 method_9571(class_2680 p0, class_1922 p1, class_2338 p2) { return null; }
    /** hasSidedTransparency */
    public boolean method_9526(class_2680 p0) { return false; }
    /** asItem */
    public class_1792 method_8389() { return null; }

    /** block/AbstractBlock$Settings */
    public static class class_2251 {
        /** create */
        public static class_4970.class_2251 method_9637() { return null; }
        /** strength */
        public class_4970.class_2251 method_9629(float p0, float p1) { return null; }
        /** sounds */
        public class_4970.class_2251 method_9626(class_2498 p0) { return null; }
        /** mapColor */
        public class_4970.class_2251 method_31710(class_3620 p0) { return null; }
        /** luminance */
        public class_4970.class_2251 method_9631(java.util.function.ToIntFunction p0) { return null; }
        /** nonOpaque */
        public class_4970.class_2251 method_22488() { return null; }
        /** strength */
        public class_4970.class_2251 method_9632(float p0) { return null; }
        /** dropsNothing */
        public class_4970.class_2251 method_42327() { return null; }
        /** requiresTool */
        public class_4970.class_2251 method_29292() { return null; }
    }

    /** block/AbstractBlock$AbstractBlockState */
    public static abstract class class_4971 extends class_2688<class_2248, class_2680> {
        /** isIn */
        public boolean method_26164(class_6862 p0) { return false; }
        /** canReplace */
        public boolean method_26166(class_1750 p0) { return false; }
        /** canPlaceAt */
        public boolean method_26184(class_4538 p0, class_2338 p1) { return false; }
        /** isOf */
        public boolean method_27852(class_2248 p0) { return false; }
        /** mirror */
        public class_2680 method_26185(class_2415 p0) { return null; }
        /** rotate */
        public class_2680 method_26186(class_2470 p0) { return null; }
        /** getRenderingSeed */
        public long method_26190(class_2338 p0) { return 0; }
        /** getBlock */
        public class_2248 method_26204() { return null; }
        /** blocksMovement */
        public boolean method_51366() { return false; }
        /** isSideSolidFullSquare */
        public boolean method_26206(class_1922 p0, class_2338 p1, class_2350 p2) { return false; }
        /** isSolid */
        public boolean method_51367() { return false; }
        /** getHardness */
        public float method_26214(class_1922 p0, class_2338 p1) { return 0; }
        /** isAir */
        public boolean method_26215() { return false; }
        /** isOpaqueFullCube */
        public boolean method_26216(class_1922 p0, class_2338 p1) { return false; }
        /** isLiquid */
        public boolean method_51176() { return false; }
        /** getCollisionShape */
        public class_265 method_26220(class_1922 p0, class_2338 p1) { return null; }
        /** shouldSuffocate */
        public boolean method_26228(class_1922 p0, class_2338 p1) { return false; }
        /** isReplaceable */
        public boolean method_45474() { return false; }
        /** isFullCube */
        public boolean method_26234(class_1922 p0, class_2338 p1) { return false; }
        /** hasBlockEntity */
        public boolean method_31709() { return false; }
        /** getSoundGroup */
        public class_2498 method_26231() { return null; }
        /** isToolRequired */
        public boolean method_29291() { return false; }
    }
}
