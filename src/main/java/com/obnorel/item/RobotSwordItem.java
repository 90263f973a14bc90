package com.obnorel.item;

import com.obnorel.entity.enemy.AbstractEnemyRobotEntity;
import com.obnorel.registry.ModMobEffects;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1832;
import net.minecraft.class_1836;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_5134;

/**
 * Robot Sword — melee weapon with a bonus against robots.
 *
 * <p>Hitting an {@link AbstractEnemyRobotEntity} deals an extra 20% of the
 * attacker's attack damage attribute as a bonus hit, applies the
 * {@link ModMobEffects#SHOCKED} status and a brief glow, and plays a sparks
 * particle burst.</p>
 */
public class RobotSwordItem extends IndestructibleTools.Sword {

    /** 0.20 = +20% of the attacker's attack damage added on hit. */
    private static final float ANTI_ROBOT_BONUS_PCT = 0.20f;
    /** Three seconds of shock / glow on the target. */
    private static final int CHARGE_TICKS = 60;
    public RobotSwordItem(class_1832 base, class_1792.class_1793 props) {
        super(base, props);
    }

    @Override
    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        // Only enemy robots hit on the server get the bonus. Every other hit goes straight to
        // super.
        if (target instanceof AbstractEnemyRobotEntity && target.method_37908() instanceof class_3218 sl) {
            // A player attacker gets a player damage source and anything else gets a mob source,
            // so the bonus is credited to whoever attacked.
            class_1282 src =
                    attacker instanceof class_1657 p
                            ? attacker.method_48923().method_48802(p)
                            : attacker.method_48923().method_48812(attacker);
            // With attack damage 10 the bonus is 10 * 0.20 = 2.0. It is dealt as a separate hit on
            // top of the normal one.
            float bonus = (float) (attacker.method_45325(class_5134.field_23721)
                    * ANTI_ROBOT_BONUS_PCT);

            // 1. Reset the per-entity invulnerability timer so the bonus
            //    hit lands even while the target is in i-frames. Then deal
            //    the bonus damage.
            target.field_6008 = 0;
            target.method_5643(src, bonus);

            // 2. Apply SHOCKED and a brief glow.
            target.method_6092(new class_1293(ModMobEffects.SHOCKED, CHARGE_TICKS, 0));
            // Both effects last CHARGE_TICKS at amplifier 0, and every qualifying hit applies them
            // again.
            target.method_6092(new class_1293(class_1294.field_5912, CHARGE_TICKS, 0));

            // 3. Sparks particle burst on the target.
            sl.method_14199(class_2398.field_29644,
                    target.method_23317(),
                    target.method_23318() + target.method_17682() * 0.6,
                    target.method_23321(),
                    8, 0.25, 0.4, 0.25, 0.06);
        }
        // super runs after the bonus, so the base sword behaviour applies to every target.
        return super.method_7873(stack, target, attacker);
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 ctx,
                            List<class_2561> tooltip, class_1836 flag) {
        tooltip.add(class_2561.method_43471("tooltip.robot_legion.robot_sword")
                .method_27692(class_124.field_1075));
        super.method_7851(stack, ctx, tooltip, flag);
    }
}
