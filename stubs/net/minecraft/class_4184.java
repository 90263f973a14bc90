// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** client/render/Camera */
public class class_4184 {
    /** getPos */
    public class_243 method_19326() { return null; }
    /** getRotation */
    public org.joml.Quaternionf method_23767() { return null; }
}
