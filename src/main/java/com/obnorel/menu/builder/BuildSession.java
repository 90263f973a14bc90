package com.obnorel.menu.builder;

import com.obnorel.block.builder.BuilderBayLayout;
import com.obnorel.block.builder.BuilderChestBlockEntity;
import com.obnorel.block.builder.ManagementBlock;
import com.obnorel.entity.ally.builder.BuildDroneEntity;
import com.obnorel.registry.ModEntities;
import com.obnorel.util.Blueprint;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2512;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_7225;
import net.minecraft.class_7924;

/** An in-flight build at a management bay: a Blueprint + an anchor + a queue of
 *  remaining block entries to place. The drones pull from this queue.
 *  Serialised so a long build survives chunk unload / restart.
 */
public class BuildSession {

    /**
     * Positions and blueprint are fixed for the session's life; only the queue and the two
     * counters change.
     */
    private final class_2338 mgmtPos;
    private final Blueprint blueprint;
    private final class_2338 anchor;
    /**
     * Remaining entries, in blueprint order; drones take from the front.
     */
    private final Deque<Blueprint.Entry> queue;
    private int placed = 0;
    private int missingMaterial = 0;

    public BuildSession(class_2338 mgmtPos, Blueprint blueprint, class_2338 anchor) {
        this.mgmtPos = mgmtPos.method_10062();
        this.blueprint = blueprint;
        this.anchor = anchor.method_10062();
        // Starts with every blueprint entry. fromTag clears and refills it with only the saved
        // remainder.
        this.queue = new ArrayDeque<>(blueprint.entries());
    }

    public class_2338 getMgmtPos() { return mgmtPos; }
    public class_2338 getAnchor() { return anchor; }
    public Blueprint getBlueprint() { return blueprint; }

    public int getPlaced() { return placed; }
    public int getMissingMaterial() { return missingMaterial; }

    /** Keep exactly one build drone bound to this bay: extra drones are
     *  discarded, and if none exists a fresh one is spawned on the bay's
     *  landing pad, facing the bay's direction. */
    public void activateDrone(class_3218 level) {
        class_2680 mgmtState = level.method_8320(mgmtPos);
        if (!(mgmtState.method_26204() instanceof ManagementBlock)) return;
        class_2350 facing = mgmtState.method_11654(ManagementBlock.FACING);
        // Use the canonical layout's landing-pad cell so the drone materialises
        // at a transform-correct slot relative to the bay's facing.
        class_2338[] bay = BuilderBayLayout.cells(mgmtPos, facing);
        // Index 2 of the layout is the landing pad; consumeMaterial and the menu read the chest at
        // index 1, so both depend on the same layout order.
        class_2338 pad = bay[2];
        // Only drones within 128 blocks of the bay on each axis are found. A bound drone farther
        // away is missed, and a second one gets spawned.
        class_238 search = new class_238(mgmtPos).method_1014(128.0);
        List<BuildDroneEntity> owned =
                level.method_8390(BuildDroneEntity.class,
                        search,
                        d -> mgmtPos.equals(d.getBayPos()));
        if (!owned.isEmpty()) {
            // Reconcile: keep one, drop the rest.
            for (int i = 1; i < owned.size(); i++) owned.get(i).method_31472();
            return;
        }
        BuildDroneEntity drone = ModEntities.BUILD_DRONE.method_5883(level);
        if (drone == null) return;
        // The +0.5 offsets centre the drone on the pad cell, and +0.6 lifts it above the pad.
        drone.method_5808(pad.method_10263() + 0.5, pad.method_10264() + 0.6, pad.method_10260() + 0.5,
                facing.method_10144(), 0.0F);
        drone.setBayPos(mgmtPos);
        drone.setPhase(BuildDroneEntity.PHASE_PARKED);
        level.method_30771(drone);
    }

    /** Pop the next entry to build, or null when empty. Thread-safe via sync. */
    public synchronized Blueprint.Entry pollNext() {
        return queue.pollFirst();
    }

    /** The next entry to build, left queued until it is placed, or null when empty. */
    public synchronized Blueprint.Entry peekNext() { return queue.peekFirst(); }

    /** Count one block as placed. */
    public synchronized void countPlaced() { placed++; }

    /** Count one block skipped for lack of material. */
    public synchronized void countMissing() { missingMaterial++; }

