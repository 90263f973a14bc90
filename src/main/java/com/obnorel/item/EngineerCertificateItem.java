package com.obnorel.item;

import com.obnorel.registry.ModItems;
import com.obnorel.registry.ModVillagerProfessions;

import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1646;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3850;
import net.minecraft.class_4140;

/**
 * Engineer's Certificate — an instant-use item that converts a villager
 * into a Robot Legion Engineer.
 *
 * <p>Interaction targets a villager only. If the villager already is an engineer,
 * the player is told so; non-villagers are skipped. The item is consumed on a
 * successful apply (except in creative), never on failure.
 */
public class EngineerCertificateItem extends class_1792 {

    public EngineerCertificateItem(class_1792.class_1793 properties) {
        super(properties);
    }

    /**
     * Direct item-on-entity use goes through the same conversion as the event hook.
     */
    public class_1269 method_7847(class_1799 stack, class_1657 player,
                                  class_1309 target, class_1268 hand) {
        return convert(player, target, hand, stack);
    }

    /**
     * Hooks the certificate onto {@link UseEntityCallback} so it also applies
     * to villagers through the entity-interaction event.
     */
    public static void registerInteraction() {
        // This fires for every entity interaction. Returning the pass result for other items and
        // non-villagers leaves them to other handlers.
        UseEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            class_1799 stack = player.method_5998(hand);
            if (!stack.method_31574(ModItems.ENGINEER_CERTIFICATE)) {
                return class_1269.field_5811;
            }
            if (!(entity instanceof class_1646)) {
                return class_1269.field_5811;
            }
            return convert(player, entity, hand, stack);
        });
    }

    private static class_1269 convert(class_1657 player, class_1297 target,
                                      class_1268 hand, class_1799 stack) {
        if (!(target instanceof class_1646 villager)) return class_1269.field_5811;
        // On the client the villager is never changed. The real conversion runs only on the
        // server.
        if (player.method_37908().method_8608()) return class_1269.field_5812;

        // A villager that is already an engineer keeps its data, and the certificate is not
        // consumed.
        if (villager.method_7231().method_16924() == ModVillagerProfessions.ENGINEER) {
            player.method_7353(class_2561.method_43471(
                    "item.robot_legion.engineer_certificate.already"), true);
            return class_1269.field_21466;
        }

        // Release the reserved job sites, then clear the memories so the old job site is forgotten.
        villager.method_19176(class_4140.field_18439);
        villager.method_19176(class_4140.field_25160);
        villager.method_18868().method_18875(class_4140.field_18439);
        // Both memories are erased before the profession swap.
        villager.method_18868().method_18875(class_4140.field_25160);

        // Swap profession at level 1 and refresh the villager's brain on the server.
        class_3850 data =
                villager.method_7231().method_16921(ModVillagerProfessions.ENGINEER).method_16920(1);
        // Level 1 means the converted villager starts over as a new engineer, whatever level it
        // had before.
        villager.method_7195(data);
        villager.method_19625(1);
        if (player.method_37908() instanceof class_3218 server) {
            // The brain refresh needs a server level, so it is skipped otherwise.
            villager.method_19179(server);
        }

        // Creative players keep the certificate. Others lose exactly one.
        if (!player.method_31549().field_7477) {
            stack.method_7934(1);
        }
        player.method_7353(class_2561.method_43471(
                "item.robot_legion.engineer_certificate.applied"), true);
        // The applied path and the already-engineer path return the same result.
        return class_1269.field_21466;
    }
}
