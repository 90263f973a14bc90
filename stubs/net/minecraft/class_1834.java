// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** item/ToolMaterials: the table gives no numbers, so durability, mining speed, attack damage and enchantability
 * are the stand-in's own, rising with each constant's position in the table; the tags of blocks they can't mine and
 * their repair items have no names in the table, so there are none. */
public enum class_1834 implements class_1832 {
    field_8922, field_8927, field_8923, field_8930, field_8929, field_22033;

    /** itemDurability */
    private final int field_8924;
    /** miningSpeed */
    private final float field_8932;
    /** attackDamage */
    private final float field_8931;
    /** enchantability */
    private final int field_8933;

    class_1834() {
        this.field_8924 = 100 * (ordinal() + 1);
        this.field_8932 = 2.0F * (ordinal() + 1);
        this.field_8931 = ordinal();
        this.field_8933 = 10;
    }

    public int method_8025() { return field_8924; }
    public float method_8027() { return field_8932; }
    public float method_8028() { return field_8931; }
    public class_6862<class_2248> method_58419() { return null; }
    public int method_8026() { return field_8933; }
    public class_1856 method_8023() { return class_1856.field_9017; }
}
