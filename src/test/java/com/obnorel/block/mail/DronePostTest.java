/*
 * Checks drone posts end to end through the client screen and the world's mail network data.
 * `place` puts a post on a support block. `open` stands the player beside a post, uses it with an
 * empty hand and returns the screen built for the menu that opened. `launchFromAToB` names both
 * posts, loads A's outbox, selects the first destination row and presses send. `sendFromAToB` then
 * ticks the drone until it is removed. The tests check delivery into B's inbox, busy states, saved
 * data and each refusal path.
 */
package com.obnorel.block.mail;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obnorel.GameTestHelper;
import com.obnorel.client.gui.DronePostScreen;
import com.obnorel.entity.mail.MailDroneEntity;
import com.obnorel.network.MailLabelPayload;
import com.obnorel.registry.ModItems;
import com.obnorel.registry.ModMenuTypes;
import com.obnorel.world.MailNetworkSavedData;
import java.util.List;
import java.util.Set;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1838;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_342;
import net.minecraft.class_364;
import net.minecraft.class_3929;
import net.minecraft.class_3965;
import net.minecraft.class_4185;
import org.junit.jupiter.api.Test;

class DronePostTest {
    /**
     * The two posts are 20 blocks apart along x, far enough that the drone has to fly a real
     * route.
     */
    private static final class_2338 A = new class_2338(0, 64, 0);
    private static final class_2338 B = new class_2338(20, 64, 0);

    private static void place(GameTestHelper game, class_2338 pos) {
        game.server.method_30002().method_8501(pos.method_10074(), class_2246.field_10340.method_9564());
        class_1799 stack = new class_1799(ModItems.DRONE_POST);
        game.player.method_6122(class_1268.field_5808, stack);
        class_3965 hit = new class_3965(class_243.method_24953(pos), class_2350.field_11036, pos.method_10074(), false);
        stack.method_7909().method_7884(new class_1838(game.player, class_1268.field_5808, hit));
    }

    private static DronePostScreen open(GameTestHelper game, class_2338 pos) {
        class_3218 world = game.server.method_30002();
        // The player stands 1.5 blocks east of the post's corner before using it, so each `open`
        // also moves the player.
        game.player.method_5814(pos.method_10263() + 1.5, pos.method_10264(), pos.method_10260() + 0.5);
        game.player.method_6122(class_1268.field_5808, class_1799.field_8037);
        class_3965 hit = new class_3965(class_243.method_24953(pos), class_2350.field_11036, pos, false);
        // The empty-hand use opens the server-side menu. The screen is then created for that
        // menu's `field_7763` and read back from the client's `field_1755`, so each call replaces
        // the previous screen.
        world.method_8320(pos).method_55780(class_1799.field_8037, world, game.player, class_1268.field_5808, hit);
        class_310 client = class_310.method_1551();
        class_3929.method_17541(ModMenuTypes.DRONE_POST, client, game.player.field_7512.field_7763, class_2561.method_43470("post"));
        return (DronePostScreen) client.field_1755;
    }

    /**
     * Returns the first child of the requested type; if there is none, it throws an AssertionError
     * naming the type.
     */
    private static <T> T widget(DronePostScreen screen, Class<T> type) {
        for (class_364 e : screen.method_25396()) if (type.isInstance(e)) return type.cast(e);
        throw new AssertionError(type);
    }

    private static DronePostBlockEntity post(GameTestHelper game, class_2338 pos) {
        return (DronePostBlockEntity) game.server.method_30002().method_8321(pos);
    }

    /**
     * Clicks 5 pixels inside the first list row of a 300 by 226 panel centred in the window, with
     * the list at 192,106 inside it. For example, a width of 500 gives (500 - 300) / 2 + 197 =
     * 297.
     */
    private static void selectFirstRow(DronePostScreen screen) {
        int x = (screen.field_22789 - 300) / 2 + 192 + 5;
        int y = (screen.field_22790 - 226) / 2 + 106 + 5;
        screen.method_25402(x, y, 0);
    }

    /** Names B "Bravo" and A "Alpha", loads A's outbox, picks B and presses send; returns the launched drone. */
    private static MailDroneEntity launchFromAToB(GameTestHelper game) {
        // B is named before A's screen opens, and A's first row is then expected to be B.
        widget(open(game, B), class_342.class).method_1852("Bravo");
        DronePostScreen screen = open(game, A);
        widget(screen, class_342.class).method_1852("Alpha");
        // Slot 0 is the first outbox slot; the send must empty it.
        game.player.field_7512.method_7611(0).method_53512(new class_1799(class_1802.field_8620, 5));
        selectFirstRow(screen);
        assertEquals(B, post(game, A).getSelectedDest());
        widget(screen, class_4185.class).method_25306();
        assertTrue(post(game, A).method_5438(0).method_7960());
        // After send, A must report STATE_DELIVERING, and the drone must be found within 3 blocks
        // of A.
        assertEquals(DronePostBlockEntity.STATE_DELIVERING, post(game, A).getBusyState());
        class_3218 world = game.server.method_30002();
        return world.method_8390(MailDroneEntity.class, new class_238(A).method_1014(3), e -> true).get(0);
    }

