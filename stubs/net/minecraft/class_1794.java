// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** item/HoeItem */
public class class_1794 extends class_1766 {
    public class_1794(class_1832 material, class_1792.class_1793 settings) { super(material, settings); }
}
