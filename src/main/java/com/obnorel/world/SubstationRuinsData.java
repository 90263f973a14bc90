/*
 * Stores the anchor positions of Substation Ruins in level saved data, fetched or created per
 * level by get under a fixed name. Positions are appended by add, each call flagging the data for
 * saving. They are written as packed longs inside a "Dungeons" list, which load decodes back in
 * the same order.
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

/** Persistent record of every placed Substation Ruins dungeon. */
public class SubstationRuinsData extends class_18 {
    private static final String NAME = "robot_legion_substation_ruins";

    /**
     * Kept in add order with no duplicate check; that order is what method_75 writes and load
     * restores.
     */
    private final List<class_2338> dungeons = new ArrayList<>();

    public static SubstationRuinsData get(class_3218 level) {
        class_18.class_8645<SubstationRuinsData> factory =
                new class_18.class_8645<>(SubstationRuinsData::new, SubstationRuinsData::load, null);
        return level.method_17983().method_17924(factory, NAME);
    }

    /**
     * Appends without looking for an existing entry, then flags the data for saving.
     */
    public void add(class_2338 pos) {
        this.dungeons.add(pos.method_10062());
        this.method_80();
    }

    /**
     * Hands out the backing list itself, so readers see every later add.
     */
    public List<class_2338> all() {
        return this.dungeons;
    }

    @Override
    public class_2487 method_75(class_2487 tag, class_7225.class_7874 provider) {
        class_2499 list = new class_2499();
        for (class_2338 p : this.dungeons) {
            class_2487 t = new class_2487();
            t.method_10544("Pos", p.method_10063());
            list.add(t);
        }
        tag.method_10566("Dungeons", list);
        return tag;
    }

    public static SubstationRuinsData load(class_2487 tag, class_7225.class_7874 provider) {
        SubstationRuinsData data = new SubstationRuinsData();
        class_2499 list = tag.method_10554("Dungeons", 10);
        for (int i = 0; i < list.size(); ++i) {
            class_2487 t = list.method_10602(i);
            // Each entry's "Pos" long is unpacked back into a block position, the reverse of
            // method_75.
            data.dungeons.add(class_2338.method_10092(t.method_10537("Pos")));
        }
        return data;
    }
}
