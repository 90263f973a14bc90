/*
 * Tests the client placement mode for blueprints. The mode can start from a server push through
 * PlacementHandler, or from a held deployment blueprint that carries blueprint data and a bay
 * position. Attack and use block callbacks, an end-of-tick check, the HUD callback and the scroll
 * mixin all act on it. Its state persists across tests, so each test leaves the mode off in a
 * finally block. The mixin test checks the config entry, annotations and bytecode of
 * MouseHandlerMixin, then calls its handler by reflection.
 */
package com.obnorel.client.placement;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;
import com.obnorel.GameTestHelper;
import com.obnorel.menu.builder.PendingPlacement;
import com.obnorel.mixin.client.MouseHandlerMixin;
import com.obnorel.network.PlacementHandler;
import com.obnorel.registry.ModBlocks;
import com.obnorel.registry.ModDataComponents;
import com.obnorel.registry.ModItems;
import com.obnorel.util.Blueprint;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.StreamSupport;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_312;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_437;
import org.junit.jupiter.api.Test;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.VarInsnNode;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

class BuilderPlacementModeTest {
    private static final class_2338 AT = new class_2338(0, 64, 0);

    /** Draws nothing: keeps each text drawn. */
    static final class Gui extends class_332 {
        final List<String> texts = new ArrayList<>();

        Gui() { super(class_310.method_1551(), null); }

        @Override
        public int method_51439(class_327 font, class_2561 text, int x, int y, int color, boolean shadow) {
            texts.add(text.getString());
            return 0;
        }
    }

    private static List<String> hud() {
        Gui gui = new Gui();
        HudRenderCallback.EVENT.invoker().onHudRender(gui, null);
        return gui.texts;
    }

    private static Blueprint blueprint() {
        // Both entries use the same state, so the materials panel counts a single material needed
        // twice.
        var state = ModBlocks.METAL_GRATING.method_9564();
        // A 3×2×4 box with entries at opposite corners (0,0,0) and (2,1,3); the HUD's size line
        // and the later "0 / 2" materials count both come from this.
        return new Blueprint(3, 2, 4, List.of(new Blueprint.Entry(new class_2338(0, 0, 0), state),
                new Blueprint.Entry(new class_2338(2, 1, 3), state)));
    }

    private static class_1269 click(boolean left) {
        class_310 client = class_310.method_1551();
        // Left fires the attack callback at AT; right fires the use callback with a null hit, so
        // the use handler must decide from the mode's state alone.
        return left ? AttackBlockCallback.EVENT.invoker().interact(client.field_1724, client.field_1687, class_1268.field_5808, AT, class_2350.field_11036)
                : UseBlockCallback.EVENT.invoker().interact(client.field_1724, client.field_1687, class_1268.field_5808, null);
    }

    /**
     * Ticks once with a plain screen open and then closes it, showing that the held-item check
     * still runs while a screen is up.
     */
    private static void tickWithScreenOpen() {
        class_310 client = class_310.method_1551();
        client.method_1507(new class_437(class_2561.method_43470("chat")) { });
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        client.method_1507(null);
    }

    @Test
    void serverPushedPlacementShowsItsTilesAndRightClickCancelsIt() {
        GameTestHelper game = GameTestHelper.start();
        class_310 client = class_310.method_1551();
        PlacementHandler.enterPlacement(game.player, blueprint(), new PendingPlacement.Source.Bay(AT), AT);
        try {
            assertTrue(BuilderPlacementMode.get().isActive());
            // Entering placement sends exactly this key to the player as its first message.
            assertEquals("hud.robot_legion.placement.entered", client.field_1724.sentMessages.get(0).getString());
            // The HUD shows the size plus the default rotation, mirror, height offset and the
            // click hints.
            assertTrue(hud().containsAll(List.of("§b3×2×4", "§e↻ 0°", "§e⇄ OFF", "§e↕ +0", "§a✓ LMB", "§c✕ RMB")), hud().toString());

            // Left click is consumed with field_5812 but does not end the mode; the pending
            // placement for the player is still stored.
            assertEquals(class_1269.field_5812, click(true));
            assertTrue(BuilderPlacementMode.get().isActive());
            assertNotNull(PendingPlacement.get(game.player.method_5667()));
        } finally {
            // Right click cancels a server-pushed placement; it runs in finally so a failed
            // assertion above still leaves the mode off for later tests.
            assertEquals(class_1269.field_5812, click(false));
        }
        assertFalse(BuilderPlacementMode.get().isActive());
        assertNull(PendingPlacement.get(game.player.method_5667()));
        assertEquals(List.of(), hud());
        // With the mode off, both clicks return field_5811 and are not consumed.
        assertEquals(class_1269.field_5811, click(true));
        assertEquals(class_1269.field_5811, click(false));
    }

