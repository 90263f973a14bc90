// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

import com.mojang.serialization.MapCodec;

/** block/Blocks: the table names none of these fields; each is registered as minecraft:<field name>, with the
 * block class and properties its callers in the mod need. */
public class class_2246 {
    /** properties handed to withProperties' block while it builds its states */
    private static final ThreadLocal<class_2769<?>[]> PROPS = new ThreadLocal<>();

    // the mod clears positions with field_10124's default state and reads a lookup that comes back as it as "no block": the empty (air) block
    public static final class_2248 field_10124 = register("field_10124", new class_2248(s().method_26250().method_9634().method_51371()));
    /**
     * Unlike the game, which registers each block under its own name with its own hardness, sounds
     * and often its own block class, most blocks here are plain class_2248 built from default
     * settings. Code that reads such traits from these blocks therefore sees default values.
     */
    public static final class_2248 field_10382 = register("field_10382", new class_2248(s()));
    public static final class_2248 field_10255 = register("field_10255", new class_2248(s()));
    public static final class_2248 field_10431 = register("field_10431", new class_2248(s()));
    public static final class_2248 field_10037 = register("field_10037", new class_2248(s()));
    public static final class_2248 field_10033 = register("field_10033", new class_2248(s()));
    public static final class_2248 field_10200 = register("field_10200", new class_2248(s()));
    public static final class_2248 field_10179 = register("field_10179", new class_2248(s()));
    public static final class_2248 field_10010 = register("field_10010", new class_2248(s()));
    public static final class_2248 field_10436 = register("field_10436", new class_2248(s()));
    public static final class_2248 field_10519 = register("field_10519", new class_2248(s()));
    public static final class_2248 field_10446 = register("field_10446", new class_2248(s()));
    public static final class_2248 field_10340 = register("field_10340", new class_2248(s()));
    public static final class_2248 field_10182 = register("field_10182", new class_2248(s()));
    public static final class_2248 field_10449 = register("field_10449", new class_2248(s()));
    public static final class_2248 field_10270 = register("field_10270", new class_2248(s()));
    /**
     * This bed comes from the class_2244 stub, which takes only settings and returns null from its
     * block-entity factory. The game's bed block is built with a colour and creates a block entity
     * for each bed.
     */
    public static final class_2248 field_10069 = register("field_10069", new class_2244(s()));
    public static final class_2248 field_10615 = register("field_10615", new class_2248(s()));
    public static final class_2248 field_10343 = register("field_10343", new class_2248(s().method_9634()));
    public static final class_2248 field_10560 = register("field_10560", new class_2248(s()));
    public static final class_2248 field_9980 = register("field_9980", new class_2248(s()));
    public static final class_2248 field_10293 = register("field_10293", new class_2248(s()));
    public static final class_2248 field_10362 = register("field_10362", new class_2344(s()));
    public static final class_2248 field_10181 = register("field_10181", new class_3865(s()));
    public static final class_2248 field_10149 = register("field_10149", new class_2323(s().method_22488()));
    public static final class_2248 field_9983 = register("field_9983", new class_2399(s().method_22488()));
    public static final class_2248 field_10596 = register("field_10596", new class_2510(s()));
    public static final class_2248 field_10554 = register("field_10554", new class_2248(s()));
    public static final class_2248 field_10085 = register("field_10085", new class_2248(s()));
    public static final class_2248 field_10104 = register("field_10104", new class_2248(s()));
    public static final class_2248 field_10375 = register("field_10375", new class_2248(s()));
    public static final class_2248 field_10504 = register("field_10504", new class_2248(s()));
    public static final class_2248 field_9989 = register("field_9989", new class_2248(s()));
    public static final class_2248 field_10336 = register("field_10336", new class_2248(s()));
    public static final class_2248 field_10099 = register("field_10099", new class_2248(s()));
    public static final class_2248 field_10563 = register("field_10563", new class_2510(s()));
    public static final class_2248 field_10034 = register("field_10034", new class_2281(s()));
    public static final class_2248 field_10523 = register("field_10523", new class_2248(s()));
    public static final class_2248 field_10301 = register("field_10301", new class_2248(s()));
    public static final class_2248 field_10491 = register("field_10491", new class_2248(s()));
    public static final class_2248 field_10424 = register("field_10424", new class_2248(s()));
    public static final class_2248 field_10223 = register("field_10223", new class_2248(s()));
    public static final class_2248 field_10620 = register("field_10620", new class_2248(s()));
    public static final class_2248 field_9973 = register("field_9973", new class_2323(s().method_22488()));
    public static final class_2248 field_10056 = register("field_10056", new class_2248(s()));
    public static final class_2248 field_10065 = register("field_10065", new class_2248(s()));
    public static final class_2248 field_10416 = register("field_10416", new class_2248(s()));
    public static final class_2248 field_10552 = register("field_10552", new class_2248(s()));
    public static final class_2248 field_10576 = register("field_10576", new class_2248(s().method_22488()));
    /**
     * A plain Block appends no state properties, so in the game any block with states has its own
     * subclass and that subclass's behaviour. Here the block keeps only the listed properties, and
     * its placement, ticking and interaction are those of a plain class_2248.
     */
    public static final class_2248 field_23985 = register("field_23985", withProperties(s().method_22488(), class_2741.field_12496));
    public static final class_2248 field_10285 = register("field_10285", new class_2248(s()));
    public static final class_2248 field_22092 = register("field_22092", new class_2248(s()));
    public static final class_2248 field_22093 = register("field_22093", new class_2248(s()));
    public static final class_2248 field_10171 = register("field_10171", new class_2248(s()));
    public static final class_2248 field_10009 = register("field_10009", new class_2248(s()));
    public static final class_2248 field_10450 = register("field_10450", new class_2248(s()));
    public static final class_2248 field_10524 = register("field_10524", withProperties(s(), class_2741.field_12548));
    public static final class_2248 field_10569 = register("field_10569", new class_2510(s()));
    public static final class_2248 field_10327 = register("field_10327", new class_2248(s()));
    public static final class_2248 field_10625 = register("field_10625", new class_2248(s()));
    public static final class_2248 field_9990 = register("field_9990", new class_2248(s()));
    public static final class_2248 field_46286 = register("field_46286", new class_2248(s()));
    public static final class_2248 field_46287 = register("field_46287", new class_2248(s()));
    public static final class_2248 field_10597 = register("field_10597", new class_2248(s()));
    public static final class_2248 field_28411 = register("field_28411", new class_2248(s()));
    public static final class_2248 field_10188 = register("field_10188", new class_2349(s()));
    public static final class_2248 field_10089 = register("field_10089", new class_2510(s()));
    public static final class_2248 field_10392 = register("field_10392", new class_2510(s()));
    public static final class_2248 field_10402 = register("field_10402", new class_2248(s()));
    public static final class_2248 field_10485 = register("field_10485", new class_2248(s()));
    public static final class_2248 field_10333 = register("field_10333", new class_2248(s()));
    public static final class_2248 field_10593 = register("field_10593", new class_2248(s()));
    public static final class_2248 field_27097 = register("field_27097", new class_2248(s()));
    public static final class_2248 field_27098 = register("field_27098", new class_2248(s()));
    public static final class_2248 field_27878 = register("field_27878", new class_2248(s()));
    public static final class_2248 field_10535 = register("field_10535", new class_2248(s()));
    public static final class_2248 field_10105 = register("field_10105", new class_2248(s()));
    public static final class_2248 field_10414 = register("field_10414", new class_2248(s()));
    public static final class_2248 field_10380 = register("field_10380", new class_2248(s()));
    public static final class_2248 field_10377 = register("field_10377", new class_2248(s()));
    public static final class_2248 field_10609 = register("field_10609", new class_2248(s()));
    public static final class_2248 field_10247 = register("field_10247", new class_2248(s()));
    public static final class_2248 field_10077 = register("field_10077", new class_2248(s()));
    public static final class_2248 field_10616 = register("field_10616", new class_2510(s()));
    public static final class_2248 field_31037 = register("field_31037", new class_6089(s().method_9634()));
    public static final class_2248 field_10453 = register("field_10453", withProperties(s().method_22488(), class_2741.field_12481, class_2741.field_12518));
    public static final class_2248 field_10002 = register("field_10002", new class_2248(s()));
    public static final class_2248 field_10213 = register("field_10213", new class_2248(s()));
    public static final class_2248 field_10312 = register("field_10312", new class_2248(s()));
    public static final class_2248 field_10437 = register("field_10437", new class_2248(s()));
    public static final class_2248 field_10228 = register("field_10228", new class_2248(s()));
    public static final class_2248 field_10583 = register("field_10583", new class_2248(s()));
    public static final class_2248 field_10378 = register("field_10378", new class_2248(s()));
    public static final class_2248 field_10430 = register("field_10430", new class_2248(s()));
    public static final class_2248 field_10003 = register("field_10003", new class_2248(s()));
    public static final class_2248 field_10219 = register("field_10219", new class_2248(s()));
    public static final class_2248 field_10174 = register("field_10174", new class_2248(s()));
    public static final class_2248 field_10359 = register("field_10359", new class_2248(s()));
    public static final class_2248 field_10351 = register("field_10351", new class_2482(s()));
    public static final class_2248 field_10131 = register("field_10131", new class_2482(s()));
    public static final class_2248 field_10566 = register("field_10566", new class_2248(s()));
    public static final class_2248 field_10360 = register("field_10360", new class_2248(s()));
    public static final class_2248 field_10291 = register("field_10291", new class_2248(s()));
    public static final class_2248 field_10513 = register("field_10513", new class_2248(s()));
    public static final class_2248 field_10041 = register("field_10041", new class_2248(s()));
    public static final class_2248 field_10457 = register("field_10457", new class_2248(s()));
    public static final class_2248 field_42745 = register("field_42745", new class_2248(s()));
    public static final class_2248 field_10119 = register("field_10119", new class_2482(s()));
    public static final class_2248 field_10341 = register("field_10341", new class_2248(s()));
    public static final class_2248 field_10194 = register("field_10194", new class_2248(s()));
    public static final class_2248 field_10092 = register("field_10092", new class_2248(s()));
    public static final class_2248 field_10253 = register("field_10253", new class_2248(s()));
    public static final class_2248 field_10282 = register("field_10282", new class_2248(s()));
    public static final class_2248 field_10603 = register("field_10603", new class_2248(s()));
    public static final class_2248 field_10196 = register("field_10196", new class_2248(s()));
    public static final class_2248 field_37563 = register("field_37563", new class_2248(s()));
    public static final class_2248 field_40289 = register("field_40289", new class_2248(s()));
    public static final class_2248 field_10020 = register("field_10020", new class_2248(s()));
    public static final class_2248 field_10299 = register("field_10299", new class_2248(s()));
    public static final class_2248 field_10319 = register("field_10319", new class_2248(s()));
    public static final class_2248 field_10144 = register("field_10144", new class_2248(s()));
    public static final class_2248 field_42747 = register("field_42747", new class_2248(s()));
    public static final class_2248 field_10132 = register("field_10132", new class_2248(s()));
    public static final class_2248 field_37565 = register("field_37565", new class_2248(s()));
    public static final class_2248 field_40290 = register("field_40290", new class_2248(s()));
    public static final class_2248 field_10521 = register("field_10521", new class_2323(s().method_22488()));
    public static final class_2248 field_10403 = register("field_10403", new class_2323(s().method_22488()));
    public static final class_2248 field_10455 = register("field_10455", new class_2248(s()));
    public static final class_2248 field_10286 = register("field_10286", new class_2248(s()));
    public static final class_2248 field_9992 = register("field_9992", new class_2510(s()));
    public static final class_2248 field_10058 = register("field_10058", new class_2248(s()));
    public static final class_2248 field_10520 = register("field_10520", new class_2248(s()));
    public static final class_2248 field_10445 = register("field_10445", new class_2248(s()));
    public static final class_2248 field_10502 = register("field_10502", new class_2248(s()));
    public static final class_2248 field_10211 = register("field_10211", new class_2248(s()));
    public static final class_2248 field_10252 = register("field_10252", new class_2248(s()));
    public static final class_2248 field_10161 = register("field_10161", new class_2248(s()));
    public static final class_2248 field_16492 = register("field_16492", new class_2248(s()));
    public static final class_2248 field_10083 = register("field_10083", new class_2248(s()));
    public static final class_2248 field_16328 = register("field_16328", new class_3708(s()));
    public static final class_2248 field_16334 = register("field_16334", furnaceLike(s()));
    public static final class_2248 field_16333 = register("field_16333", furnaceLike(s()));
    public static final class_2248 field_16336 = register("field_16336", new class_2248(s()));
    public static final class_2248 field_16331 = register("field_16331", new class_2248(s()));
    public static final class_2248 field_16337 = register("field_16337", new class_2248(s()));
    public static final class_2248 field_22132 = register("field_22132", new class_2248(s()));
    public static final class_2248 field_22133 = register("field_22133", new class_2248(s()));
    public static final class_2248 field_9975 = register("field_9975", new class_2248(s()));
    public static final class_2248 field_22096 = register("field_22096", new class_2248(s()));
    public static final class_2248 field_22097 = register("field_22097", new class_2248(s()));
    public static final class_2248 field_16330 = register("field_16330", new class_3715(s()));
    public static final class_2248 field_16329 = register("field_16329", new class_2248(s()));
    public static final class_2248 field_16335 = register("field_16335", new class_2248(s()));
    public static final class_2248 field_16332 = register("field_16332", new class_2248(s()));
    public static final class_2248 field_16541 = register("field_16541", new class_3749(s().method_22488()));
    public static final class_2248 field_22110 = register("field_22110", new class_3749(s().method_22488()));
    public static final class_2248 field_17350 = register("field_17350", new class_2248(s()));
    public static final class_2248 field_23860 = register("field_23860", new class_2248(s()));
    public static final class_2248 field_16999 = register("field_16999", new class_2248(s()));
    public static final class_2248 field_22122 = register("field_22122", new class_2248(s()));
    public static final class_2248 field_17563 = register("field_17563", new class_2248(s()));
    public static final class_2248 field_20421 = register("field_20421", new class_2248(s()));
    public static final class_2248 field_20422 = register("field_20422", new class_2248(s()));
    public static final class_2248 field_22109 = register("field_22109", new class_2248(s()));
    public static final class_2248 field_23152 = register("field_23152", new class_2248(s()));
    public static final class_2248 field_23261 = register("field_23261", new class_2248(s()));
    public static final class_2248 field_23873 = register("field_23873", new class_2248(s()));
    public static final class_2248 field_23874 = register("field_23874", new class_2248(s()));
    public static final class_2248 field_27119 = register("field_27119", new class_2248(s()));
    public static final class_2248 field_27118 = register("field_27118", new class_2248(s()));
    public static final class_2248 field_27117 = register("field_27117", new class_2248(s()));
    public static final class_2248 field_27116 = register("field_27116", new class_2248(s()));
    public static final class_2248 field_27159 = register("field_27159", new class_2248(s()));
    public static final class_2248 field_27161 = register("field_27161", new class_2248(s()));
    public static final class_2248 field_27162 = register("field_27162", new class_2248(s()));
    public static final class_2248 field_27163 = register("field_27163", new class_2248(s()));
    public static final class_2248 field_27164 = register("field_27164", new class_2248(s()));
    public static final class_2248 field_33408 = register("field_33408", new class_2248(s()));
    public static final class_2248 field_33407 = register("field_33407", new class_2248(s()));
    public static final class_2248 field_28680 = register("field_28680", new class_2248(s()));
    public static final class_2248 field_28681 = register("field_28681", new class_2248(s()));
    public static final class_2248 field_28685 = register("field_28685", new class_2248(s()));
    public static final class_2248 field_28888 = register("field_28888", new class_2248(s()));
    public static final class_2248 field_29031 = register("field_29031", new class_2248(s()));
    public static final class_2248 field_28892 = register("field_28892", new class_2248(s()));
    public static final class_2248 field_28896 = register("field_28896", new class_2248(s()));
    public static final class_2248 field_28900 = register("field_28900", new class_2248(s()));
    public static final class_2248 field_47064 = register("field_47064", new class_2248(s()));
    public static final class_2248 field_47072 = register("field_47072", new class_2248(s()));
    public static final class_2248 field_27171 = register("field_27171", withProperties(s().method_22488(), class_2741.field_12525));
    public static final class_2248 field_10075 = register("field_10075", new class_2248(s()));
    public static final class_2248 field_28904 = register("field_28904", new class_2248(s()));
    public static final class_2248 field_29222 = register("field_29222", new class_2248(s()));
    public static final class_2248 field_42752 = register("field_42752", new class_2248(s()));
    public static final class_2248 field_46797 = register("field_46797", new class_2248(s()));

    private static class_4970.class_2251 s() { return class_4970.class_2251.method_9637(); }

    /** register */
    private static class_2248 register(String id, class_2248 block) {
        return (class_2248) class_2378.method_10230(class_7923.field_41175, class_2960.method_60656(id), block);
    }

    /** a plain block with the given state properties */
    private static class_2248 withProperties(class_4970.class_2251 settings, class_2769<?>... properties) {
        PROPS.set(properties);
        try {
            return new class_2248(settings) {
                @Override
                protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
                    builder.method_11667(PROPS.get());
                }
            };
        } finally {
            PROPS.remove();
        }
    }

    /** a furnace-like block (facing, lit) */
    private static class_2248 furnaceLike(class_4970.class_2251 settings) {
        return new class_2363(settings) {
            @Override
            protected MapCodec<? extends class_2363> method_53969() { return null; }
            @Override
            public class_2586 method_10123(class_2338 pos, class_2680 state) { return null; }
        };
    }
}
