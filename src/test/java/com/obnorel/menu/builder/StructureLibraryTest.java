/*
 * Checks StructureLibrary's entries: the exact ids in order and a display key of
 * structure.robot_legion plus each id. For every entry's blueprint it checks that it has blocks,
 * that each side is within MAX_SIDE, and that every entry lies inside the blueprint's box with a
 * non-null, non-air state. It also checks that no two entries share a position and that each lower
 * door half has a matching upper half directly above.
 */
package com.obnorel.menu.builder;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obnorel.GameTestHelper;
import com.obnorel.util.Blueprint;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2756;
import org.junit.jupiter.api.Test;

class StructureLibraryTest {
    @Test
    void libraryListsAllTwentyFiveStructuresInOrderEachInsideItsBox() {
        GameTestHelper.start();
        List<String> ids = StructureLibrary.entries().stream().map(StructureLibrary.Entry::id).toList();
        assertEquals(List.of("small_hut", "villager_house", "watchtower", "storage_shed", "stone_well",
                "blacksmith_forge", "farm_pen", "wheat_farm", "bridge", "wall_segment", "starter_cabin", "auto_smelter",
                "storage_warehouse", "crafting_hall", "bee_garden", "library", "smelting_room", "lighthouse", "windmill",
                "small_temple", "mineshaft_entrance", "wizard_tower", "greenhouse", "mausoleum", "observatory"), ids);
        for (StructureLibrary.Entry entry : StructureLibrary.entries()) {
            assertEquals("structure.robot_legion." + entry.id(), entry.displayKey());
            // The blueprint comes from a supplier and is built once per entry here.
            Blueprint bp = entry.blueprint().get();
            assertTrue(bp.blockCount() > 0 && bp.width() <= Blueprint.MAX_SIDE && bp.height() <= Blueprint.MAX_SIDE
                    && bp.depth() <= Blueprint.MAX_SIDE, entry.id());
            Set<class_2338> cells = new HashSet<>();
            for (Blueprint.Entry e : bp.entries()) {
                class_2338 p = e.rel();
                // Relative positions must lie in the half-open ranges from 0 up to width, height
                // and depth.
                assertTrue(p.method_10263() >= 0 && p.method_10263() < bp.width() && p.method_10264() >= 0
                        && p.method_10264() < bp.height() && p.method_10260() >= 0 && p.method_10260() < bp.depth(),
                        entry.id() + " " + p);
                assertTrue(e.state() != null && !e.state().method_26215(), entry.id() + " " + p);
                // Set.add returns false for a position seen before, which flags two blocks in one
                // cell.
                assertTrue(cells.add(p), entry.id() + " has two blocks at " + p);
            }
            // Built after duplicates have been ruled out, so no state is overwritten in the map.
            Map<class_2338, class_2680> at = new HashMap<>();
            for (Blueprint.Entry e : bp.entries()) at.put(e.rel(), e.state());
            at.forEach((p, s) -> {
                // Only lower halves are checked, so an upper half with no lower half beneath it
                // would not be reported.
                if (s.method_26204() instanceof class_2323 && s.method_11654(class_2323.field_10946) == class_2756.field_12607) {
                    class_2680 up = at.get(p.method_10084());
                    // The upper half must be the same door block, not just any door, directly
                    // above.
                    assertTrue(up != null && up.method_26204() == s.method_26204() && up.method_11654(class_2323.field_10946) == class_2756.field_12609,
                            entry.id() + " has a lone lower door half at " + p);
                }
            });
        }
    }
}
