// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** entity/boss/ServerBossBar */
public class class_3213 extends class_1259 {
    /** addPlayer */
    public void method_14088(class_3222 p0) {  }
    /** removePlayer */
    public void method_14089(class_3222 p0) {  }
}
