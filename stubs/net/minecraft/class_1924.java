// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** world/EntityView */
public interface class_1924 {
    /** getClosestPlayer */
    default class_1657 method_18460(class_1297 p0, double p1) { return null; }
    /** getOtherEntities */
    default java.util.List method_8333(class_1297 p0, class_238 p1, java.util.function.Predicate p2) { return null; }
    /** getNonSpectatingEntities */
    default java.util.List method_18467(java.lang.Class p0, class_238 p1) { return null; }
    /** getEntitiesByClass */
    default java.util.List method_8390(java.lang.Class p0, class_238 p1, java.util.function.Predicate p2) { return null; }
    /** getPlayerByUuid */
    default class_1657 method_18470(java.util.UUID p0) { return null; }
    /** getPlayers */
    default java.util.List method_18456() { return null; }
}
