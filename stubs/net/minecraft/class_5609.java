// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

import java.util.List;

/** client/model/ModelData */
public class class_5609 {
    /** data */
    private final class_5610 field_27727 = new class_5610(List.of(), class_5603.field_27701);

    /** getRoot */
    public class_5610 method_32111() { return field_27727; }
}
