// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** util/math/BlockPointer: the dispenser a behaviour runs for. */
public record class_2342(class_3218 comp_1967, class_2338 comp_1968, class_2680 comp_1969) {
    /** centerPos */
    public class_243 method_53906() { return class_243.method_24953(comp_1968); }
}
