package com.obnorel.item;

import com.obnorel.registry.ModDataComponents;

import java.util.List;
import java.util.Optional;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1429;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_7923;

import org.jetbrains.annotations.Nullable;

/** Capture Pod: capture an animal into an item data component, release via right-click on a block. */
public class CapturePodItem extends class_1792 {

    public CapturePodItem(class_1792.class_1793 props) {
        super(props);
    }

    /**
     * A pod counts as full exactly when the CAPTURED_ENTITY component is present.
     */
    public static boolean hasCaptive(class_1799 stack) {
        return stack.method_57826(ModDataComponents.CAPTURED_ENTITY);
    }

    public static boolean canCapture(class_1309 target) {
        // Only class_1429 instances that are alive and not already removed can be captured.
        return target instanceof class_1429 && target.method_5805() && !target.method_31481();
    }

    /**
     * Server-side capture from a pod stack.
     * Returns the filled ItemStack on success (one pod is taken from
     * {@code pod}); returns null on failure.
     */
    public static class_1799 capture(class_3218 level, class_1799 pod, class_1309 target) {
        // A full pod or an ineligible target returns null and leaves the pod untouched.
        if (hasCaptive(pod) || !canCapture(target)) return null;
        class_2487 entityTag = captureToTag(level, target);
        // By this point a non-null tag means the target has already been removed from the world.
        if (entityTag == null) return null;

        // The filled copy is taken before the shrink, from the pod stack as it is, so it keeps the
        // pod's other components.
        class_1799 filled = pod.method_46651(1);
        filled.method_57379(ModDataComponents.CAPTURED_ENTITY, entityTag);
        pod.method_7934(1);
        return filled;
    }

    /**
     * General capture: given level + target, produce the entity NBT, play
     * FX and remove the target. Does NOT touch any pod stack.
     * 通用捕获：给定 level 和 target，输出实体 NBT 并播放 FX，不操作抓捕仓。
     */
    @Nullable
    public static class_2487 captureToTag(class_3218 level, class_1309 target) {
        // Checked again because this is a public entry that takes no pod.
        if (!canCapture(target)) return null;
        class_2487 entityTag = new class_2487();
        target.method_5647(entityTag);
        // The type id is written into the tag so releaseFromTag can resolve the entity type from
        // it.
        entityTag.method_10582("id", class_7923.field_41177
            .method_10221(target.method_5864()).toString());

        level.method_14199(class_2398.field_11214,
            target.method_23317(), target.method_23318() + target.method_17682() * 0.5, target.method_23321(),
            28, 0.3, 0.4, 0.3, 0.5);
        level.method_14199(class_2398.field_29644,
            target.method_23317(), target.method_23318() + target.method_17682() * 0.5, target.method_23321(),
            10, 0.25, 0.3, 0.25, 0.1);
        level.method_8396(null, target.method_24515(),
            class_3417.field_19344, class_3419.field_15248, 0.7F, 1.6F);

        // Removal comes last: the tag and FX use the target while it is still in the world.
        target.method_31472();
        return entityTag;
    }

    /**
     * Server-side release logic. Returns false when the pod is empty or the
     * entity could not be recreated.
     * If release succeeds, removes the CapturedEntity component (pod becomes empty).
     */
    public static boolean release(class_3218 level, class_1799 pod,
                                  double x, double y, double z, float yRot) {
        class_2487 entityTag = pod.method_57824(ModDataComponents.CAPTURED_ENTITY);
        // No captive: nothing is spawned and the pod is unchanged.
        if (entityTag == null) return false;
        if (!releaseFromTag(level, entityTag, x, y, z, yRot)) return false;
        // The component is cleared only after a successful release, so a failed release keeps the
        // captive in the pod.
        pod.method_57381(ModDataComponents.CAPTURED_ENTITY);
        return true;
    }

