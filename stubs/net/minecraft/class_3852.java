// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

import com.google.common.collect.ImmutableSet;
import java.util.function.Predicate;

/** village/VillagerProfession: id, heldWorkstation, acquirableWorkstation, gatherableItems, secondaryJobSites, workSound */
public record class_3852(String comp_818, Predicate<class_6880<class_4158>> comp_819, Predicate<class_6880<class_4158>> comp_820,
        ImmutableSet<class_1792> comp_821, ImmutableSet<class_2248> comp_822, class_3414 comp_823) {
    /** the profession-less profession (no yarn name in the table; registered as minecraft:field_17051) */
    public static final class_3852 field_17051 = (class_3852) class_2378.method_10230(class_7923.field_41195, class_2960.method_60656("field_17051"),
            new class_3852("none", entry -> false, entry -> false, ImmutableSet.of(), ImmutableSet.of(), null));
}
