// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** text/ClickEvent */
public class class_2558 {

    /** text/ClickEvent$Action */
    public static enum class_2559 {
        field_11749, field_11746, field_11750, field_11745, field_11748, field_21462;
    }
}
