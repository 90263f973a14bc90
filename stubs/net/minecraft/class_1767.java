// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** util/DyeColor: the names come from the mod's own mapping of each constant (white, orange, ... black, in the table's order) */
public enum class_1767 {
    field_7952("white"), field_7946("orange"), field_7958("magenta"), field_7951("light_blue"), field_7947("yellow"), field_7961("lime"),
    field_7954("pink"), field_7944("gray"), field_7967("light_gray"), field_7955("cyan"), field_7945("purple"), field_7966("blue"),
    field_7957("brown"), field_7942("green"), field_7964("red"), field_7963("black");

    /** name */
    private final String field_7948;

    class_1767(String name) { this.field_7948 = name; }

    /** getId */
    public int method_7789() { return ordinal(); }
    /** getName */
    public String method_7792() { return field_7948; }
    /** byId */
    public static class_1767 method_7791(int id) { return id >= 0 && id < values().length ? values()[id] : field_7952; }

    @Override
    public String toString() { return field_7948; }
}
