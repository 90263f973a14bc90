/*
 * Gives a robot a three-slot furnace (input, fuel, result) kept in an item container, with no
 * block in the world. The owner calls serverTick once per tick. Each call burns fuel down and
 * looks up a cooking recipe of the stored type for the input. It lights new fuel when that recipe
 * can run, and moves one input into the result slot once progress reaches the cook time. The four
 * counters are fields shared by the tick, the object from createContainerData and save/load, so a
 * menu reads and writes the same values the tick changes.
 */
package com.obnorel.entity.ally.worker;

import net.minecraft.class_1262;
import net.minecraft.class_1277;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1863;
import net.minecraft.class_1874;
import net.minecraft.class_1937;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2609;
import net.minecraft.class_3532;
import net.minecraft.class_3913;
import net.minecraft.class_3956;
import net.minecraft.class_5455;
import net.minecraft.class_8786;
import net.minecraft.class_9696;

import org.jetbrains.annotations.Nullable;

/**
 * Holds the state for an embedded furnace in a Porter Robot, without a block entity.
 *
 * <p>Uses the cooking recipes of the given recipe type.</p>
 */
public class PorterFurnaceState extends class_1277 {

    /**
     * Slot indices into the inherited three-slot container; furnace menus built on this object
     * address the same slots.
     */
    public static final int SIZE = 3;
    public static final int SLOT_INPUT = 0;
    public static final int SLOT_FUEL = 1;
    public static final int SLOT_RESULT = 2;

    /**
     * Fixed at construction; quickCheck is a recipe lookup built for this one type, so input
     * matching never sees recipes of other cooking types.
     */
    private final class_3956<? extends class_1874> recipeType;
    private final class_1863.class_7266<class_9696, ? extends class_1874> quickCheck;

    // Furnace state
    private int litTime;          // Remaining burn time
    /**
     * All four counters are in ticks; litTime above zero is what isLit reports, and
     * cookingTotalTime at zero or below means no cook time has been looked up yet.
     */
    private int litDuration;      // Total burn time of current fuel
    private int cookingProgress;  // Current cooking progress
    private int cookingTotalTime; // Total cooking time for current recipe

    public PorterFurnaceState(class_3956<? extends class_1874> recipeType) {
        super(SIZE);
        this.recipeType = recipeType;
        this.quickCheck = class_1863.method_42302(recipeType);
    }

    public boolean isLit() {
        return litTime > 0;
    }

    public class_3956<? extends class_1874> recipeType() {
        return recipeType;
    }

    /**
     * Creates a container data sync for the furnace state.
     */
    public class_3913 createContainerData() {
        // Indices 0 to 3 map to litTime, litDuration, cookingProgress and cookingTotalTime; an
        // out-of-range get returns 0 and an out-of-range set is ignored. It reads and writes the
        // live fields, so it never needs refreshing.
        return new class_3913() {
            @Override
            public int method_17390(int index) {
                return switch (index) {
                    case 0 -> litTime;
                    case 1 -> litDuration;
                    case 2 -> cookingProgress;
                    case 3 -> cookingTotalTime;
                    default -> 0;
                };
            }

            @Override
            public void method_17391(int index, int value) {
                switch (index) {
                    case 0 -> litTime = value;
                    case 1 -> litDuration = value;
                    case 2 -> cookingProgress = value;
                    case 3 -> cookingTotalTime = value;
                }
            }

            @Override
            public int method_17389() {
                // Must match the four indices handled above.
                return 4;
            }
        };
    }

    /**
     * Server-side tick - only called when robot is in furnace mode.
     */
    public void serverTick(class_1937 level) {
        // Guard so a client-side call cannot advance the counters.
        if (level.method_8608()) return; // Client side - do nothing

        // Captured before this tick's decrement, so the check at the end sees both fuel running
        // out and new fuel lighting.
        boolean wasLit = isLit();

        // Burn remaining fuel
        if (isLit()) {
            litTime--;
        }

        class_1799 fuelStack = method_5438(SLOT_FUEL);
        class_1799 inputStack = method_5438(SLOT_INPUT);
        boolean hasInput = !inputStack.method_7960();
        boolean hasFuel = !fuelStack.method_7960();

        // Not lit and missing fuel or input
        if (!isLit() && (!hasFuel || !hasInput)) {
            // Cool down cooking progress
            if (!isLit() && cookingProgress > 0) {
                // With nothing burning, progress decays two per tick, clamped to [0,
                // cookingTotalTime]; e.g. 50 of 200 becomes 48, and 1 becomes 0.
                cookingProgress = class_3532.method_15340(cookingProgress - 2, 0, cookingTotalTime);
            }
        } else {
            // Try to cook
            @SuppressWarnings("unchecked")
            class_8786<? extends class_1874> recipe = hasInput
                ? quickCheck.method_42303(new class_9696(inputStack), level).orElse(null)
                : null;

            // The recipe above is looked up only when there is input; a null recipe makes canBurn
            // false, so no fuel is used. This limit caps result-slot growth in canBurn alongside
            // the item's own max stack size.
            int maxStackSize = method_5444();

            // Start burning if not lit
            if (!isLit() && canBurn(level.method_30349(), recipe, maxStackSize)) {
                // New fuel is taken only when unlit and the result slot has room, so fuel is not
                // spent on blocked input. A non-fuel item gives 0, which leaves the furnace unlit
                // and the stack untouched.
                litTime = getBurnDuration(fuelStack);
                // Keeps the starting burn time so a menu can show how much of the current fuel is
                // left.
                litDuration = litTime;

                if (isLit() && hasFuel) {
                    // Consume fuel
                    class_1792 fuelItem = fuelStack.method_7909();
                    fuelStack.method_7934(1);

                    if (fuelStack.method_7960()) {
                        // When the last fuel item is used, the slot gets that item's remainder
                        // item if it has one, otherwise an empty stack.
                        class_1792 remainder = fuelItem.method_7858();
                        method_5447(SLOT_FUEL, remainder == null
                            ? class_1799.field_8037
                            : new class_1799(remainder));
                    }
                }
            }

            // Progress cooking
            if (isLit() && canBurn(level.method_30349(), recipe, maxStackSize)) {
                // Fills in the cook time for the first item when neither a load nor the later
                // lookup has set it.
                if (cookingTotalTime <= 0) {
                    cookingTotalTime = recipe.comp_1933().method_8167();
                }
                cookingProgress++;

                // Once progress reaches the cook time it restarts and one item is smelted; e.g. a
                // 200-tick recipe turns one input into output every 200 lit ticks, and
                // cookingTotalTime is reloaded for the next item.
                if (cookingProgress >= cookingTotalTime) {
                    cookingProgress = 0;
                    cookingTotalTime = recipe == null ? 200 : recipe.comp_1933().method_8167();
                    burn(level.method_30349(), recipe, maxStackSize);
                }
            } else {
                // A lit furnace that cannot cook (no recipe, result slot full) resets progress to
                // 0 at once instead of decaying it.
                cookingProgress = 0;
            }
        }

        // Update cooking total time if needed
        if (cookingTotalTime <= 0 && hasInput) {
            // Runs on every path, so a menu shows a cook time as soon as input is present, even
            // before fuel lights; a failed lookup leaves it unchanged.
            @SuppressWarnings("unchecked")
            class_8786<? extends class_1874> recipe = quickCheck.method_42303(new class_9696(inputStack), level).orElse(null);
            if (recipe != null) {
                cookingTotalTime = recipe.comp_1933().method_8167();
            }
        }

        // Mark dirty if lit state changed
        if (wasLit != isLit()) {
            // Only the lit/unlit switch marks the container changed here; counter changes alone do
            // not.
            method_5431();
        }
    }

