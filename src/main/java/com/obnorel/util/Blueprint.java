/*
 * Captures the non-air blocks of a world box as entries positioned relative to the box's minimum
 * corner, and keeps them in an unmodifiable list. capture builds a Blueprint from two corners.
 * tallyRequiredBlocks counts blocks per type, skipping those that isFreeMaterial exempts. toTag
 * and fromTag write and read the same keys: W, H, D and E, plus x, y, z and s for each entry.
 * fromTag needs a registry lookup to resolve the stored block states.
 */
package com.obnorel.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2512;
import net.minecraft.class_2680;
import net.minecraft.class_2756;
import net.minecraft.class_7225;
import net.minecraft.class_7924;

/** Immutable volume-of-blocks data snapshot used by the blueprint system.
 *  Stores every non-air block within an axis-aligned bounding box, relative
 *  to its minimum corner. */
public final class Blueprint {

    /** Maximum side length of a blueprint region. */
    public static final int MAX_SIDE = 32;

    /** Blocks that are not counted as required material in blueprint
     *  requirements. */
    public static final Set<class_2248> NON_MATERIAL_BLOCKS = Set.of(
            class_2246.field_16541, class_2246.field_22110, class_2246.field_10171, class_2246.field_10336,
            class_2246.field_10099, class_2246.field_22092, class_2246.field_22093, class_2246.field_10523,
            class_2246.field_10301, class_2246.field_10174, class_2246.field_10524, class_2246.field_22122,
            class_2246.field_17350, class_2246.field_23860, class_2246.field_10455, class_2246.field_10009,
            class_2246.field_10181, class_2246.field_16333, class_2246.field_16334, class_2246.field_9980,
            class_2246.field_16329, class_2246.field_10535, class_2246.field_10105, class_2246.field_10414,
            class_2246.field_16337, class_2246.field_16335, class_2246.field_10083, class_2246.field_16336,
            class_2246.field_16331, class_2246.field_16330, class_2246.field_10485, class_2246.field_10034,
            class_2246.field_10380, class_2246.field_16328, class_2246.field_10312, class_2246.field_10228,
            class_2246.field_10200, class_2246.field_10603, class_2246.field_10333, class_2246.field_10593,
            class_2246.field_27097, class_2246.field_27098, class_2246.field_27878, class_2246.field_17563,
            class_2246.field_20422, class_2246.field_20421, class_2246.field_10327, class_2246.field_10502,
            class_2246.field_23261, class_2246.field_23152, class_2246.field_10223, class_2246.field_10179,
            class_2246.field_16332, class_2246.field_10560, class_2246.field_10615, class_2246.field_10282,
            class_2246.field_10450, class_2246.field_10377, class_2246.field_10449, class_2246.field_10182,
            class_2246.field_10430, class_2246.field_10003, class_2246.field_10378, class_2246.field_10583,
            class_2246.field_10554, class_2246.field_10359, class_2246.field_10504, class_2246.field_9983,
            class_2246.field_10293, class_2246.field_10609, class_2246.field_10247, class_2246.field_10341,
            class_2246.field_46287, class_2246.field_46286, class_2246.field_10424, class_2246.field_10211,
            class_2246.field_16999);

    /** Returns {@code true} when {@code state} needs no material: a block in
     *  {@link #NON_MATERIAL_BLOCKS}, one of a door's two halves (so a door
     *  counts once), or a block without an item form. */
    public static boolean isFreeMaterial(class_2680 state) {
        class_2248 b = state.method_26204();
        if (NON_MATERIAL_BLOCKS.contains(b)) return true;
        // method_28498 tests that the state has the property before method_11654 reads it. A door
        // state without that property therefore falls through to the item check.
        if (b instanceof class_2323 && state.method_28498(class_2323.field_10946)
                && state.method_11654(class_2323.field_10946) == class_2756.field_12609) return true;
        if (b.method_8389() == class_1802.field_8162) return true;
        return false;
    }

    /**
     * rel is the offset from the blueprint's minimum corner. In entries produced by capture, x
     * runs from 0 to width-1, and likewise for y and z.
     */
    public record Entry(class_2338 rel, class_2680 state) {}

    private final int width;
    private final int height;
    private final int depth;
    private final List<Entry> entries;

