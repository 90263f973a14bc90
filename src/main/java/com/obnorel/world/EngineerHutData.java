/*
 * Keeps a persistent per-world list of hut positions. get obtains the instance from the level's
 * storage under NAME, using the constructor for a fresh list or load for saved data. add and
 * addIfMissing append the value from method_10062 and call method_80 after each change. method_75
 * writes each position as a packed long under "Pos" inside the "Huts" list, and load reads that
 * same layout back in saved order.
 */
package com.obnorel.world;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_18;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_3218;
import net.minecraft.class_7225;

public class EngineerHutData extends class_18 {

    /**
     * The key passed to method_17924 on every get call; changing it looks up a different stored
     * list.
     */
    private static final String NAME = "robot_legion_engineer_huts";
    private final List<class_2338> huts = new ArrayList<>();

    public static EngineerHutData get(class_3218 level) {
        class_18.class_8645<EngineerHutData> factory = new class_18.class_8645<>(
                EngineerHutData::new,
                EngineerHutData::load,
                null
        );
        return level.method_17983().method_17924(factory, NAME);
    }

    public void add(class_2338 pos) {
        huts.add(pos.method_10062());
        method_80();
    }

    /**
     * Adds {@code pos} to the hut list unless an entry with the same X and Z
     * already exists within 6 blocks vertically. Returns true if a new entry
     * was appended, false if a duplicate was detected.
     */
    public boolean addIfMissing(class_2338 pos) {
        // Same X and Z with a Y gap of 6 or less counts as a duplicate: (10,64,20) blocks
        // (10,70,20) but not (10,71,20), and any X or Z difference is always added.
        final int DEDUP_Y = 6;
        for (class_2338 p : huts) {
            if (p.method_10263() == pos.method_10263()
                    && p.method_10260() == pos.method_10260()
                    && Math.abs(p.method_10264() - pos.method_10264()) <= DEDUP_Y) {
                return false;
            }
        }
        huts.add(pos.method_10062());
        method_80();
        return true;
    }

    /**
     * Returns the live list, not a copy, so callers that modify it bypass method_80.
     */
    public List<class_2338> all() {
        return huts;
    }

    @Override
    public class_2487 method_75(class_2487 tag, class_7225.class_7874 provider) {
        class_2499 list = new class_2499();
        for (class_2338 p : huts) {
            class_2487 t = new class_2487();
            t.method_10544("Pos", p.method_10063());
            list.add(t);
        }
        tag.method_10566("Huts", list);
        return tag;
    }

    public static EngineerHutData load(class_2487 tag, class_7225.class_7874 provider) {
        EngineerHutData data = new EngineerHutData();
        // Entries are rebuilt in saved order with method_10092 from each stored "Pos" long.
        class_2499 list = tag.method_10554("Huts", 10);
        for (int i = 0; i < list.size(); i++) {
            class_2487 t = list.method_10602(i);
            data.huts.add(class_2338.method_10092(t.method_10537("Pos")));
        }
        return data;
    }
}
