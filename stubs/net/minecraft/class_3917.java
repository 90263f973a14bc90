// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** screen/ScreenHandlerType */
public class class_3917<T extends class_1703> {
    /** factory */
    private final class_3917.class_3918<T> field_17344;
    /** requiredFeatures */
    private final class_7699 field_41923;

    public class_3917(class_3917.class_3918<T> factory, class_7699 requiredFeatures) {
        this.field_17344 = factory;
        this.field_41923 = requiredFeatures;
    }

    /** create */
    public T method_17434(int syncId, class_1661 playerInventory) { return field_17344.create(syncId, playerInventory); }

    /** screen/ScreenHandlerType$Factory */
    public interface class_3918<T extends class_1703> {
        T create(int syncId, class_1661 playerInventory);
    }
}
