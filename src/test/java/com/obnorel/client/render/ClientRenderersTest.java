/*
 * Checks the client registrations the mod makes. Every entity and block-entity renderer factory
 * must build from a hand-made context, and the gauntlet layer must join player renderers only. The
 * model loading plugins must add extra models and wrap selected ones as emissive. Colour providers
 * and item predicates must read stack and block-entity data, and the tank armour and capture pod
 * renderers must leave the pose stack balanced. Registries are read from their static fields, and
 * events are invoked directly as the game would.
 */
package com.obnorel.client.render;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obnorel.GameTestHelper;
import com.obnorel.block.paint.PaintableBlockEntity;
import com.obnorel.item.SprayCanItem;
import com.obnorel.registry.ModBlocks;
import com.obnorel.registry.ModDataComponents;
import com.obnorel.registry.ModItems;
import java.util.ArrayList;
import java.util.List;
import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin;
import net.fabricmc.fabric.api.client.model.loading.v1.ModelModifier;
import net.fabricmc.fabric.api.client.rendering.v1.ArmorRenderer;
import net.fabricmc.fabric.api.client.rendering.v1.BlockEntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.BuiltinItemRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityFeatureRendererRegistrationCallback;
import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1007;
import net.minecraft.class_1087;
import net.minecraft.class_1091;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_5599;
import net.minecraft.class_5605;
import net.minecraft.class_5607;
import net.minecraft.class_5614;
import net.minecraft.class_5617;
import net.minecraft.class_572;
import net.minecraft.class_583;
import net.minecraft.class_6395;
import net.minecraft.class_759;
import net.minecraft.class_811;
import net.minecraft.class_918;
import net.minecraft.class_5272;
import org.junit.jupiter.api.Test;

class ClientRenderersTest {
    private static class_5617.class_5618 context() {
        class_310 client = class_310.method_1551();
        // Mixes the live client's shared parts with fresh instances for the rest, which is enough
        // for factories to construct.
        return new class_5617.class_5618(client.method_1561(), new class_918(), client.method_1541(), new class_759(),
                new class_5599(), client.field_1772);
    }

    @Test
    void everyRegisteredRendererBuildsFromItsContext() {
        GameTestHelper.start();
        class_310 client = class_310.method_1551();
        class_5617.class_5618 ctx = context();
        class_5614.class_5615 beCtx = new class_5614.class_5615(client.method_1541(), new class_918(), client.method_1561(),
                ctx.method_32170(), client.field_1772);
        // Failures are collected instead of stopping at the first one, so a single run names every
        // renderer that fails to build.
        List<String> failures = new ArrayList<>();
        EntityRendererRegistry.RENDERERS.forEach((type, factory) -> {
            try {
                assertNotNull(factory.create(ctx));
            } catch (Throwable t) {
                // Entity types are labelled by method_5882; block-entity types by their string
                // form.
                failures.add(type.method_5882() + ": " + t);
            }
        });
        BlockEntityRendererRegistry.RENDERERS.forEach((type, factory) -> {
            try {
                assertNotNull(factory.create(beCtx));
            } catch (Throwable t) {
                failures.add(type + ": " + t);
            }
        });
        assertEquals(List.of(), failures);
    }

    @Test
    void gauntletLayerJoinsPlayerRenderersOnly() {
        GameTestHelper.start();
        class_5617.class_5618 ctx = context();
        List<class_3887<?, ?>> added = new ArrayList<>();
        LivingEntityFeatureRendererRegistrationCallback.RegistrationHelper helper = new LivingEntityFeatureRendererRegistrationCallback.RegistrationHelper() {
            public <T extends class_1309> void register(class_3887<T, ? extends class_583<T>> feature) {
                added.add(feature);
            }
        };
        var callback = LivingEntityFeatureRendererRegistrationCallback.EVENT.invoker();
        // A MinerRenderer gets no extra layer from the callback.
        callback.registerRenderers(null, new MinerRenderer(ctx), helper, ctx);
        assertEquals(0, added.size());
        callback.registerRenderers(null, new class_1007(ctx, false), helper, ctx);
        // A class_1007 built with false gets exactly one layer, and it is the gauntlet arm layer.
        assertEquals(1, added.size());
        assertInstanceOf(TeslaGauntletArmLayer.class, added.get(0));
    }

