// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** server/world/ServerWorld */
public class class_3218 extends class_1937 implements class_5281 {
    /** iterateEntities */
    public java.lang.Iterable method_27909() { return null; }
    /** locateStructure */
    public class_2338 method_8487(class_6862 p0, class_2338 p1, int p2, boolean p3) { return null; }
    /** getEntitiesByType */
    public java.util.List method_18198(class_5575 p0, java.util.function.Predicate p1) { return null; }
    /** getEntity */
    public class_1297 method_14190(java.util.UUID p0) { return null; }
    /** spawnParticles */
    public int method_14199(class_2394 p0, double p1, double p2, double p3, int p4, double p5, double p6, double p7, double p8) { return 0; }
    /** getChunkManager */
    public class_3215 method_14178() { return null; }
    /** getPersistentStateManager */
    public class_26 method_17983() { return null; }
    /** getPointOfInterestStorage */
    public class_4153 method_19494() { return null; }
}
