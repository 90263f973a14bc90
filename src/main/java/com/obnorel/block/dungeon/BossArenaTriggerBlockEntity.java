package com.obnorel.block.dungeon;

import com.obnorel.registry.ModBlockEntities;
import com.obnorel.registry.ModEntities;

import java.util.List;

import net.minecraft.class_1308;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3730;

/**
 * Server-side proximity poller for {@link BossArenaTriggerBlock}. Looks for
 * any non-spectator player within {@link #TRIGGER_RADIUS} of the block, then
 * spawns the tier-matched boss above the block position and clears the
 * trigger block. One-shot per placement so a stepping back-and-forth can't
 * re-spawn the boss after the first kill.
 *
 * <p>Polling runs once every 20 ticks (≈1 Hz) — block entity ticks happen
 * every server tick which would be 20× the cost we need just to detect a
 * player wandering by.
 */
public class BossArenaTriggerBlockEntity extends class_2586 {
    public static final double TRIGGER_RADIUS = 8.0;

    /**
     * Not saved, so after a reload the count restarts at 0 and the first check comes 20 ticks
     * later.
     */
    private int pollTicks;

    public BossArenaTriggerBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.BOSS_ARENA_TRIGGER, pos, state);
    }

    public static void serverTick(class_1937 level, class_2338 pos, class_2680 state, BossArenaTriggerBlockEntity be) {
        if (!(level instanceof class_3218 serverLevel)) return;

        be.pollTicks++;
        // The counter runs 1 to 20 and then resets, so players are looked up only on every 20th
        // tick.
        if (be.pollTicks < 20) return;
        be.pollTicks = 0;

        // The block's unit box grows by 8 on every side, so the region is a 17×17×17 cube centred
        // on the block, not a sphere.
        class_238 area = new class_238(pos).method_1014(TRIGGER_RADIUS);
        List<class_1657> nearby = serverLevel.method_8390(
            class_1657.class,
            area,
            p -> !p.method_7325()
        );
        // Only non-spectators count. With none in range, the trigger stays armed for the next
        // check.
        if (nearby.isEmpty()) return;

        // Trigger! Spawn the tier-matched boss and clear the block.
        int tier = state.method_28498(BossArenaTriggerBlock.TIER)
            ? state.method_11654(BossArenaTriggerBlock.TIER)
            : 1;

        // Spawn the boss above the trigger; the height depends on the tier.
        class_2338 spawnPos = pos.method_10086(spawnOffsetFor(tier));

        // Any tier other than 2 or 3 falls through to the swordmaster, matching the tier-1
        // fallback above.
        class_1308 boss = switch (tier) {
            case 2 -> ModEntities.BOMBARD_FORTRESS.method_5883(serverLevel);
            case 3 -> ModEntities.THUNDER_SORCERER.method_5883(serverLevel);
            default -> ModEntities.STEEL_SWORDMASTER.method_5883(serverLevel);
        };
        // Removing the block here stops the trigger from retrying every second when the boss
        // cannot be created.
        if (boss == null) {
            // Failed to construct — drop the trigger.
            serverLevel.method_8650(pos, false);
            return;
        }

        // The boss is centred on the block, lifted slightly off the floor, and faces a random yaw
        // in [0, 360).
        boss.method_5808(spawnPos.method_10263() + 0.5, spawnPos.method_10264() + 0.05, spawnPos.method_10260() + 0.5,
            serverLevel.field_9229.method_43057() * 360f, 0f);
        boss.method_5943(serverLevel, serverLevel.method_8404(spawnPos),
            class_3730.field_16474, null);
        serverLevel.method_30771(boss);

        // Particle burst and a growl so the room knows the arena just woke up.
        for (int i = 0; i < 40; i++) {
            // 40 puffs land within 1.6 blocks horizontally of the spawn column, at 0.5 to 1.5
            // above its base.
            double a = serverLevel.field_9229.method_43058() * Math.PI * 2;
            double r = serverLevel.field_9229.method_43058() * 1.6;
            serverLevel.method_14199(class_2398.field_11237,
                spawnPos.method_10263() + 0.5 + Math.cos(a) * r,
                spawnPos.method_10264() + 0.5 + serverLevel.field_9229.method_43058() * 1.0,
                spawnPos.method_10260() + 0.5 + Math.sin(a) * r,
                1, 0, 0.05, 0, 0.02);
        }
        for (int i = 0; i < 16; i++) {
            serverLevel.method_14199(class_2398.field_11240,
                spawnPos.method_10263() + 0.5, spawnPos.method_10264() + 0.5 + serverLevel.field_9229.method_43058() * 0.8,
                spawnPos.method_10260() + 0.5, 1, 0.4, 0.4, 0.4, 0.02);
        }
        serverLevel.method_43128(null, spawnPos.method_10263() + 0.5, spawnPos.method_10264() + 0.5, spawnPos.method_10260() + 0.5,
            class_3417.field_14671, class_3419.field_15251, 1.5f, 0.6f);

        // Clear the trigger immediately so re-stepping on this spot does nothing.
        serverLevel.method_8652(pos, class_2246.field_10124.method_9564(), 3);
    }

    /** Number of blocks above the trigger at which the boss spawns. */
    private static int spawnOffsetFor(int tier) {
        // Tier 1 spawns 4 blocks up, and tiers 2 and 3 spawn 1 block up. For example, a trigger at
        // y=60 puts the tier-1 boss at y=64.
        return switch (tier) {
            case 1 -> 4;
            case 2, 3 -> 1;
            default -> 4;
        };
    }
}
