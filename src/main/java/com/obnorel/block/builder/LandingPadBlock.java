/*
 * Pad block of a builder bay: a fixed half-height outline and collision box, plus a removal hook
 * that passes its position to BuilderBayLayout, so breaking one pad takes the whole bay down.
 */
package com.obnorel.block.builder;

import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

/**
 * 着陆平台方块。半高方块,无右键 GUI,自身不持有 BlockEntity。
 * 无人机与工位的绑定由 {@link com.obnorel.entity.ally.builder.BuildDroneEntity#getBayPos()} 提供。
 */
public class LandingPadBlock extends class_2248 {

    /**
     * Full width and depth, bottom half only: y runs from 0 to 0.5 of the block.
     */
    private static final class_265 SHAPE = class_259.method_1081(0.0, 0.0, 0.0, 1.0, 0.5, 1.0);

    public LandingPadBlock(class_4970.class_2251 props) {
        super(props);
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 ctx) {
        return SHAPE;
    }

    @Override
    protected class_265 method_9549(class_2680 state, class_1922 level, class_2338 pos, class_3726 ctx) {
        return SHAPE;
    }

    @Override
    public void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState, boolean moving) {
        // This block defines no properties, so any call where the block really changes to another
        // block starts a teardown; a repeat while dismantling returns at once.
        if (!state.method_27852(newState.method_26204())) {
            // landing_pad 也是 BuilderBayLayout.dismantle 内部设为 air 的目标之一,会从这里
            // 递归调回 dismantle;由其 ThreadLocal 守卫防止重入
            BuilderBayLayout.dismantleFromCell(level, pos);
        }
        super.method_9536(state, level, pos, newState, moving);
    }
}