    public Blueprint(int width, int height, int depth, List<Entry> entries) {
        this.width = width;
        this.height = height;
        this.depth = depth;
        // List.copyOf detaches the blueprint from the caller's list, makes entries() unmodifiable
        // and throws NullPointerException on null elements. The dimensions are stored as given and
        // are not checked against the entry positions.
        this.entries = List.copyOf(entries);
    }

    public int width()  { return width; }
    public int height() { return height; }
    public int depth()  { return depth; }
    public List<Entry> entries() { return entries; }
    public int blockCount() { return entries.size(); }

    /** Captures every non-air block in {@code world} within the bounding box of
     *  {@code a..b} (inclusive) into a relative-coordinate Blueprint. */
    public static Blueprint capture(class_1937 world, class_2338 a, class_2338 b) {
        int minX = Math.min(a.method_10263(), b.method_10263());
        int minY = Math.min(a.method_10264(), b.method_10264());
        int minZ = Math.min(a.method_10260(), b.method_10260());
        int maxX = Math.max(a.method_10263(), b.method_10263());
        int maxY = Math.max(a.method_10264(), b.method_10264());
        int maxZ = Math.max(a.method_10260(), b.method_10260());
        // The corners may come in any order. For example, a=(10,64,5) and b=(7,66,5) give a
        // minimum of (7,64,5), width 4, height 3 and depth 1.
        int width = maxX - minX + 1;
        int height = maxY - minY + 1;
        int depth = maxZ - minZ + 1;
        List<Entry> list = new ArrayList<>();
        // One mutable cursor is reused for every world lookup. Each kept entry gets its own new
        // class_2338, because the cursor is overwritten on the next iteration.
        class_2338.class_2339 cursor = new class_2338.class_2339();
        // Looping y, then z, then x orders entries layer by layer from the bottom, and toTag
        // writes them out in that order.
        for (int y = 0; y < height; y++)
            for (int z = 0; z < depth; z++)
                for (int x = 0; x < width; x++) {
                    cursor.method_10103(minX + x, minY + y, minZ + z);
                    class_2680 state = world.method_8320(cursor);
                    if (state.method_26215()) continue;
                    list.add(new Entry(new class_2338(x, y, z), state));
                }
        return new Blueprint(width, height, depth, list);
    }

    /** Per-block required counts needed to replicate this Blueprint, with
     *  free materials (see {@link #isFreeMaterial}) left out. */
    public Map<class_2248, Integer> tallyRequiredBlocks() {
        Map<class_2248, Integer> tally = new HashMap<>();
        for (Entry e : entries) {
            if (isFreeMaterial(e.state)) continue;
            class_2248 block = e.state.method_26204();
            // Counts are kept per block, not per state, so differently oriented states of one
            // block add to the same total: three such entries give 3. Each call returns a new map.
            tally.merge(block, 1, Integer::sum);
        }
        return tally;
    }

    /** Serializes to NBT. */
    public class_2487 toTag() {
        class_2487 tag = new class_2487();
        tag.method_10569("W", width);
        tag.method_10569("H", height);
        tag.method_10569("D", depth);
        class_2499 list = new class_2499();
        for (Entry e : entries) {
            class_2487 ce = new class_2487();
            ce.method_10569("x", e.rel.method_10263());
            ce.method_10569("y", e.rel.method_10264());
            ce.method_10569("z", e.rel.method_10260());
            // Each entry's state goes into its own compound under s. fromTag reads it back through
            // the block registry taken from its lookup.
            ce.method_10566("s", class_2512.method_10686(e.state));
            list.add(ce);
        }
        tag.method_10566("E", list);
        return tag;
    }

    public static Blueprint fromTag(class_2487 tag, class_7225.class_7874 lookup) {
        int w = tag.method_10550("W");
        int h = tag.method_10550("H");
        int d = tag.method_10550("D");
        class_7225.class_7226<class_2248> registry =
                lookup.method_46762(class_7924.field_41254);
        // Entries come back in their stored order. Width, height and depth are restored from W, H
        // and D as written, not recomputed from the positions.
        class_2499 list = tag.method_10554("E", 10);
        List<Entry> entries = new ArrayList<>(list.size());
        for (int i = 0; i < list.size(); i++) {
            class_2487 ce = list.method_10602(i);
            class_2338 pos = new class_2338(ce.method_10550("x"), ce.method_10550("y"), ce.method_10550("z"));
            class_2680 state = class_2512.method_10681(registry, ce.method_10562("s"));
            entries.add(new Entry(pos, state));
        }
        return new Blueprint(w, h, d, entries);
    }
}
