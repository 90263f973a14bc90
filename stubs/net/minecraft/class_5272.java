// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** client/item/ModelPredicateProviderRegistry */
public class class_5272 {
    /** ITEM_SPECIFIC */
    public static final Map<class_1792, Map<class_2960, class_6395>> field_24448 = new LinkedHashMap<>();

    /** register */
    public static void method_27879(class_1792 item, class_2960 id, class_6395 provider) {
        field_24448.computeIfAbsent(item, k -> new HashMap<>()).put(id, provider);
    }
}
