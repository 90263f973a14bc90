/*
 * Right-clicking the sword fires a SteelSlashWaveProjectile owned by the player. It then puts the
 * item on a 16-tick cooldown, swings the hand and, outside creative, costs 3 durability. While the
 * cooldown runs, the use returns at once with nothing spawned or spent. The projectile is created
 * only on the server, but the sound, cooldown and swing run on both sides.
 */
package com.obnorel.item;

import com.obnorel.entity.projectile.SteelSlashWaveProjectile;
import com.obnorel.registry.ModEntities;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1829;
import net.minecraft.class_1832;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class SteelMasterBladeItem extends class_1829 {
    private static final int COOLDOWN_TICKS = 16;
    // Durability each slash wave costs.
    private static final int SLASH_DURABILITY_COST = 3;

    public SteelMasterBladeItem(class_1832 tier, class_1792.class_1793 props) {
        super(tier, props);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        if (player.method_7357().method_7904(this)) {
            return class_1271.method_22430(stack);
        }
        if (level instanceof class_3218 server) {
            SteelSlashWaveProjectile wave = new SteelSlashWaveProjectile(ModEntities.STEEL_SLASH_WAVE, server);
            wave.method_7432(player);
            // The launch point sits at 85% of eye height and 0.6 blocks along the look vector, so
            // the wave starts just ahead of the player rather than inside them.
            class_243 origin = player.method_19538().method_1031(0.0, player.method_5751() * 0.85, 0.0);
            class_243 dir = player.method_5720();
            class_243 spawn = origin.method_1019(dir.method_1021(0.6));
            wave.method_5814(spawn.field_1352, spawn.field_1351, spawn.field_1350);
            // The velocity is the unit look direction scaled to 0.9 blocks per tick.
            wave.method_18799(dir.method_1021(0.9));
            server.method_8649(wave);
        }
        level.method_8396(player, player.method_24515(), class_3417.field_14706, class_3419.field_15248, 1.0F, 1.1F);
        // The cooldown is set after firing, so the next right-click within 16 ticks hits the early
        // return above.
        player.method_7357().method_7906(this, COOLDOWN_TICKS);
        player.method_23667(hand, true);
        if (!player.method_31549().field_7477) {
            // The slot follows the hand, so breakage is reported for whichever hand holds the
            // blade.
            stack.method_7970(SLASH_DURABILITY_COST, player,
                    hand == class_1268.field_5810 ? class_1304.field_6171 : class_1304.field_6173);
        }
        return class_1271.method_22427(stack);
    }
}
