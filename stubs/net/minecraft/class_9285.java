// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** component/type/AttributeModifiersComponent */
public record class_9285(java.util.List<Object> comp_2393, boolean comp_2394) {
    /** DEFAULT */
    public static final class_9285 field_49326 = new class_9285(java.util.List.of(), true);
}