    @Test
    void emissiveWrappingPicksTheModsGlowingModelsOnly() {
        GameTestHelper.start();
        List<class_2960> extra = new ArrayList<>();
        // The invoker chains listeners, passing each result on to the next, so every plugin's
        // modifier applies in order.
        Event<ModelModifier.AfterBake> afterBake = new Event<>(ls -> (model, c) -> {
            for (ModelModifier.AfterBake l : ls) model = l.modifyModelAfterBake(model, c);
            return model;
        });
        // Each plugin runs against a context that records added model ids and hands out the shared
        // after-bake event.
        for (ModelLoadingPlugin plugin : ModelLoadingPlugin.PLUGINS) plugin.onInitializeModelLoader(new ModelLoadingPlugin.Context() {
            public void addModels(class_2960... ids) { extra.addAll(List.of(ids)); }
            public Event<ModelModifier.AfterBake> modifyModelAfterBake() { return afterBake; }
        });
        assertTrue(extra.contains(CapturePodItemRenderer.CAPSULE_MODEL), extra.toString());
        assertTrue(extra.contains(class_2960.method_60655("robot_legion", "block/trophy_lv2_barrel")), extra.toString());

        class_1087 model = (state, face, random) -> List.of();
        for (String path : new String[]{"block/light_panel", "block/lamp_post", "item/shield_emitter", "block/drone_post"}) {
            // These four ids in the mod's namespace come back wrapped for emissive rendering.
            assertInstanceOf(EmissiveModelWrapper.class, bake(afterBake, model, class_2960.method_60655("robot_legion", path)), path);
        }
        // Other paths, the same path in another namespace, and a null model all pass through
        // unchanged, returning the same instance or null.
        assertSame(model, bake(afterBake, model, class_2960.method_60655("robot_legion", "block/chair")));
        assertSame(model, bake(afterBake, model, class_2960.method_60655("minecraft", "block/light_panel")));
        assertNull(bake(afterBake, null, class_2960.method_60655("robot_legion", "block/light_panel")));
    }

    private static class_1087 bake(Event<ModelModifier.AfterBake> event, class_1087 model, class_2960 id) {
        // The id is paired with an empty variant string.
        return event.invoker().modifyModelAfterBake(model, () -> new class_1091(id, ""));
    }

    @Test
    void tintsFollowTheStoredPaint() {
        GameTestHelper.start();
        var can = ColorProviderRegistry.ITEM.get(ModItems.COLORED_SPRAY_CAN);
        // Layer 0 of the spray can carries the stored colour 0xFF336699, while layer 1 stays
        // white.
        assertEquals(0xFF336699, can.getColor(SprayCanItem.create(0xFF336699), 0));
        assertEquals(0xFFFFFFFF, can.getColor(SprayCanItem.create(0xFF336699), 1));
        assertEquals(0xFFFFFFFF, ColorProviderRegistry.ITEM.get(ModItems.CHAIR).getColor(new class_1799(ModItems.CHAIR), 0));

        var world = class_310.method_1551().field_1687;
        class_2338 pos = new class_2338(3, 64, 3);
        var state = ModBlocks.LIGHT_PANEL.method_9564();
        world.method_8652(pos, state, 3);
        var tint = ColorProviderRegistry.BLOCK.get(ModBlocks.LIGHT_PANEL);
        // An unpainted panel tints 0xFFFFFF, with no alpha byte.
        assertEquals(0xFFFFFF, tint.getColor(state, world, pos, 0));
        ((PaintableBlockEntity) world.method_8321(pos)).setColor(0xFF336699);
        // Painted 0xFF336699 comes back as 0x336699, with the alpha byte dropped.
        assertEquals(0x336699, tint.getColor(state, world, pos, 0));
        // A null world, or a position with no paintable block entity, falls back to the default
        // tint.
        assertEquals(0xFFFFFF, tint.getColor(state, null, pos, 0));
        assertEquals(0xFFFFFF, tint.getColor(state, world, pos.method_10084(), 0));
    }

