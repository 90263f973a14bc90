package com.obnorel.item;

import com.obnorel.util.TeslaBeam;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1306;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1839;
import net.minecraft.class_1937;
import net.minecraft.class_243;

/**
 * A held weapon: while right-click is held, an arc lances out from the
 * hand using the gauntlet toward where you look. Start it, hold it, let go.
 */
public class TeslaGauntletItem extends class_1792 {
    private static final int LONG_USE_DURATION = 72000;

    public TeslaGauntletItem(class_1792.class_1793 props) {
        super(props);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        player.method_6019(hand);
        return class_1271.method_22428(player.method_5998(hand));
    }

    @Override
    public class_1839 method_7853(class_1799 stack) {
        return class_1839.field_8947;
    }

    @Override
    public int method_7881(class_1799 stack, class_1309 entity) {
        return LONG_USE_DURATION;
    }

    @Override
    public void method_7852(class_1937 level, class_1309 user, class_1799 stack, int remainingUseDuration) {
        class_243 look = user.method_5720();
        // Beams come from the user's own right/left side, depending on which
        // hand holds the gauntlet and which arm is the main one.
        boolean usingMainHand = user.method_6030() == user.method_6047();
        boolean rightSide;
        if (user instanceof class_1657 p) {
            boolean mainIsRight = p.method_6068() == class_1306.field_6183;
            rightSide = usingMainHand == mainIsRight;
        } else {
            rightSide = usingMainHand;
        }
        class_243 origin = TeslaBeam.originForHand(user, rightSide);
        TeslaBeam.tick(level, user, origin, look, TeslaBeam.DEFAULT_RANGE);
    }
}
