// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** server/network/ServerPlayNetworkHandler */
public class class_3244 implements class_5629 {
    private final MinecraftServer server;
    /** player */
    public class_3222 field_14140;

    /** a stand-in for the connection constructor */
    public class_3244(MinecraftServer server, class_3222 player) {
        this.server = server;
        this.field_14140 = player;
    }

    /** getPlayer */
    public class_3222 method_32311() { return field_14140; }
}
