// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** block/ShapeContext */
public interface class_3726 {
    /** absent */
    static class_3726 method_16194() { return Absent.INSTANCE; }

    /** the context of no entity */
    final class Absent implements class_3726 {
        static final Absent INSTANCE = new Absent();
    }
}
