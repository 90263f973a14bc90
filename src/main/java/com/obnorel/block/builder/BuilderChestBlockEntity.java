/*
 * Storage for a builder bay chest: 27 item slots, a viewer counter that plays sounds and sends the
 * open count as block event 1, and a client-side lid animation driven by that event. A
 * carriedByDrone flag is mirrored into the block state and sent as block event 2. The block's
 * ticker calls serverTick to recount viewers and clientTick to advance the lid. Automation may
 * insert into any slot from any side but extract from none.
 */
package com.obnorel.block.builder;

import com.obnorel.registry.ModBlockEntities;

import net.minecraft.class_1262;
import net.minecraft.class_1278;
import net.minecraft.class_1657;
import net.minecraft.class_1707;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2618;
import net.minecraft.class_2680;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5560;
import net.minecraft.class_5561;
import net.minecraft.class_7225;

/**
 * 建造工位的 27 格容器 BlockEntity,带箱盖开合动画。
 *
 * 工程无人机可通过 {@link #method_5441(int)} 直接取走槽位物品。
 */
public class BuilderChestBlockEntity extends class_2586 implements class_1278, class_2618 {

    public static final int SIZE = 27;
    /**
     * Shared by every side in method_5494; holds the indices 0 to 26.
     */
    private static final int[] ALL_SLOTS;
    static {
        ALL_SLOTS = new int[SIZE];
        for (int i = 0; i < SIZE; i++) ALL_SLOTS[i] = i;
    }

    /** 方块事件 id:携带状态同步。 */
    private static final int EVENT_CARRIED = 2;

    /**
     * Not final, because method_11014 replaces it with a fresh list on each load.
     */
    private class_2371<class_1799> items = class_2371.method_10213(SIZE, class_1799.field_8037);
    private final class_5561 openersCounter = new class_5561() {
        @Override
        protected void method_31681(class_1937 level, class_2338 pos, class_2680 state) {
            playSound(level, pos, state, class_3417.field_15082);
        }
        @Override
        protected void method_31683(class_1937 level, class_2338 pos, class_2680 state) {
            playSound(level, pos, state, class_3417.field_15131);
        }
        @Override
        protected void method_31682(class_1937 level, class_2338 pos, class_2680 state, int prev, int now) {
            // Sends block event 1 with the new viewer count; clients handle it in method_11004 to
            // open or close the lid.
            level.method_8427(pos, state.method_26204(), 1, now);
        }
        @Override
        protected boolean method_31679(class_1657 player) {
            // A player counts as a viewer only while their open menu is a chest menu whose
            // inventory is this entity, which lets the recount drop players who have left.
            return player.field_7512 instanceof class_1707 cm && cm.method_7629() == BuilderChestBlockEntity.this;
        }
    };
    /**
     * Client-side lid state, touched only by clientTick, method_11004 and method_11274.
     */
    private final class_5560 lidController = new class_5560();

    /** 本容器当前是否正被工程无人机携带。同步给客户端。 */
    private boolean carriedByDrone = false;

