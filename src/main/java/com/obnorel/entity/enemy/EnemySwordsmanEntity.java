package com.obnorel.entity.enemy;

import com.obnorel.entity.ally.AbstractAllyRobotEntity;
import com.obnorel.registry.ModItems;

import net.minecraft.class_1266;
import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1315;
import net.minecraft.class_1347;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1376;
import net.minecraft.class_1394;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_3730;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5425;

import org.jetbrains.annotations.Nullable;

/**
 * A melee enemy that fills an empty main hand with a robot sword on spawn and sets its drop chance
 * to zero, chases players and then ally robots, and on death always drops one scrap metal plus a
 * 5% chance of a separate worn sword. Its stats start from the shared enemy base with its own
 * health, damage, speed and field_47760 values.
 */
public class EnemySwordsmanEntity extends AbstractEnemyRobotEntity {

    public EnemySwordsmanEntity(class_1299<? extends EnemySwordsmanEntity> type, class_1937 level) {
        super(type, level);
    }

    public static class_5132.class_5133 createAttributes() {
        return AbstractEnemyRobotEntity.baseEnemyAttributes()
                .method_26868(class_5134.field_23716, 22.0)
                .method_26868(class_5134.field_23721, 4.0)
                .method_26868(class_5134.field_23719, 0.28)
                .method_26868(class_5134.field_47760, 0.87);
    }

    @Nullable
    @Override
    public class_1315 method_5943(class_5425 level, class_1266 difficulty,
                                  class_3730 spawnType, @Nullable class_1315 spawnData) {
        // The superclass call runs first, so tier scaling is applied before the sword is equipped.
        class_1315 data = super.method_5943(level, difficulty, spawnType, spawnData);
        // Equip a robot sword if the main hand is empty.
        if (method_6047().method_7960()) {
            method_5673(class_1304.field_6173, new class_1799(ModItems.ROBOT_SWORD));
        }
        // The held sword never drops.
        method_5946(class_1304.field_6173, 0.0F);
        return data;
    }

    /**
     * With no superclass call, the tier-based drops from AbstractEnemyRobotEntity never happen, so
     * every swordsman drops the same set whatever its tier.
     */
    @Override
    protected void method_6099(class_3218 level, class_1282 source, boolean recentlyHit) {
        // Always drop one scrap metal.
        this.method_5775(new class_1799(ModItems.SCRAP_METAL, 1));
        // 5% chance of a worn robot sword (40% damaged).
        if (this.method_59922().method_43057() < 0.05f) {
            class_1799 sword = new class_1799(ModItems.ROBOT_SWORD);
            // Damage is 40% of max durability, truncated: an item with 250 max durability would
            // drop with 100 damage. A max of zero or less skips the damage step, so such a sword
            // drops undamaged.
            int max = sword.method_7936();
            if (max > 0) {
                sword.method_7974((int) (max * 0.40f));
            }
            this.method_5775(sword);
        }
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(0, new class_1347(this));
        // Melee goal at priority 2 with speed 1.2; the target goals below try class_1399 first,
        // then players, then ally robots.
        this.field_6201.method_6277(2, new class_1366(this, 1.2, true));
        this.field_6201.method_6277(7, new class_1394(this, 1.0));
        this.field_6201.method_6277(8, new class_1361(this, class_1657.class, 8.0F));
        this.field_6201.method_6277(8, new class_1376(this));
        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
        // Hunt the player's ally robots too.
        this.field_6185.method_6277(3, new class_1400<>(this,
                AbstractAllyRobotEntity.class, 5, true, false, e -> true));
    }
}