    /** As {@link #launchFromAToB}, then ticks the drone until gone. */
    private static MailDroneEntity sendFromAToB(GameTestHelper game) {
        MailDroneEntity drone = launchFromAToB(game);
        // The drone is ticked directly as well as through the server, for at most 2000 rounds,
        // stopping once it is removed.
        for (int i = 0; i < 2000 && !drone.method_31481(); i++) {
            drone.method_5773();
            game.server.tick();
        }
        return drone;
    }

    private static String lastMessage(GameTestHelper game) {
        // Returns the empty string when no message was sent, so the comparison fails on the text
        // rather than on an index.
        List<class_2561> messages = game.player.sentMessages;
        return messages.isEmpty() ? "" : messages.get(messages.size() - 1).getString();
    }

    @Test
    void labelListSelectAndSendFliesTheCargoToTheOtherPostsInbox() {
        GameTestHelper game = GameTestHelper.start();
        place(game, A);
        place(game, B);
        class_3218 world = game.server.method_30002();
        // Placing registers both posts in the world's mail network data, keyed by position.
        assertEquals(Set.of(A, B), MailNetworkSavedData.get(world).getPosts().keySet());
        MailDroneEntity drone = sendFromAToB(game);
        assertTrue(drone.method_31481());
        // Inbox slots start at index OUTBOX_SIZE, so the first inbox slot must hold the 5 items,
        // with Alpha recorded as the sender.
        assertEquals(5, post(game, B).method_5438(DronePostBlockEntity.OUTBOX_SIZE).method_7947());
        assertTrue(post(game, B).method_5438(DronePostBlockEntity.OUTBOX_SIZE).method_31574(class_1802.field_8620));
        assertEquals("Alpha", post(game, B).getInboxSender(0));
        assertEquals(DronePostBlockEntity.STATE_IDLE, post(game, A).getBusyState());
        MailNetworkSavedData data = MailNetworkSavedData.get(world);
        // The saved data is written to a fresh compound and loaded back, and the post map must
        // compare equal.
        assertEquals(data.getPosts(), MailNetworkSavedData.load(data.method_75(new class_2487(), world.method_30349()), world.method_30349()).getPosts());
    }

    @Test
    void sendIsRefusedWithoutNameOrDestinationAndWhenTheDestinationIsGone() {
        GameTestHelper game = GameTestHelper.start();
        place(game, A);
        place(game, B);
        class_3218 world = game.server.method_30002();
        // Only B gets a label here, so sending from the unlabelled A is refused with the
        // `cant_send` key.
        widget(open(game, B), class_342.class).method_1852("Bravo");
        DronePostScreen screen = open(game, A);
        game.player.field_7512.method_7611(0).method_53512(new class_1799(class_1802.field_8620, 5));
        selectFirstRow(screen);
        widget(screen, class_4185.class).method_25306();
        assertEquals("hud.robot_legion.drone_post.cant_send", lastMessage(game));
        widget(screen, class_342.class).method_1852("Alpha");
        // Breaking B removes it from the network, so the still-selected destination is gone. Send
        // then reports `no_dest`, and the cargo stays in A's outbox.
        world.method_8651(B, false, game.player);
        assertEquals(Set.of(A), MailNetworkSavedData.get(world).getPosts().keySet());
        widget(screen, class_4185.class).method_25306();
        assertEquals("hud.robot_legion.drone_post.no_dest", lastMessage(game));
        assertEquals(5, post(game, A).method_5438(0).method_7947());
        // After `method_7346` runs on the player, a label payload from the client must leave A's
        // label at Alpha.
        game.player.method_7346();
        ClientPlayNetworking.send(new MailLabelPayload("Hijack"));
        assertEquals("Alpha", post(game, A).getLabel());
    }

    @Test
    void cargoTheFullInboxCannotTakeIsFlownBackAsAFailure() {
        GameTestHelper game = GameTestHelper.start();
        place(game, A);
        place(game, B);
        // Every inbox slot gets a full 64-item stack, so B can accept none of the cargo.
        for (int i = 0; i < DronePostBlockEntity.INBOX_SIZE; i++) {
            post(game, B).method_5447(DronePostBlockEntity.OUTBOX_SIZE + i, new class_1799(class_1802.field_8687, 64));
        }
        sendFromAToB(game);
        // The refused cargo comes back to A's first slot, and A reports STATE_FAILED.
        assertEquals(5, post(game, A).method_5438(0).method_7947());
        assertEquals(DronePostBlockEntity.STATE_FAILED, post(game, A).getBusyState());
    }

    @Test
    void aDroneDestroyedOnItsOutboundLegReportsAFailure() {
        GameTestHelper game = GameTestHelper.start();
        place(game, A);
        place(game, B);
        MailDroneEntity drone = launchFromAToB(game);
        // Five ticks start the drone on its outbound leg before it is removed. The cargo must be
        // back in A, and the state must be failed.
        for (int i = 0; i < 5; i++) drone.method_5773();
        drone.method_31472();
        assertEquals(5, post(game, A).method_5438(0).method_7947());
        assertEquals(DronePostBlockEntity.STATE_FAILED, post(game, A).getBusyState(), "undelivered cargo is a failure");
    }
}
