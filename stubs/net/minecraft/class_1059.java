// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** client/texture/SpriteAtlasTexture: no textures here; the id is the constant's name. */
public class class_1059 {
    /** BLOCK_ATLAS_TEXTURE */
    public static final class_2960 field_5275 = class_2960.method_60656("block_atlas_texture");
}
