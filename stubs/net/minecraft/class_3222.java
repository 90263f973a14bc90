// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** server/network/ServerPlayerEntity */
public class class_3222 extends class_1657 {
    /** server */
    public final MinecraftServer field_13995;
    /** networkHandler */
    public class_3244 field_13987;
    private int screenHandlerSyncId;

    /** the stand-in constructor for the launcher and tests */
    public class_3222(MinecraftServer server, class_3218 world, String name) {
        super(world, name);
        this.field_13995 = server;
        this.field_13987 = new class_3244(server, this);
    }

    @Override
    public MinecraftServer method_5682() { return field_13995; }
    /** getServerWorld */
    public class_3218 method_51469() { return (class_3218) this.method_37908(); }

    /** openHandledScreen: the factory's handler becomes the current one, under the next sync id */
    @Override
    public java.util.OptionalInt method_17355(class_3908 factory) {
        if (factory == null) return java.util.OptionalInt.empty();
        if (this.field_7512 != this.field_7498) this.method_7346();
        this.screenHandlerSyncId = this.screenHandlerSyncId % 100 + 1;
        class_1703 handler = factory.createMenu(this.screenHandlerSyncId, this.method_31548(), this);
        if (handler == null) return java.util.OptionalInt.empty();
        this.field_7512 = handler;
        return java.util.OptionalInt.of(this.screenHandlerSyncId);
    }
}
