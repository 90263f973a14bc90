// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** registry/tag/BlockTags (ids from the yarn names, or the field names where the table has none) */
public class class_3481 {
    /** ? */
    public static final class_6862<class_2248> field_15501 = of("field_15501");
    /** ? */
    public static final class_6862<class_2248> field_15466 = of("field_15466");
    /** ? */
    public static final class_6862<class_2248> field_15463 = of("field_15463");
    /** ? */
    public static final class_6862<class_2248> field_15503 = of("field_15503");
    /** ? */
    public static final class_6862<class_2248> field_15487 = of("field_15487");
    /** ? */
    public static final class_6862<class_2248> field_15480 = of("field_15480");
    /** ? */
    public static final class_6862<class_2248> field_16443 = of("field_16443");
    /** ? */
    public static final class_6862<class_2248> field_16584 = of("field_16584");
    /** ? */
    public static final class_6862<class_2248> field_20338 = of("field_20338");
    /** ? */
    public static final class_6862<class_2248> field_23062 = of("field_23062");
    /** ? */
    public static final class_6862<class_2248> field_28988 = of("field_28988");
    /** ? */
    public static final class_6862<class_2248> field_28989 = of("field_28989");
    /** ? */
    public static final class_6862<class_2248> field_41282 = of("field_41282");
    /** ? */
    public static final class_6862<class_2248> field_15481 = of("field_15481");
    /** ? */
    public static final class_6862<class_2248> field_25147 = of("field_25147");
    /** ? */
    public static final class_6862<class_2248> field_28990 = of("field_28990");
    /** ? */
    public static final class_6862<class_2248> field_28991 = of("field_28991");
    /** ? */
    public static final class_6862<class_2248> field_29193 = of("field_29193");
    /** ? */
    public static final class_6862<class_2248> field_29194 = of("field_29194");
    /** ? */
    public static final class_6862<class_2248> field_29195 = of("field_29195");
    /** ? */
    public static final class_6862<class_2248> field_29822 = of("field_29822");
    /** ? */
    public static final class_6862<class_2248> field_29823 = of("field_29823");
    /** ? */
    public static final class_6862<class_2248> field_33715 = of("field_33715");
    /** ? */
    public static final class_6862<class_2248> field_33716 = of("field_33716");
    /** ? */
    public static final class_6862<class_2248> field_44469 = of("field_44469");
    /** ? */
    public static final class_6862<class_2248> field_15471 = of("field_15471");
    /** ? */
    public static final class_6862<class_2248> field_25806 = of("field_25806");
    /** ? */
    public static final class_6862<class_2248> field_44471 = of("field_44471");
    /** ? */
    public static final class_6862<class_2248> field_15493 = of("field_15493");
    /** ? */
    public static final class_6862<class_2248> field_15479 = of("field_15479");
    /** ? */
    public static final class_6862<class_2248> field_15502 = of("field_15502");
    /** ? */
    public static final class_6862<class_2248> field_15468 = of("field_15468");
    /** ? */
    public static final class_6862<class_2248> field_24076 = of("field_24076");
    /** ? */
    public static final class_6862<class_2248> field_15495 = of("field_15495");
    /** ? */
    public static final class_6862<class_2248> field_15462 = of("field_15462");
    /** ? */
    public static final class_6862<class_2248> field_15475 = of("field_15475");

    /** of */
    private static class_6862<class_2248> of(String id) { return class_6862.method_40092(class_7924.field_41254, class_2960.method_60656(id)); }
}
