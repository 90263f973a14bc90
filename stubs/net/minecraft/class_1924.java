// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

/** world/EntityView */
public interface class_1924 {
    /** getOtherEntities: the entities in the box except the given one */
    default List<class_1297> method_8333(class_1297 except, class_238 box, Predicate<? super class_1297> predicate) { return new ArrayList<>(); }
    /** getEntitiesByClass */
    default <T extends class_1297> List<T> method_8390(Class<T> entityClass, class_238 box, Predicate<? super T> predicate) { return new ArrayList<>(); }
    /** getPlayers */
    default List<? extends class_1657> method_18456() { return new ArrayList<>(); }

    /** getNonSpectatingEntities */
    default <T extends class_1297> List<T> method_18467(Class<T> entityClass, class_238 box) {
        return method_8390(entityClass, box, e -> !e.method_7325());
    }
    /** getClosestPlayer: the nearest player within maxDistance (any distance where it is negative) */
    default class_1657 method_18460(class_1297 entity, double maxDistance) {
        class_1657 closest = null;
        double best = -1.0;
        for (class_1657 player : method_18456()) {
            double d = player.method_5858(entity);
            if ((maxDistance < 0.0 || d < maxDistance * maxDistance) && (best < 0.0 || d < best)) {
                best = d;
                closest = player;
            }
        }
        return closest;
    }
    /** getPlayerByUuid */
    default class_1657 method_18470(UUID uuid) {
        for (class_1657 player : method_18456()) if (uuid.equals(player.method_5667())) return player;
        return null;
    }
}
