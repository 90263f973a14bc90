package com.obnorel.block.mail;

import com.mojang.serialization.MapCodec;
import com.obnorel.registry.ModBlockEntities;
import com.obnorel.world.MailNetworkSavedData;

import net.minecraft.class_1264;
import net.minecraft.class_1268;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;
import net.minecraft.class_9062;

import org.jetbrains.annotations.Nullable;

/**
 * Drone Post block. Placing it registers the post in the world's
 * {@link MailNetworkSavedData}, so other posts can list it as a
 * destination; removing it spills the outbox and inbox and unregisters it.
 */
public class DronePostBlock extends class_2237 {

    public static final MapCodec<DronePostBlock> CODEC = method_54094(DronePostBlock::new);

    public DronePostBlock(class_4970.class_2251 props) {
        super(props);
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Override
    protected class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new DronePostBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 level, class_2680 state, class_2591<T> type) {
        // Only the server runs the busy watchdog. The type check guards the cast below.
        if (level.method_8608()) return null;
        if (type != ModBlockEntities.DRONE_POST) return null;
        return (lvl, pos, st, be) -> ((DronePostBlockEntity) be).serverTick();
    }

    /**
     * Registers the post under its current label. A fresh post has the empty label, which the
     * post list skips until the post is named (MailServerHandlers renames the entry then).
     */
    @Override
    public void method_9567(class_1937 level, class_2338 pos, class_2680 state,
                            @Nullable class_1309 placer, class_1799 stack) {
        super.method_9567(level, pos, state, placer, stack);
        if (level instanceof class_3218 sl && level.method_8321(pos) instanceof DronePostBlockEntity be) {
            MailNetworkSavedData.get(sl).add(pos, be.getLabel());
        }
    }

    @Override
    protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 level, class_2338 pos,
                                      class_1657 player, class_1268 hand, class_3965 hit) {
        // The menu is opened on the server only; the client just returns the result.
        if (!level.method_8608() && level.method_8321(pos) instanceof DronePostBlockEntity be) {
            player.method_17355(be);
        }
        return class_9062.method_55644(level.method_8608());
    }

    @Override
    protected void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState, boolean moved) {
        // Only a real removal counts: the contents drop and the post leaves the network, so no
        // drone is sent to a post that is gone.
        if (!state.method_27852(newState.method_26204())) {
            if (level.method_8321(pos) instanceof DronePostBlockEntity be) {
                class_1264.method_5451(level, pos, be);
                be.method_5448();
            }
            if (level instanceof class_3218 sl) {
                MailNetworkSavedData.get(sl).remove(pos);
            }
        }
        super.method_9536(state, level, pos, newState, moved);
    }
}
