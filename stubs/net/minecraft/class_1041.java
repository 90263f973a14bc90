// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** client/util/Window: no real window; the scaled size is that of an 854x480 window at GUI scale 2. */
public class class_1041 {
    /** scaledWidth */
    private int field_5180 = 427;
    /** scaledHeight */
    private int field_5194 = 240;

    /** getHandle */
    public long method_4490() { return 0; }
    /** getScaledWidth */
    public int method_4486() { return field_5180; }
    /** getScaledHeight */
    public int method_4502() { return field_5194; }
}
