/*
 * Defines a block whose no-argument constructor builds fixed properties inline, including a lambda
 * that returns 14 for every state.
 */
package com.obnorel.block;

import net.minecraft.class_2248;
import net.minecraft.class_2498;
import net.minecraft.class_3620;
import net.minecraft.class_4970;

public class RoboLanternBlock extends class_2248 {

    public RoboLanternBlock() {
        super(class_4970.class_2251.method_9637()
                .method_31710(class_3620.field_16005)
                .method_9632(0.5f)
                .method_9626(class_2498.field_17734)
                .method_9631(state -> 14)
                .method_22488());
    }
}
