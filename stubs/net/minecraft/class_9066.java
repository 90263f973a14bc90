// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** entity/EntityAttachments */
public class class_9066 {
    /** getPointNullable */
    public class_243 method_55675(class_9064 p0, int p1, float p2) { return null; }
}
