// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** client/render/model/BakedModelManager */
public class class_1092 {
    /** getAtlas */
    public class_1059 method_24153(class_2960 p0) { return null; }
}
