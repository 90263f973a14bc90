/*
 * Lays out the drone post screen: 18 container slots (a send row players may fill and a receive
 * row they may only empty), then the 36 player inventory slots, plus three synced integers read as
 * busy state, ETA seconds and a destination flag. The public constructors either create an empty
 * container and data or take supplied ones, keeping the block entity only when the container is
 * one. Shift-transfer moves stacks between the container and inventory but only ever deposits into
 * the send row.
 */
package com.obnorel.menu;

import com.obnorel.block.mail.DronePostBlockEntity;
import com.obnorel.registry.ModMenuTypes;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_3913;
import net.minecraft.class_3919;

import org.jetbrains.annotations.Nullable;

/**
 * ドローンポスト（Drone Post）のメニュー。
 * 18スロットのコンテナ（上段9=送付予約、下段9=受信メール。受信スロットは取り出しのみ）＋
 * プレイヤーインベントリ。状態は 3 値のデータスロットで同期する。
 */
public class DronePostMenu extends class_1703 {
    private static final int SIZE = 18; // 2 rows * 9

    private final class_1263 container;
    private final class_3913 data;
    @Nullable
    private final DronePostBlockEntity post;

    /** 空のコンテナとデータで開く */
    public DronePostMenu(int id, class_1661 inv) {
        this(id, inv, new class_1277(SIZE), new class_3919(3), null);
    }

    /** 指定のコンテナとデータで開く */
    public DronePostMenu(int id, class_1661 inv, class_1263 container, class_3913 data) {
        // Pattern matching keeps post non-null only when the container is a DronePostBlockEntity;
        // otherwise getPost() returns null.
        this(id, inv, container, data, container instanceof DronePostBlockEntity be ? be : null);
    }

    private DronePostMenu(int id, class_1661 inv, class_1263 container, class_3913 data, @Nullable DronePostBlockEntity post) {
        super(ModMenuTypes.DRONE_POST, id);
        method_17359(container, SIZE);
        this.container = container;
        this.data = data;
        this.post = post;
        container.method_5435(inv.field_7546);

        // スロット index 0..17 ＝ コンテナ。
        // 上段(y=54): 0–8 送付予約（寄託可）／ 下段(y=84): 9–17 受信メール（取り出しのみ）。
        for (int i = 0; i < 9; i++) {
            method_7621(new class_1735(container, i, 8 + i * 18, 54));
        }
        for (int i = 0; i < 9; i++) {
            method_7621(new class_1735(container, 9 + i, 8 + i * 18, 84) {
                @Override
                public boolean method_7680(class_1799 stack) {
                    return false; // 受信は取り出し専用（プレイヤー操作では寄託不可）
                }
            });
        }
        // プレイヤーインベントリ（メイン27＋ホットバー9）
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                // Inventory indices start past the hotbar: row 0, column 0 maps to index 9 at (8,
                // 138), row 2, column 8 to index 35 at (152, 174); hotbar indices 0–8 follow at
                // y=198.
                method_7621(new class_1735(inv, col + row * 9 + 9, 8 + col * 18, 138 + row * 18));
            }
        }
        for (int col = 0; col < 9; ++col) {
            method_7621(new class_1735(inv, col, 8 + col * 18, 198));
        }
        method_17360(this.data);
    }

    @Nullable
    public DronePostBlockEntity getPost() { return post; }

    /** 作業状態。 */
    public int getBusyState() { return data.method_17390(0); }

    public int getEtaSeconds() { return data.method_17390(1); }

    /**
     * Any non-zero value in data slot 2 counts as having a destination.
     */
    public boolean hasDest() { return data.method_17390(2) != 0; }

    @Override
    public boolean method_7597(class_1657 player) {
        return container.method_5443(player);
    }

    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        class_1799 result = class_1799.field_8037;
        class_1735 slot = this.field_7761.get(index);
        if (slot != null && slot.method_7681()) {
            class_1799 stack = slot.method_7677();
            result = stack.method_7972();
            // Menu slots 0–17 are the container and 18–53 the inventory, so invEnd is 18 + 36 = 54
            // as an exclusive bound.
            int invStart = SIZE;
            int invEnd = SIZE + 9 * 4;
            if (index < SIZE) {
                // コンテナ→インベントリ
                if (!this.method_7616(stack, invStart, invEnd, true)) return class_1799.field_8037;
            } else {
                // インベントリ→コンテナの送付予約スロット（0..8）へ寄託
                if (!this.method_7616(stack, 0, 9, false)) return class_1799.field_8037;
            }
            // An emptied slot is set to the empty stack; otherwise the slot is marked changed
            // after the partial move.
            if (stack.method_7960()) slot.method_7673(class_1799.field_8037); else slot.method_7668();
        }
        return result;
    }

    @Override
    public void method_7595(class_1657 player) {
        super.method_7595(player);
        container.method_5432(player);
    }
}
