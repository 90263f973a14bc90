package com.obnorel.util;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;

/** Table of the items accepted as oil feedstock, with how much oil each
 *  one yields and how long it takes. */
public final class OilFeedstock {

    private OilFeedstock() {}

    public record Result(int oil, int time) {}

    /** Oil amount and time for {@code stack}, or {@code null} when the item
     *  is not a feedstock. */
    public static Result of(class_1799 stack) {
        // Empty stacks are never feedstock.
        if (stack.method_7960()) return null;
        class_1792 item = stack.method_7909();
        // The first match wins. Stack count is ignored, so each Result is for a single item.
        if (item == class_1802.field_8713 || item == class_1802.field_8665) return new Result(2, 160);
        if (item == class_1802.field_8797)                   return new Result(18, 1400);
        if (item == class_1802.field_17533)                  return new Result(9, 800);
        if (item == class_1802.field_8183)                   return new Result(3, 120);
        if (item == class_1802.field_17532)                  return new Result(1, 120);
        if (item == class_1802.field_8551)                   return new Result(1, 100);
        return null;
    }

    /**
     * Uses the same table as of, so the two can never disagree.
     */
    public static boolean isFeedstock(class_1799 stack) {
        return of(stack) != null;
    }
}
