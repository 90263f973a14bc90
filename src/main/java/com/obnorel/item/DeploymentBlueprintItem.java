/*
 * Drives this blueprint item's glint and tooltip from the data components on the stack. Both
 * depend on BLUEPRINT_DATA, so a stack without it neither glints nor shows size or bay details.
 * With it, the tooltip reads dimensions and entry count from the packed compound, and adds the
 * structure name and bay anchor only when those components are set.
 */
package com.obnorel.item;

import com.obnorel.registry.ModDataComponents;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2561;

/**
 * Deployment Blueprint &mdash; a paper describing a captured structure.
 *
 * <p>Carries three components:
 * <ul>
 *   <li>{@link ModDataComponents#BLUEPRINT_DATA} &mdash; packed NBT (size + entries).</li>
 *   <li>{@link ModDataComponents#BAY_MGMT_POS}   &mdash; the engineer-bay anchor.</li>
 *   <li>{@link ModDataComponents#STRUCTURE_KEY}  &mdash; display translation key.</li>
 * </ul>
 *
 * <p>The item glints while it holds blueprint data.
 */
public class DeploymentBlueprintItem extends class_1792 {

    public DeploymentBlueprintItem(class_1792.class_1793 properties) {
        super(properties);
    }

    /**
     * Presence alone decides the glint, so even an empty compound under BLUEPRINT_DATA glints.
     */
    @Override
    public boolean method_7886(class_1799 stack) {
        return stack.method_57826(ModDataComponents.BLUEPRINT_DATA);
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 ctx, List<class_2561> tooltip, class_1836 flag) {
        // Each component is read on its own and any of them may be null.
        class_2487 bp = stack.method_57824(ModDataComponents.BLUEPRINT_DATA);
        class_2338 mgmt = stack.method_57824(ModDataComponents.BAY_MGMT_POS);
        String key = stack.method_57824(ModDataComponents.STRUCTURE_KEY);

        if (bp != null) {
            // A missing W, H or D key reads as 0, so a partial compound still prints a size line.
            int w = bp.method_10550("W");
            int h = bp.method_10550("H");
            int d = bp.method_10550("D");
            // The block count is the length of list E, read as compound tags (type 10).
            int blocks = bp.method_10554("E", 10).size();
            if (key != null && !key.isEmpty()) {
                tooltip.add(class_2561.method_43471(key).method_27695(class_124.field_1075, class_124.field_1067));
            }
            tooltip.add(class_2561.method_43469("item.robot_legion.deployment_blueprint.size", w, h, d, blocks)
                    .method_27692(class_124.field_1080));
            if (mgmt != null) {
                tooltip.add(class_2561.method_43469("item.robot_legion.deployment_blueprint.bay",
                        mgmt.method_10263(), mgmt.method_10264(), mgmt.method_10260())
                        .method_27692(class_124.field_1063));
            }
            tooltip.add(class_2561.method_43471("item.robot_legion.deployment_blueprint.tip_use")
                    .method_27692(class_124.field_1060));
        } else {
            // Without blueprint data, a bay anchor or structure key that is set is still not
            // shown.
            tooltip.add(class_2561.method_43471("item.robot_legion.deployment_blueprint.empty")
                    .method_27692(class_124.field_1061));
        }
    }
}
