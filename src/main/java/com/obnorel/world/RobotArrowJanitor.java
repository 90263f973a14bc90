package com.obnorel.world;

import com.obnorel.entity.ally.AbstractAllyRobotEntity;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1297;
import net.minecraft.class_1665;
import net.minecraft.class_3218;

/** Discards arrows fired by robot allies once they are older than {@link #ARROW_TTL_TICKS}. Sweeps every
    {@link #SCAN_INTERVAL_TICKS} for arrow entities whose owner is an
    {@link com.obnorel.entity.ally.AbstractAllyRobotEntity}. Arrows from other owners are left alone. */
public final class RobotArrowJanitor {
    public static final int ARROW_TTL_TICKS = 100; // 5 s
    private static final int SCAN_INTERVAL_TICKS = 40; // 2 s

    public static void register() {
        ServerTickEvents.END_WORLD_TICK.register(RobotArrowJanitor::tick);
    }

    private static void tick(class_3218 level) {
        if (level.method_8510() % SCAN_INTERVAL_TICKS != 0L) return;
        for (class_1297 e : level.method_27909()) {
            if (!(e instanceof class_1665 arrow)) continue;
            // Entity age in ticks.
            if (arrow.field_6012 <= ARROW_TTL_TICKS) continue;
            class_1297 owner = arrow.method_24921();
            // A null owner also fails this instanceof, so arrows without an owner are kept.
            if (!(owner instanceof AbstractAllyRobotEntity)) continue;
            arrow.method_31472();
        }
    }

    private RobotArrowJanitor() {}
}
