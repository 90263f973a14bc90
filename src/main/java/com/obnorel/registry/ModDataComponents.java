/*
 * Registers eleven item data component types in the "robot_legion" namespace. Each one is a static
 * final that is built and registered during class initialization, so every field is live once the
 * class has loaded. Each component pairs a persistent codec with a packet codec: integers use
 * Codec.INT, positions use class_2338's own codecs, NBT compounds use class_2487.field_25128,
 * strings use class_5699.field_41759 and the UUID uses the class_4844 codecs. SPRAY_COLOR takes a
 * different integer packet codec from WATER_LEVEL and LAVA_LEVEL, so changing one leaves the
 * others' wire format as it is. Stacks saved under a path string would no longer match the
 * component if that path were renamed.
 */
package com.obnorel.registry;

import com.mojang.serialization.Codec;

import java.util.UUID;

import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_4844;
import net.minecraft.class_5699;
import net.minecraft.class_7923;
import net.minecraft.class_9135;
import net.minecraft.class_9331;

/**
 * Central registry for the mod's custom data component types.
 *
 * Each component is a typed field stored directly on an ItemStack, with a
 * persistent codec and a network packet codec.
 */
public final class ModDataComponents {

    /** Stored water level. */
    public static final class_9331<Integer> WATER_LEVEL = class_2378.method_10230(
            class_7923.field_49658,
            class_2960.method_60655("robot_legion", "water_level"),
            class_9331.<Integer>method_57873()
                    .method_57881(Codec.INT)
                    .method_57882(class_9135.field_48550)
                    .method_57880()
    );

    /** Stored lava level. */
    public static final class_9331<Integer> LAVA_LEVEL = class_2378.method_10230(
            class_7923.field_49658,
            class_2960.method_60655("robot_legion", "lava_level"),
            class_9331.<Integer>method_57873()
                    .method_57881(Codec.INT)
                    .method_57882(class_9135.field_48550)
                    .method_57880()
    );

    /** First corner of a selected region. */
    public static final class_9331<class_2338> RANGE_CORNER_A = class_2378.method_10230(
            class_7923.field_49658,
            class_2960.method_60655("robot_legion", "range_corner_a"),
            class_9331.<class_2338>method_57873()
                    .method_57881(class_2338.field_25064)
                    .method_57882(class_2338.field_48404)
                    .method_57880()
    );

    /** Second corner of a selected region. */
    public static final class_9331<class_2338> RANGE_CORNER_B = class_2378.method_10230(
            class_7923.field_49658,
            class_2960.method_60655("robot_legion", "range_corner_b"),
            class_9331.<class_2338>method_57873()
                    .method_57881(class_2338.field_25064)
                    .method_57882(class_2338.field_48404)
                    .method_57880()
    );

    /** NBT compound storing a blueprint scan. */
    public static final class_9331<class_2487> BLUEPRINT_DATA = class_2378.method_10230(
            class_7923.field_49658,
            class_2960.method_60655("robot_legion", "blueprint_data"),
            class_9331.<class_2487>method_57873()
                    .method_57881(class_2487.field_25128)
                    .method_57882(class_9135.field_48556)
                    .method_57880()
    );

    /** Saved position for bay management pairing. */
    public static final class_9331<class_2338> BAY_MGMT_POS = class_2378.method_10230(
            class_7923.field_49658,
            class_2960.method_60655("robot_legion", "bay_mgmt_pos"),
            class_9331.<class_2338>method_57873()
                    .method_57881(class_2338.field_25064)
                    .method_57882(class_2338.field_48404)
                    .method_57880()
    );

    /** Structure identity key string. */
    public static final class_9331<String> STRUCTURE_KEY = class_2378.method_10230(
            class_7923.field_49658,
            class_2960.method_60655("robot_legion", "structure_key"),
            class_9331.<String>method_57873()
                    .method_57881(class_5699.field_41759)
                    .method_57882(class_9135.field_48554)
                    .method_57880()
    );

    /** Item binding: UUID of the bound robot. */
    public static final class_9331<UUID> BOUND_ROBOT = class_2378.method_10230(
            class_7923.field_49658,
            class_2960.method_60655("robot_legion", "bound_robot"),
            class_9331.<UUID>method_57873()
                    .method_57881(class_4844.field_25122)
                    .method_57882(class_4844.field_48453)
                    .method_57880()
    );

    /**
     * Name string for an item binding, held as a component separate from BOUND_ROBOT and using the
     * same codecs as STRUCTURE_KEY. Nothing in this class ties the two together, so writing or
     * removing one leaves the other unchanged.
     */
    public static final class_9331<String> BOUND_ROBOT_NAME = class_2378.method_10230(
            class_7923.field_49658,
            class_2960.method_60655("robot_legion", "bound_robot_name"),
            class_9331.<String>method_57873()
                    .method_57881(class_5699.field_41759)
                    .method_57882(class_9135.field_48554)
                    .method_57880()
    );

    /** Spray color. */
    public static final class_9331<Integer> SPRAY_COLOR = class_2378.method_10230(
            class_7923.field_49658,
            class_2960.method_60655("robot_legion", "spray_color"),
            class_9331.<Integer>method_57873()
                    .method_57881(Codec.INT)
                    .method_57882(class_9135.field_49675)
                    .method_57880()
    );

    /** A captured entity's stored NBT compound. */
    public static final class_9331<class_2487> CAPTURED_ENTITY = class_2378.method_10230(
            class_7923.field_49658,
            class_2960.method_60655("robot_legion", "captured_entity"),
            class_9331.<class_2487>method_57873()
                    .method_57881(class_2487.field_25128)
                    .method_57882(class_9135.field_48556)
                    .method_57880()
    );

    /**
     * The body is empty because calling any static method triggers class initialization. That runs
     * the field initializers above in declaration order and registers each component. The JVM
     * initializes a class only once, so later calls do nothing further. A first read of any field
     * would also initialize the class; calling init() at startup fixes when registration happens
     * instead of leaving it to first use.
     */
    public static void init() {
        // Static fields are initialized when this class is first loaded.
        // Calling init() forces registration.
    }

    /**
     * Private so the class is never instantiated; it only holds static registry handles.
     */
    private ModDataComponents() {}
}
