// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** block/entity/LecternBlockEntity */
public class class_3722 extends class_2586 implements class_3829, class_3908 {
    /** getBook */
    public class_1799 method_17520() { return null; }
}
