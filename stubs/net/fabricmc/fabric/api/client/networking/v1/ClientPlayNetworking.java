// Plain stand-in for Fabric API, which can't be had here: only what the mod calls, written from its callers.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_746;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * The client half of an in-process loopback: a payload the client sends is encoded with its
 * registered codec, decoded again and handed to the server's receiver as the connected player.
 */
public final class ClientPlayNetworking {
    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();
    private static class_3222 connected;

    /** Joins the client to the server as this player; sends go out on its behalf. */
    public static void connect(class_3222 player) {
        connected = player;
    }

    /** The server player this client is joined as, or null. */
    public static class_3222 connectedPlayer() { return connected; }

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        if (PayloadTypeRegistry.playS2C().get(type) == null) throw new IllegalArgumentException("Cannot register handler as no payload type has been registered with name \"" + type.comp_2242() + "\" for S2C");
        return RECEIVERS.putIfAbsent(type, handler) == null;
    }

    public static void send(class_8710 payload) {
        if (connected == null) throw new IllegalStateException("Cannot send packets when not in game!");
        ServerPlayNetworking.receive(copy(PayloadTypeRegistry.playC2S(), payload, connected), connected);
    }

    /** Delivers a payload the server sent. */
    @SuppressWarnings("unchecked")
    public static <T extends class_8710> void receive(T payload) {
        PlayPayloadHandler<T> handler = (PlayPayloadHandler<T>) RECEIVERS.get(payload.method_56479());
        if (handler != null) handler.receive(payload, new Context(class_310.method_1551()));
    }

    /** Encodes the payload with its registered codec and decodes it again, as the wire would. */
    @SuppressWarnings("unchecked")
    public static <T extends class_8710> T copy(PayloadTypeRegistry<class_9129> registry, T payload, class_3222 player) {
        class_9139<? super class_9129, T> codec = registry.get((class_8710.class_9154<T>) payload.method_56479());
        if (codec == null) throw new IllegalArgumentException("Payload " + payload.method_56479().comp_2242() + " is not registered");
        class_9129 buf = new class_9129(player == null ? null : player.method_56673());
        codec.encode(buf, payload);
        return codec.decode(buf);
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public static final class Context {
        private final class_310 client;

        Context(class_310 client) { this.client = client; }

        public class_310 client() { return client; }

        public class_746 player() { return client.field_1724; }
    }
}
