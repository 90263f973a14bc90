// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** block/entity/AbstractFurnaceBlockEntity */
public abstract class class_2609 extends class_2586 implements class_1278, class_3908 {
    protected class_2609(class_2591<?> type, class_2338 pos, class_2680 state) {
        super(type, pos, state);
    }

    /** createFuelTimeMap: fuel times are game data that isn't loaded here, so the map starts empty */
    public static java.util.Map<class_1792, Integer> method_11196() { return new java.util.LinkedHashMap<>(); }
}
