/*
 * Draws a wireframe box around the area being chosen with a RangeSetterItem, driven by the
 * AFTER_ENTITIES world render event that register() subscribes to. Each frame, render finds the
 * item in the main hand or else the off hand and reads its two corner components. If both corners
 * are stored, the box spans them; if only corner A is stored, it spans A to the block under the
 * crosshair. The corners are sorted into min and max per axis and drawn relative to the camera
 * inside a pushed matrix.
 */
package com.obnorel.client.render;

import com.obnorel.item.RangeSetterItem;
import com.obnorel.registry.ModDataComponents;

import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3965;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_746;
import net.minecraft.class_761;

/**
 * 範囲指定アイテムで範囲を指定中のプレイヤーだけに、選択範囲を AABB のワイヤーフレーム
 * で視覚的に表示するレンダラ。
 *
 * <p>表示条件:
 * <ul>
 *   <li>プレイヤーがワールドにいる</li>
 *   <li>メインハンドかオフハンドに {@link RangeSetterItem} を持っている</li>
 *   <li>少なくとも CORNER_A が記録されている</li>
 * </ul>
 *
 * <p>表示される箱:
 * <ul>
 *   <li>CORNER_A のみ: A から現在見ているブロックまでの AABB (淡い青、見ているブロックが無ければ表示しない)</li>
 *   <li>両方: 確定範囲の AABB (明るい青)</li>
 * </ul>
 */
public final class RangeSetterPreview {

    private RangeSetterPreview() {}

    /**
     * Nothing is drawn unless this is called, since render is reached only through the event
     * listener it adds.
     */
    public static void register() {
        WorldRenderEvents.AFTER_ENTITIES.register(RangeSetterPreview::render);
    }

    private static void render(WorldRenderContext ctx) {
        class_310 mc = class_310.method_1551();
        class_746 player = mc.field_1724;
        // Both the local player and the world must exist before the held stack is read; otherwise
        // the frame draws nothing.
        if (player == null || mc.field_1687 == null) return;

        class_1799 held = findRangeSetter(player);
        if (held == null) return;

        class_2338 a = held.method_57824(ModDataComponents.RANGE_CORNER_A);
        class_2338 b = held.method_57824(ModDataComponents.RANGE_CORNER_B);
        class_2338 p1;
        class_2338 p2;
        if (a != null && b != null) {
            p1 = a;
            p2 = b;
        } else if (a != null) {
            p1 = a;
            // crosshair 対象ブロックまで プレビュー（無ければ描画しない）
            class_2338 hover = currentLookTarget(mc);
            if (hover == null) return;
            p2 = hover;
        } else {
            return;
        }

        // Corners may be recorded in any order, so each axis takes its own min and max. For
        // example, A=(5,64,-2) and B=(1,70,3) give min (1,64,-2) and max (5,70,3).
        class_2338 min = new class_2338(
                Math.min(p1.method_10263(), p2.method_10263()),
                Math.min(p1.method_10264(), p2.method_10264()),
                Math.min(p1.method_10260(), p2.method_10260()));
        class_2338 max = new class_2338(
                Math.max(p1.method_10263(), p2.method_10263()),
                Math.max(p1.method_10264(), p2.method_10264()),
                Math.max(p1.method_10260(), p2.method_10260()));
        // The +1 on max extends the box over the whole far block, because a block position marks
        // one corner of a unit cube. With the example above the box spans x 1..6, y 64..71 and z
        // -2..4. A and B at the same position still give a 1x1x1 box.
        class_238 box = new class_238(min.method_10263(), min.method_10264(), min.method_10260(),
                          max.method_10263() + 1, max.method_10264() + 1, max.method_10260() + 1);

        class_4587 matrices = ctx.matrixStack();
        class_4184 camera = ctx.camera();
        class_243 cam = camera.method_19326();

        matrices.method_22903();
        // Shifting by minus the camera position draws the world-space box relative to the camera.
        // The pop at the end undoes this shift for whatever renders next.
        matrices.method_22904(-cam.field_1352, -cam.field_1351, -cam.field_1350);

        class_4597 consumers = ctx.consumers();
        // If the context gives no consumer provider, the client's own buffer source is used
        // instead.
        if (consumers == null) consumers = mc.method_22940().method_23000();
        class_4588 buf = consumers.getBuffer(class_1921.method_23594());
        // 確定済 (B が記録済み) なら明るい青、 プレビュー（A のみ）なら淡い青
        boolean confirmed = b != null;
        // Only the red channel differs between the two states, 0.30 when confirmed and 0.45 for
        // the preview; green is 0.85, blue is 1.0 and alpha is 1.0 either way.
        float r = confirmed ? 0.30f : 0.45f;
        float g = confirmed ? 0.85f : 0.85f;
        float bb = confirmed ? 1.0f  : 1.0f;
        class_761.method_22982(matrices, buf, box, r, g, bb, 1.0f);

        matrices.method_22909();
    }

    /**
     * If both hands hold a RangeSetterItem, the main hand wins, so its corners are the ones shown.
     * Returns null when neither hand holds one, which ends render early.
     */
    private static class_1799 findRangeSetter(class_746 player) {
        class_1799 main = player.method_5998(class_1268.field_5808);
        if (main.method_7909() instanceof RangeSetterItem) return main;
        class_1799 off = player.method_5998(class_1268.field_5810);
        if (off.method_7909() instanceof RangeSetterItem) return off;
        return null;
    }

    /** プレイヤーの視線 BlockHitResult の対象ブロック（無ければ null） */
    private static class_2338 currentLookTarget(class_310 mc) {
        // Returns a position only for a block hit whose type is field_1332. An entity hit, a miss
        // or a null hit result gives null, and the preview is then skipped.
        class_239 hr = mc.field_1765;
        if (hr instanceof class_3965 bhr
                && bhr.method_17783() == class_239.class_240.field_1332) {
            return bhr.method_17777();
        }
        return null;
    }
}
