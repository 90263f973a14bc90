// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** client/input/Input */
public class class_744 {
    /** movementSideways */
    public float field_3907;
    /** movementForward */
    public float field_3905;
    /** pressingForward */
    public boolean field_3910;
    /** pressingBack */
    public boolean field_3909;
    /** pressingLeft */
    public boolean field_3908;
    /** pressingRight */
    public boolean field_3906;
    /** jumping */
    public boolean field_3904;
    /** sneaking */
    public boolean field_3903;
}
