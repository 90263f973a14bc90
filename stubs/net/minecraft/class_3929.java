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

    /** open: the client's side of a server-opened menu; builds its menu and screen and shows it */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void method_17541(class_3917<?> type, class_310 client, int id, class_2561 title) {
        class_3930 provider = field_17409.get(type);
        if (provider == null) return;
        class_1703 menu = type.method_17434(id, client.field_1724.method_31548());
        client.field_1724.field_7512 = menu;
        client.method_1507((class_437) provider.create(menu, client.field_1724.method_31548(), title));
    }

    /** client/gui/screen/ingame/HandledScreens$Provider */
    @FunctionalInterface
    public static interface class_3930<T extends class_1703, U extends class_437> {
        U create(T handler, class_1661 playerInventory, class_2561 title);
    }
}
