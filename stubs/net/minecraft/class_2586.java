// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** block/entity/BlockEntity */
public abstract class class_2586 {
    /** world */
    public class_1937 field_11863;
    /** pos */
    public class_2338 field_11867;
    /** removed */
    public boolean field_11865;
    /** toInitialChunkDataNbt */
    public class_2487 method_16887(class_7225.class_7874 p0) { return null; }
    /** readNbt */
    protected void method_11014(class_2487 p0, class_7225.class_7874 p1) {  }
    /** getPos */
    public class_2338 method_11016() { return null; }
    /** onSyncedBlockEvent */
    public boolean method_11004(int p0, int p1) { return false; }
    /** toUpdatePacket */
    public class_2596 method_38235() { return null; }
    /** writeNbt */
    protected void method_11007(class_2487 p0, class_7225.class_7874 p1) {  }
    /** markDirty */
    public void method_5431() {  }
    /** getWorld */
    public class_1937 method_10997() { return null; }
    /** getCachedState */
    public class_2680 method_11010() { return null; }
}
