package com.obnorel.client.placement;

import com.obnorel.block.builder.BuilderBayLayout;
import com.obnorel.block.builder.BuilderChestBlockEntity;
import com.obnorel.block.builder.ManagementBlock;
import com.obnorel.item.DeploymentBlueprintItem;
import com.obnorel.item.RelocateWandItem;
import com.obnorel.network.PlacementCancelPayload;
import com.obnorel.network.PlacementConfirmPayload;
import com.obnorel.registry.ModDataComponents;
import com.obnorel.util.Blueprint;
import com.obnorel.util.BlueprintRotation;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1921;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_746;
import net.minecraft.class_761;
import net.minecraft.class_776;
import net.minecraft.class_9779;

import org.jetbrains.annotations.Nullable;
import org.lwjgl.glfw.GLFW;

/**
 * Client-side state machine for the builder placement preview.
 * <p>
 * Two entry paths:
 * <ul>
 *   <li><b>Item path</b> — a held {@link DeploymentBlueprintItem} or
 *       {@link RelocateWandItem} carrying blueprint data is parsed locally
 *       every tick.</li>
 *   <li><b>Server-pushed path</b> — the server hands over a parsed
 *       {@link Blueprint} through {@link #enterFromServer}.</li>
 * </ul>
 * In both paths, confirmation sends a {@link PlacementConfirmPayload}; in the
 * server-pushed path RMB cancels and sends a {@link PlacementCancelPayload}.
 */
public final class BuilderPlacementMode {

    /**
     * All event callbacks registered in register() are bound to this single instance, so placement
     * state is shared across them.
     */
    private static final BuilderPlacementMode INSTANCE = new BuilderPlacementMode();

    public static BuilderPlacementMode get() { return INSTANCE; }

    /** Server-pushed blueprint. */
    @Nullable private Blueprint serverBlueprint;

    /** Blueprint parsed from the held item. */
    @Nullable private Blueprint itemBlueprint;

    /** Cached NBT of {@link #itemBlueprint} so we can detect swaps. */
    @Nullable private class_2487 itemBlueprintTag;

    /** Hand selected when {@link #itemBlueprint} was detected — used at confirm time. */
    private class_1268 itemHand = class_1268.field_5808;

    /** The active blueprint after applying {@link #rotationSteps} and {@link #mirrored}. */
    @Nullable private Blueprint rotatedView;

    private int rotationSteps = 0;
    private boolean mirrored = false;

    /**
     * Y delta applied to the anchor position client-side. PgUp/PgDn adjust this
     * by 1 per keystroke. Range is clamped to ±16. Reset whenever a new
     * blueprint enters the mode.
     */
    private int yOffset = 0;

    private static final int Y_OFFSET_MIN = -16;

    private static final int Y_OFFSET_MAX = 16;

    private static final double RAYCAST_RANGE = 64.0;

    private long lastRKeyMs = 0L;

    private long lastMKeyMs = 0L;

    private long lastPageKeyMs = 0L;

    private BuilderPlacementMode() {}

    /**
     * The mode is active while either blueprint is set. A server-pushed blueprint takes precedence
     * over one parsed from a held item.
     */
    public boolean isActive() { return serverBlueprint != null || itemBlueprint != null; }

    private boolean isServerPushed() { return serverBlueprint != null; }

