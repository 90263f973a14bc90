/*
 * Shared base for the hostile robots: it holds a tier, saves and loads it under the "Tier" key,
 * and on spawn multiplies max health and attack damage by that tier and refills health. On death
 * it adds tier-based scrap and circuit drops after the superclass drops. Its targeting check
 * refuses other enemy robots, build drones and worker robots before deferring to the superclass.
 * Subclasses start from baseEnemyAttributes and add their own values and goals.
 */
package com.obnorel.entity.enemy;

import com.obnorel.entity.ally.builder.BuildDroneEntity;
import com.obnorel.entity.ally.worker.AbstractWorkerRobotEntity;
import com.obnorel.registry.ModItems;

import net.minecraft.class_1266;
import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1315;
import net.minecraft.class_1324;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3730;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5425;

import org.jetbrains.annotations.Nullable;

/**
 * Base class for enemy robots. Carries an {@link EnemyTier}; {@link #applyTierMultipliers}
 * scales HP and attack damage accordingly. Concrete classes set up their own attributes and goals.
 */
public abstract class AbstractEnemyRobotEntity extends class_1588 {

    /**
     * Defaults to LOW until setTier or a saved tag changes it; setTier alone does not rescale any
     * stats, which only happens inside applyTierMultipliers.
     */
    private EnemyTier tier = EnemyTier.LOW;

    protected AbstractEnemyRobotEntity(class_1299<? extends AbstractEnemyRobotEntity> type, class_1937 level) {
        super(type, level);
    }

    public EnemyTier getTier() {
        return tier;
    }

    public void setTier(EnemyTier tier) {
        this.tier = tier;
    }

    @Override
    public void method_5652(class_2487 tag) {
        super.method_5652(tag);
        // Stored as the enum constant's name, so EnemyTier.valueOf on load throws
        // IllegalArgumentException if a saved name matches no current constant.
        tag.method_10582("Tier", tier.name());
    }

    @Override
    public void method_5749(class_2487 tag) {
        super.method_5749(tag);
        // A missing key keeps the default tier.
        if (tag.method_10545("Tier")) this.tier = EnemyTier.valueOf(tag.method_10558("Tier"));
    }

    /**
     * Subclasses chain further method_26868 calls onto this builder, and a later value for the
     * same attribute replaces the one set here, as the commander does when it raises field_23718
     * from 0.2 to 0.4.
     */
    public static class_5132.class_5133 baseEnemyAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23717, 32.0)
                .method_26868(class_5134.field_23719, 0.27)
                .method_26868(class_5134.field_23718, 0.2);
    }

    @Override
    @Nullable
    public class_1315 method_5943(class_5425 level, class_1266 difficulty,
                                  class_3730 spawnType, @Nullable class_1315 spawnData) {
        class_1315 data = super.method_5943(level, difficulty, spawnType, spawnData);
        // Scale attributes by the current tier on spawn.
        applyTierMultipliers();
        return data;
    }

    /** Scales max health and attack damage by the current tier and refills health. */
    protected void applyTierMultipliers() {
        // Multiplies the stored base value and writes it back, so each call compounds: a base of
        // 20 with a multiplier of 1.5 becomes 30, and a second call would make it 45. Health is
        // then set to the new base, so a freshly scaled robot starts at full health. A missing
        // attribute is skipped without affecting the other.
        class_1324 hp = this.method_5996(class_5134.field_23716);
        class_1324 atk = this.method_5996(class_5134.field_23721);
        if (hp != null) {
            hp.method_6192(hp.method_6201() * tier.hpMultiplier());
            this.method_6033((float) hp.method_6201());
        }
        if (atk != null) {
            atk.method_6192(atk.method_6201() * tier.damageMultiplier());
        }
    }

    @Override
    protected void method_6099(class_3218 level, class_1282 source, boolean recentlyHit) {
        super.method_6099(level, source, recentlyHit);
        // Runs after the superclass drops; a count of zero skips that stack entirely rather than
        // creating an empty one.
        int scrap = tier.scrapDropCount();
        int circuit = tier.circuitDropCount();
        if (scrap > 0) {
            this.method_5775(new class_1799(ModItems.SCRAP_METAL, scrap));
        }
        if (circuit > 0) {
            this.method_5775(new class_1799(ModItems.CIRCUIT_BOARD, circuit));
        }
    }

    @Override
    public boolean method_18395(class_1309 target) {
        // Never attack fellow enemies, build drones or worker robots.
        if (target instanceof AbstractEnemyRobotEntity || target instanceof BuildDroneEntity
                || target instanceof AbstractWorkerRobotEntity) {
            return false;
        }
        return super.method_18395(target);
    }

    @Override
    protected void method_5959() {
        super.method_5959();
    }

    public boolean method_5862() {
        return false;
    }

    /**
     * Reads the live value of field_23717, so it reflects each subclass's own createAttributes
     * value (32 for the commander, 24 for the engineer, 28 for the sapper) rather than only the
     * shared 32.
     */
    protected float playerTargetRange() {
        return (float) this.method_45325(class_5134.field_23717);
    }

    private static boolean unused(class_1657 player) {
        return false;
    }
}
