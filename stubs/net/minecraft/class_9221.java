// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** entity/data/DataTracked */
public interface class_9221 {
    /** onTrackedDataSet */
    default void method_5674(class_2940<?> data) {  }
}