    public BuilderChestBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.BUILDER_CHEST, pos, state);
    }

    private void playSound(class_1937 level, class_2338 pos, class_2680 state, class_3414 sound) {
        double x = pos.method_10263() + 0.5;
        double y = pos.method_10264() + 0.5;
        double z = pos.method_10260() + 0.5;
        // Volume 0.5; the pitch is 0.9 plus a tenth of a random float from the level's random
        // source.
        level.method_43128(null, x, y, z, sound, class_3419.field_15245,
            0.5F, level.method_8409().method_43057() * 0.1F + 0.9F);
    }

    public static void serverTick(class_1937 level, class_2338 pos, class_2680 state, BuilderChestBlockEntity be) {
        // Rechecks the viewers every server tick; recheckOpen runs the same recount on demand.
        be.openersCounter.method_31686(level, pos, state);
    }

    public static void clientTick(class_1937 level, class_2338 pos, class_2680 state, BuilderChestBlockEntity be) {
        be.lidController.method_31672();
    }

    @Override
    public boolean method_11004(int id, int data) {
        if (id == 1) {
            // data is the viewer count, so any count above zero keeps the lid open.
            this.lidController.method_31674(data > 0);
            return true;
        }
        if (id == EVENT_CARRIED) {
            // Client copy of the flag, read by isCarriedByDrone; the block state's CARRIED
            // property separately drives shape and rendering.
            this.carriedByDrone = data > 0;
            return true;
        }
        return super.method_11004(id, data);
    }

    public float method_11274(float partialTicks) {
        return this.lidController.method_31673(partialTicks);
    }

    // ===== 玩家打开 GUI 计数 =====

    @Override
    public void method_5435(class_1657 player) {
        // Viewer counting is skipped when there is no level, for players where method_7325 is
        // true, and once field_11865 is set.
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

    /**
     * A public hook for an on-demand recount, outside the tick.
     */
    public void recheckOpen() {
        if (this.field_11863 != null && !this.field_11865) {
            this.openersCounter.method_31686(this.field_11863, this.field_11867, this.method_11010());
        }
    }

    // ===== 容器接口 =====

    @Override
    public int method_5439() {
        return SIZE;
    }

    @Override
    public boolean method_5442() {
        // Returns false at the first non-empty stack; true only when all 27 slots are empty.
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
        // Marks dirty only when something was actually split off; an empty slot leaves the chest
        // unmarked.
        if (!res.method_7960()) this.method_5431();
        return res;
    }

    @Override
    public class_1799 method_5441(int slot) {
        // Drones take a whole slot through this; it returns the stack and leaves the slot empty
        // without calling method_5431.
        return class_1262.method_5428(this.items, slot);
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        this.items.set(slot, stack);
        // The stack is stored first and trimmed in place afterwards, so the stored object ends up
        // clamped; e.g. a stack of 80 against a limit of 64 stays in the slot as 64.
        if (stack.method_7947() > this.method_5444()) stack.method_7939(this.method_5444());
        this.method_5431();
    }

    @Override
    public boolean method_5443(class_1657 player) {
        // An entity that is no longer the one stored at its position fails this check, which ends
        // menus still open on it.
        if (this.field_11863 == null || this.field_11863.method_8321(this.field_11867) != this) return false;
        // The player's distance value to the block's center must be at most 64.0.
        return player.method_5649(
            field_11867.method_10263() + 0.5,
            field_11867.method_10264() + 0.5,
            field_11867.method_10260() + 0.5) <= 64.0;
    }

    @Override
    public void method_5448() {
        // Only empties the list; unlike method_5434 and method_5447 it does not call method_5431.
        this.items.clear();
    }

    // ===== 携带状态(渲染同步) =====

    public boolean isCarriedByDrone() {
        return this.carriedByDrone;
    }

    public void setCarriedByDrone(boolean carried) {
        // An unchanged value writes nothing and sends no event.
        if (this.carriedByDrone == carried) return;
        this.carriedByDrone = carried;
        // The field is set on both sides, but only the server writes the block state and
        // broadcasts the event.
        if (this.field_11863 == null || this.field_11863.method_8608()) return;
        // 同步 BlockState 的 CARRIED 属性(服务端权威),由它决定方块形状与渲染
        class_2680 current = this.method_11010();
        // Writes only when the block here is still a builder chest with CARRIED and a different
        // value; the block stays the same, so the chest's removal hook neither spills nor
        // dismantles.
        if (current.method_26204() instanceof BuilderChestBlock
                && current.method_28498(BuilderChestBlock.CARRIED)
                && current.method_11654(BuilderChestBlock.CARRIED) != carried) {
            this.field_11863.method_8652(this.field_11867,
                current.method_11657(BuilderChestBlock.CARRIED, carried), 3);
        }
        // Re-reads the state because the write above may have replaced it; clients receive id 2
        // through BuilderChestBlock's block event forwarding.
        this.field_11863.method_8427(this.field_11867, this.method_11010().method_26204(), EVENT_CARRIED,
            carried ? 1 : 0);
    }

    // ===== 漏斗等自动化接口:只进不出 =====

    @Override
    public int[] method_5494(class_2350 side) {
        return ALL_SLOTS;
    }

    @Override
    public boolean method_5492(int slot, class_1799 stack, class_2350 side) {
        return true;
    }

    @Override
    public boolean method_5493(int slot, class_1799 stack, class_2350 side) {
        return false;
    }

    @Override
    protected void method_11007(class_2487 tag, class_7225.class_7874 registries) {
        super.method_11007(tag, registries);
        // Only the item list is written; carriedByDrone is not part of the saved tag.
        class_1262.method_5426(tag, items, registries);
    }

    @Override
    protected void method_11014(class_2487 tag, class_7225.class_7874 registries) {
        super.method_11014(tag, registries);
        // Starting from an empty list means slots absent from the tag load as empty instead of
        // keeping their old stacks.
        this.items = class_2371.method_10213(SIZE, class_1799.field_8037);
        class_1262.method_5429(tag, items, registries);
    }
}
