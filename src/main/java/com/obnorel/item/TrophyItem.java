/*
 * Using the item on a block face places its TrophyBlock in the neighboring spot, turned toward the
 * player. A TROPHY_CHEST is placed one block behind it in the player's looking direction. Both
 * spots must accept placement first, otherwise nothing changes and the use fails. After both
 * blocks are set, each block entity gets the other's position so the pair stays linked.
 */
package com.obnorel.item;

import com.obnorel.block.trophy.TrophyBlock;
import com.obnorel.block.trophy.TrophyBlockEntity;
import com.obnorel.block.trophy.TrophyChestBlock;
import com.obnorel.block.trophy.TrophyChestBlockEntity;
import com.obnorel.registry.ModBlocks;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1792;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * Kill trophy — places the trophy block and a linked trophy chest behind it.
 */
public class TrophyItem extends class_1792 {
    /**
     * The block kind this item places, while the chest is always ModBlocks.TROPHY_CHEST.
     */
    private final TrophyBlock trophyBlock;

    public TrophyItem(TrophyBlock block, class_1792.class_1793 props) {
        super(props);
        this.trophyBlock = block;
    }

    @Override
    public class_1269 method_7884(class_1838 ctx) {
        class_1937 level = ctx.method_8045();
        class_1657 player = ctx.method_8036();
        class_2338 clicked = ctx.method_8037();
        class_2350 face = ctx.method_8038();
        class_2338 trophyPos = clicked.method_10093(face);
        class_2350 trophyFacing = ctx.method_8042().method_10153();
        // Example: a player facing north makes the trophy face south, and the chest lands one
        // block north of the trophy, further from the player.
        class_2338 chestPos = trophyPos.method_10093(trophyFacing.method_10153());

        // Each check builds a placement context from ctx, so the block already in that spot is
        // asked whether it can be replaced as if the player clicked there.
        if (!canReplace(level, trophyPos, ctx) || !canReplace(level, chestPos, ctx)) {
            return class_1269.field_5814;
        }

        class_2680 trophyState = trophyBlock.method_9564().method_11657(TrophyBlock.FACING, trophyFacing);
        class_2680 chestState = ModBlocks.TROPHY_CHEST.method_9564().method_11657(TrophyChestBlock.FACING, trophyFacing);
        level.method_8652(trophyPos, trophyState, 3);
        level.method_8652(chestPos, chestState, 3);

        // Links are set only after both blocks exist, and an instanceof miss just leaves that side
        // unlinked.
        if (level.method_8321(trophyPos) instanceof TrophyBlockEntity tbe) tbe.setLinkedChestPos(chestPos);
        if (level.method_8321(chestPos) instanceof TrophyChestBlockEntity cbe) cbe.setLinkedTrophyPos(trophyPos);

        level.method_8396(null, trophyPos, class_3417.field_26940,
                class_3419.field_15245, 1.0F, 0.9F);
        // Creative players keep the item, while others lose one.
        if (player != null && !player.method_31549().field_7477) ctx.method_8041().method_7934(1);
        // Gives success on the client and a consume result on the server.
        return class_1269.method_29236(level.method_8608());
    }

    private static boolean canReplace(class_1937 level, class_2338 pos, class_1838 ctx) {
        return level.method_8320(pos).method_26166(new class_1750(ctx));
    }
}
