package com.obnorel.mixin.client;

import com.obnorel.client.input.RobotPilotKeys;

import net.minecraft.class_743;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_743.class)
public class KeyboardInputMixin {

    @Inject(method = "method_3129", at = @At("HEAD"), cancellable = true)
    private void robot_legion$onTick(boolean slowDown, float slowDownFactor, CallbackInfo ci) {
        // While piloting, the movement keys steer the robot. Cancelling keeps the input that
        // RobotPilotKeys zeroed at the end of the last tick, so the player's own movement, which
        // runs after this read, stays still.
        if (RobotPilotKeys.isPilotActive()) {
            ci.cancel();
        }
    }
}