    @Test
    void itemPredicatesReadTheStackComponents() {
        GameTestHelper.start();
        // range_state gives 0 with no corners or with only B, 1 with both, and 0.5 with only A, as
        // the checks below trace.
        class_6395 range = class_5272.field_24448.get(ModItems.RANGE_SETTER).get(class_2960.method_60655("robot_legion", "range_state"));
        class_1799 setter = new class_1799(ModItems.RANGE_SETTER);
        assertEquals(0f, range.unclampedCall(setter, null, null, 0));
        setter.method_57379(ModDataComponents.RANGE_CORNER_B, new class_2338(1, 2, 3));
        assertEquals(0f, range.unclampedCall(setter, null, null, 0));
        setter.method_57379(ModDataComponents.RANGE_CORNER_A, new class_2338(4, 5, 6));
        assertEquals(1f, range.unclampedCall(setter, null, null, 0));
        setter.method_57381(ModDataComponents.RANGE_CORNER_B);
        assertEquals(0.5f, range.unclampedCall(setter, null, null, 0));

        class_6395 active = class_5272.field_24448.get(ModItems.ROBOT_REMOTE).get(class_2960.method_60655("robot_legion", "active"));
        class_1799 remote = new class_1799(ModItems.ROBOT_REMOTE);
        assertEquals(0f, active.unclampedCall(remote, null, null, 0));
        remote.method_57379(ModDataComponents.BOUND_ROBOT, java.util.UUID.randomUUID());
        // active reads 1 once any robot UUID is bound and 0 without one.
        assertEquals(1f, active.unclampedCall(remote, null, null, 0));
    }

    /** Keeps each translation applied to it. */
    static final class Pose extends class_4587 {
        final List<String> moves = new ArrayList<>();

        @Override
        public void method_22904(double x, double y, double z) {
            moves.add(x + " " + y + " " + z);
            super.method_22904(x, y, z);
        }
    }

    @Test
    void wornTanksAndCapturePodDrawWithoutErrors() {
        GameTestHelper.start();
        class_310 client = class_310.method_1551();
        // A bare body model is enough for the armour renderers to draw against.
        class_572<class_1309> body = new class_572<>(class_5607.method_32110(class_572.method_32011(class_5605.field_27715, 0f), 64, 64).method_32109());
        Pose pose = new Pose();
        // The top pose entry is kept so the test can check that every push was matched by a pop.
        var top = pose.method_23760();
        class_1799 water = new class_1799(ModBlocks.WATER_TANK_CYLINDER.method_8389());
        water.method_57379(ModDataComponents.WATER_LEVEL, 12);
        ArmorRenderer.RENDERERS.get(water.method_7909()).render(pose, null, water, client.field_1724, class_1304.field_6174, 0, body);
        class_1799 lava = new class_1799(ModBlocks.LAVA_TANK_BOX.method_8389());
        // A negative lava level is stored to show the renderer copes with it without throwing.
        lava.method_57379(ModDataComponents.LAVA_LEVEL, -3);
        ArmorRenderer.RENDERERS.get(lava.method_7909()).render(pose, null, lava, client.field_1724, class_1304.field_6174, 0, body);
        assertSame(top, pose.method_23760());

        var podRenderer = BuiltinItemRendererRegistry.INSTANCE.get(ModItems.CAPTURE_POD);
        class_1799 pod = new class_1799(ModItems.CAPTURE_POD);
        podRenderer.render(pod, class_811.field_4317, pose, null, 0, 0);
        // An empty pod draws no captive, so no translation is made.
        assertEquals(List.of(), pose.moves);
        class_2487 captive = new class_2487();
        captive.method_10582("id", "robot_legion:swordsman");
        pod.method_57379(ModDataComponents.CAPTURED_ENTITY, captive);
        podRenderer.render(pod, class_811.field_4317, pose, null, 0, 0);
        // With a captured swordsman, the pod makes exactly one translation, to 0.5 0.25 0.5.
        assertEquals(List.of("0.5 0.25 0.5"), pose.moves);
        assertSame(top, pose.method_23760());
    }
}
