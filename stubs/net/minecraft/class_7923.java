// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** registry/Registries */
public class class_7923 {
    /** ITEM_GROUP */
    public static class_2378 field_44687;
    /** DATA_COMPONENT_TYPE */
    public static class_2378 field_49658;
    /** STATUS_EFFECT */
    public static class_2378 field_41174;
    /** BLOCK */
    public static class_7922 field_41175;
    /** ENTITY_TYPE */
    public static class_7922 field_41177;
    /** ITEM */
    public static class_7922 field_41178;
    /** BLOCK_ENTITY_TYPE */
    public static class_2378 field_41181;
    /** SCREEN_HANDLER */
    public static class_2378 field_41187;
    /** VILLAGER_PROFESSION */
    public static class_7922 field_41195;
    /** POINT_OF_INTEREST_TYPE */
    public class_2378 field_41128;
}
