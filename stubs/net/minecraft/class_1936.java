// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** world/WorldAccess */
public interface class_1936 extends class_4538, class_1924, class_1945 {
    /** getRandom */
    default class_5819 method_8409() { return null; }
    /** playSound */
    default void method_8396(class_1657 p0, class_2338 p1, class_3414 p2, class_3419 p3, float p4, float p5) {  }
    /** addParticle */
    default void method_8406(class_2394 p0, double p1, double p2, double p3, double p4, double p5, double p6) {  }
    /** getDifficulty */
    default class_1267 method_8407() { return null; }
    /** syncWorldEvent */
    default void method_20290(int p0, class_2338 p1, int p2) {  }
    /** getLocalDifficulty */
    default class_1266 method_8404(class_2338 p0) { return null; }
    /** getServer */
    default net.minecraft.server.MinecraftServer method_8503() { return null; }
}
