/*
 * Lets builder placement mode consume mouse-wheel input. When handleScroll reports that it used
 * the vertical delta, the event is cancelled and normal scroll handling never sees it.
 */
package com.obnorel.mixin.client;

import com.obnorel.client.placement.BuilderPlacementMode;

import net.minecraft.class_312;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_312.class)
public class MouseHandlerMixin {

    @Inject(method = "method_1598", at = @At("HEAD"), cancellable = true)
    private void robot_legion$onScroll(long window, double horizontal, double vertical, CallbackInfo ci) {
        // Only the vertical component is checked; horizontal scrolling always passes through.
        if (BuilderPlacementMode.get().handleScroll(vertical)) {
            ci.cancel();
        }
    }
}
