// Plain stand-in for Fabric API, which can't be had here: only what the mod calls, written from its callers.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.server.MinecraftServer;

/**
 * The server half of an in-process loopback: a payload sent to a player is encoded with its
 * registered codec, decoded again and handed to the client's receiver.
 */
public final class ServerPlayNetworking {
    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        if (PayloadTypeRegistry.playC2S().get(type) == null) throw new IllegalArgumentException("Cannot register handler as no payload type has been registered with name \"" + type.comp_2242() + "\" for C2S");
        return RECEIVERS.putIfAbsent(type, handler) == null;
    }

    public static void send(class_3222 player, class_8710 payload) {
        ClientPlayNetworking.receive(ClientPlayNetworking.copy(PayloadTypeRegistry.playS2C(), payload, player));
    }

    /** Delivers a payload the client sent, on behalf of the given player. */
    @SuppressWarnings("unchecked")
    public static <T extends class_8710> void receive(T payload, class_3222 player) {
        PlayPayloadHandler<T> handler = (PlayPayloadHandler<T>) RECEIVERS.get(payload.method_56479());
        if (handler != null) handler.receive(payload, new Context(player));
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public static final class Context {
        private final class_3222 player;

        Context(class_3222 player) { this.player = player; }

        public class_3222 player() { return player; }

        public MinecraftServer server() { return player.method_5682(); }
    }
}
