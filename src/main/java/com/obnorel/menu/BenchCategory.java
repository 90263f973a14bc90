/*
 * Lists the five workbench recipe tabs, each pairing a lowercase key with a supplier for its tab
 * icon; BenchRecipes groups its entries by these constants, and the key also builds each tab's
 * translation key.
 */
package com.obnorel.menu;

import com.obnorel.registry.ModBlocks;
import com.obnorel.registry.ModItems;

import java.util.function.Supplier;

import net.minecraft.class_1799;
import net.minecraft.class_1802;

/**
 * 製作台のレシピカテゴリ定義。
 * <p>
 * アイコンはカテゴリ代表品を遅延生成する。生成結果が空の場合は代替アイコンを返す。
 * </p>
 */
public enum BenchCategory {
    ROBOTS("robots", () -> new class_1799(ModItems.SWORDSMAN_SPAWN_EGG)),
    WEAPONS("weapons", () -> new class_1799(ModItems.ROBOT_SWORD)),
    PARTS("parts", () -> new class_1799(ModItems.CIRCUIT_BOARD)),
    ITEMS("items", () -> new class_1799(ModItems.ROBOT_TRACKER)),
    BLOCKS("blocks", () -> new class_1799(ModBlocks.ROBOT_CRAFTING_BENCH));

    private final String key;
    private final Supplier<class_1799> icon;

    BenchCategory(String key, Supplier<class_1799> icon) {
        this.key = key;
        this.icon = icon;
    }

    public String key() { return key; }

    public class_1799 icon() {
        class_1799 s = icon.get();
        // The supplier runs on every call, so each caller gets a new stack; if that stack is
        // empty, a class_1802.field_8077 stack is returned instead.
        return s.method_7960() ? new class_1799(class_1802.field_8077) : s;
    }

    public String langKey() { return "screen.robot_legion.bench_tab." + key; }
}
