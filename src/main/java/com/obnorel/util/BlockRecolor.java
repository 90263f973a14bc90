package com.obnorel.util;

import net.minecraft.class_1767;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/** Recolors a dyeable block (e.g. {@code minecraft:red_carpet}) to a
 *  different dye color, returning the block of the same family and namespace.
 *
 *  <p>Restricted to a hand-picked set of dye-color families via
 *  string-splitting of the block id. When no such block exists we
 *  return {@code null}. */
public final class BlockRecolor {

    private BlockRecolor() {}

    private static final String[] SUFFIXES = {
            "wool", "carpet", "concrete", "concrete_powder",
            "terracotta", "stained_glass", "stained_glass_pane", "candle"
    };

    /** Returns a recolored block of the same family, or null when the block
     *  isn't a known dye-colored family or the target block doesn't exist. */
    public static class_2248 recolor(class_2248 block, class_1767 target) {
        class_2960 id = class_7923.field_41175.method_10221(block);
        String ns = id.method_12836();
        String path = id.method_12832();
        // A path matches a suffix only when a "_" comes before it. "red_stained_glass_pane" ends
        // with "_stained_glass_pane" but not with "_stained_glass", so the order of SUFFIXES does
        // not matter.
        for (String suffix : SUFFIXES) {
            if (path.endsWith("_" + suffix)) {
                // The suffix and its underscore are stripped. For example, "light_blue_carpet" (17
                // chars) minus "carpet" (6) and 1 gives substring(0, 10) = "light_blue".
                String colorPart = path.substring(0, path.length() - suffix.length() - 1);
                // A non-dye prefix such as "red_glazed" fails here, and the loop moves on to the
                // next suffix.
                if (isDyeName(colorPart)) {
                    // The source namespace is kept, so a block only ever maps to a block of the
                    // same namespace.
                    class_2960 newId = class_2960.method_60655(ns, target.method_7792() + "_" + suffix);
                    class_2248 out = class_7923.field_41175.method_10223(newId);
                    // A lookup that yields field_10124 is taken as "no such block" and returned as
                    // null.
                    return out == class_2246.field_10124 ? null : out;
                }
            }
        }
        return null;
    }

    private static boolean isDyeName(String s) {
        for (class_1767 d : class_1767.values()) {
            if (d.method_7792().equals(s))
                return true;
        }
        return false;
    }
}
