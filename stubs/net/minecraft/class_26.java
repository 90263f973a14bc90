// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** world/PersistentStateManager: saved data kept by id */
public class class_26 {
    /** loadedStates */
    private final Map<String, class_18> field_134 = new HashMap<>();

    /** getOrCreate */
    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(class_18.class_8645<T> type, String id) {
        T state = method_20786(type, id);
        if (state == null) {
            state = type.comp_1590().get();
            method_123(id, state);
        }
        return state;
    }
    /** get */
    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_20786(class_18.class_8645<T> type, String id) { return (T) field_134.get(id); }
    /** set */
    public void method_123(String id, class_18 state) { field_134.put(id, state); }
}
