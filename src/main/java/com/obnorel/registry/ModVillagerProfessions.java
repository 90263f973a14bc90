package com.obnorel.registry;

import com.google.common.collect.ImmutableSet;

import net.fabricmc.fabric.api.object.builder.v1.world.poi.PointOfInterestHelper;
import net.minecraft.class_2246;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3417;
import net.minecraft.class_3852;
import net.minecraft.class_4158;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

/** Engineer profession: villagers who trade robot-building parts. The workstation
 *  POI is registered as {@code robot_legion:engineer_workstation}. */
public final class ModVillagerProfessions {

    private ModVillagerProfessions() {}

    /** POI registry key of the engineer workstation. */
    public static final class_5321<class_4158> ENGINEER_POI_KEY =
            class_5321.method_29179(class_7924.field_41212,
                    class_2960.method_60655("robot_legion", "engineer_workstation"));
    /**
     * Every block state of the workstation block counts as this POI, so no property value of it is
     * left out. The Fabric helper takes a ticket count of 1 and a search distance of 32.
     */
    public static final class_4158 ENGINEER_POI =
            PointOfInterestHelper.register(ENGINEER_POI_KEY.method_29177(), 1, 32,
                    ImmutableSet.copyOf(class_2246.field_46797.method_9595().method_11662()));

    /**
     * Static fields initialize top to bottom, so the POI is registered before this profession.
     * Both predicates accept only ENGINEER_POI_KEY, so only that workstation is claimed or
     * counted.
     */
    public static final class_3852 ENGINEER = class_2378.method_10230(
            class_7923.field_41195,
            class_2960.method_60655("robot_legion", "engineer"),
            new class_3852(
                    "engineer",
                    entry -> entry.method_40225(ENGINEER_POI_KEY),
                    entry -> entry.method_40225(ENGINEER_POI_KEY),
                    ImmutableSet.of(),
                    ImmutableSet.of(),
                    class_3417.field_20680));         // sound

    /** Touch the class so the registrations run during mod init. */
    public static void init() {}
}
