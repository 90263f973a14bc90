// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** entity/mob/MobEntity */
public abstract class class_1308 extends class_1309 implements class_9460, class_8152 {
    /** moveControl */
    public class_1335 field_6207;
    /** goalSelector */
    public class_1355 field_6201;
    /** targetSelector */
    public class_1355 field_6185;
    /** initGoals */
    protected void method_5959() {  }
    /** createMobAttributes */
    public static class_5132.class_5133 method_26828() { return null; }
    /** getLookControl */
    public class_1333 method_5988() { return null; }
    /** getNavigation */
    public class_1408 method_5942() { return null; }
    /** getVisibilityCache */
    public class_1413 method_5985() { return null; }
    /** isDisallowedInPeaceful */
    protected boolean method_23734() { return false; }
    /** canMobSpawn */
    public static boolean method_20636(class_1299 p0, class_1936 p1, class_3730 p2, class_2338 p3, class_5819 p4) { return false; }
    /** initialize */
    public class_1315 method_5943(class_5425 p0, class_1266 p1, class_3730 p2, class_1315 p3) { return null; }
    /** setPositionTarget */
    public void method_18408(class_2338 p0, int p1) {  }
    /** mobTick */
    protected void method_5958() {  }
    /** interactMob */
    public class_1269 method_5992(class_1657 p0, class_1268 p1) { return null; }
    /** createNavigation */
    protected class_1408 method_5965(class_1937 p0) { return null; }
    /** setPersistent */
    public void method_5971() {  }
    /** canImmediatelyDespawn */
    public boolean method_5974(double p0) { return false; }
    /** setTarget */
    public void method_5980(class_1309 p0) {  }
    /** getAmbientSound */
    protected class_3414 method_5994() { return null; }
}
