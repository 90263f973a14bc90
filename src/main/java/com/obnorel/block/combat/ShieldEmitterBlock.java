/*
 * Defines the shield emitter block: a narrow, model-rendered block with its own block entity. On
 * server-side placement it hands the placer's UUID, or null, to that entity. When it is replaced
 * by a different block it asks the entity to discard its dome. Ticking is wired only on the server
 * and only for the SHIELD_EMITTER entity type, which is where the dome logic runs.
 */
package com.obnorel.block.combat;

import com.mojang.serialization.MapCodec;
import com.obnorel.registry.ModBlockEntities;

import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_259;
import net.minecraft.class_2591;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3726;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jetbrains.annotations.Nullable;

/**
 * Shield generator block. Place it, and it starts projecting a managed energy dome; the dome
 * shrinks over its ~60 s life and the generator vanishes when the charge runs out.
 */
public class ShieldEmitterBlock extends class_2237 {

    /**
     * Built from the settings constructor and returned by method_53969.
     */
    public static final MapCodec<ShieldEmitterBlock> CODEC = method_54094(ShieldEmitterBlock::new);

    // Squat outline, narrower and lower than a full block.
    private static final class_265 SHAPE =
            class_259.method_1081(0.12, 0.0, 0.12, 0.88, 0.75, 0.88);

    public ShieldEmitterBlock(class_4970.class_2251 settings) { super(settings); }

    @Override protected MapCodec<? extends class_2237> method_53969() { return CODEC; }

    /**
     * Returns the model render type so the block's model is drawn.
     */
    @Override protected class_2464 method_9604(class_2680 state) { return class_2464.field_11458; }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 ctx) {
        return SHAPE;
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new ShieldEmitterBlockEntity(pos, state);
    }

    @Override
    public void method_9567(class_1937 world, class_2338 pos, class_2680 state,
                         @Nullable class_1309 placer, class_1799 stack) {
        super.method_9567(world, pos, state, placer, stack);
        // Runs only server side, and only if an emitter entity actually sits at pos.
        if (!world.method_8608() && world.method_8321(pos) instanceof ShieldEmitterBlockEntity emitter) {
            emitter.initPlaced(placer != null ? placer.method_5667() : null);
        }
    }

    /**
     * Teardown runs only when the block type changes; a state change that keeps the same block
     * leaves the dome up.
     */
    @Override
    protected void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        // Broken/moved: tear the dome down with it.
        if (!state.method_27852(newState.method_26204()) && world instanceof class_3218 sw
                && world.method_8321(pos) instanceof ShieldEmitterBlockEntity emitter) {
            emitter.discardDome(sw);
        }
        // super runs after the teardown, because by then the block entity at pos may be gone and
        // the dome could no longer be found.
        super.method_9536(state, world, pos, newState, moved);
    }

    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(
            class_1937 world, class_2680 state, class_2591<T> type) {
        // Client worlds get no ticker.
        if (world.method_8608()) return null;
        if (type != ModBlockEntities.SHIELD_EMITTER) return null;
        // The cast holds because type was matched against SHIELD_EMITTER above.
        return (lvl, pos, st, be) -> ShieldEmitterBlockEntity.serverTick(lvl, pos, st, (ShieldEmitterBlockEntity) be);
    }
}
