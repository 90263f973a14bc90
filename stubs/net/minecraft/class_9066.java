// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/** entity/EntityAttachments */
public class class_9066 {
    /** points */
    private final Map<class_9064, List<class_243>> field_47752;

    class_9066(Map<class_9064, List<class_243>> points) {
        this.field_47752 = points;
    }

    /** of: each attachment type at its default point for the given size */
    public static class_9066 method_55844(float width, float height) {
        Map<class_9064, List<class_243>> points = new EnumMap<>(class_9064.class);
        for (class_9064 type : class_9064.values()) points.put(type, List.of(type.point(width, height)));
        return new class_9066(points);
    }
    /** scale */
    public class_9066 method_55674(float x, float y, float z) {
        Map<class_9064, List<class_243>> points = new EnumMap<>(class_9064.class);
        field_47752.forEach((type, list) -> points.put(type,
                list.stream().map(v -> new class_243(v.field_1352 * x, v.field_1351 * y, v.field_1350 * z)).toList()));
        return new class_9066(points);
    }
    /** getPointNullable: the index-th point of the type, turned by the yaw, or null */
    public class_243 method_55675(class_9064 type, int index, float yaw) {
        List<class_243> list = field_47752.get(type);
        if (list == null || index < 0 || index >= list.size()) return null;
        class_243 v = list.get(index);
        double rad = yaw * Math.PI / 180.0;
        double cos = Math.cos(rad);
        double sin = Math.sin(rad);
        return new class_243(v.field_1352 * cos - v.field_1350 * sin, v.field_1351, v.field_1350 * cos + v.field_1352 * sin);
    }
}
