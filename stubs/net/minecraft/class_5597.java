// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** client/render/entity/model/SinglePartEntityModel */
public abstract class class_5597<E extends class_1297> extends class_583<E> {
    /** getPart */
    public class_630 method_32008() { return null; }
}
