// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

/** world/poi/PointOfInterestStorage: points of interest kept by position */
public class class_4153 {
    private final Map<class_2338, class_6880<class_4158>> points = new HashMap<>();

    /** add */
    public void method_19115(class_2338 pos, class_6880<class_4158> type) { points.put(pos.method_10062(), type); }
    /** remove */
    public void method_19112(class_2338 pos) { points.remove(pos); }
    /** getType */
    public Optional<class_6880<class_4158>> method_19132(class_2338 pos) { return Optional.ofNullable(points.get(pos)); }
}
