// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** state/property/Properties */
public class class_2741 {
    /** AXIS */
    public static final class_2754<class_2350.class_2351> field_12496 = class_2754.method_11850("axis", class_2350.class_2351.class);
    /** FACING */
    public static final class_2753 field_12525 = class_2753.method_35305("facing");
    /** HORIZONTAL_FACING: directions of the horizontal plane (zero y offset) */
    public static final class_2753 field_12481 = class_2753.method_11844("horizontal_facing", d -> d.method_10166() != class_2350.class_2351.field_11052);
    /** DOUBLE_BLOCK_HALF */
    public static final class_2754<class_2756> field_12533 = class_2754.method_11850("double_block_half", class_2756.class);
    /** BLOCK_HALF */
    public static final class_2754<class_2760> field_12518 = class_2754.method_11850("block_half", class_2760.class);
    /** BED_PART */
    public static final class_2754<class_2742> field_12483 = class_2754.method_11850("bed_part", class_2742.class);
    /** CHEST_TYPE */
    public static final class_2754<class_2745> field_12506 = class_2754.method_11850("chest_type", class_2745.class);
    /** SLAB_TYPE */
    public static final class_2754<class_2771> field_12485 = class_2754.method_11850("slab_type", class_2771.class);
    /** STAIR_SHAPE */
    public static final class_2754<class_2778> field_12503 = class_2754.method_11850("stair_shape", class_2778.class);
    /** MOISTURE (the mod sets 7 as the wettest value) */
    public static final class_2758 field_12510 = class_2758.method_11867("moisture", 0, 7);
    /** LEVEL_15 */
    public static final class_2758 field_12538 = class_2758.method_11867("level_15", 0, 15);
    /** AGE_7 */
    public static final class_2758 field_12550 = class_2758.method_11867("age_7", 0, 7);
    /** HANGING */
    public static final class_2746 field_16561 = class_2746.method_11825("hanging");
    /** HAS_BOOK */
    public static final class_2746 field_17393 = class_2746.method_11825("has_book");
    /** LIT */
    public static final class_2746 field_12548 = class_2746.method_11825("lit");
    /** OPEN */
    public static final class_2746 field_12537 = class_2746.method_11825("open");
    /** PERSISTENT */
    public static final class_2746 field_12514 = class_2746.method_11825("persistent");
}
