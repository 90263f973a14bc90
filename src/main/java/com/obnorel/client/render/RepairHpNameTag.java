/*
 * Draws an HP readout above an ally robot while the local player holds ROBO_REPAIR_ITEM in either
 * hand. Renderers call shouldShow to decide whether a label pass is needed, then call render from
 * their label method. render turns health over max health into a ratio clamped to 0..1 and draws
 * two centred text lines, a number line and a segmented bar, both in a colour chosen by that
 * ratio.
 */
package com.obnorel.client.render;

import com.obnorel.entity.ally.AbstractAllyRobotEntity;
import com.obnorel.registry.ModItems;

import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_746;
import net.minecraft.class_898;
import net.minecraft.class_9064;

/**
 * 味方ロボットを修理アイテム（ROBO_REPAIR_ITEM）を持って見た時だけ、対象の頭上に
 * HP値 + テキストバーを表示する追加描画パーツ。
 *
 * <p>表示条件:
 * <ul>
 *   <li>自分のメインハンドかオフハンドが ROBO_REPAIR_ITEM</li>
 *   <li>{@code entity.method_6171(player)} が true</li>
 * </ul>
 *
 * <p>表示内容:
 * <ul>
 *   <li>1行目: 100 / 200 のような HP 値（色は状態別：緑=健在、黄=中破、赤=大破）</li>
 *   <li>2行目: テキストベースのHPゲージ ███░ （{@value #BAR_SEGMENTS} 区画、満タンで全点灯）</li>
 * </ul>
 */
public final class RepairHpNameTag {

    private static final int BAR_SEGMENTS = 12;

    private RepairHpNameTag() {}

    /** 修理アイテム所持 かつ method_6171(player) が true なら true */
    public static boolean shouldShow(AbstractAllyRobotEntity entity) {
        class_310 mc = class_310.method_1551();
        class_746 player = mc.field_1724;
        if (player == null) return false;
        // The method_6171 check runs before the hands are inspected, so a robot that fails it
        // never shows the readout, whatever the player holds.
        if (!entity.method_6171(player)) return false;
        class_1799 main = player.method_6047();
        class_1799 off = player.method_6079();
        return main.method_31574(ModItems.ROBO_REPAIR_ITEM) || off.method_31574(ModItems.ROBO_REPAIR_ITEM);
    }

    public static void render(AbstractAllyRobotEntity entity,
                              class_4587 poses,
                              class_4597 buffer,
                              class_898 dispatcher,
                              class_327 font,
                              int packedLight) {
        // 名前タグの取り付け位置を基準にする
        class_243 attach = entity.method_56072().method_55675(
                class_9064.field_47745, 0, entity.method_36454());
        if (attach == null) return;  // 頭上位置が解決できないモデルでは描画しない（保険）

        float hp = entity.method_6032();
        // Max is floored at 1 so the division cannot divide by zero. The ratio is then clamped to
        // 0..1, so health above max or below zero still gives a valid bar.
        float max = Math.max(1, entity.method_6063());
        float ratio = Math.max(0f, Math.min(1f, hp / max));

        // HP値テキスト（色は段階で変える）
        class_124 tone = ratio >= 0.6f ? class_124.field_1060
                        : ratio >= 0.3f ? class_124.field_1054 : class_124.field_1061;
        // Both numbers are truncated to int for display, so 99.7 HP shows as 99.
        String line1 = ((int) hp) + " / " + ((int) max);
        class_2561 overHead = class_2561.method_43470(line1).method_27692(tone);

        // テキストバー表示: 残量（█） / 減少分（░）
        int filled = (int) Math.ceil(ratio * BAR_SEGMENTS);
        StringBuilder sb = new StringBuilder("❤ ");
        for (int i = 0; i < BAR_SEGMENTS; i++) {
            sb.append(i < filled ? '█' : '░');
        }
        class_2561 bar = class_2561.method_43470(sb.toString()).method_27692(tone);

        poses.method_22903();
        // 頭上位置へ移動: 名前タグの位置 + 0.55 上
        poses.method_22904(attach.field_1352, attach.field_1351 + 0.55, attach.field_1350);
        // プレイヤー視線を正面で受ける billboard（回転を視線方向に追従）
        poses.method_22907(dispatcher.method_24197());
        // 名前タグと同じ 0.025 で scale（Y は反転）
        poses.method_22905(0.025f, -0.025f, 0.025f);

        var matrix = poses.method_23760().method_23761();
        // 名前タグ標準の半透明背景（プレイヤーのテキスト背景不透明度に追従、 視認性UP）
        int bg = (int) (class_310.method_1551().field_1690.method_19343(0.25f) * 255) << 24;

        // 上段: "100 / 200" 行
        float w1 = -font.method_27525(overHead);
        font.method_30882(overHead, w1 / 2f, -10, 0xFFFFFFFF, false, matrix, buffer,
                class_327.class_6415.field_33994, bg, packedLight);

        // 下段: █████░░░░ ゲージ（縦方向に少し間隔）
        float w2 = -font.method_27525(bar);
        font.method_30882(bar, w2 / 2f, 1, 0xFFFFFFFF, false, matrix, buffer,
                class_327.class_6415.field_33994, bg, packedLight);

        // This pop matches the push above, so the caller's matrix stack is left as it was.
        poses.method_22909();
    }
}
