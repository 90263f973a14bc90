// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** client/render/entity/MobEntityRenderer */
public abstract class class_927<T extends class_1308, M extends class_583<T>> extends class_922<T, M> {
    /** hasLabel */
    protected boolean method_4071(class_1308 p0) { return false; }
}