    @Test
    void heldBlueprintOpensItemPlacementWithItsMaterialsPanel() {
        GameTestHelper.start();
        class_310 client = class_310.method_1551();
        class_1799 capsule = new class_1799(ModItems.DEPLOYMENT_BLUEPRINT);
        client.field_1724.method_6122(class_1268.field_5810, capsule);
        tickWithScreenOpen();
        // The item alone, without blueprint data, does not start the mode.
        assertFalse(BuilderPlacementMode.get().isActive());

        capsule.method_57379(ModDataComponents.BLUEPRINT_DATA, blueprint().toTag());
        capsule.method_57379(ModDataComponents.BAY_MGMT_POS, AT);
        tickWithScreenOpen();
        try {
            assertTrue(BuilderPlacementMode.get().isActive());
            List<String> hud = hud();
            // The materials panel reads 0 / 2: none of the blueprint's two blocks are counted as
            // available.
            assertTrue(hud.containsAll(List.of("§b3×2×4", "hud.robot_legion.placement.materials_panel", "0 / 2")), hud.toString());
            // In item mode right click is consumed but, unlike the server-pushed case, does not
            // end the mode.
            assertEquals(class_1269.field_5812, click(false));
            assertTrue(BuilderPlacementMode.get().isActive());
        } finally {
            // Emptying the hand and ticking is what ends item mode, since right click does not.
            client.field_1724.method_6122(class_1268.field_5810, class_1799.field_8037);
            tickWithScreenOpen();
        }
        assertFalse(BuilderPlacementMode.get().isActive());
    }

    @Test
    void scrollMixinIsListedAndAsksPlacementMode() throws Exception {
        GameTestHelper game = GameTestHelper.start();
        try (var in = getClass().getClassLoader().getResourceAsStream("robot_legion.mixins.json")) {
            var config = JsonParser.parseReader(new InputStreamReader(in)).getAsJsonObject();
            assertEquals("com.obnorel.mixin", config.get("package").getAsString());
            // The mixin must be listed under the client side of the config, relative to the
            // package checked above.
            assertTrue(config.getAsJsonArray("client").toString().contains("\"client.MouseHandlerMixin\""));
        }
        ClassNode mixin = new ClassNode();
        try (var in = getClass().getClassLoader().getResourceAsStream("com/obnorel/mixin/client/MouseHandlerMixin.class")) {
            new ClassReader(in).accept(mixin, 0);
        }
        // The first class-retained annotation must carry class_312 as its value.
        assertEquals(List.of("value", List.of(Type.getType(class_312.class))), mixin.invisibleAnnotations.get(0).values);
        // The inject handler is taken as the first method with runtime-visible annotations.
        MethodNode inject = mixin.methods.stream().filter(m -> m.visibleAnnotations != null).findFirst().orElseThrow();
        Method handler = MouseHandlerMixin.class.getDeclaredMethod(inject.name, long.class, double.class, double.class, CallbackInfo.class);
        String target = handler.getAnnotation(Inject.class).method()[0];
        assertEquals("method_1598", target);
        // The injected target must exist on class_312 with the handler's leading parameter types.
        assertNotNull(class_312.class.getDeclaredMethod(target, long.class, double.class, double.class));
        MethodInsnNode ask = (MethodInsnNode) StreamSupport.stream(inject.instructions.spliterator(), false)
                .filter(i -> i instanceof MethodInsnNode m && m.name.equals("handleScroll")).findFirst().orElseThrow();
        assertEquals(Type.getInternalName(BuilderPlacementMode.class), ask.owner);
        // In this instance method, slot 0 holds the mixin, the long fills slots 1 and 2, the first
        // double 3 and 4, so slot 5 is the second double passed to handleScroll.
        assertEquals(5, ((VarInsnNode) ask.getPrevious()).var);
        assertTrue(StreamSupport.stream(inject.instructions.spliterator(), false)
                .anyMatch(i -> i instanceof MethodInsnNode m && m.name.equals("cancel")));
        handler.setAccessible(true);

        CallbackInfo idle = new CallbackInfo(target, true);
        handler.invoke(new MouseHandlerMixin(), 0L, 0.0, -1.0, idle);
        // With no placement active, the scroll of -1 is left uncancelled.
        assertFalse(idle.isCancelled());

        PlacementHandler.enterPlacement(game.player, blueprint(), new PendingPlacement.Source.Bay(AT), AT);
        CallbackInfo inChat = new CallbackInfo(target, true);
        class_310.method_1551().method_1507(new class_437(class_2561.method_43470("chat")) { });
        try {
            handler.invoke(new MouseHandlerMixin(), 0L, 0.0, -1.0, inChat);
        } finally {
            // The placement is cancelled in finally so the next test does not start in placement
            // mode.
            BuilderPlacementMode.get().cancelServerPushed();
        }
        // Even with placement active, the scroll is not cancelled while a screen is open.
        assertFalse(inChat.isCancelled());
    }
}