    /**
     * General release: given entity NBT tag + level + target position. Pulls
     * the entity back into the world and plays FX. Does NOT touch any pod stack.
     * 通用放生：给定实体 NBT、level 和目标位置，把实体放回世界并播放 FX，不操作抓捕仓。
     */
    public static boolean releaseFromTag(class_3218 level, class_2487 entityTag,
                                         double x, double y, double z, float yRot) {
        Optional<class_1299<?>> typeOpt = class_1299.method_17684(entityTag);
        // A missing or unknown id returns false and spawns nothing.
        if (typeOpt.isEmpty()) return false;

        class_1297 entity = typeOpt.get().method_5883(level);
        if (entity == null) return false;
        entity.method_5651(entityTag);
        // Position and motion are set after loading the tag, so the release point and zero motion
        // override whatever the tag held.
        entity.method_5808(x, y, z, yRot, 0.0f);
        entity.method_18800(0.0, 0.0, 0.0);
        level.method_8649(entity);

        level.method_14199(class_2398.field_11214, x, y + 0.5, z, 28, 0.3, 0.4, 0.3, 0.5);
        level.method_8396(null, class_2338.method_49637(x, y, z),
            class_3417.field_14703, class_3419.field_15248, 0.7F, 1.4F);
        return true;
    }

    @Override
    public class_1269 method_7847(class_1799 stack, class_1657 player,
                                  class_1309 target, class_1268 hand) {
        if (player.method_37908().method_8608()) {
            // Client just returns success when capturable; server does the real work
            return (!hasCaptive(stack) && canCapture(target))
                ? class_1269.field_5812 : class_1269.field_5811;
        }
        if (hasCaptive(stack) || !canCapture(target)) return class_1269.field_5811;

        class_3218 serverLevel = (class_3218) target.method_37908();
        class_2487 entityTag = captureToTag(serverLevel, target);
        if (entityTag == null) return class_1269.field_5811;

        class_1799 filled = stack.method_46651(1);
        filled.method_57379(ModDataComponents.CAPTURED_ENTITY, entityTag);

        // Replace stack semantics: consume one pod, hand player the filled one.
        if (stack.method_7947() == 1) {
            player.method_6122(hand, filled);
        } else {
            stack.method_7934(1);
            if (!player.method_31548().method_7394(filled)) player.method_7328(filled, false);
        }
        player.method_23667(hand, true);
        return class_1269.field_5812;
    }

    @Override
    public class_1269 method_7884(class_1838 ctx) {
        class_1799 stack = ctx.method_8041();
        if (!hasCaptive(stack)) return class_1269.field_5811;
        class_1937 level = ctx.method_8045();
        if (level.method_8608()) return class_1269.field_5812;

        // Released into the block next to the clicked face, centred in X and Z, at that block's
        // base height.
        class_2338 targetPos = ctx.method_8037().method_10093(ctx.method_8038());
        // With no player the entity faces yaw 0.
        float yRot = ctx.method_8036() != null ? ctx.method_8036().method_36454() : 0.0f;
        boolean success = release((class_3218) level, stack,
            targetPos.method_10263() + 0.5, targetPos.method_10264(), targetPos.method_10260() + 0.5, yRot);
        if (success && ctx.method_8036() != null) {
            ctx.method_8036().method_23667(ctx.method_20287(), true);
        }
        return success ? class_1269.field_5812 : class_1269.field_5811;
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 ctx,
                            List<class_2561> tooltip, class_1836 flag) {
        class_2487 entityTag = stack.method_57824(ModDataComponents.CAPTURED_ENTITY);
        if (entityTag != null) {
            class_1299.method_17684(entityTag).ifPresent(type ->
                tooltip.add(class_2561.method_43469(
                        "tooltip.robot_legion.capture_pod.contains",
                        type.method_5897())
                    .method_27692(class_124.field_1060)));
        } else {
            tooltip.add(class_2561.method_43471("tooltip.robot_legion.capture_pod.empty")
                .method_27692(class_124.field_1063));
        }
        // Tooltips from the superclass are added after the pod's own line.
        super.method_7851(stack, ctx, tooltip, flag);
    }
}
