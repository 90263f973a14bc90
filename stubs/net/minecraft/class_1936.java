// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** world/WorldAccess */
public interface class_1936 extends class_4538, class_1924, class_1945 {
    /** getRandom */
    class_5819 method_8409();
    /** playSound: sound is not simulated here */
    default void method_8396(class_1657 source, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) { }
    /** addParticle: particles are not simulated here */
    default void method_8406(class_2394 parameters, double x, double y, double z, double velocityX, double velocityY, double velocityZ) { }
    /** getDifficulty */
    default class_1267 method_8407() { return class_1267.field_5802; }
    /** syncWorldEvent */
    default void method_20290(int eventId, class_2338 pos, int data) { }
    /** getLocalDifficulty */
    default class_1266 method_8404(class_2338 pos) { return new class_1266(method_8407()); }
    /** getServer */
    default net.minecraft.server.MinecraftServer method_8503() { return null; }
}
