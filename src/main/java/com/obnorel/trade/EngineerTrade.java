/*
 * Holds one fixed villager offer: one or two price stacks, a result stack, a use limit, an xp
 * reward and a price multiplier. It turns them into a class_1914 whenever the game asks this
 * factory for an offer. The two constructors differ only in whether a second price is given, and
 * EngineerTradeRegistry uses only the single-price form.
 */
package com.obnorel.trade;

import java.util.Optional;

import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_1914;
import net.minecraft.class_3853;
import net.minecraft.class_5819;
import net.minecraft.class_9306;

import org.jetbrains.annotations.Nullable;

/** Simple trade factory that builds the same fixed offer every time.
 *  Used for the Engineer profession's hand-authored trade table. */
public final class EngineerTrade implements class_3853.class_1652 {

    private final class_1799 priceA;
    /**
     * Null when the offer has a single cost. The six-argument constructor may also receive an
     * empty stack here, which method_7246 handles the same way as null.
     */
    @Nullable
    private final class_1799 priceB;
    private final class_1799 result;
    private final int maxUses;
    private final int xp;
    private final float priceMultiplier;

    public EngineerTrade(class_1799 priceA, @Nullable class_1799 priceB, class_1799 result,
                         int maxUses, int xp, float priceMultiplier) {
        this.priceA = priceA;
        this.priceB = priceB;
        this.result = result;
        this.maxUses = maxUses;
        this.xp = xp;
        this.priceMultiplier = priceMultiplier;
    }

    public EngineerTrade(class_1799 priceA, class_1799 result,
                         int maxUses, int xp, float priceMultiplier) {
        this(priceA, null, result, maxUses, xp, priceMultiplier);
    }

    @Override
    public class_1914 method_7246(class_1297 entity, class_5819 random) {
        // Neither entity nor random is read, so the offer depends only on the constructor
        // arguments. Each cost takes the item and count of its price stack.
        class_9306 first = new class_9306(priceA.method_7909(), priceA.method_7947());
        Optional<class_9306> second = (priceB == null || priceB.method_7960())
                ? Optional.empty()
                : Optional.of(new class_9306(priceB.method_7909(), priceB.method_7947()));
        return new class_1914(first, second, result.method_7972(), maxUses, xp, priceMultiplier);
    }
}
