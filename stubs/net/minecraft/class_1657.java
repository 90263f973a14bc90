// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** entity/player/PlayerEntity */
public abstract class class_1657 extends class_1309 {
    /** playerScreenHandler */
    public class_1723 field_7498;
    /** currentScreenHandler */
    public class_1703 field_7512;
    /** openHandledScreen */
    public java.util.OptionalInt method_17355(class_3908 p0) { return null; }
    /** dropItem */
    public class_1542 method_7328(class_1799 p0, boolean p1) { return null; }
    /** sendMessage */
    public void method_7353(class_2561 p0, boolean p1) {  }
    /** incrementStat */
    public void method_7259(class_3445 p0) {  }
    /** shouldCancelInteraction */
    public boolean method_21823() { return false; }
    /** getInventory */
    public class_1661 method_31548() { return null; }
    /** getAbilities */
    public class_1656 method_31549() { return null; }
    /** getItemCooldownManager */
    public class_1796 method_7357() { return null; }
    /** closeHandledScreen */
    public void method_7346() {  }
}