    /**
     * True only with input, a recipe and a non-empty result that the result slot can take. The
     * slot must be empty, or hold the same item and components below the limits. E.g. 63 matching
     * items with limit 64 gives true; at 64 both count checks fail and it gives false.
     */
    private boolean canBurn(class_5455 registryAccess, @Nullable class_8786<? extends class_1874> recipe, int maxStackSize) {
        if (method_5438(SLOT_INPUT).method_7960() || recipe == null) {
            return false;
        }

        class_1799 result = recipe.comp_1933().method_59982(new class_9696(method_5438(SLOT_INPUT)), registryAccess);
        if (result.method_7960()) {
            return false;
        }

        class_1799 currentResult = method_5438(SLOT_RESULT);
        if (currentResult.method_7960()) {
            return true;
        }

        if (!class_1799.method_31577(currentResult, result)) {
            return false;
        }

        if (currentResult.method_7947() < maxStackSize && currentResult.method_7947() < currentResult.method_7914()) {
            return true;
        }

        return currentResult.method_7947() < result.method_7914();
    }

    /**
     * Rechecks canBurn itself and returns false with nothing changed if it fails. Otherwise it
     * puts a copy of the result in an empty slot or grows a matching stack by one, then removes
     * one input item.
     */
    private boolean burn(class_5455 registryAccess, @Nullable class_8786<? extends class_1874> recipe, int maxStackSize) {
        if (recipe == null || !canBurn(registryAccess, recipe, maxStackSize)) {
            return false;
        }

        class_1799 input = method_5438(SLOT_INPUT);
        class_1799 result = recipe.comp_1933().method_59982(new class_9696(input), registryAccess);
        class_1799 currentResult = method_5438(SLOT_RESULT);

        if (currentResult.method_7960()) {
            method_5447(SLOT_RESULT, result.method_7972());
        } else if (class_1799.method_31577(currentResult, result)) {
            currentResult.method_7933(1);
        }

        input.method_7934(1);
        return true;
    }

    /**
     * Looks the item up in the fuel-time map; empty stacks and non-fuels give 0.
     */
    private int getBurnDuration(class_1799 fuel) {
        if (fuel.method_7960()) {
            return 0;
        }
        return class_2609.method_11196().getOrDefault(fuel.method_7909(), 0);
    }

    /**
     * Writes the four counters under fixed keys and the three slots as an item list into the same
     * tag; load reads the same keys, so the two must stay in step.
     */
    public void save(class_2487 tag, class_5455 registries) {
        tag.method_10569("LitTime", litTime);
        tag.method_10569("LitDuration", litDuration);
        tag.method_10569("CookingProgress", cookingProgress);
        tag.method_10569("CookingTotalTime", cookingTotalTime);

        class_2371<class_1799> items = class_2371.method_10213(SIZE, class_1799.field_8037);
        for (int i = 0; i < SIZE; i++) {
            items.set(i, method_5438(i));
        }

        class_1262.method_5426(tag, items, registries);
    }

    /**
     * Missing counter keys read as 0. Every slot is overwritten, and slots absent from the tag
     * become empty.
     */
    public void load(class_2487 tag, class_5455 registries) {
        litTime = tag.method_10550("LitTime");
        litDuration = tag.method_10550("LitDuration");
        cookingProgress = tag.method_10550("CookingProgress");
        cookingTotalTime = tag.method_10550("CookingTotalTime");

        class_2371<class_1799> items = class_2371.method_10213(SIZE, class_1799.field_8037);
        class_1262.method_5429(tag, items, registries);
        for (int i = 0; i < SIZE; i++) {
            this.method_5447(i, items.get(i));
        }
    }
}
