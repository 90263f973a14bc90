// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** client/render/entity/model/EntityModelLoader */
public class class_5599 {
    /** getModelPart */
    public class_630 method_32072(class_5601 p0) { return null; }
}
