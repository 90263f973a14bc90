// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** client/item/ModelPredicateProviderRegistry */
public class class_5272 {
    /** register */
    public static void method_27879(class_1792 p0, class_2960 p1, class_6395 p2) {  }
}
