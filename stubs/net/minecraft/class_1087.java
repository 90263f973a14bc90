// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

import java.util.List;

/** client/render/model/BakedModel */
public interface class_1087 {
    /** getQuads */
    List<class_777> method_4707(class_2680 state, class_2350 face, class_5819 random);
}
