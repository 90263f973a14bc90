// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** village/VillagerType */
public final class class_3854 {
    /** PLAINS */
    public static final class_3854 field_17073 = new class_3854("plains");
    /** name */
    private final String field_26690;

    public class_3854(String name) {
        this.field_26690 = name;
    }

    @Override
    public String toString() { return field_26690; }
}
