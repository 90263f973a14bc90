/*
 * Tests the engineer's manual. It is given once on join and again on respawn, it drops at the
 * player's feet when the inventory is full, and using it opens GuideBookScreen on the client. The
 * last test checks LecternBlockMixin in two steps. First it reads the mixin config and class bytes
 * to confirm how the mixin is registered and which class it targets. Then it calls the mixin's
 * handler by reflection with a hand-made CallbackInfoReturnable. The handler must cancel and
 * return field_5812 for a lectern holding the manual, and leave the call alone for a lectern
 * holding another item.
 */
package com.obnorel.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;
import com.obnorel.GameTestHelper;
import com.obnorel.client.gui.GuideBookScreen;
import com.obnorel.mixin.LecternBlockMixin;
import com.obnorel.registry.ModItems;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.List;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1542;
import net.minecraft.class_1661;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3715;
import net.minecraft.class_3722;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_6862;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

class EngineersManualTest {
    /**
     * Adds up the counts of every slot, across all method_5439 slots, that holds ENGINEERS_MANUAL,
     * so an extra copy anywhere would show as 2.
     */
    private static int manuals(class_1661 inv) {
        int n = 0;
        for (int i = 0; i < inv.method_5439(); i++) if (inv.method_5438(i).method_31574(ModItems.ENGINEERS_MANUAL)) n += inv.method_5438(i).method_7947();
        return n;
    }

    @Test
    void manualIsGivenOnJoinAndRespawnAndUseOpensTheGuide() {
        GameTestHelper game = GameTestHelper.start();
        // The player already holds exactly one manual right after the game starts.
        assertEquals(1, manuals(game.player.method_31548()));
        class_3222 respawned = new class_3222(game.server, game.server.method_30002(), "Steve");
        // The respawn event is fired directly with the old and new player objects, and the new
        // player must end up with exactly one manual.
        ServerPlayerEvents.AFTER_RESPAWN.invoker().afterRespawn(game.player, respawned, false);
        assertEquals(1, manuals(respawned.method_31548()));

        game.player.method_6122(class_1268.field_5808, new class_1799(ModItems.ENGINEERS_MANUAL));
        // Use on the server world opens no screen on the client, so field_1755 stays null; only
        // the use through the client world and client player opens GuideBookScreen.
        ModItems.ENGINEERS_MANUAL.method_7836(game.server.method_30002(), game.player, class_1268.field_5808);
        class_310 client = class_310.method_1551();
        assertNull(client.field_1755);
        client.field_1724.method_6122(class_1268.field_5808, new class_1799(ModItems.ENGINEERS_MANUAL));
        ModItems.ENGINEERS_MANUAL.method_7836(client.field_1687, client.field_1724, class_1268.field_5808);
        assertInstanceOf(GuideBookScreen.class, client.field_1755);
    }

    @Test
    void manualIsNotDoubledAndGoesToTheFeetWhenTheInventoryIsFull() {
        GameTestHelper game = GameTestHelper.start();
        // Firing JOIN again for a player who already has a manual must not add a second one.
        ServerPlayerEvents.JOIN.invoker().onJoin(game.player);
        assertEquals(1, manuals(game.player.method_31548()));

        class_3222 full = new class_3222(game.server, game.server.method_30002(), "Alex");
        class_1661 inv = full.method_31548();
        // Every slot holds a 64-stack, leaving no room, so the manual must be missing from the
        // inventory and show up as exactly one dropped item within 4 blocks.
        for (int i = 0; i < inv.method_5439(); i++) inv.method_5447(i, new class_1799(class_1802.field_8620, 64));
        ServerPlayerEvents.JOIN.invoker().onJoin(full);
        assertEquals(0, manuals(inv));
        assertEquals(1, game.server.method_30002().method_8390(class_1542.class, full.method_5829().method_1014(4),
                e -> e.method_6983().method_31574(ModItems.ENGINEERS_MANUAL)).size());
    }

