/*
 * Tests the engineer certificate, which acts through Fabric's UseEntityCallback instead of the
 * item's own use method. On a villager with another profession, it makes a level one ENGINEER,
 * empties a memory, sends the applied message and costs one certificate. Used on a non-villager,
 * on an existing engineer, or with another item in hand, it changes nothing; in creative it
 * converts the villager without consuming the certificate. The first test also reads the engineer
 * trade lists registered with TradeOfferHelper and checks one level 3 offer in detail.
 */
package com.obnorel.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obnorel.GameTestHelper;
import com.obnorel.registry.ModItems;
import com.obnorel.registry.ModVillagerProfessions;
import java.util.List;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.fabric.api.object.builder.v1.trade.TradeOfferHelper;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1646;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1914;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3852;
import net.minecraft.class_3853;
import net.minecraft.class_4140;
import net.minecraft.class_4208;
import org.junit.jupiter.api.Test;

class EngineerCertificateTest {
    /**
     * Fires every registered UseEntityCallback listener for a main-hand use on target, with a null
     * hit result, and returns what the invoker returns.
     */
    private static class_1269 use(class_3222 player, class_1297 target) {
        return UseEntityCallback.EVENT.invoker().interact(player, player.method_37908(), class_1268.field_5808, target, null);
    }

    private static class_1646 villager(class_3218 world) {
        class_1646 v = class_1299.field_6077.method_5883(world);
        world.method_8649(v);
        return v;
    }

    @Test
    void certificateMakesAVillagerALevelOneEngineerWhoTradesByLevel() {
        GameTestHelper game = GameTestHelper.start();
        class_3218 world = game.server.method_30002();
        class_1646 villager = villager(world);
        // The villager starts with profession field_17051 at level 3 and a position stored in
        // memory field_18439, so the test can see the certificate reset both.
        villager.method_7195(villager.method_7231().method_16921(class_3852.field_17051).method_16920(3));
        villager.method_18868().method_18878(class_4140.field_18439, class_4208.method_19443(world.method_27983(), class_2338.field_10980));
        game.player.method_6122(class_1268.field_5808, new class_1799(ModItems.ENGINEER_CERTIFICATE, 2));

        assertEquals(class_1269.field_21466, use(game.player, villager));
        assertEquals(ModVillagerProfessions.ENGINEER, villager.method_7231().method_16924());
        assertEquals(1, villager.method_7231().method_16925());
        assertTrue(villager.method_18868().method_46873(class_4140.field_18439).isEmpty());
        // Of the stack of two certificates, one is consumed, and the player's last message is the
        // applied key.
        assertEquals(1, game.player.method_6047().method_7947());
        assertEquals("item.robot_legion.engineer_certificate.applied", game.player.sentMessages.get(game.player.sentMessages.size() - 1).getString());

        // Expected number of registered offers for engineer levels 1 to 5: 5, 3, 3, 4 and 3.
        int[] sizes = {5, 3, 3, 4, 3};
        for (int level = 1; level <= 5; level++) {
            assertEquals(sizes[level - 1], TradeOfferHelper.OFFERS.get(ModVillagerProfessions.ENGINEER).get(level).size(), "level " + level);
        }
        List<class_3853.class_1652> lv3 = TradeOfferHelper.OFFERS.get(ModVillagerProfessions.ENGINEER).get(3);
        // The third level 3 offer, built for this villager, must ask 8 of field_8695 with no
        // second cost and give a ROBOT_TRACKER, with method_8248 equal to 3 and method_19279 equal
        // to 15.
        class_1914 offer = lv3.get(2).method_7246(villager, world.method_8409());
        assertEquals(8, offer.method_57556().comp_2425());
        assertTrue(offer.method_57556().comp_2427().method_31574(class_1802.field_8695));
        assertTrue(offer.method_57557().isEmpty());
        assertTrue(offer.method_8250().method_31574(ModItems.ROBOT_TRACKER));
        assertEquals(3, offer.method_8248());
        assertEquals(15, offer.method_19279());
    }

    @Test
    void certificateIsKeptOnAnEngineerOnOtherEntitiesAndInCreative() {
        GameTestHelper game = GameTestHelper.start();
        class_3218 world = game.server.method_30002();
        class_1646 villager = villager(world);
        class_1799 stack = new class_1799(ModItems.ENGINEER_CERTIFICATE, 2);
        game.player.method_6122(class_1268.field_5808, stack);

        // An entity of type field_6112 is not a villager, so the callback passes with field_5811.
        assertEquals(class_1269.field_5811, use(game.player, class_1299.field_6112.method_5883(world)));
        // In creative the villager is converted, but the stack of two certificates stays at two.
        game.player.method_31549().field_7477 = true;
        use(game.player, villager);
        assertEquals(ModVillagerProfessions.ENGINEER, villager.method_7231().method_16924());
        assertEquals(2, stack.method_7947());

        game.player.method_31549().field_7477 = false;
        // With method_19625(40) and level 4 set, the villager is already an engineer, so a second
        // certificate is refused with the already message, costs nothing and leaves the level at
        // 4.
        villager.method_19625(40);
        villager.method_7195(villager.method_7231().method_16920(4));
        assertEquals(class_1269.field_21466, use(game.player, villager));
        assertEquals(2, stack.method_7947());
        assertEquals(4, villager.method_7231().method_16925());
        assertEquals("item.robot_legion.engineer_certificate.already", game.player.sentMessages.get(game.player.sentMessages.size() - 1).getString());

        // Holding another item makes the callback pass, and a fresh villager keeps profession
        // field_17051.
        game.player.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8620));
        class_1646 other = villager(world);
        assertEquals(class_1269.field_5811, use(game.player, other));
        assertEquals(class_3852.field_17051, other.method_7231().method_16924());
    }
}
