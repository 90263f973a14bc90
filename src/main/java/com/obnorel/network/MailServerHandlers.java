/*
 * Serves the Drone Post screen. Each client packet is handled on the server thread against the
 * post found through the player's open menu. A list request or a label change replies with three
 * things: the other labeled posts by distance, this post's inbox senders and the drones inbound to
 * it. A destination pick only stores the choice. A send checks the post, takes its outbox cargo
 * and spawns a drone carrying it, putting the cargo back if no drone is made. Labels live both on
 * the block entity and in the MailNetworkSavedData map that lists are built from.
 */
package com.obnorel.network;

import com.obnorel.block.mail.DronePostBlockEntity;
import com.obnorel.entity.mail.MailDroneEntity;
import com.obnorel.menu.DronePostMenu;
import com.obnorel.registry.ModEntities;
import com.obnorel.world.MailNetworkSavedData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * Server-side handlers for the Drone Post UI. Requests and dispatches act on the post behind the
 * player's currently-open {@link DronePostMenu}, so a payload can't reach a post the player
 * doesn't have open.
 */
public final class MailServerHandlers {

    /**
     * Payload types are registered first, then the receivers that decode them; MailPostListPayload
     * is only registered for sending to clients.
     */
    public static void register() {
        PayloadTypeRegistry.playC2S().register(MailPostListRequestPayload.TYPE, MailPostListRequestPayload.STREAM_CODEC);
        PayloadTypeRegistry.playC2S().register(MailSelectDestPayload.TYPE, MailSelectDestPayload.STREAM_CODEC);
        PayloadTypeRegistry.playC2S().register(MailSendPayload.TYPE, MailSendPayload.STREAM_CODEC);
        PayloadTypeRegistry.playC2S().register(MailLabelPayload.TYPE, MailLabelPayload.STREAM_CODEC);
        PayloadTypeRegistry.playS2C().register(MailPostListPayload.TYPE, MailPostListPayload.STREAM_CODEC);

        // Each handler passes its work to ctx.server().execute so the world and block entities are
        // touched on the server thread.
        ServerPlayNetworking.registerGlobalReceiver(MailPostListRequestPayload.TYPE,
                (payload, ctx) -> ctx.server().execute(() -> sendList(ctx.player())));

        ServerPlayNetworking.registerGlobalReceiver(MailSelectDestPayload.TYPE,
                (payload, ctx) -> ctx.server().execute(() -> {
                    DronePostBlockEntity be = openPost(ctx.player());
                    // The position is stored as sent; dispatch later refuses it if
                    // MailNetworkSavedData has no post there.
                    if (be != null) be.setSelectedDest(payload.dest());
                }));

        ServerPlayNetworking.registerGlobalReceiver(MailLabelPayload.TYPE,
                (payload, ctx) -> ctx.server().execute(() -> {
                    DronePostBlockEntity be = openPost(ctx.player());
                    if (be == null) return;
                    class_1937 world = ctx.player().method_37908();
                    if (!(world instanceof class_3218 sl)) return;
                    be.setLabel(payload.label());
                    // Writing the label into the saved map is what puts this post into other
                    // posts' lists; a blank label keeps it out of them.
                    MailNetworkSavedData.get(sl).setLabel(be.method_11016(), payload.label());
                    sendList(ctx.player()); // refresh so the name shows locally
                }));

        ServerPlayNetworking.registerGlobalReceiver(MailSendPayload.TYPE,
                (payload, ctx) -> ctx.server().execute(() -> dispatch(ctx.player())));
    }

    /** The DronePostBlockEntity behind the player's open menu, or null if none/mismatched. */
    private static DronePostBlockEntity openPost(class_3222 player) {
        // Null when the player is absent or their field_7512 is not a DronePostMenu, so every
        // handler ignores packets sent without the post screen open.
        if (player == null || !(player.field_7512 instanceof DronePostMenu m)) return null;
        return m.getPost();
    }

