// Plain stand-in for Fabric API, which can't be had here: only what the mod calls, written from its callers.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_332;
import net.minecraft.class_9779;

@FunctionalInterface
public interface HudRenderCallback {
    Event<HudRenderCallback> EVENT = new Event<>(listeners -> (drawContext, tickCounter) -> {
        for (HudRenderCallback l : listeners) l.onHudRender(drawContext, tickCounter);
    });

    void onHudRender(class_332 drawContext, class_9779 tickCounter);
}
