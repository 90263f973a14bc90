// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

import java.util.UUID;

/** entity/Tameable */
public interface class_6025 extends class_8046 {
    /** getOwnerUuid */
    UUID method_6139();
    /** getWorld */
    class_1924 method_48926();
    /** getOwner: the player with the owner's UUID in this world */
    default class_1309 method_35057() {
        UUID uuid = this.method_6139();
        return uuid == null ? null : this.method_48926().method_18470(uuid);
    }
    @Override
    default class_1297 method_24921() { return this.method_35057(); }
}
