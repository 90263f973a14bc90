/*
 * Keeps a per-world list of factory positions that is saved with the server level's data. Callers
 * fetch the shared instance through get, record positions with add or addIfMissing, and read them
 * back with all. The save method writes each position as a packed long under "Factories", and load
 * rebuilds the list from that tag.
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

/**
 * Registry of every Abandoned Factory recorded in a world.
 */
public class AbandonedFactoryData extends class_18 {

    private static final String NAME = "robot_legion_abandoned_factories";
    private final List<class_2338> factories = new ArrayList<>();

    public static AbandonedFactoryData get(class_3218 level) {
        // The factory pairs the constructor, for a fresh instance, with load, for one read back
        // from saved data; NAME is the key the instance is stored and looked up under.
        class_18.class_8645<AbandonedFactoryData> factory = new class_18.class_8645<>(AbandonedFactoryData::new, AbandonedFactoryData::load, null);
        return level.method_17983().method_17924(factory, NAME);
    }

    public void add(class_2338 pos) {
        // No duplicate check is made here, so the same position can be recorded twice, unlike
        // addIfMissing.
        this.factories.add(pos.method_10062());
        method_80();
    }

    /**
     * Adds the position unless one with the same X/Z and a Y within the
     * tolerance is already recorded; returns whether it was added.
     */
    public boolean addIfMissing(class_2338 pos) {
        // Only Y may differ: an entry at (100, 64, 200) blocks a new (100, 70, 200) because |64 -
        // 70| = 6 ≤ 8, but (100, 73, 200) is added because the difference is 9. Any change in X or
        // Z counts as a new factory.
        final int DEDUP_Y = 8;
        for (class_2338 p : factories) {
            if (p.method_10263() == pos.method_10263() && p.method_10260() == pos.method_10260()
                    && Math.abs(p.method_10264() - pos.method_10264()) <= DEDUP_Y) {
                return false;
            }
        }
        this.factories.add(pos.method_10062());
        method_80();
        return true;
    }

    public List<class_2338> all() {
        // Returns the internal list itself, not a copy.
        return factories;
    }

    @Override
    public class_2487 method_75(class_2487 tag, class_7225.class_7874 provider) {
        class_2499 list = new class_2499();
        for (class_2338 p : factories) {
            class_2487 t = new class_2487();
            // Each position is packed into one long, and load unpacks it with method_10092, so the
            // two conversions must stay paired.
            t.method_10544("Pos", p.method_10063());
            list.add(t);
        }
        tag.method_10566("Factories", list);
        return tag;
    }

    public static AbandonedFactoryData load(class_2487 tag, class_7225.class_7874 provider) {
        AbandonedFactoryData data = new AbandonedFactoryData();
        // 10 is the compound tag type id
        class_2499 list = tag.method_10554("Factories", 10);
        for (int i = 0; i < list.size(); i++) {
            class_2487 t = list.method_10602(i);
            data.factories.add(class_2338.method_10092(t.method_10537("Pos")));
        }
        return data;
    }
}
