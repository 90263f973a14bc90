// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

/** entity/ai/brain/Brain: keeps memories; its tasks are not scheduled here */
public class class_4095<E extends class_1309> {
    /** memories */
    private final Map<class_4140<?>, Object> field_18322 = new HashMap<>();

    /** remember */
    public <U> void method_18878(class_4140<U> type, U value) {
        if (value == null) field_18322.remove(type);
        else field_18322.put(type, value);
    }
    /** forget */
    public <U> void method_18875(class_4140<U> type) { field_18322.remove(type); }
    /** getOptionalMemory */
    @SuppressWarnings("unchecked")
    public <U> Optional<U> method_46873(class_4140<U> type) { return Optional.ofNullable((U) field_18322.get(type)); }
    /** getOptionalRegisteredMemory: every memory counts as registered here, so it is getOptionalMemory */
    public <U> Optional<U> method_18904(class_4140<U> type) { return method_46873(type); }
}
