// Plain stand-in for Fabric API, which can't be had here: only what the mod calls, written from its callers.
package net.fabricmc.fabric.api.entity.event.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_3222;

public final class ServerPlayerEvents {
    public static final Event<Join> JOIN = new Event<>(listeners -> player -> {
        for (Join l : listeners) l.onJoin(player);
    });
    public static final Event<AfterRespawn> AFTER_RESPAWN = new Event<>(listeners -> (oldPlayer, newPlayer, alive) -> {
        for (AfterRespawn l : listeners) l.afterRespawn(oldPlayer, newPlayer, alive);
    });

    @FunctionalInterface
    public interface Join {
        void onJoin(class_3222 player);
    }

    @FunctionalInterface
    public interface AfterRespawn {
        void afterRespawn(class_3222 oldPlayer, class_3222 newPlayer, boolean alive);
    }
}
