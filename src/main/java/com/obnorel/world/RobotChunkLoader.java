package com.obnorel.world;

import com.obnorel.entity.ally.AbstractAllyRobotEntity;

import java.util.Comparator;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1923;
import net.minecraft.class_3215;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3230;

/** Keeps the chunks around tamed robot allies loaded with a chunk ticket while a player is within
    {@link #PLAYER_RANGE} blocks of them. */
public final class RobotChunkLoader {
    private static final int TICKET_LEVEL = 31;
    /** Radius passed when adding a robot's ticket. */
    private static final int TICKET_RADIUS = 1;
    /** Ticks before an unrefreshed ticket expires. */
    private static final int TICKET_LIFESPAN_TICKS = 100;

    /**
     * Tickets are ordered by method_8324 of the chunk position and expire after 100 ticks unless
     * added again. tickLevel has to run more often than that for the chunks to stay loaded.
     */
    public static final class_3230<class_1923> TYPE = class_3230.method_20628(
            "robot_legion_robot",
            Comparator.comparingLong(class_1923::method_8324),
            TICKET_LIFESPAN_TICKS);

    /** Only load if a player is within this many blocks (straight-line distance). */
    private static final double PLAYER_RANGE = 256.0;
    private static final double PLAYER_RANGE_SQ = PLAYER_RANGE * PLAYER_RANGE;

    /** No-op when no players are present in the level. */
    public static void tickLevel(class_3218 level) {
        List<class_3222> players = level.method_18456();
        if (players.isEmpty()) return;
        class_3215 cache = level.method_14178();
        for (class_1297 e : level.method_27909()) {
            if (!(e instanceof AbstractAllyRobotEntity ally)) continue;
            if (!ally.method_6181()) continue;
            // A ticket is added only while a player is in range. Once every player leaves, the
            // last ticket runs out after its lifespan.
            if (!hasNearbyPlayer(ally, players)) continue;
            // Keyed on the robot's current chunk. When the robot moves, a ticket is added for the
            // new chunk and the old ticket runs out.
            class_1923 pos = new class_1923(ally.method_24515());
            cache.method_17297(TYPE, pos, TICKET_RADIUS, pos);
        }
    }

    private static boolean hasNearbyPlayer(AbstractAllyRobotEntity ally, List<class_3222> players) {
        double ax = ally.method_23317();
        double ay = ally.method_23318();
        double az = ally.method_23321();
        for (class_3222 p : players) {
            double dx = p.method_23317() - ax;
            double dy = p.method_23318() - ay;
            double dz = p.method_23321() - az;
            // Range is measured in 3D and is strict: a player exactly 256 blocks away does not
            // count.
            if (dx * dx + dy * dy + dz * dz < PLAYER_RANGE_SQ) return true;
        }
        return false;
    }

    private RobotChunkLoader() {}
}
