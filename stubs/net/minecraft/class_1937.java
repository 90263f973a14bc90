// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** world/World */
public abstract class class_1937 implements class_1936, AutoCloseable {
    /** isClient */
    public boolean field_9236;
    /** OVERWORLD */
    public static class_5321 field_25179;
    /** random */
    public class_5819 field_9229;
    /** getTime */
    public long method_8510() { return 0; }
    /** getEntityById */
    public class_1297 method_8469(int p0) { return null; }
    /** setBlockBreakingInfo */
    public void method_8517(int p0, class_2338 p1, int p2) {  }
    /** sendEntityStatus */
    public void method_8421(class_1297 p0, byte p1) {  }
    /** createExplosion */
    public class_1927 method_8437(class_1297 p0, double p1, double p2, double p3, float p4, class_1937.class_7867 p5) { return null; }
    /** playSound */
    public void method_43128(class_1657 p0, double p1, double p2, double p3, class_3414 p4, class_3419 p5, float p6, float p7) {  }
    /** playSound */
    public void method_60511(class_1657 p0, double p1, double p2, double p3, class_6880 p4, class_3419 p5, float p6, float p7) {  }
    /** addSyncedBlockEvent */
    public void method_8427(class_2338 p0, class_2248 p1, int p2, int p3) {  }
    /** updateListeners */
    public void method_8413(class_2338 p0, class_2680 p1, class_2680 p2, int p3) {  }
    /** isThundering */
    public boolean method_8546() { return false; }
    /** isRaining */
    public boolean method_8419() { return false; }
    /** getRegistryKey */
    public class_5321 method_27983() { return null; }
    /** getDamageSources */
    public class_8109 method_48963() { return null; }
    /** canSetBlock */
    public boolean method_8477(class_2338 p0) { return false; }

    /** world/World$ExplosionSourceType */
    public static enum class_7867 {
        field_40888, field_40889, field_40890, field_40891, field_51779;
    }
}
