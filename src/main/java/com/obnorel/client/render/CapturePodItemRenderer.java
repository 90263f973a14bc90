/*
 * Draws the capture pod item in two parts. First comes the baked capsule model, looked up by id
 * and emitted quad by quad. Then, if the stack carries a CAPTURED_ENTITY tag and a client world
 * exists, a small spinning copy of the captured entity is drawn. Captured entities are built from
 * the tag once and reused from a cache keyed by the tag's text, so identical tags share one
 * instance.
 */
package com.obnorel.client.render;

import com.obnorel.registry.ModDataComponents;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.fabricmc.fabric.api.client.model.loading.v1.FabricBakedModelManager;
import net.fabricmc.fabric.api.client.rendering.v1.BuiltinItemRendererRegistry;
import net.minecraft.class_1087;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_156;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4722;
import net.minecraft.class_5819;
import net.minecraft.class_777;
import net.minecraft.class_7833;
import net.minecraft.class_811;
import net.minecraft.class_898;

/**
 * Item rendering for the capture pod: the capsule model drawn face by face,
 * plus a spinning preview of the captured entity.
 */
public class CapturePodItemRenderer implements BuiltinItemRendererRegistry.DynamicItemRenderer {

    public static final class_2960 CAPSULE_MODEL =
            class_2960.method_60655("robot_legion", "item/capture_pod_capsule");
    /**
     * The six sides are walked first, and a later pass with no side picks up the quads that are
     * not tied to a face.
     */
    private static final class_2350[] DIRS = class_2350.values();
    /** Fixed seed for the capsule's quad lookup. */
    private static final long QUAD_SEED = 42L;

    private final class_5819 random = class_5819.method_43047();
    private final Map<String, class_1297> captiveCache = new HashMap<>();

    @Override
    public void render(class_1799 stack, class_811 mode, class_4587 pose,
                       class_4597 buffers, int light, int overlay) {
        class_310 mc = class_310.method_1551();

        class_1087 capsule =
                ((FabricBakedModelManager) mc.method_1554()).getModel(CAPSULE_MODEL);
        // If the capsule model is missing, the captive preview is still drawn.
        if (capsule != null) {
            class_4588 vc = buffers.getBuffer(class_4722.method_24074());
            class_4587.class_4665 entry = pose.method_23760();
            for (class_2350 d : DIRS) {
                // Reseeding before every quad query makes any random model choice repeat
                // identically on each frame.
                this.random.method_43052(QUAD_SEED);
                for (class_777 q : capsule.method_4707(null, d, this.random)) {
                    vc.method_22919(entry, q, 1.0f, 1.0f, 1.0f, 1.0f, light, overlay);
                }
            }
            this.random.method_43052(QUAD_SEED);
            for (class_777 q : capsule.method_4707(null, null, this.random)) {
                vc.method_22919(entry, q, 1.0f, 1.0f, 1.0f, 1.0f, light, overlay);
            }
        }

        class_2487 tag = stack.method_57824(ModDataComponents.CAPTURED_ENTITY);
        if (tag == null || mc.field_1687 == null) {
            return;
        }
        class_1297 captive = getCaptive(tag, mc.field_1687);
        if (captive == null) {
            return;
        }

        pose.method_22903();
        pose.method_22904(0.5, 0.25, 0.5);
        float maxDimension = Math.max(captive.method_17681(), captive.method_17682());
        // Scales so the larger of width and height becomes 0.36 units, e.g. height 1.95 gives 0.36
        // / 1.95 ≈ 0.185; sizes under 0.7 count as 0.7, so the scale never exceeds ≈ 0.514.
        float scale = 0.36F / Math.max(0.7F, maxDimension);
        pose.method_22905(scale, scale, scale);
        // One full turn takes 4500 ms of system time, so 2250 ms into a cycle gives 180°.
        float spin = (class_156.method_658() % 4500L) / 4500.0F * 360.0F;
        pose.method_22907(class_7833.field_40716.rotationDegrees(spin));

        class_898 disp = mc.method_1561();
        // Shadows are off for the preview and switched back on afterwards.
        disp.method_3948(false);
        disp.method_3954(captive, 0.0, 0.0, 0.0, 0.0f, 1.0f, pose, buffers, light);
        disp.method_3948(true);
        pose.method_22909();
    }

    /**
     * Builds the entity from the tag, loads the tag into it and zeroes its rotation fields,
     * including the living-entity ones, so the preview always starts from one facing.
     */
    private class_1297 getCaptive(class_2487 tag, class_1937 level) {
        String key = tag.toString();
        class_1297 cached = this.captiveCache.get(key);
        if (cached != null) {
            return cached;
        }
        Optional<class_1299<?>> type = class_1299.method_17684(tag);
        // An unknown type, a null entity or any exception returns null without caching, so the
        // build is retried on each render.
        if (type.isEmpty()) {
            return null;
        }
        try {
            class_1297 entity = type.get().method_5883(level);
            if (entity == null) {
                return null;
            }
            entity.method_5651(tag);
            entity.method_36456(0.0f);
            entity.method_36457(0.0f);
            if (entity instanceof class_1309 living) {
                living.method_5636(0.0f);
                living.method_5847(0.0f);
                living.field_6220 = 0.0f;
                living.field_6259 = 0.0f;
            }
            entity.method_22862();
            cached = entity;
        } catch (Exception ignored) {
            return null;
        }
        // Once the cache holds more than 48 entries it is cleared entirely before inserting, so it
        // never holds more than 49.
        if (this.captiveCache.size() > 48) {
            this.captiveCache.clear();
        }
        this.captiveCache.put(key, cached);
        return cached;
    }
}
