// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

import org.joml.Quaternionf;

/** client/render/Camera */
public class class_4184 {
    /** pos */
    private class_243 field_18712 = class_243.field_1353;
    /** rotation */
    private final Quaternionf field_21518 = new Quaternionf();

    /** getPos */
    public class_243 method_19326() { return field_18712; }
    /** getRotation */
    public Quaternionf method_23767() { return field_21518; }
}