    /**
     * True once every entry has been placed or skipped: a drone leaves its entry queued until then.
     */
    public boolean isComplete() { return queue.isEmpty(); }

    /** Build finished: notify the placing player with the placed count and,
     *  if any, the number of blocks skipped for missing material. */
    public void finish(class_3218 level, class_1657 owner) {
        // With no owner nothing is sent, and the counts are dropped.
        if (owner != null) {
            class_2561 msg;
            if (missingMaterial == 0) {
                msg = class_2561.method_43469(
                        "hud.robot_legion.builder_bay.build_complete", placed);
            } else {
                msg = class_2561.method_43469(
                        "hud.robot_legion.builder_bay.build_complete_skipped", placed, missingMaterial);
            }
            owner.method_7353(msg, false);
        }
    }

    /**
     * Keys and per-entry fields ("x", "y", "z", "s") must match what fromTag reads.
     */
    public class_2487 toTag() {
        class_2487 tag = new class_2487();
        tag.method_10566("Anchor", class_2512.method_10692(anchor));
        tag.method_10566("Blueprint", blueprint.toTag());
        class_2499 q = new class_2499();
        // Only entries still queued are written, so a reload resumes where the build left off.
        for (Blueprint.Entry e : queue) {
            class_2487 ce = new class_2487();
            ce.method_10569("x", e.rel().method_10263());
            ce.method_10569("y", e.rel().method_10264());
            ce.method_10569("z", e.rel().method_10260());
            ce.method_10566("s", class_2512.method_10686(e.state()));
            q.add(ce);
        }
        tag.method_10566("Queue", q);
        tag.method_10569("Placed", placed);
        tag.method_10569("Missing", missingMaterial);
        return tag;
    }

    public static BuildSession fromTag(class_2338 mgmtPos, class_2487 tag,
                                        class_7225.class_7874 lookup) {
        // An absent Anchor falls back to the bay position.
        class_2338 anchor = class_2512.method_10691(tag, "Anchor")
                .orElse(mgmtPos);
        Blueprint bp = Blueprint.fromTag(tag.method_10562("Blueprint"), lookup);
        BuildSession sess = new BuildSession(mgmtPos, bp, anchor);
        // The constructor filled the queue with the whole blueprint. Without this clear, the saved
        // remainder would be appended after it and blocks would be queued twice.
        sess.queue.clear();
        class_7225.class_7226<class_2248> reg = lookup.method_46762(
                class_7924.field_41254);
        // 10 = compound tag type
        class_2499 q = tag.method_10554("Queue", 10);
        for (int i = 0; i < q.size(); i++) {
            class_2487 ce = q.method_10602(i);
            class_2338 pos = new class_2338(
                    ce.method_10550("x"), ce.method_10550("y"), ce.method_10550("z"));
            class_2680 s =
                    class_2512.method_10681(reg, ce.method_10562("s"));
            sess.queue.add(new Blueprint.Entry(pos, s));
        }
        // Counters continue from the saved values rather than restarting at zero.
        sess.placed = tag.method_10550("Placed");
        sess.missingMaterial = tag.method_10550("Missing");
        return sess;
    }

    /** Consume one matching item from the chest at the fixed management-bay layout.
     *  Returns false if the bay or chest is missing or no slot holds the item. */
    public boolean consumeMaterial(class_1937 level, class_1792 requiredItem) {
        class_2680 mgmtState = level.method_8320(mgmtPos);
        if (!(mgmtState.method_26204() instanceof ManagementBlock)) return false;
        class_2350 facing = mgmtState.method_11654(ManagementBlock.FACING);
        class_2338 chestPos = BuilderBayLayout.cells(mgmtPos, facing)[1];
        if (level.method_8321(chestPos) instanceof BuilderChestBlockEntity chest) {
            // Takes from the first matching slot in slot order, one item per call.
            for (int i = 0; i < chest.method_5439(); i++) {
                class_1799 s = chest.method_5438(i);
                if (s.method_31574(requiredItem) && !s.method_7960()) {
                    s.method_7934(1);
                    // An emptied stack is replaced by the shared empty stack rather than left in
                    // the slot.
                    if (s.method_7960()) {
                        chest.method_5447(i, class_1799.field_8037);
                    }
                    chest.method_5431();
                    return true;
                }
            }
            return false;
        }
        return false;
    }
}
