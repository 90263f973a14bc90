// Plain stand-in for Fabric API, which can't be had here: only what the mod calls, written from its callers.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4597;

/** What a world render event hands its listeners. */
public interface WorldRenderContext {
    class_4587 matrixStack();

    class_4184 camera();

    class_4597 consumers();
}
