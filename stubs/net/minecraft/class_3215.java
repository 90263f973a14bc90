// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** server/world/ServerChunkManager */
public class class_3215 extends class_2802 {
    /** addTicket */
    public void method_17297(class_3230 p0, class_1923 p1, int p2, java.lang.Object p3) {  }
}
