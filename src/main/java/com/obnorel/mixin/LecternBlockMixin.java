/*
 * Intercepts the lectern's interaction method before its body runs. When the lectern's block
 * entity holds the Engineer's Manual, it sends the player an OpenManualPayload and cancels the
 * normal handling. Any failed check returns without touching the callback, so the lectern's own
 * behaviour proceeds unchanged.
 */
package com.obnorel.mixin;

import com.obnorel.network.OpenManualPayload;
import com.obnorel.registry.ModItems;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3715;
import net.minecraft.class_3722;
import net.minecraft.class_3965;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Open the Engineer's Manual when a player right-clicks a lectern that holds one.
 * Only the "book already on the lectern" case is intercepted.
 */
@Mixin(class_3715.class)
public class LecternBlockMixin {

    /**
     * cancellable = true is what allows setReturnValue below to stop the original method; without
     * it Mixin refuses the assignment.
     */
    @Inject(method = "method_55766", at = @At("HEAD"), cancellable = true)
    private void obnorel$readManual(class_2680 state, class_1937 level, class_2338 pos,
                                        class_1657 player, class_3965 hit,
                                        CallbackInfoReturnable<class_1269> cir) {
        // Returns when field_9236 is set on the level, so the rest runs only where
        // ServerPlayNetworking can send.
        if (level.field_9236) return;
        if (!state.method_11654(class_3715.field_17366)) return; // HAS_BOOK = true
        class_2586 be = level.method_8321(pos);
        // The pattern match covers a missing or different block entity at pos.
        if (!(be instanceof class_3722 lectern)) return;
        class_1799 book = lectern.method_17520();
        if (!book.method_31574(ModItems.ENGINEERS_MANUAL)) return;
        if (player instanceof class_3222 serverPlayer) {
            ServerPlayNetworking.send(serverPlayer, OpenManualPayload.INSTANCE);
            // Setting the return value cancels the original method, so this click does not also
            // get the lectern's own handling.
            cir.setReturnValue(class_1269.field_5812);
        }
    }
}
