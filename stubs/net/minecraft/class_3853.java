// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** village/TradeOffers */
public class class_3853 {

    /** village/TradeOffers$Factory */
    public static interface class_1652 {
        /** create */
        class_1914 method_7246(class_1297 entity, class_5819 random);
    }
}
