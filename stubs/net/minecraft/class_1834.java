// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** item/ToolMaterials: durability, mining speed, attack damage and enchantability are the game's own numbers;
 * the tags of blocks they can't mine and their repair items have no names in the table, so there are none. */
public enum class_1834 implements class_1832 {
    field_8922(59, 2.0F, 0.0F, 15),
    field_8927(131, 4.0F, 1.0F, 5),
    field_8923(250, 6.0F, 2.0F, 14),
    field_8930(1561, 8.0F, 3.0F, 10),
    field_8929(32, 12.0F, 0.0F, 22),
    field_22033(2031, 9.0F, 4.0F, 15);

    /** itemDurability */
    private final int field_8924;
    /** miningSpeed */
    private final float field_8932;
    /** attackDamage */
    private final float field_8931;
    /** enchantability */
    private final int field_8933;

    class_1834(int durability, float miningSpeed, float attackDamage, int enchantability) {
        this.field_8924 = durability;
        this.field_8932 = miningSpeed;
        this.field_8931 = attackDamage;
        this.field_8933 = enchantability;
    }

    public int method_8025() { return field_8924; }
    public float method_8027() { return field_8932; }
    public float method_8028() { return field_8931; }
    public class_6862<class_2248> method_58419() { return null; }
    public int method_8026() { return field_8933; }
    public class_1856 method_8023() { return class_1856.field_9017; }
}
