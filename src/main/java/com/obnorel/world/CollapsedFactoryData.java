/*
 * Keeps a per-world list of collapsed factory positions that is saved with the server level's
 * data. The list is fetched through get under its own name, so it is stored apart from the
 * abandoned factory registry. add appends a position and raises the save flag, all exposes the
 * list, and save and load convert each position to and from a packed long under the "Dungeons"
 * key.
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
 * Registry of every Collapsed Factory recorded in a world.
 */
public class CollapsedFactoryData extends class_18 {

    private static final String NAME = "robot_legion_collapsed_factories";
    private final List<class_2338> dungeons = new ArrayList<>();

    public static CollapsedFactoryData get(class_3218 level) {
        class_18.class_8645<CollapsedFactoryData> factory = new class_18.class_8645<>(CollapsedFactoryData::new, CollapsedFactoryData::load, null);
        return level.method_17983().method_17924(factory, NAME);
    }

    public void add(class_2338 pos) {
        // No duplicate check is made, so recording the same spot twice keeps two entries.
        dungeons.add(pos.method_10062());
        method_80();
    }

    public List<class_2338> all() {
        return dungeons;
    }

    @Override
    public class_2487 method_75(class_2487 tag, class_7225.class_7874 provider) {
        class_2499 list = new class_2499();
        for (class_2338 p : dungeons) {
            class_2487 t = new class_2487();
            t.method_10544("Pos", p.method_10063());
            list.add(t);
        }
        tag.method_10566("Dungeons", list);
        return tag;
    }

    public static CollapsedFactoryData load(class_2487 tag, class_7225.class_7874 provider) {
        CollapsedFactoryData data = new CollapsedFactoryData();
        // 10 is the compound tag type id
        class_2499 list = tag.method_10554("Dungeons", 10);
        for (int i = 0; i < list.size(); i++) {
            class_2487 t = list.method_10602(i);
            data.dungeons.add(class_2338.method_10092(t.method_10537("Pos")));
        }
        return data;
    }
}
