// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/** client/gui/screen/ingame/HandledScreens */
public class class_3929 {
    /** PROVIDERS */
    public static final Map<class_3917<?>, class_3929.class_3930<?, ?>> field_17409 = new LinkedHashMap<>();

    /** register */
    public static <M extends class_1703, U extends class_437> void method_17542(class_3917<? extends M> type, class_3929.class_3930<M, U> provider) {
        if (field_17409.put(type, provider) != null) throw new IllegalStateException("Duplicate registration for " + type);
    }

    /** getProvider */
    public static class_3929.class_3930<?, ?> method_17540(class_3917<?> type) {
        return field_17409.get(type);
    }

    /** client/gui/screen/ingame/HandledScreens$Provider */
    @FunctionalInterface
    public static interface class_3930<T extends class_1703, U extends class_437> {
        U create(T handler, class_1661 playerInventory, class_2561 title);
    }
}
