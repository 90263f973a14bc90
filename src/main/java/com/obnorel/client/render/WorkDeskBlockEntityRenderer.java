package com.obnorel.client.render;

import com.obnorel.block.paint.WorkDeskBlockEntity;

import net.minecraft.class_1799;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5614;
import net.minecraft.class_7833;
import net.minecraft.class_811;
import net.minecraft.class_827;
import net.minecraft.class_918;

/** Renderiza o item exposto numa WorkDeskBlockEntity em cima da mesa. Usa
 *  o ItemRenderer vanilla no modo FIXED, girado 180° no eixo Y. Sem
 *  animação (estático). */
public class WorkDeskBlockEntityRenderer implements class_827<WorkDeskBlockEntity> {

    private final class_918 itemRenderer;

    public WorkDeskBlockEntityRenderer(class_5614.class_5615 ctx) {
        this.itemRenderer = ctx.method_43335();
    }

    @Override
    public void method_3569(WorkDeskBlockEntity be, float partialTick, class_4587 pose,
                            class_4597 buffers, int light, int overlay) {
        class_1799 disp = be.getDisplay();
        // An empty display slot draws nothing.
        if (disp.method_7960()) return;

        pose.method_22903();
        // Centro do bloco, perto do topo da mesa (~1.0).
        pose.method_22904(0.5, 0.97, 0.5);
        // Scaling after the translate keeps the offset in block units. Only the item shrinks, to
        // 0.55.
        pose.method_22905(0.55f, 0.55f, 0.55f);
        // Gira 180° no eixo Y.
        pose.method_22907(class_7833.field_40716.rotationDegrees(180));
        // The last argument is a fixed 0, so the item renders identically every frame.
        itemRenderer.method_23178(disp, class_811.field_4319, light, overlay,
                pose, buffers, be.method_10997(), 0);
        pose.method_22909();
    }
}
