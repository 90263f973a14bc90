package com.obnorel.world;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_18;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2512;
import net.minecraft.class_3218;
import net.minecraft.class_7225;

/**
 * Persists every registered Mail Post, keyed by position, each carrying a label.
 */
public class MailNetworkSavedData extends class_18 {
    /**
     * Key passed to method_17924. Changing it would load a different record, so existing posts
     * would no longer be found.
     */
    private static final String NAME = "robot_legion_mail_network";

    /** Insertion-ordered, so iteration order is kept across save and load. */
    private final Map<class_2338, String> posts = new LinkedHashMap<>();

    public static MailNetworkSavedData get(class_3218 level) {
        return level.method_17983().method_17924(
                new class_18.class_8645<>(MailNetworkSavedData::new, MailNetworkSavedData::load, null), NAME);
    }

    /** Live view of posts: position to label. Do not mutate; use {@link #add},
        {@link #remove} and {@link #setLabel}. */
    public Map<class_2338, String> getPosts() { return this.posts; }

    public void add(class_2338 pos, String label) {
        // A null label is stored as an empty string, so save never writes a null. Adding a
        // position that already exists replaces its label and keeps its place in iteration order.
        this.posts.put(pos.method_10062(), label == null ? "" : label);
        this.method_80();
    }

    public void remove(class_2338 pos) {
        // method_80 is called only when a post was actually removed. An unknown position changes
        // nothing.
        if (this.posts.remove(pos) != null) this.method_80();
    }

    /** Renames a post if it is registered. Ignored for unknown positions. */
    public void setLabel(class_2338 pos, String label) {
        if (this.posts.containsKey(pos)) {
            // Replacing the value of an existing LinkedHashMap key leaves the entry where it was
            // in iteration order.
            this.posts.put(pos.method_10062(), label == null ? "" : label);
            this.method_80();
        }
    }

    @Override
    public class_2487 method_75(class_2487 tag, class_7225.class_7874 registries) {
        class_2499 list = new class_2499();
        for (Map.Entry<class_2338, String> e : this.posts.entrySet()) {
            class_2487 c = new class_2487();
            c.method_10566("pos", class_2512.method_10692(e.getKey()));
            c.method_10582("label", e.getValue());
            list.add(c);
        }
        tag.method_10566("posts", list);
        return tag;
    }

    public static MailNetworkSavedData load(class_2487 tag, class_7225.class_7874 registries) {
        MailNetworkSavedData data = new MailNetworkSavedData();
        class_2499 list = tag.method_10554("posts", 10);
        for (int i = 0; i < list.size(); i++) {
            class_2487 c = list.method_10602(i);
            // When the pos of an entry cannot be read, the Optional is empty and only that post is
            // dropped. The rest still load.
            class_2512.method_10691(c, "pos").ifPresent(p -> data.posts.put(p, c.method_10558("label")));
        }
        return data;
    }
}
