// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** util/hit/HitResult */
public abstract class class_239 {
    /** pos */
    protected final class_243 field_1329;

    protected class_239(class_243 pos) { this.field_1329 = pos; }

    /** getType */
    public abstract class_239.class_240 method_17783();
    /** getPos */
    public class_243 method_17784() { return field_1329; }

    /** util/hit/HitResult$Type: miss, block, entity */
    public static enum class_240 {
        field_1333, field_1332, field_1331;
    }
}