    /**
     * Opens placement mode using a server-pushed blueprint, resetting
     * rotation, mirror and Y offset.
     */
    public void enterFromServer(Blueprint blueprint) {
        // Any item-path blueprint is left in place. It stays hidden while serverBlueprint is set
        // and is not polled meanwhile.
        this.serverBlueprint = blueprint;
        this.rotationSteps = 0;
        this.mirrored = false;
        this.yOffset = 0;
        recomputeRotated();
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 != null) {
            mc.field_1724.method_7353(
                    class_2561.method_43471("hud.robot_legion.placement.entered")
                            .method_27692(class_124.field_1075), true);
        }
    }

    /** Re-applies {@link #rotationSteps} and {@link #mirrored} to whichever blueprint is active. */
    private void recomputeRotated() {
        // The server-pushed blueprint wins when both are set, matching isServerPushed().
        Blueprint base = isServerPushed() ? serverBlueprint : itemBlueprint;
        if (base == null) { this.rotatedView = null; return; }
        // Rotation is skipped at zero steps, but mirror is always called with the current flag.
        Blueprint rot = rotationSteps == 0 ? base : BlueprintRotation.rotate(base, rotationSteps);
        this.rotatedView = BlueprintRotation.mirror(rot, mirrored);
    }

    private void clearAll() {
        this.serverBlueprint = null;
        this.itemBlueprint = null;
        this.itemBlueprintTag = null;
        this.rotatedView = null;
        this.rotationSteps = 0;
        this.mirrored = false;
        this.yOffset = 0;
    }

    public static void register() {
        WorldRenderEvents.AFTER_ENTITIES.register(INSTANCE::renderGhost);
        HudRenderCallback.EVENT.register(INSTANCE::renderHudHint);
        // LMB confirms placement at the cursor anchor.
        // RMB cancels a server-pushed placement and confirms an item-path one.
        AttackBlockCallback.EVENT.register((player, level, hand, pos, direction) -> {
            // Inactive: the click is handed back so placement does not claim it. Active: LMB
            // always confirms and the click is consumed.
            if (!level.method_8608()) return class_1269.field_5811;
            if (!INSTANCE.isActive()) return class_1269.field_5811;
            INSTANCE.confirmAtCursor();
            return class_1269.field_5812;
        });
        UseBlockCallback.EVENT.register((player, level, hand, hitResult) -> {
            if (!level.method_8608()) return class_1269.field_5811;
            if (!INSTANCE.isActive()) return class_1269.field_5811;
            // The same RMB cancels a server-pushed placement but confirms an item-path one.
            if (INSTANCE.isServerPushed()) {
                // Server-pushed path: RMB cancels.
                INSTANCE.cancelServerPushed();
                return class_1269.field_5812;
            }
            // Item path: RMB confirms too.
            INSTANCE.confirmAtCursor();
            return class_1269.field_5812;
        });
        ClientTickEvents.END_CLIENT_TICK.register(INSTANCE::onClientTick);
    }

    /**
     * Per-tick poller:
     *   - Held blueprint items get auto-detected (unless the server pushed a
     *     blueprint) so swapping selection keeps the mode in sync.
     *   - While active: R = rotate, M = mirror, PgUp / PgDn = ±Y offset.
     *     Each key has its own debounce timestamp so holding doesn't fire
     *     every tick.
     */
    private void onClientTick(class_310 mc) {
        if (mc.field_1724 == null) return;

        // While a server-pushed blueprint is open, held items are not polled, so switching slots
        // cannot replace it.
        if (!isServerPushed()) {
            pollHandForBlueprint(mc.field_1724, mc.field_1687);
        }

        // Keys are ignored while any screen is open, so typing R or M in chat or a GUI does not
        // rotate or mirror.
        if (!isActive() || mc.field_1755 != null) return;

        long handle = mc.method_22683().method_4490();

        // R — rotate
        if (GLFW.glfwGetKey(handle, GLFW.GLFW_KEY_R) == GLFW.GLFW_PRESS) {
            long now = System.currentTimeMillis();
            // glfwGetKey reports the held state, so without this 180 ms gap a held key would step
            // once per tick. R and M keep separate timestamps so they do not block each other.
            if (now - lastRKeyMs > 180) {
                lastRKeyMs = now;
                // Masking with 3 wraps 3 back to 0, keeping steps in 0..3, so the message shows 0,
                // 90, 180 or 270.
                rotationSteps = (rotationSteps + 1) & 3;
                recomputeRotated();
                mc.field_1724.method_7353(
                        class_2561.method_43469("hud.robot_legion.placement.rotated", 90 * rotationSteps)
                                .method_27692(class_124.field_1075), true);
            }
        }

        // M — mirror
        if (GLFW.glfwGetKey(handle, GLFW.GLFW_KEY_M) == GLFW.GLFW_PRESS) {
            long now = System.currentTimeMillis();
            if (now - lastMKeyMs > 180) {
                lastMKeyMs = now;
                mirrored = !mirrored;
                recomputeRotated();
                mc.field_1724.method_7353(
                        class_2561.method_43471(mirrored
                                ? "hud.robot_legion.placement.mirrored_on"
                                : "hud.robot_legion.placement.mirrored_off")
                                .method_27692(class_124.field_1075), true);
            }
        }

        // PgUp / PgDn = lift the ghost up/down by 1 block.
        boolean pgUp = GLFW.glfwGetKey(handle, GLFW.GLFW_KEY_PAGE_UP) == GLFW.GLFW_PRESS;
        boolean pgDn = GLFW.glfwGetKey(handle, GLFW.GLFW_KEY_PAGE_DOWN) == GLFW.GLFW_PRESS;
        if (pgUp || pgDn) {
            long now = System.currentTimeMillis();
            // Both page keys share one timestamp with a shorter 120 ms gap. If both are held, PgUp
            // wins and the offset rises.
            if (now - lastPageKeyMs > 120) {
                lastPageKeyMs = now;
                // Clamped to -16..16. At a bound next equals yOffset, so nothing changes and no
                // message is shown.
                int next = Math.max(Y_OFFSET_MIN, Math.min(Y_OFFSET_MAX,
                        yOffset + (pgUp ? 1 : -1)));
                if (next != yOffset) {
                    yOffset = next;
                    mc.field_1724.method_7353(
                            class_2561.method_43469("hud.robot_legion.placement.y_offset", yOffset)
                                    .method_27692(class_124.field_1075), true);
                }
            }
        }
    }

    /**
     * Scroll wheel maps to <b>+1 / -1 rotation step</b> while placement mode
     * is active, no screen is open and Shift is not held.
     *
     * @param vertical scroll amount (positive = up, negative = down).
     * @return true to consume the event; false to let it propagate.
     */
    public boolean handleScroll(double vertical) {
        if (!isActive()) return false;
        class_310 mc = class_310.method_1551();
        if (mc.field_1755 != null || mc.field_1724 == null) return false;

        // Shift lets the wheel through to its normal handling.
        long handle = mc.method_22683().method_4490();
        boolean shift = GLFW.glfwGetKey(handle, GLFW.GLFW_KEY_LEFT_SHIFT) == GLFW.GLFW_PRESS
                || GLFW.glfwGetKey(handle, GLFW.GLFW_KEY_RIGHT_SHIFT) == GLFW.GLFW_PRESS;
        if (shift) return false;
        // Scrolling down (negative) adds a step and scrolling up removes one. A zero amount is not
        // consumed.
        int delta = vertical < 0 ? 1 : vertical > 0 ? -1 : 0;
        if (delta == 0) return false;
        // The double modulo keeps the result in 0..3 for negative deltas: (0 - 1) % 4 = -1, then
        // (-1 + 4) % 4 = 3.
        rotationSteps = ((rotationSteps + delta) % 4 + 4) % 4;
        recomputeRotated();
        mc.field_1724.method_7353(
                class_2561.method_43469("hud.robot_legion.placement.rotated", 90 * rotationSteps)
                        .method_27692(class_124.field_1075), true);
        return true;
    }

    /**
     * Picks up a blueprint carried by a held {@link DeploymentBlueprintItem}
     * or {@link RelocateWandItem} (main hand first), re-parsing it only when
     * its tag changes. Clears the item blueprint when neither hand carries one.
     */
    private void pollHandForBlueprint(class_746 player, @Nullable class_1937 level) {
        // Without a world the blueprint cannot be parsed, so item state is left untouched.
        if (level == null) return;
        class_1799 main = player.method_6047();
        class_1799 off = player.method_6079();
        class_1799 chosen;
        class_1268 chosenHand;
        // The main hand is checked first, so a blueprint in the off hand is used only when the
        // main hand has none.
        if (carriesBlueprint(main)) {
            chosen = main; chosenHand = class_1268.field_5808;
        } else if (carriesBlueprint(off)) {
            chosen = off; chosenHand = class_1268.field_5810;
        } else {
            chosen = class_1799.field_8037;
            chosenHand = class_1268.field_5808;
        }
        // The empty stack marks that neither hand qualifies. Mirror and Y offset reset here, while
        // rotationSteps is only reset by the next successful parse.
        if (chosen.method_7960()) {
            // No blueprint in either hand -> drop the item-path blueprint so
            // the outline stops rendering.
            if (itemBlueprint != null) {
                itemBlueprint = null;
                itemBlueprintTag = null;
                mirrored = false;
                yOffset = 0;
                recomputeRotated();
            }
            return;
        }
        class_2487 tag = chosen.method_57824(ModDataComponents.BLUEPRINT_DATA);
        // Skips re-parsing every tick while the same tag is held. The hand is still refreshed
        // because the same blueprint may have moved between hands.
        if (Objects.equals(tag, itemBlueprintTag) && itemBlueprint != null) {
            itemHand = chosenHand;
            return;
        }
        try {
            // Rotation, mirror and Y offset reset only when a different tag parses successfully.
            this.itemBlueprint = Blueprint.fromTag(tag, level.method_30349());
            this.itemBlueprintTag = tag;
            this.itemHand = chosenHand;
            this.rotationSteps = 0;
            this.mirrored = false;
            this.yOffset = 0;
            recomputeRotated();
        } catch (Exception ex) {
            // On a parse failure the tag is not cached, so the mode goes inactive for the item
            // path and the next tick tries again.
            this.itemBlueprint = null;
            this.itemBlueprintTag = null;
        }
    }

    private static boolean carriesBlueprint(class_1799 stack) {
        if (stack.method_7960()) return false;
        boolean rightItem = stack.method_7909() instanceof DeploymentBlueprintItem
                || stack.method_7909() instanceof RelocateWandItem;
        // Needs both one of the two item types and the BLUEPRINT_DATA component. A bare item does
        // not qualify.
        return rightItem && stack.method_57826(ModDataComponents.BLUEPRINT_DATA);
    }

    /**
     * Sends a placement confirmation for the anchor under the cursor and
     * leaves placement mode.
     */
    public void confirmAtCursor() {
        class_310 mc = class_310.method_1551();
        class_2338 anchor = computeAnchor(mc);
        // With no block under the cursor nothing is sent and the mode stays open.
        if (anchor == null) return;
        // This repeats the offset from renderGhost, so the confirmed anchor is the one the ghost
        // was drawn at.
        class_2338 finalAnchor = anchor.method_10069(0, yOffset, 0);
        // -1 = server-pushed, 1 = off hand, 0 = main hand
        int handCode = isServerPushed()
                ? PlacementConfirmPayload.HAND_SERVER_PUSHED
                : (itemHand == class_1268.field_5810
                        ? PlacementConfirmPayload.HAND_OFF
                        : PlacementConfirmPayload.HAND_MAIN);
        // The confirm carries no blueprint, only anchor, rotation, mirror and hand.
        ClientPlayNetworking.send(new PlacementConfirmPayload(
                finalAnchor, rotationSteps, mirrored, handCode));
        // Clearing also drops the cached tag. If the blueprint item is still held, the next tick
        // parses it again and the item path reopens.
        clearAll();
    }

    /** Cancels the server-pushed path and tells the server about it. */
    public void cancelServerPushed() {
        // The cancel is sent before local state is cleared.
        ClientPlayNetworking.send(new PlacementCancelPayload());
        clearAll();
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 != null) {
            mc.field_1724.method_7353(
                    class_2561.method_43471("hud.robot_legion.placement.cancelled")
                            .method_27692(class_124.field_1080), true);
        }
    }

    /**
     * Ray-casts from the player's eye and returns the first replaceable block
     * above the hit (searching up to 32 blocks), or the block directly above
     * the hit if none is found.
     */
    @Nullable
    private static class_2338 computeAnchor(class_310 mc) {
        class_746 player = mc.field_1724;
        class_1937 level = mc.field_1687;
        if (player == null || level == null) return null;
        class_243 eye = player.method_33571();
        class_243 look = player.method_5720();
        class_243 end = eye.method_1019(look.method_1021(RAYCAST_RANGE));
        class_3965 hit = level.method_17742(new class_3959(
                eye, end,
                class_3959.class_3960.field_17559,
                class_3959.class_242.field_1348,
                player));
        // Any result other than a block hit yields null, so both the ghost and confirmation do
        // nothing.
        if (hit.method_17783() != class_239.class_240.field_1332) return null;
        class_2338 pos = hit.method_17777();
        class_2338 cur = pos;
        // Walks up from the hit block, at most 32 cells, and returns the first replaceable one. If
        // all 32 are occupied, the cell right above the hit is used even though it is occupied.
        for (int i = 0; i < 32; i++) {
            class_2338 test = cur.method_10084();
            if (level.method_8320(test).method_45474()) return test;
            cur = test;
        }
        return pos.method_10084();
    }

    private void renderGhost(WorldRenderContext ctx) {
        // The field is read once into a local, so the whole frame draws one view even if a tick
        // replaces it.
        @Nullable Blueprint view = rotatedView;
        if (!isActive() || view == null) return;
        class_310 mc = class_310.method_1551();
        class_2338 anchor = computeAnchor(mc);
        if (anchor == null) return;
        class_1937 level = mc.field_1687;
        if (level == null) return;
        class_2338 finalAnchor = anchor.method_10069(0, yOffset, 0);

        class_4587 pose = ctx.matrixStack();
        class_4184 camera = ctx.camera();
        class_243 cam = camera.method_19326();
        pose.method_22903();
        // Translating by the negative camera position lets the following boxes and blocks use
        // world coordinates directly. The push here pairs with the pop at the end.
        pose.method_22904(-cam.field_1352, -cam.field_1351, -cam.field_1350);

        class_4597.class_4598 buffers = mc.method_22940().method_23000();
        class_776 dispatcher = mc.method_1541();

        // The box runs from the anchor corner by the blueprint size. For example, anchor (10,64,5)
        // with a 3×2×4 view spans to (13,66,9).
        class_238 bounds = new class_238(
                finalAnchor.method_10263(),
                finalAnchor.method_10264(),
                finalAnchor.method_10260(),
                finalAnchor.method_10263() + view.width(),
                finalAnchor.method_10264() + view.height(),
                finalAnchor.method_10260() + view.depth());
        class_4588 lines = buffers.getBuffer(class_1921.method_23594());
        class_761.method_22982(pose, lines, bounds, 0.3F, 0.85F, 1.0F, 1.0F);

        int packedLight = 15728880;
        class_2338.class_2339 probe = new class_2338.class_2339();

        for (Blueprint.Entry e : view.entries()) {
            probe.method_10103(
                    finalAnchor.method_10263() + e.rel().method_10263(),
                    finalAnchor.method_10264() + e.rel().method_10264(),
                    finalAnchor.method_10260() + e.rel().method_10260());
            // Each block gets its own push/pop so the per-block translation does not accumulate.
            pose.method_22903();
            pose.method_46416(probe.method_10263(), probe.method_10264(), probe.method_10260());
            dispatcher.method_3353(
                    e.state(), pose, buffers,
                    packedLight, class_4608.field_21444);
            pose.method_22909();

            class_2680 existing = level.method_8320(probe);
            // A cell collides when the world block there is neither air nor replaceable. Such
            // cells get a red outline over the ghost.
            boolean collides = !existing.method_26215() && !existing.method_45474();
            if (collides) {
                class_238 cell = new class_238(
                        probe.method_10263(), probe.method_10264(), probe.method_10260(),
                        probe.method_10263() + 1.0, probe.method_10264() + 1.0, probe.method_10260() + 1.0);
                class_761.method_22982(pose, lines, cell, 1.0F, 0.30F, 0.30F, 0.95F);
            }
        }
        buffers.method_22993();
        pose.method_22909();
    }

    /**
     * Renders a row of six hint tiles at the bottom-centre of the screen:
     * build volume / rotation deg / mirror state / Y offset / LMB confirm /
     * RMB cancel, followed by a key-help line and the materials panel.
     */
    private void renderHudHint(class_332 graphics, class_9779 deltaTracker) {
        @Nullable Blueprint view = rotatedView;
        if (!isActive() || view == null) return;
        class_310 mc = class_310.method_1551();
        if (mc.field_1755 != null) return;
        int sw = graphics.method_51421();
        int sh = graphics.method_51443();

        String[] labels = new String[]{
                "§b" + view.width() + "×" + view.height() + "×" + view.depth(),
                "§e↻ " + (90 * rotationSteps) + "°",
                "§e⇄ " + (mirrored ? "ON" : "OFF"),
                "§e↕ " + (yOffset >= 0 ? "+" : "") + yOffset,
                "§a✓ LMB",
                "§c✕ RMB",
        };
        String[] sublabels = new String[]{
                class_2561.method_43471("hud.robot_legion.placement.tile_size").getString(),
                class_2561.method_43471("hud.robot_legion.placement.tile_rot").getString(),
                class_2561.method_43471("hud.robot_legion.placement.tile_mirror").getString(),
                class_2561.method_43471("hud.robot_legion.placement.tile_y").getString(),
                class_2561.method_43471("hud.robot_legion.placement.tile_confirm").getString(),
                class_2561.method_43471("hud.robot_legion.placement.tile_cancel").getString(),
        };

        int tileW = 78;
        int tileH = 28;
        int gap = 2;
        // Six tiles of 78 px plus five 2 px gaps make 478 px, centred horizontally and raised 50
        // px above the bottom edge.
        int totalW = labels.length * tileW + (labels.length - 1) * gap;
        int x0 = (sw - totalW) / 2;
        int y0 = sh - tileH - 50;

        for (int i = 0; i < labels.length; i++) {
            int tx = x0 + i * (tileW + gap);
            graphics.method_25294(tx, y0, tx + tileW, y0 + tileH, 0xC0101418);
            graphics.method_25294(tx, y0, tx + tileW, y0 + 1, 0xFF55C8FF);
            graphics.method_25294(tx, y0 + tileH - 1, tx + tileW, y0 + tileH, 0xFF55C8FF);
            graphics.method_25294(tx, y0, tx + 1, y0 + tileH, 0xFF55C8FF);
            graphics.method_25294(tx + tileW - 1, y0, tx + tileW, y0 + tileH, 0xFF55C8FF);
            class_2561 value = class_2561.method_43470(labels[i]);
            int valueW = mc.field_1772.method_27525(value);
            graphics.method_51439(mc.field_1772, value, tx + (tileW - valueW) / 2, y0 + 6, 0xFFFFFFFF, false);
            class_2561 sub = class_2561.method_43470(sublabels[i]);
            int subW = mc.field_1772.method_27525(sub);
            graphics.method_51439(mc.field_1772, sub, tx + (tileW - subW) / 2, y0 + 17, 0xFFAAAAAA, false);
        }

        class_2561 keys = class_2561.method_43471("hud.robot_legion.placement.keys_horizontal");
        int kw = mc.field_1772.method_27525(keys);
        graphics.method_51439(mc.field_1772, keys, (sw - kw) / 2, y0 + tileH + 3, 0xFFCCCCCC, false);

        renderMaterialsPanel(graphics, mc, sw, sh, view);
    }

    /**
     * Builds a top-right material checklist for the active build: how many of
     * each required block the bay chest holds versus how many the blueprint
     * needs, with short types highlighted.
     *
     * <p>Only renders while a capsule carrying a BAY_MGMT_POS is held.
     */
    private void renderMaterialsPanel(class_332 graphics, class_310 mc,
                                       int sw, int sh, Blueprint view) {
        class_1799 capsule = activeCapsule(mc);
        if (capsule == null || mc.field_1687 == null) return;
        // A capsule without BAY_MGMT_POS shows no panel, even though the ghost still renders.
        class_2338 mgmtPos = capsule.method_57824(ModDataComponents.BAY_MGMT_POS);
        if (mgmtPos == null) return;

        // Counts are keyed by block and later compared against chest counts keyed by that block's
        // item.
        Map<class_2248, Integer> required = new HashMap<>();
        for (Blueprint.Entry e : view.entries()) {
            // Free materials and blocks whose item is class_1802.field_8162 are never listed as
            // needed.
            if (Blueprint.isFreeMaterial(e.state())) continue;
            class_1792 item = e.state().method_26204().method_8389();
            if (item == class_1802.field_8162) continue;
            required.merge(e.state().method_26204(), 1, Integer::sum);
        }
        // No panel is drawn when nothing needs gathering.
        if (required.isEmpty()) return;

        Map<class_1792, Integer> available = readChestContents(mc.field_1687, mgmtPos);

        int panelW = 132;
        int rowH = 12;
        int maxRows = 8;
        int titleH = 14;
        int shown = 0;
        int missingTypes = 0;
        int boxX = sw - panelW - 8;
        int boxY = 32;
        // Height covers at most maxRows rows. For example, ten types give 14 + 8·12 + 4 = 114 px.
        graphics.method_25294(boxX, boxY,
                boxX + panelW, boxY + titleH + Math.min(required.size(), maxRows) * rowH + 4,
                0xC0101418);
        graphics.method_25294(boxX, boxY, boxX + panelW, boxY + 1, 0xFF55C8FF);
        graphics.method_51439(mc.field_1772,
                class_2561.method_43471("hud.robot_legion.placement.materials_panel")
                        .method_27692(class_124.field_1075),
                boxX + 6, boxY + 4, 0xFFAEE5FF, false);

        int rowY = boxY + titleH + 1;
        for (Map.Entry<class_2248, Integer> req : required.entrySet()) {
            class_1792 item = req.getKey().method_8389();
            int need = req.getValue();
            // Items absent from the chest count as 0 and show as missing.
            int have = available.getOrDefault(item, 0);
            boolean missing = have < need;
            if (missing) missingTypes++;
            if (shown >= maxRows) continue;
            class_1799 icon = new class_1799(item);
            graphics.method_51427(icon, boxX + 6, rowY - 2);
            class_2561 label = class_2561.method_43470(have + " / " + need);
            graphics.method_51439(mc.field_1772, label,
                    boxX + 28, rowY,
                    missing ? 0xFFFF7060 : 0xFF80E080, false);
            class_2561 name = req.getKey().method_9518();
            graphics.method_51439(mc.field_1772, name,
                    boxX + 70, rowY, 0xFFCCCCCC, false);
            rowY += rowH;
            shown++;
        }
        if (required.size() > maxRows) {
            class_2561 more = class_2561.method_43469(
                    "gui.robot_legion.builder_bay.more_materials", required.size() - maxRows);
            graphics.method_51439(mc.field_1772, more, boxX + 6, rowY, 0xFFAAAAAA, false);
        }
    }

    /** Returns the capsule the player is currently holding (main or off hand). */
    @Nullable
    private class_1799 activeCapsule(class_310 mc) {
        class_746 p = mc.field_1724;
        if (p == null) return null;
        class_1799 main = p.method_6047();
        // Only DeploymentBlueprintItem counts, with the main hand first, so the panel never
        // appears while holding a RelocateWandItem.
        if (main.method_7909() instanceof DeploymentBlueprintItem) return main;
        class_1799 off = p.method_6079();
        if (off.method_7909() instanceof DeploymentBlueprintItem) return off;
        return null;
    }

    /** Reads the bay chest contents from the client world. */
    private Map<class_1792, Integer> readChestContents(class_1937 level, class_2338 mgmtPos) {
        Map<class_1792, Integer> have = new HashMap<>();
        class_2680 mgmt = level.method_8320(mgmtPos);
        // If mgmtPos no longer holds a ManagementBlock in the client world, an empty map is
        // returned and every row shows 0 available.
        if (!(mgmt.method_26204() instanceof ManagementBlock)) return have;
        class_2350 facing = mgmt.method_11654(ManagementBlock.FACING);
        // Index 1 of the layout cells is taken as the chest position, so this depends on the order
        // BuilderBayLayout.cells returns.
        class_2338 chestPos = BuilderBayLayout.cells(mgmtPos, facing)[1];
        if (level.method_8321(chestPos) instanceof BuilderChestBlockEntity chest) {
            for (int i = 0; i < chest.method_5439(); i++) {
                class_1799 s = chest.method_5438(i);
                if (!s.method_7960()) {
                    // The same item spread over several slots is summed into one count.
                    have.merge(s.method_7909(), s.method_7947(), Integer::sum);
                }
            }
        }
        return have;
    }
}
