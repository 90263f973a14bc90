package com.obnorel.block.paint;

import com.obnorel.menu.WorkDeskMenu;
import com.obnorel.registry.ModBlockEntities;

import net.minecraft.class_1262;
import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3908;
import net.minecraft.class_7225;

import org.jetbrains.annotations.Nullable;

/**
 * Work desk block entity: the paint colour of {@link PaintableBlockEntity}
 * plus a 9-slot storage. The stored items also travel to clients, so the
 * desk can show its first item on top.
 */
public class WorkDeskBlockEntity extends PaintableBlockEntity implements class_1263, class_3908 {

    public static final int SIZE = WorkDeskMenu.SLOTS;

    private final class_2371<class_1799> items = class_2371.method_10213(SIZE, class_1799.field_8037);

    public WorkDeskBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.WORK_DESK, pos, state);
    }

    /**
     * The item shown on the desk top: the first non-empty slot, or the empty stack when the
     * storage is empty. Never null.
     */
    public class_1799 getDisplay() {
        for (class_1799 stack : items) {
            if (!stack.method_7960()) {
                return stack;
            }
        }
        return class_1799.field_8037;
    }

    /**
     * Every content change also sends a block update, so clients redraw the shown item. Slots
     * of the menu report their changes through this method too.
     */
    @Override
    public void method_5431() {
        super.method_5431();
        if (field_11863 != null && !field_11863.field_9236) {
            field_11863.method_8413(method_11016(), method_11010(), method_11010(), 3);
        }
    }

    // ----- persistence -----

    @Override
    protected void method_11007(class_2487 tag, class_7225.class_7874 registries) {
        super.method_11007(tag, registries);
        class_1262.method_5426(tag, items, registries);
    }

    @Override
    protected void method_11014(class_2487 tag, class_7225.class_7874 registries) {
        super.method_11014(tag, registries);
        // Cleared first so slots missing from the tag end up empty instead of keeping old stacks.
        items.clear();
        class_1262.method_5429(tag, items, registries);
    }

    /** The update tag carries the colour and the items, so clients know what to show. */
    @Override
    public class_2487 method_16887(class_7225.class_7874 registries) {
        class_2487 tag = super.method_16887(registries);
        class_1262.method_5426(tag, items, registries);
        return tag;
    }

    // ----- Container -----

    @Override
    public int method_5439() {
        return SIZE;
    }

    @Override
    public boolean method_5442() {
        for (class_1799 stack : items) {
            if (!stack.method_7960()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public class_1799 method_5438(int slot) {
        return items.get(slot);
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        class_1799 result = class_1262.method_5430(items, slot, amount);
        if (!result.method_7960()) {
            method_5431();
        }
        return result;
    }

    @Override
    public class_1799 method_5441(int slot) {
        return class_1262.method_5428(items, slot);
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        items.set(slot, stack);
        if (stack.method_7947() > method_5444()) {
            stack.method_7939(method_5444());
        }
        method_5431();
    }

    @Override
    public boolean method_5443(class_1657 player) {
        return class_1263.method_49105(this, player);
    }

    @Override
    public void method_5448() {
        items.clear();
    }

    // ----- MenuProvider -----

    @Override
    public class_2561 method_5476() {
        return class_2561.method_43471("block.robot_legion.work_desk");
    }

    @Nullable
    @Override
    public class_1703 createMenu(int containerId, class_1661 inv, class_1657 player) {
        return new WorkDeskMenu(containerId, inv, this);
    }
}