    /** Send the nearest-first list of all OTHER labeled posts (excluding blank labels / this one). */
    private static void sendList(class_3222 player) {
        DronePostBlockEntity be = openPost(player);
        if (be == null) return;
        class_1937 world = player.method_37908();
        if (!(world instanceof class_3218 sl)) return;
        class_2338 self = be.method_11016();
        List<MailPostListPayload.Entry> entries = new ArrayList<>();
        int selectedIndex = -1;
        for (Map.Entry<class_2338, String> e :
                MailNetworkSavedData.get(sl).getPosts().entrySet()) {
            class_2338 pos = e.getKey();
            // Skips this post and any post whose saved label is null or blank.
            if (pos.equals(self) || e.getValue() == null || e.getValue().isBlank()) continue;
            // Distance is the rounded square root of method_10262: for a value of 50 the root is
            // about 7.07, so dist is 7.
            int dist = (int) Math.round(Math.sqrt(self.method_10262(pos)));
            entries.add(new MailPostListPayload.Entry(pos, e.getValue(), dist));
        }
        // Nearest first; equal distances keep the saved map's iteration order because List.sort is
        // stable.
        entries.sort((a, b) -> Integer.compare(a.distance(), b.distance()));
        selectedIndex = -1;
        // selectedIndex stays -1 when nothing is selected or the selection was filtered out above,
        // for example because its label is blank.
        if (be.getSelectedDest() != null) {
            for (int i = 0; i < entries.size(); i++) {
                if (entries.get(i).pos().equals(be.getSelectedDest())) { selectedIndex = i; break; }
            }
        }
        // Inbox senders and drones currently heading to this post.
        List<String> inboxSenders = new ArrayList<>();
        // Always sends nine sender entries, one per inbox slot 0 to 8.
        for (int i = 0; i < 9; i++) inboxSenders.add(be.getInboxSender(i));
        List<MailPostListPayload.Incoming> incoming = new ArrayList<>();
        // Only drones heading out to this post count; returning drones are left out even when
        // their destination matches.
        for (MailDroneEntity d : sl.method_18198(ModEntities.MAIL_DRONE,
                dr -> !dr.isReturning() && self.equals(dr.getDestPos()))) {
            String from = d.getSenderLabel();
            // A missing or blank sender label is shown as "?".
            incoming.add(new MailPostListPayload.Incoming(from == null || from.isBlank() ? "?" : from,
                    d.etaSeconds()));
        }
        // Soonest arrival first.
        incoming.sort((a, b) -> Integer.compare(a.etaSeconds(), b.etaSeconds()));
        ServerPlayNetworking.send(player, new MailPostListPayload(entries, selectedIndex, be.getLabel(),
                inboxSenders, incoming));
    }

    /** Validate state, then claim the outbox cargo, spawn the drone toward the selection. */
    private static void dispatch(class_3222 player) {
        DronePostBlockEntity be = openPost(player);
        if (be == null) return;
        class_1937 world = player.method_37908();
        if (!(world instanceof class_3218 sl)) return;
        // A failed check sends a red message and changes nothing on the post.
        if (!be.canDispatch()) {
            player.method_7353(class_2561.method_43471("hud.robot_legion.drone_post.cant_send")
                    .method_27692(class_124.field_1061), true);
            return;
        }
        class_2338 dest = be.getSelectedDest();
        // The selected position must still be a key in the saved map, otherwise the no_dest
        // message is sent.
        if (!MailNetworkSavedData.get(sl).getPosts().containsKey(dest)) {
            player.method_7353(class_2561.method_43471("hud.robot_legion.drone_post.no_dest")
                    .method_27692(class_124.field_1061), true);
            return;
        }
        List<class_1799> cargo = be.takeOutboxCargo();
        // An empty outbox ends the send with no message and no drone.
        if (cargo.isEmpty()) return;
        if (!spawn(sl, be.method_11016(), dest, cargo, be.getLabel())) {
            be.returnCargo(cargo); // spawn failed: put the cargo back
            return;
        }
        // Busy state and ETA are set only after a drone exists, so a failed spawn leaves the post
        // unchanged.
        be.setBusyState(DronePostBlockEntity.STATE_DELIVERING);
        // ETA: distance over drone speed plus takeoff ticks, converted to seconds.
        int dist = (int) Math.round(Math.sqrt(be.method_11016().method_10262(dest)));
        // For a distance of 18, ticks is 18 / 0.18 + 40 = 140, and ceil(140 / 20) gives 7 seconds.
        double ticks = dist / 0.18 + 40.0;
        be.setEtaSeconds((int) Math.ceil(ticks / 20.0));
    }

    /**
     * Returns false only when method_5883 yields no entity; otherwise the drone starts at the
     * centre of the origin block, 0.75 above its base, and gets its route and cargo before
     * method_8649 adds it to the world.
     */
    private static boolean spawn(class_3218 sl,
            class_2338 origin,
            class_2338 dest,
            List<class_1799> cargo,
            String sender) {
        MailDroneEntity drone =
                (MailDroneEntity) ModEntities.MAIL_DRONE.method_5883(sl);
        if (drone == null) return false;
        drone.method_5808(origin.method_10263() + 0.5, origin.method_10264() + 0.75, origin.method_10260() + 0.5, 0f, 0f);
        drone.dispatch(origin, dest, cargo, sender);
        sl.method_8649(drone);
        return true;
    }

    private MailServerHandlers() {
    }
}
