// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** component/DataComponentTypes */
public class class_9334 {
    /** ? (the contents of a container item) */
    public static final class_9331<class_9288> field_49622 = register("field_49622", null);
    /** ? (a name given to a stack) */
    public static final class_9331<class_2561> field_49631 = register("field_49631", null);

    // Stand-in types: the table names none of the fields that hold these, so they carry plain names.
    public static final class_9331<Integer> MAX_STACK_SIZE = register("max_stack_size", class_9135.field_48550);
    public static final class_9331<Integer> MAX_DAMAGE = register("max_damage", class_9135.field_48550);
    public static final class_9331<Integer> DAMAGE = register("damage", class_9135.field_48550);
    public static final class_9331<class_1814> RARITY = register("rarity", null);
    public static final class_9331<class_9285> ATTRIBUTE_MODIFIERS = register("attribute_modifiers", null);

    @SuppressWarnings("unchecked")
    private static <T> class_9331<T> register(String id, class_9139 packetCodec) {
        class_9331<T> type = class_9331.<T>method_57873().method_57882(packetCodec).method_57880();
        return (class_9331<T>) class_2378.method_10230(class_7923.field_49658, class_2960.method_60656(id), type);
    }
}
