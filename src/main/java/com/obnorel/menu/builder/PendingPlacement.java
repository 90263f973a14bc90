package com.obnorel.menu.builder;

import com.obnorel.util.Blueprint;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_2338;

import org.jetbrains.annotations.Nullable;

/** A build the player has prepared but not yet placed. Lives only in memory,
 *  kept server-side per player. */
public final class PendingPlacement {

    /** Where the pending blueprint came from. */
    public sealed interface Source permits Source.Bay, Source.Wand, Source.Undo {

        /** A blueprint started from a management bay. */
        record Bay(class_2338 mgmtPos) implements Source { }

        /** A wand-captured region: its two corners plus the hand holding the wand. */
        record Wand(class_2338 originMin, class_2338 originMax, int wandHand) implements Source { }

        /** An undo of a previous bay build, with its anchor and rotation. */
        record Undo(class_2338 mgmtPos, class_2338 prevAnchor, int prevRotation) implements Source { }
    }

    private final Blueprint blueprint;
    private final Source source;

    public PendingPlacement(Blueprint blueprint, Source source) {
        this.blueprint = blueprint;
        this.source = source;
    }

    public Blueprint blueprint() { return blueprint; }
    public Source source() { return source; }

    // ---- Holding map ------------------------------------------------------

    /** One pending placement per player; a newer one replaces the older. */
    private static final Map<UUID, PendingPlacement> ACTIVE = new HashMap<>();

    public static void put(UUID playerId, PendingPlacement p) {
        // Any earlier pending placement for this player is replaced without notice.
        ACTIVE.put(playerId, p);
    }

    @Nullable
    public static PendingPlacement get(UUID playerId) {
        return ACTIVE.get(playerId);
    }

    @Nullable
    public static PendingPlacement consume(UUID playerId) {
        // Removes while returning, so a second call gets null. Use get to look without removing.
        return ACTIVE.remove(playerId);
    }

    /** Discard any pending placement for `playerId` without
     *  returning it. */
    public static void cancel(UUID playerId) {
        ACTIVE.remove(playerId);
    }
}
