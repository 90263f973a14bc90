// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** block/entity/AbstractFurnaceBlockEntity */
public abstract class class_2609 extends class_2586 implements class_1278, class_3908 {
    /** createFuelTimeMap */
    public static java.util.Map method_11196() { return null; }
}
