/*
 * Draws a builder chest on the drone's body whenever the entity reports a chest visual, with a lid
 * that eases open while a non-air block is carried and closes otherwise. Lid progress is kept per
 * drone in a weak map, so an entry goes once its drone is no longer referenced. Progress advances
 * by elapsed render age rather than per frame, so its speed does not depend on frame rate. The
 * parts come from the same BUILDER_CHEST layer geometry that the placed chest block uses.
 */
package com.obnorel.client.render;

import com.obnorel.client.ModEntityModelLayers;
import com.obnorel.client.model.BuildDroneModel;
import com.obnorel.entity.ally.builder.BuildDroneEntity;

import net.minecraft.class_1921;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5599;
import net.minecraft.class_630;
import net.minecraft.class_7833;

import java.util.Map;
import java.util.WeakHashMap;

/** Builder chest mounted on the drone top; opens its lid while carrying a block. */
public class BuildDroneTopChestLayer extends class_3887<BuildDroneEntity, BuildDroneModel> {

    private static final class_2960 TEXTURE = class_2960.method_60655("robot_legion", "textures/entity/builder_chest.png");
    private static final float LID_MAX_ANGLE = (float) Math.PI / 2F;
    private static final float CHEST_SCALE = 0.75F;

    private final class_630 chestBody;
    private final class_630 chestLid;
    private final class_630 chestLock;
    /**
     * Lid progress eases toward 0.55 while carrying and toward 0 otherwise. Each drone's own
     * progress, from 0, and last render age are held here.
     */
    private final Map<BuildDroneEntity, float[]> lidStates = new WeakHashMap<>();

    public BuildDroneTopChestLayer(class_3883<BuildDroneEntity, BuildDroneModel> parent,
                                   class_5599 models) {
        super(parent);
        class_630 chestRoot = models.method_32072(ModEntityModelLayers.BUILDER_CHEST);
        this.chestBody = chestRoot.method_32086("body");
        this.chestLid = chestRoot.method_32086("lid");
        this.chestLock = chestRoot.method_32086("lock");
    }

    @Override
    public void method_4199(class_4587 pose, class_4597 buffer, int packedLight, BuildDroneEntity entity,
                            float limbSwing, float limbSwingAmount, float partialTick,
                            float ageInTicks, float netHeadYaw, float headPitch) {
        if (!entity.hasChestVisual()) {
            return;
        }
        class_2680 carried = entity.getCarriedState();
        boolean carrying = carried != null && !carried.method_26215();

        float target = carrying ? 0.55F : 0.0F;
        // Each tick moves 12% of the remaining gap, capped at 0.06. Opening from 0 toward 0.55
        // would move 0.066, so the step is clamped to 0.06.
        float[] state = lidStates.computeIfAbsent(entity, e -> new float[] {0F, ageInTicks});
        // An age lower than the stored one counts as no time passed, so the lid never steps
        // backwards in time.
        float elapsed = Math.max(0.0F, ageInTicks - state[1]);
        state[1] = ageInTicks;
        float lidT = state[0];
        float cap = 0.06F * elapsed;
        // With 0.5 ticks elapsed, the lid at 0.3 and a target of 0, the factor is 1 - 0.88^0.5 ≈
        // 0.062 and the step is ≈ -0.0186, which is inside the 0.03 cap, so the lid moves to ≈
        // 0.281.
        lidT += class_3532.method_15363((target - lidT) * (1.0F - (float) Math.pow(0.88F, elapsed)), -cap, cap);
        state[0] = lidT;

        pose.method_22903();
        method_17165().getBody().method_22703(pose);
        // Rotate 180° about Z, then Y, then center the scaled chest on the body.
        pose.method_46416(0.0F, -0.15625F, 0.0F);
        pose.method_22907(class_7833.field_40718.rotationDegrees(180.0F));
        pose.method_22907(class_7833.field_40716.rotationDegrees(180.0F));
        pose.method_22905(CHEST_SCALE, CHEST_SCALE, CHEST_SCALE);
        pose.method_46416(-0.5F, 0.0F, -0.5F);

        float openness = 1.0F - lidT;
        // This is a cubic ease-out: at the 0.55 carrying target, openness is 1 - 0.45³ ≈ 0.909, so
        // the lid peaks near 82° rather than the full 90°.
        openness = 1.0F - openness * openness * openness;
        float angle = -openness * LID_MAX_ANGLE;
        // These parts are shared by every drone this layer draws, so the angle is set on each call
        // before drawing, and the lock turns with the lid.
        chestLid.field_3654 = angle;
        chestLock.field_3654 = angle;

        class_4588 vc = buffer.getBuffer(class_1921.method_23572(TEXTURE));
        chestBody.method_22698(pose, vc, packedLight, class_4608.field_21444);
        chestLid.method_22698(pose, vc, packedLight, class_4608.field_21444);
        chestLock.method_22698(pose, vc, packedLight, class_4608.field_21444);
        pose.method_22909();
    }
}
