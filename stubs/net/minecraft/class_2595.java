// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** block/entity/ChestBlockEntity */
public class class_2595 extends class_2586 implements class_1263, class_8934, class_2618, class_3908 {
}
