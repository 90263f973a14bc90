package com.obnorel.world;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.minecraft.class_18;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2344;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_7225;

/**
 * Saved record of farmland tiles that were hydrated, each with an expiry game time.
 *
 * <p>While an entry is live, {@link #tick} keeps the farmland's moisture at {@code 7}. Entries are
 * dropped once their expiry ({@link #DURATION_TICKS} after hydration) has passed, or once the block
 * is no longer farmland. */
public class FarmlandHydrationData extends class_18 {
    /**
     * Key passed to method_17924. A different name reads a different record, so the entries saved
     * under this name would no longer be found.
     */
    private static final String NAME = "robot_legion_farmland_hydration";
    /** How long a hydrated tile keeps its moisture, in ticks. */
    public static final long DURATION_TICKS = 72_000L;

    /**
     * Maps a tile position to the game time its hydration ends. There is one entry per tile, so
     * hydrating again replaces the earlier expiry.
     */
    private final Map<class_2338, Long> expiries = new HashMap<>();

    public static FarmlandHydrationData get(class_3218 level) {
        class_18.class_8645<FarmlandHydrationData> factory =
                new class_18.class_8645<>(FarmlandHydrationData::new, FarmlandHydrationData::load, null);
        return level.method_17983().method_17924(factory, NAME);
    }

    /** Record a fresh hydration: the tile is hydrated until {@code now + DURATION_TICKS}. */
    public void hydrate(class_2338 pos, long now) {
        // Hydrating a live tile again restarts the window instead of adding to it. Hydrating at
        // 1000 and then at 5000 leaves an expiry of 77000, not 145000.
        this.expiries.put(pos.method_10062(), now + DURATION_TICKS);
        this.method_80();
    }

    /** True if this tile was hydrated and its expiry has not passed yet. Tiles absent from the
        map (never hydrated, or already pruned by {@link #tick}) read as false. */
    public boolean isHydrated(class_2338 pos, long now) {
        Long until = this.expiries.get(pos);
        // The comparison is strict. When now equals until, the tile already reads as not hydrated,
        // which matches the removal test in tick.
        return until != null && until > now;
    }

    /**
     * Drops expired entries and entries that are no longer farmland, and raises moisture back to 7
     * on the rest. method_80 is called only when an entry was removed; moisture writes change the
     * world, not this record.
     */
    public void tick(class_3218 level) {
        long now = level.method_8510();
        boolean changed = false;
        Iterator<Map.Entry<class_2338, Long>> it = this.expiries.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<class_2338, Long> entry = it.next();
            class_2338 pos = entry.getKey();
            long until = entry.getValue();
            if (until <= now) {
                // Expired — forget it.
                it.remove();
                changed = true;
                continue;
            }
            // Positions that fail method_8477 are skipped but not removed. They keep their entry
            // until it expires and are checked again on a later tick.
            if (!level.method_8477(pos)) continue;
            class_2680 state = level.method_8320(pos);
            if (!state.method_27852(class_2246.field_10362)) {
                // No farmland here anymore — forget it.
                it.remove();
                changed = true;
                continue;
            }
            // Hold full moisture until the entry expires.
            if (state.method_11654(class_2344.field_11009) < 7) {
                // Writes only when moisture is below 7, so tiles already at 7 cause no block
                // update each tick.
                level.method_8652(pos, state.method_11657(class_2344.field_11009, 7), 3);
            }
        }
        if (changed) this.method_80();
    }

    @Override
    public class_2487 method_75(class_2487 tag, class_7225.class_7874 provider) {
        class_2499 list = new class_2499();
        for (Map.Entry<class_2338, Long> entry : this.expiries.entrySet()) {
            class_2487 t = new class_2487();
            t.method_10544("Pos", entry.getKey().method_10063());
            t.method_10544("Until", entry.getValue());
            list.add(t);
        }
        tag.method_10566("Hydrated", list);
        return tag;
    }

    public static FarmlandHydrationData load(class_2487 tag, class_7225.class_7874 provider) {
        FarmlandHydrationData data = new FarmlandHydrationData();
        class_2499 list = tag.method_10554("Hydrated", 10);
        for (int i = 0; i < list.size(); ++i) {
            class_2487 t = list.method_10602(i);
            // Duplicate positions in the saved list collapse to one entry, and the last one read
            // wins.
            data.expiries.put(class_2338.method_10092(t.method_10537("Pos")), t.method_10537("Until"));
        }
        return data;
    }
}
