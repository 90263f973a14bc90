// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

import java.util.Set;

/** world/poi/PointOfInterestType */
public record class_4158(Set<class_2680> comp_815, int comp_816, int comp_817) {
    /** contains */
    public boolean method_35159(class_2680 state) { return comp_815.contains(state); }
}
