// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.Map;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3503;
import net.minecraft.class_5321;

/** server/MinecraftServer: one overworld, ticked on demand; tasks run at once */
public class MinecraftServer {
    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
    private int ticks;

    public MinecraftServer() {
        class_3503.load();
        worlds.put(class_1937.field_25179, new class_3218(this, class_1937.field_25179));
    }

    /** Runs the task at once, on the caller's thread. */
    public void execute(Runnable task) { task.run(); }

    /** getOverworld */
    public class_3218 method_30002() { return worlds.get(class_1937.field_25179); }
    /** getWorld */
    public class_3218 method_3847(class_5321<class_1937> key) { return worlds.get(key); }
    /** getWorlds */
    public Iterable<class_3218> method_3738() { return worlds.values(); }
    /** getTicks */
    public int method_3780() { return ticks; }

    /** A plain stand-in for the server loop's one tick: each world's time advances, its block entities tick and each player's open handler sends its updates (the part of the player's tick kept here), then its end-of-tick listeners run. */
    public void tick() {
        ticks++;
        for (class_3218 world : worlds.values()) {
            world.tickTime();
            world.method_18471();
            for (class_3222 player : world.method_18456()) player.field_7512.method_7623();
            ServerTickEvents.END_WORLD_TICK.invoker().onEndTick(world);
        }
    }

    /** A plain stand-in for a client joining: the player is created in the overworld, added to it and connected. */
    public class_3222 join(String name) {
        class_3218 world = method_30002();
        class_3222 player = new class_3222(this, world, name);
        world.method_8649(player);
        ClientPlayNetworking.connect(player);
        ServerPlayerEvents.JOIN.invoker().onJoin(player);
        return player;
    }
}
