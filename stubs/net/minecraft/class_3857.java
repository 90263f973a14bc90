// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** entity/projectile/thrown/ThrownItemEntity */
public abstract class class_3857 extends class_1682 {
    /** setItem */
    public void method_16940(class_1799 p0) {  }
    /** getDefaultItem */
    protected class_1792 method_16942() { return null; }
}
