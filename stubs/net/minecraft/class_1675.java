// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

import java.util.function.Predicate;

/** entity/projectile/ProjectileUtil: blocks are not traced here, only entity boxes */
public class class_1675 {
    /** getCollision: the first entity hit along the entity's velocity this tick, else a miss at the end point */
    public static class_239 method_49997(class_1297 entity, Predicate<class_1297> predicate) {
        class_243 v = entity.method_18798();
        class_243 start = entity.method_19538();
        class_243 end = new class_243(start.field_1352 + v.field_1352, start.field_1351 + v.field_1351, start.field_1350 + v.field_1350);
        class_238 box = entity.method_5829();
        class_238 swept = new class_238(
                Math.min(box.field_1323, box.field_1323 + v.field_1352), Math.min(box.field_1322, box.field_1322 + v.field_1351), Math.min(box.field_1321, box.field_1321 + v.field_1350),
                Math.max(box.field_1320, box.field_1320 + v.field_1352), Math.max(box.field_1325, box.field_1325 + v.field_1351), Math.max(box.field_1324, box.field_1324 + v.field_1350))
                .method_1009(1.0, 1.0, 1.0);
        class_3966 hit = method_18077(entity.method_37908(), entity, start, end, swept, predicate);
        if (hit != null) return hit;
        return class_3965.method_17778(end, facing(v), class_2338.method_49637(end.field_1352, end.field_1351, end.field_1350));
    }

    /** getEntityCollision: the nearest entity whose box, grown by 0.3, the segment from min to max passes through */
    public static class_3966 method_18077(class_1937 world, class_1297 entity, class_243 min, class_243 max, class_238 box, Predicate<class_1297> predicate) {
        double best = Double.MAX_VALUE;
        class_1297 found = null;
        class_243 foundPos = null;
        for (class_1297 other : world.method_8333(entity, box, predicate)) {
            class_238 b = other.method_5829().method_1009(0.3, 0.3, 0.3);
            double t = intersect(b, min, max);
            if (t >= 0.0) {
                double d = t * t * min.method_1025(max);
                if (d < best) {
                    best = d;
                    found = other;
                    foundPos = new class_243(min.field_1352 + (max.field_1352 - min.field_1352) * t,
                            min.field_1351 + (max.field_1351 - min.field_1351) * t, min.field_1350 + (max.field_1350 - min.field_1350) * t);
                }
            }
        }
        return found == null ? null : new class_3966(found, foundPos);
    }

    /** the direction nearest to the vector */
    private static class_2350 facing(class_243 v) {
        double ax = Math.abs(v.field_1352), ay = Math.abs(v.field_1351), az = Math.abs(v.field_1350);
        if (ax >= ay && ax >= az) return v.field_1352 >= 0 ? class_2350.field_11034 : class_2350.field_11039;
        if (ay >= az) return v.field_1351 >= 0 ? class_2350.field_11036 : class_2350.field_11033;
        return v.field_1350 >= 0 ? class_2350.field_11035 : class_2350.field_11043;
    }

    /** the fraction along the segment where it first enters the box (0 if it starts inside), or -1 */
    private static double intersect(class_238 b, class_243 from, class_243 to) {
        double[] lo = {b.field_1323, b.field_1322, b.field_1321};
        double[] hi = {b.field_1320, b.field_1325, b.field_1324};
        double[] o = {from.field_1352, from.field_1351, from.field_1350};
        double[] d = {to.field_1352 - from.field_1352, to.field_1351 - from.field_1351, to.field_1350 - from.field_1350};
        double tMin = 0.0;
        double tMax = 1.0;
        for (int i = 0; i < 3; i++) {
            if (Math.abs(d[i]) < 1.0E-12) {
                if (o[i] < lo[i] || o[i] > hi[i]) return -1.0;
            } else {
                double t1 = (lo[i] - o[i]) / d[i];
                double t2 = (hi[i] - o[i]) / d[i];
                tMin = Math.max(tMin, Math.min(t1, t2));
                tMax = Math.min(tMax, Math.max(t1, t2));
                if (tMin > tMax) return -1.0;
            }
        }
        return tMin;
    }
}
