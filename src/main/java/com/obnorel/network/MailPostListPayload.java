/*
 * Serializes the mail panel snapshot as three length-prefixed lists around two scalar fields. The
 * decoder reads fields in exactly the order the encoder writes them. Each list's element count
 * comes first, and the decoder uses it to presize its ArrayList and to bound its loop.
 */
package com.obnorel.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2338;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

/**
 * UI snapshot for the mail panel. The packet aggregates everything the panel needs
 * to render in a single frame: the pickable post list (position, label, distance in
 * blocks), the selected index, the sender's own label, the inbox sender names, and
 * the incoming transit list (ETA in whole seconds). Strings are capped at 32 chars.
 */
public record MailPostListPayload(List<Entry> entries, int selectedIndex,
                                  String selfLabel,
                                  List<String> inboxSenders,
                                  List<Incoming> incoming) implements class_8710 {

    public static final class_8710.class_9154<MailPostListPayload> TYPE =
        new class_8710.class_9154(class_2960.method_60655("robot_legion", "mail_post_list"));

    /**
     * Wire order: entry count, then pos, label and distance per entry; selectedIndex; selfLabel;
     * sender count and names; incoming count, then fromLabel and etaSeconds per item. Fields carry
     * no tags, so any reordering on one side must be mirrored on the other.
     */
    public static final class_9139<class_2540, MailPostListPayload> STREAM_CODEC =
        class_9139.method_56437(
            (buf, payload) -> {
                buf.method_10804(payload.entries.size());
                // For example, two entries are written as count 2 followed by two
                // pos-label-distance triples, and only then selectedIndex.
                for (Entry e : payload.entries) {
                    buf.method_10807(e.pos());
                    buf.method_10788(e.label(), 32);
                    buf.method_10804(e.distance());
                }
                buf.method_10804(payload.selectedIndex);
                buf.method_10788(payload.selfLabel, 32);
                buf.method_10804(payload.inboxSenders.size());
                for (String s : payload.inboxSenders) buf.method_10788(s, 32);
                buf.method_10804(payload.incoming.size());
                for (Incoming in : payload.incoming) {
                    buf.method_10788(in.fromLabel(), 32);
                    buf.method_10804(in.etaSeconds());
                }
            },
            buf -> {
                // The loop consumes exactly n triples. A count that disagreed with the writer
                // would misalign every field after it.
                int n = buf.method_10816();
                List<Entry> list = new ArrayList<>(n);
                for (int i = 0; i < n; i++) {
                    // Java evaluates constructor arguments left to right, so pos, label and
                    // distance are read in the order the encoder wrote them.
                    list.add(new Entry(buf.method_10811(), buf.method_10800(32), buf.method_10816()));
                }
                // sel and self come only after every entry is consumed, matching their position in
                // the encoder.
                int sel = buf.method_10816();
                String self = buf.method_10800(32);
                int m = buf.method_10816();
                List<String> senders = new ArrayList<>(m);
                for (int i = 0; i < m; i++) senders.add(buf.method_10800(32));
                int k = buf.method_10816();
                List<Incoming> inc = new ArrayList<>(k);
                for (int i = 0; i < k; i++) {
                    // Left-to-right argument evaluation reads fromLabel before etaSeconds,
                    // matching the encoder.
                    inc.add(new Incoming(buf.method_10800(32), buf.method_10816()));
                }
                return new MailPostListPayload(list, sel, self, senders, inc);
            });

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }

    /**
     * One pickable post: its position, a label capped at 32 characters on the wire, and distance
     * in blocks.
     */
    public record Entry(class_2338 pos, String label, int distance) {}
    public record Incoming(String fromLabel, int etaSeconds) {}
}