    @Test
    void lecternHoldingTheManualOpensItThroughTheMixin() throws Exception {
        // The mixin config must name package com.obnorel.mixin and list LecternBlockMixin among
        // its mixins, since that is how the class is registered.
        try (var in = getClass().getClassLoader().getResourceAsStream("robot_legion.mixins.json")) {
            var config = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            assertEquals("com.obnorel.mixin", config.get("package").getAsString());
            assertTrue(config.getAsJsonArray("mixins").toString().contains("\"LecternBlockMixin\""));
        }
        ClassNode mixin = new ClassNode();
        try (var in = getClass().getClassLoader().getResourceAsStream("com/obnorel/mixin/LecternBlockMixin.class")) {
            new ClassReader(in).accept(mixin, 0);
        }
        // Reads the first invisible annotation on LecternBlockMixin's class file; its only value
        // must be exactly class_3715, the class it targets.
        assertEquals(List.of("value", List.of(Type.getType(class_3715.class))), mixin.invisibleAnnotations.get(0).values);
        GameTestHelper game = GameTestHelper.start();
        class_3218 world = game.server.method_30002();
        class_2338 pos = new class_2338(0, 64, 0);
        // Places a lectern state whose class_3715.field_17366 property is true, then fetches its
        // block entity so a book can be set on it.
        class_2680 state = class_2246.field_16330.method_9564().method_11657(class_3715.field_17366, true);
        world.method_8501(pos, state);
        class_3722 lectern = (class_3722) world.method_8321(pos);
        // Closing any open client screen first means a GuideBookScreen seen afterwards can only
        // come from the handler.
        class_310.method_1551().method_1507(null);

        // With an item of type field_8620 on the lectern, the handler leaves the callback
        // uncancelled and opens no screen.
        lectern.method_17513(new class_1799(class_1802.field_8620));
        CallbackInfoReturnable<class_1269> other = use(world, state, pos, game.player);
        assertFalse(other.isCancelled());
        assertNull(class_310.method_1551().field_1755);

        class_2960 books = class_2960.method_60656("lectern_books");
        // Checks that the manual is in the lectern_books item tag before it is put on the lectern.
        assertTrue(new class_1799(ModItems.ENGINEERS_MANUAL).method_31573(class_6862.method_40092(class_7923.field_41178.method_30517(), books)));
        lectern.method_17513(new class_1799(ModItems.ENGINEERS_MANUAL));
        CallbackInfoReturnable<class_1269> cir = use(world, state, pos, game.player);
        assertTrue(cir.isCancelled());
        assertEquals(class_1269.field_5812, cir.getReturnValue());
        assertInstanceOf(GuideBookScreen.class, class_310.method_1551().field_1755);
    }

    /**
     * Looks up obnorel$readManual by its exact parameter list and checks that it injects into
     * method_55766 as cancellable, and that method_55766 of class_4970 returns class_1269. It then
     * calls the handler on a new LecternBlockMixin with a null hit result and returns the callback
     * info, so the caller can read whether it was cancelled and what it returned.
     */
    private static CallbackInfoReturnable<class_1269> use(class_1937 world, class_2680 state, class_2338 pos, class_1657 player) throws Exception {
        Method m = LecternBlockMixin.class.getDeclaredMethod("obnorel$readManual", class_2680.class, class_1937.class, class_2338.class,
                class_1657.class, class_3965.class, CallbackInfoReturnable.class);
        Inject inject = m.getAnnotation(Inject.class);
        assertEquals(List.of("method_55766"), List.of(inject.method()));
        assertTrue(inject.cancellable());
        assertEquals(class_1269.class, class_4970.class.getDeclaredMethod("method_55766", class_2680.class, class_1937.class,
                class_2338.class, class_1657.class, class_3965.class).getReturnType());
        m.setAccessible(true);
        // The second argument true makes this callback info cancellable, matching the cancellable
        // flag that the annotation was just checked for.
        CallbackInfoReturnable<class_1269> cir = new CallbackInfoReturnable<>("method_55766", true);
        m.invoke(new LecternBlockMixin(), state, world, pos, player, null, cir);
        return cir;
    }
}
