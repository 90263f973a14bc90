// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/** entity/boss/ServerBossBar: keeps the players it is shown to */
public class class_3213 extends class_1259 {
    /** players */
    private final Set<class_3222> field_13913 = new LinkedHashSet<>();
    /** visible */
    private boolean field_13912 = true;

    public class_3213(class_2561 displayName, class_1259.class_1260 color, class_1259.class_1261 style) {
        super(java.util.UUID.randomUUID(), displayName, color, style);
    }

    /** addPlayer */
    public void method_14088(class_3222 player) { field_13913.add(player); }
    /** removePlayer */
    public void method_14089(class_3222 player) { field_13913.remove(player); }
    /** getPlayers */
    public Collection<class_3222> method_14092() { return Collections.unmodifiableSet(field_13913); }
}
