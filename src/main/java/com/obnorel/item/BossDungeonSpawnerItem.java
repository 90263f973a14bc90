package com.obnorel.item;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1838;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5819;

import org.jetbrains.annotations.Nullable;

/**
 * Boss dungeon spawner item. Right-click a block: a boss dungeon is built
 * FRONT_GAP + approachRadius blocks from the player in the direction the
 * player is facing, and the spawn point is handed to the RegisterCallback.
 *
 * <p>One reusable class is configured per boss through the BuildCallback +
 * RegisterCallback function pair / 通过 BuildCallback 与 RegisterCallback
 * 函数对来为每个 Boss 配置独立的复用类。
 */
public class BossDungeonSpawnerItem extends class_1792 {

    /** Function pair signature: (level, center, rng) -> void / 建造函数签名 */
    @FunctionalInterface
    public interface BuildCallback {
        void build(class_3218 level, class_2338 center, class_5819 rng);
    }

    /** Function pair signature: (level, location) -> void / 注册函数签名 */
    @FunctionalInterface
    public interface RegisterCallback {
        void register(class_3218 level, class_2338 location);
    }

    /**
     * Blocks added to the approach radius when offsetting the dungeon from
     * the player along the look direction.
     */
    private static final int FRONT_GAP = 5;

    private final String displayNameKey;
    private final int approachRadius;
    private final BuildCallback builder;
    private final RegisterCallback registrar;

    public BossDungeonSpawnerItem(class_1792.class_1793 props,
                                  String displayNameKey,
                                  int approachRadius,
                                  BuildCallback builder,
                                  RegisterCallback registrar) {
        super(props);
        this.displayNameKey = displayNameKey;
        this.approachRadius = approachRadius;
        this.builder = builder;
        this.registrar = registrar;
    }

    @Override
    public class_1269 method_7884(class_1838 ctx) {
        // The client only reports success. All building runs on the server, so the cast below only
        // ever sees a server level.
        if (ctx.method_8045().method_8608()) return class_1269.field_5812;
        class_3218 level = (class_3218) ctx.method_8045();
        class_1657 player = ctx.method_8036();
        // With no player there is no position or look direction to place from, so the use fails.
        if (player == null) return class_1269.field_5814;

        // Anchor placement on the player rather than the clicked block; the
        // clicked block only supplies the height.
        class_2338 clicked = ctx.method_8037();
        class_2338 playerPos = player.method_24515();

        class_243 look = player.method_5720();
        // Length of the look vector in the XZ plane. Example: look (0.6, -0.8, 0) gives horiz 0.6,
        // so bx = 1, bz = 0.
        double horiz = Math.sqrt(look.field_1352 * look.field_1352 + look.field_1350 * look.field_1350);
        double bx, bz;
        // Below 0.01 the horizontal part is too small to normalise into a usable direction.
        if (horiz < 0.01) {
            // Player looking straight up/down — fall back to facing direction
            // 视线接近垂直，改用朝向 yaw 来取方向
            float rad = (float) Math.toRadians(player.method_36454());
            // Yaw 0 gives (0, 1), along +Z. Yaw 90 gives (-1, 0).
            bx = -Math.sin(rad);
            bz = Math.cos(rad);
        } else {
            bx = look.field_1352 / horiz;
            bz = look.field_1350 / horiz;
        }
        // Example: approachRadius 20 gives distance 25. Direction (0.6, 0.8) then offsets the
        // dungeon by (15, 20) from the player.
        int distance = FRONT_GAP + approachRadius;
        int x = playerPos.method_10263() + (int) Math.round(bx * distance);
        int z = playerPos.method_10260() + (int) Math.round(bz * distance);
        // The height is one above the clicked block, while X and Z come from the player. The
        // dungeon can therefore sit at that height far from the clicked column.
        int baseY = clicked.method_10084().method_10264();

        class_2338 spawnPos = new class_2338(x, baseY, z);
        // A fresh random seeded from the level's generator gives the builder its own sequence for
        // this one build.
        long seed = level.method_8409().method_43055();

        // Register runs only after build returns. An exception from either is shown in chat and
        // the use fails, and nothing here undoes blocks the builder already placed.
        try {
            builder.build(level, spawnPos, class_5819.method_43049(seed));
            registrar.register(level, spawnPos);
        } catch (RuntimeException ex) {
            player.method_7353(
                class_2561.method_43470("Spawner failed: " + ex.getMessage())
                    .method_27692(class_124.field_1061), false);
            return class_1269.field_5814;
        }

        level.method_8396(null, spawnPos, class_3417.field_23117.comp_349(),
            class_3419.field_15248, 1.4f, 0.7f);
        // 24 particles scattered in a disc of radius up to 3 around the spawn block, between 1 and
        // 2.5 blocks above it.
        for (int i = 0; i < 24; i++) {
            double ang = level.field_9229.method_43058() * Math.PI * 2.0;
            double rad = level.field_9229.method_43058() * 3.0;
            level.method_14199(class_2398.field_11237,
                spawnPos.method_10263() + 0.5 + Math.cos(ang) * rad,
                spawnPos.method_10264() + 1.0 + level.field_9229.method_43058() * 1.5,
                spawnPos.method_10260() + 0.5 + Math.sin(ang) * rad,
                1, 0, 0.05, 0, 0.02);
        }

        // The stack is never shrunk here, so one spawner item can be used again and again.
        player.method_7353(
            class_2561.method_43469("item.robot_legion.dungeon_spawner.placed",
                class_2561.method_43471(displayNameKey),
                spawnPos.method_10263(), spawnPos.method_10264(), spawnPos.method_10260())
                .method_27692(class_124.field_1075), false);

        return class_1269.field_5812;
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1792.class_9635 ctx,
                            List<class_2561> tooltip, class_1836 flag) {
        tooltip.add(class_2561.method_43471("item.robot_legion.dungeon_spawner.tooltip")
            .method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43469("item.robot_legion.dungeon_spawner.target",
            class_2561.method_43471(displayNameKey))
            .method_27692(class_124.field_1076));
    }
}
