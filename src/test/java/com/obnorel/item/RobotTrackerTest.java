/*
 * Checks that using the robot tracker on the client opens the tracker tablet screen, and that the
 * screen's snapshot lists only the player's own robots with their filled work-storage slots. It
 * then checks that the screen asks for a fresh snapshot after enough ticks. A stranger's robot is
 * spawned to show it is left out. render collects every string the screen draws by handing it a
 * draw context whose text call records instead of painting. Because of that, the assertions
 * compare raw translation keys and their arguments as they are drawn.
 */
package com.obnorel.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obnorel.GameTestHelper;
import com.obnorel.client.gui.RobotTrackerTabletScreen;
import com.obnorel.client.network.RobotInventoryClient;
import com.obnorel.network.RobotInventorySnapshotPayload;
import com.obnorel.registry.ModEntities;
import com.obnorel.registry.ModItems;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_437;
import org.junit.jupiter.api.Test;

class RobotTrackerTest {
    @Test
    void trackerShowsTheOwnersRobotsFromTheServerSnapshotAndRefreshes() {
        GameTestHelper game = GameTestHelper.start();
        var farmer = RobotRemoteTest.robot(ModEntities.FARMER, game.player, 10, 0);
        // Slots 0 and 2 are filled and slot 1 stays empty, yet the snapshot lists exactly two
        // items with the slot-2 item at index 1, so empty slots are skipped rather than kept as
        // gaps.
        farmer.getWorkStorage().method_5447(0, new class_1799(class_1802.field_8620, 3));
        farmer.getWorkStorage().method_5447(2, new class_1799(class_1802.field_8695, 2));
        // This robot belongs to another player and stands nearer than the farmer, and the snapshot
        // must still hold only the farmer.
        RobotRemoteTest.robot(ModEntities.SWORDSMAN, RobotRemoteTest.stranger(game), 5, 0);

        class_310 client = class_310.method_1551();
        client.field_1724.method_5859(0, 64, 0);
        client.field_1724.method_6122(class_1268.field_5808, new class_1799(ModItems.ROBOT_TRACKER));
        // Calls use directly on the client player and world, so the tracker screen must be the
        // client's current screen right after this call returns.
        ModItems.ROBOT_TRACKER.method_7836(client.field_1687, client.field_1724, class_1268.field_5808);
        class_437 screen = client.field_1755;
        assertInstanceOf(RobotTrackerTabletScreen.class, screen);

        List<RobotInventorySnapshotPayload.Entry> snapshot = RobotInventoryClient.getSnapshot();
        assertEquals(1, snapshot.size());
        assertEquals(farmer.method_5667(), snapshot.get(0).uuid());
        assertEquals("farmer", snapshot.get(0).typeKey());
        assertEquals(2, snapshot.get(0).items().size());
        assertTrue(snapshot.get(0).items().get(1).method_31574(class_1802.field_8695));
        List<String> drawn = render(screen);
        // Drawn text comes out as the translation key followed by its arguments, so the count line
        // reads as the key plus " 1".
        assertTrue(drawn.contains("screen.robot_legion.robot_tracker.count 1"), drawn.toString());
        assertTrue(drawn.contains("robot_legion.robot_tracker.type.farmer  ◆ 5"), drawn.toString());

        // A second robot of the player's appears after the screen is open, and the snapshot only
        // shows it once the screen refreshes.
        RobotRemoteTest.robot(ModEntities.LUMBERJACK, game.player, 0, 3);
        // Nineteen ticks leave the old one-entry snapshot in place, and the twentieth brings in
        // the new robot, which pins the refresh to that tick.
        for (int i = 0; i < 19; i++) screen.method_25393();
        assertEquals(1, RobotInventoryClient.getSnapshot().size());
        screen.method_25393();
        assertEquals(2, RobotInventoryClient.getSnapshot().size());
        // After the refresh, the first type label the screen draws is the newly added lumberjack,
        // ahead of the farmer.
        assertEquals("lumberjack", render(screen).stream().filter(s -> s.startsWith("robot_legion.robot_tracker.type.")).findFirst().orElseThrow()
                .substring("robot_legion.robot_tracker.type.".length()));
    }

    static List<String> render(class_437 screen) {
        List<String> texts = new ArrayList<>();
        // Only this text overload is overridden; it records text.getString() and returns 0, so any
        // string drawn through another path would not be captured.
        screen.method_25394(new class_332(class_310.method_1551(), null) {
            @Override
            public int method_51439(class_327 r, class_2561 text, int x, int y, int color, boolean shadow) {
                texts.add(text.getString());
                return 0;
            }
        }, 0, 0, 0f);
        return texts;
    }
}
