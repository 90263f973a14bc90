package com.obnorel;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.server.MinecraftServer;
import standin.Launcher;

/** Starts the mod once through its entrypoints, as the launcher does, and gives each test a fresh server and player. */
public final class GameTestHelper {
    public final MinecraftServer server;
    public final class_3222 player;

    private GameTestHelper() {
        Launcher.start();
        server = new MinecraftServer();
        player = server.join("Steve");
        class_310 client = class_310.method_1551();
        client.field_1687 = new class_638(class_1937.field_25179);
        client.field_1724 = new class_746(client, client.field_1687, "Steve");
        client.method_1507(null);
    }

    public static GameTestHelper start() {
        return new GameTestHelper();
    }

    /** Creates an entity of the type at the position and adds it to the overworld. */
    public <T extends class_1297> T spawn(class_1299<T> type, double x, double y, double z) {
        class_3218 world = server.method_30002();
        T entity = type.method_5883(world);
        entity.method_5814(x, y, z);
        world.method_8649(entity);
        return entity;
    }
}
