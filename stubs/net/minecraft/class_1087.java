// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** client/render/model/BakedModel */
public interface class_1087 {
    /** getQuads */
    default java.util.List method_4707(class_2680 p0, class_2350 p1, class_5819 p2) { return null; }
}
