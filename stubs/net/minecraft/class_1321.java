// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** entity/passive/TameableEntity */
public abstract class class_1321 extends class_1429 implements class_6025 {
    /** setOwner */
    public void method_6170(class_1657 p0) {  }
    /** isOwner */
    public boolean method_6171(class_1309 p0) { return false; }
    /** isTamed */
    public boolean method_6181() { return false; }
    /** setSitting */
    public void method_24346(boolean p0) {  }
}
