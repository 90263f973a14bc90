// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** entity/LightningEntity */
public class class_1538 extends class_1297 {
    /** setCosmetic */
    public void method_29498(boolean p0) {  }
}
