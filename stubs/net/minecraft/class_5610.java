// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** client/model/ModelPartData: a named tree of parts. */
public class class_5610 {
    /** cuboidData */
    private final List<class_5606.Cuboid> field_27728;
    /** rotationData */
    private final class_5603 field_27729;
    /** children */
    private final Map<String, class_5610> field_27730 = new LinkedHashMap<>();

    class_5610(List<class_5606.Cuboid> cuboids, class_5603 rotationData) {
        this.field_27728 = cuboids;
        this.field_27729 = rotationData;
    }

    /** addChild: replaces a child of the same name. */
    public class_5610 method_32117(String name, class_5606 builder, class_5603 rotationData) {
        class_5610 child = new class_5610(builder.method_32107(), rotationData);
        field_27730.put(name, child);
        return child;
    }

    /** getChild */
    public class_5610 method_32116(String name) {
        return field_27730.get(name);
    }

    /** createPart: the part tree, each part set to its transform. */
    public class_630 method_32112(int textureWidth, int textureHeight) {
        Map<String, class_630> parts = new HashMap<>();
        field_27730.forEach((name, data) -> parts.put(name, data.method_32112(textureWidth, textureHeight)));
        class_630 part = new class_630(List.of(), parts);
        part.method_32085(field_27729);
        return part;
    }
}
