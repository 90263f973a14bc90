package com.obnorel.network;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * S2C payload: a per-robot snapshot of position, command and backpack
 * contents for the player's owned robots. Response to a
 * {@link RobotInventoryRequestPayload}.
 *
 * <p>{@link Entry#items} is empty for non-worker robots; for workers it lists
 * every non-empty stack in their {@code workStorage} (slot index lost on
 * the wire — the viewer renders a flat list).
 */
public record RobotInventorySnapshotPayload(List<Entry> entries) implements class_8710 {

    public static final class_8710.class_9154<RobotInventorySnapshotPayload> TYPE =
            new class_8710.class_9154<>(class_2960.method_60655("robot_legion", "robot_inventory_snapshot"));

    /**
     * The writer and the reader must keep the same order. That order is the entry count, then per
     * entry uuid, typeKey, x, y, z, command, item count, each item and noTarget. Any mismatch
     * misreads every field after it.
     */
    public static final class_9139<class_9129, RobotInventorySnapshotPayload> STREAM_CODEC =
            class_9139.method_56437(
                    (buf, payload) -> {
                        buf.method_10804(payload.entries.size());
                        for (Entry e : payload.entries) {
                            buf.method_10797(e.uuid);
                            // Both sides use the same 32-character limit for the type key.
                            buf.method_10788(e.typeKey, 32);
                            buf.method_52940(e.x);
                            buf.method_52940(e.y);
                            buf.method_52940(e.z);
                            // The command travels as an enum ordinal, so both sides need the same
                            // constant order.
                            buf.method_10804(e.commandOrdinal);
                            buf.method_10804(e.items.size());
                            // Items are written one by one after their count. The reader uses that
                            // count to know how many to decode.
                            for (class_1799 stack : e.items) {
                                class_1799.field_49268.encode(buf, stack);
                            }
                            buf.method_52964(e.noTarget);
                        }
                    },
                    buf -> {
                        int n = buf.method_10816();
                        List<Entry> entries = new ArrayList<>(n);
                        for (int i = 0; i < n; i++) {
                            UUID uuid = buf.method_10790();
                            String typeKey = buf.method_10800(32);
                            double x = buf.readDouble();
                            double y = buf.readDouble();
                            double z = buf.readDouble();
                            int cmd = buf.method_10816();
                            int m = buf.method_10816();
                            List<class_1799> items = new ArrayList<>(m);
                            for (int j = 0; j < m; j++) {
                                items.add(class_1799.field_49268.decode(buf));
                            }
                            // noTarget is read last, after the items, matching the writer.
                            boolean noTarget = buf.readBoolean();
                            entries.add(new Entry(uuid, typeKey, x, y, z, cmd, items, noTarget));
                        }
                        return new RobotInventorySnapshotPayload(entries);
                    });

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }

    /**
     * One robot's snapshot. {@code noTarget} is true only when a worker
     * robot reports its no-target state; other robots always report
     * {@code false} here.
     */
    public record Entry(UUID uuid, String typeKey, double x, double y, double z,
                         int commandOrdinal, List<class_1799> items, boolean noTarget) {

        /** Convenience ctor: defaults {@code noTarget} to false. */
        public Entry(UUID uuid, String typeKey, double x, double y, double z,
                      int commandOrdinal, List<class_1799> items) {
            this(uuid, typeKey, x, y, z, commandOrdinal, items, false);
        }
    }
}
