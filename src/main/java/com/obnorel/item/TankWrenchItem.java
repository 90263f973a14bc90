/*
 * Right-clicking a PlayerTankEntity with the wrench either repairs it while sneaking, or turns it
 * into a PLAYER_TANK_SPAWN_EGG item dropped at the tank, which is then removed. method_7847 routes
 * the click: non-tanks pass, ridden tanks are refused with an action-bar message, and sneaking
 * picks doRepair over doRecover. In each branch the client reports success at once. The real work,
 * the durability cost, the particles and the sound happen on the server.
 */
package com.obnorel.item;

import com.obnorel.entity.vehicle.PlayerTankEntity;
import com.obnorel.registry.ModItems;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.jetbrains.annotations.Nullable;

/**
 * A wrench for keeping your rides rolling — and for stuffing them back
 * into a handy spawn egg.
 * <ul>
 *   <li>Sneak + right-click a damaged tank: repairs +20 HP, costs 1 durability.</li>
 *   <li>Right-click a tank: recovers it as a Player Tank spawn egg
 *       (the tank despawns), costs 8 durability.</li>
 * </ul>
 * Won't work while anyone is riding the tank.
 */
public class TankWrenchItem extends class_1792 {
    /**
     * Each successful repair or recovery spends these amounts through stack.method_7970, and
     * refusals spend nothing.
     */
    public static final int DURABILITY_PER_REPAIR = 1;
    public static final int DURABILITY_PER_RECOVER = 8;
    public static final float REPAIR_AMOUNT = 20.0F;

    public TankWrenchItem(class_1792.class_1793 properties) {
        super(properties);
    }

    @Override
    public class_1269 method_7847(class_1799 stack, class_1657 player, class_1309 target,
                                  class_1268 hand) {
        // Other entities pass so their own interaction can run.
        if (!(target instanceof PlayerTankEntity tank)) return class_1269.field_5811;

        // Any passenger blocks both actions, and the refusal goes to the action bar with no
        // durability spent.
        if (!tank.method_5685().isEmpty()) {
            if (player.method_37908().method_8608()) return class_1269.field_5812;
            player.method_7353(
                    class_2561.method_43471("item.robot_legion.tank_wrench.has_riders")
                            .method_27692(class_124.field_1061), true);
            return class_1269.field_21466;
        }

        if (player.method_5715()) {
            return doRepair(stack, player, tank, hand);
        }
        return doRecover(stack, player, tank, hand);
    }

    private class_1269 doRepair(class_1799 stack, class_1657 player, PlayerTankEntity tank, class_1268 hand) {
        // A tank already at max health is refused with a message instead of wasting durability.
        if (tank.method_6032() >= tank.method_6063()) {
            if (player.method_37908().method_8608()) return class_1269.field_5812;
            player.method_7353(
                    class_2561.method_43471("item.robot_legion.tank_wrench.full_hp")
                            .method_27692(class_124.field_1080), true);
            return class_1269.field_21466;
        }
        if (player.method_37908().method_8608()) return class_1269.field_5812;

        // Healing adds REPAIR_AMOUNT, so a tank at 70 of 100 ends at 90.
        tank.method_6025(REPAIR_AMOUNT);
        stack.method_7970(DURABILITY_PER_REPAIR, player, equipSlot(hand));
        if (player.method_37908() instanceof class_3218 server) {
            server.method_14199(class_2398.field_11211, tank.method_23317(), tank.method_23318() + tank.method_17682() * 0.6,
                    tank.method_23321(), 12, 0.6, 0.6, 0.6, 0.05);
            server.method_8396(null, tank.method_24515(), class_3417.field_14559, class_3419.field_15248, 0.4F, 1.6F);
        }
        return class_1269.field_21466;
    }

    private class_1269 doRecover(class_1799 stack, class_1657 player, PlayerTankEntity tank, class_1268 hand) {
        if (player.method_37908().method_8608()) return class_1269.field_5812;
        class_1937 level = player.method_37908();
        // A fresh egg stack is dropped, so it holds no data taken from this tank.
        class_1799 egg = new class_1799(ModItems.PLAYER_TANK_SPAWN_EGG);
        class_1542 drop = new class_1542(level, tank.method_23317(), tank.method_23318() + 0.5, tank.method_23321(), egg);
        // The default pickup delay stops the egg from being picked up the instant it appears.
        drop.method_6988();
        level.method_8649(drop);
        if (level instanceof class_3218 server) {
            server.method_14199(class_2398.field_11204, tank.method_23317(), tank.method_23318() + tank.method_17682() * 0.5,
                    tank.method_23321(), 40, 1.0, 0.6, 1.0, 0.05);
            server.method_8396(null, tank.method_24515(), class_3417.field_21077,
                    class_3419.field_15248, 0.7F, 1.2F);
        }
        // The tank is removed only after the egg is in the world, and then the 8-point durability
        // cost is charged.
        tank.method_31472();
        stack.method_7970(DURABILITY_PER_RECOVER, player, equipSlot(hand));
        return class_1269.field_21466;
    }

    /**
     * Maps the hand used to its equipment slot, so durability loss is charged against the right
     * slot.
     */
    private static class_1304 equipSlot(class_1268 hand) {
        return hand == class_1268.field_5810 ? class_1304.field_6171 : class_1304.field_6173;
    }

    /**
     * Both tooltip lines are added only on the client.
     */
    @Override
    @Environment(EnvType.CLIENT)
    public void method_7851(class_1799 stack, @Nullable class_1792.class_9635 context, List<class_2561> tooltip, class_1836 flag) {
        tooltip.add(class_2561.method_43471("item.robot_legion.tank_wrench.tip_repair").method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43471("item.robot_legion.tank_wrench.tip_recover").method_27692(class_124.field_1080));
    }
}
