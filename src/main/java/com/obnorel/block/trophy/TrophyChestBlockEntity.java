/*
 * Holds 27 item slots, an optional linked position saved as "LinkedTrophy", and the lid state of a
 * chest-like block. Viewer counting runs on the server. method_5435 and method_5432 hand players
 * to openersCounter, and serverTick rechecks it each tick. The counter's callbacks play sounds and
 * queue block event 1 carrying the current count. method_11004 turns that event into an open or
 * closed lid target, clientTick advances lidController, and method_11274 reads its value by
 * partial tick.
 */
package com.obnorel.block.trophy;

import com.obnorel.registry.ModBlockEntities;

import net.minecraft.class_1262;
import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1707;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2512;
import net.minecraft.class_2586;
import net.minecraft.class_2618;
import net.minecraft.class_2680;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5560;
import net.minecraft.class_5561;
import net.minecraft.class_7225;

import org.jetbrains.annotations.Nullable;

/**
 * 27-slot trophy chest with a chest lid animation, linked to the trophy it
 * was placed with.
 */
public class TrophyChestBlockEntity extends class_2586 implements class_1263, class_2618 {

    public static final int SIZE = 27;

    /**
     * Starts with every one of the SIZE slots set to class_1799.field_8037. method_11014 rebuilds
     * the list the same way before each load.
     */
    private class_2371<class_1799> items = class_2371.method_10213(SIZE, class_1799.field_8037);
    /**
     * Stays null until setLinkedTrophyPos gives a position, and goes back to null on a load whose
     * tag has no readable link.
     */
    @Nullable private class_2338 linkedTrophyPos;
    private final class_5561 openersCounter = new class_5561() {
        @Override
        protected void method_31681(class_1937 level, class_2338 pos, class_2680 state) {
            playSound(level, pos, class_3417.field_15082);
        }
        @Override
        protected void method_31683(class_1937 level, class_2338 pos, class_2680 state) {
            playSound(level, pos, class_3417.field_15131);
        }
        @Override
        protected void method_31682(class_1937 level, class_2338 pos, class_2680 state, int prev, int now) {
            // Block event id 1 with the new count as data, which method_11004 below reads.
            level.method_8427(pos, state.method_26204(), 1, now);
        }
        @Override
        protected boolean method_31679(class_1657 player) {
            // A player counts as a viewer only while their current menu is a class_1707 whose
            // method_7629 is this very block entity.
            return player.field_7512 instanceof class_1707 cm && cm.method_7629() == TrophyChestBlockEntity.this;
        }
    };
    private final class_5560 lidController = new class_5560();

    public TrophyChestBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.TROPHY_CHEST, pos, state);
    }

    @Nullable
    public class_2338 getLinkedTrophyPos() {
        return linkedTrophyPos;
    }

    public void setLinkedTrophyPos(@Nullable class_2338 pos) {
        this.linkedTrophyPos = pos == null ? null : pos.method_10062();
        method_5431();
    }

    private void playSound(class_1937 level, class_2338 pos, class_3414 sound) {
        double x = pos.method_10263() + 0.5;
        double y = pos.method_10264() + 0.5;
        double z = pos.method_10260() + 0.5;
        // The sound comes from the block's centre, so pos (10, 64, -3) plays at (10.5, 64.5,
        // -2.5). Volume is 0.5, and pitch is 0.9 plus a tenth of the random float, so a float in
        // [0, 1) gives 0.9 up to 1.0.
        level.method_43128(null, x, y, z, sound, class_3419.field_15245,
            0.5F, level.method_8409().method_43057() * 0.1F + 0.9F);
    }

    public static void serverTick(class_1937 level, class_2338 pos, class_2680 state, TrophyChestBlockEntity be) {
        be.openersCounter.method_31686(level, pos, state);
    }

    public static void clientTick(class_1937 level, class_2338 pos, class_2680 state, TrophyChestBlockEntity be) {
        be.lidController.method_31672();
    }

    @Override
    public boolean method_11004(int id, int data) {
        if (id == 1) {
            // Any positive viewer count opens the lid, and a count of 0 closes it. For example,
            // two viewers send 2, which opens it.
            this.lidController.method_31674(data > 0);
            return true;
        }
        // Event ids other than 1 are left to the superclass.
        return super.method_11004(id, data);
    }

    @Override
    public float method_11274(float partialTicks) {
        return this.lidController.method_31673(partialTicks);
    }

    // ===== viewers =====

    @Override
    public void method_5435(class_1657 player) {
        // Nothing is counted without a world or for a player whose method_7325 is true. Counting
        // also needs field_11865 to be false.
        if (this.field_11863 == null || player.method_7325()) return;
        if (!this.field_11865) {
            this.openersCounter.method_31684(player, this.field_11863, this.field_11867, this.method_11010());
        }
    }

    @Override
    public void method_5432(class_1657 player) {
        if (this.field_11863 == null || player.method_7325()) return;
        if (!this.field_11865) {
            this.openersCounter.method_31685(player, this.field_11863, this.field_11867, this.method_11010());
        }
    }

    // ===== Container =====

    @Override
    public int method_5439() {
        return SIZE;
    }

    @Override
    public boolean method_5442() {
        // Any non-empty slot makes the chest non-empty, so true means all 27 slots are empty.
        for (class_1799 s : this.items) if (!s.method_7960()) return false;
        return true;
    }

    @Override
    public class_1799 method_5438(int slot) {
        return this.items.get(slot);
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        class_1799 res = class_1262.method_5430(this.items, slot, amount);
        // The change is marked only when something was taken out. An empty result leaves the
        // entity unmarked.
        if (!res.method_7960()) this.method_5431();
        return res;
    }

    @Override
    public class_1799 method_5441(int slot) {
        return class_1262.method_5428(this.items, slot);
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        this.items.set(slot, stack);
        // The stack is stored before it is trimmed, so the stored object itself is cut. A count of
        // 80 against a limit of 64 leaves 64 in the slot.
        if (stack.method_7947() > this.method_5444()) stack.method_7939(this.method_5444());
        this.method_5431();
    }

    @Override
    public boolean method_5443(class_1657 player) {
        return class_1263.method_49105(this, player);
    }

    @Override
    public void method_5448() {
        this.items.clear();
    }

    // ===== persistence =====

    @Override
    protected void method_11007(class_2487 tag, class_7225.class_7874 registries) {
        super.method_11007(tag, registries);
        class_1262.method_5426(tag, items, registries);
        // "LinkedTrophy" is left out when no trophy is linked, and loading reads that as null.
        if (linkedTrophyPos != null) {
            tag.method_10566("LinkedTrophy", class_2512.method_10692(linkedTrophyPos));
        }
    }

    @Override
    protected void method_11014(class_2487 tag, class_7225.class_7874 registries) {
        super.method_11014(tag, registries);
        // A fresh list means slots the tag doesn't list load as empty, instead of keeping stacks
        // from before the load.
        this.items = class_2371.method_10213(SIZE, class_1799.field_8037);
        class_1262.method_5429(tag, items, registries);
        linkedTrophyPos = null;
        if (tag.method_10545("LinkedTrophy")) {
            // When the position in the tag can't be read, the Optional is empty and the link stays
            // null.
            class_2512.method_10691(tag, "LinkedTrophy").ifPresent(p -> linkedTrophyPos = p);
        }
    }
}
