/*
 * Defines a farming worker robot that keeps three synced values: a water tank level, a work-action
 * code and the selected crop, stored as a block id string. Its getters and setters clamp the tank
 * and parse the crop string. Saving and loading keep the tank and crop in the entity tag.
 * Interaction lets the owner open the seed menu or move water between buckets and the tank.
 * Spawning equips a hoe and watering can and fills the tank, and FarmerWorkGoal is registered as
 * its job goal.
 */
package com.obnorel.entity.ally.worker;

import com.obnorel.entity.ai.FarmerWorkGoal;
import com.obnorel.item.RangeSetterItem;
import com.obnorel.registry.ModItems;

import net.minecraft.class_1266;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1315;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_2960;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3730;
import net.minecraft.class_3908;
import net.minecraft.class_5132;
import net.minecraft.class_5425;
import net.minecraft.class_7923;

import org.jetbrains.annotations.Nullable;

/**
 * Farmer Robot — a farming worker.
 *
 * Works the selected crop inside its work area. It carries a small water tank
 * (0..10) that is filled and drained with buckets, and the selected crop is
 * synced as a block registry id string. The seed menu shows the crop catalog
 * and the farmer's work storage.
 */
public class FarmerRobotEntity extends AbstractWorkerRobotEntity implements class_3908 {

    /**
     * Each key is registered against this class so its value is synced with the entity; the
     * starting values are set in the data-builder override below.
     */
    private static final class_2940<Integer> TANK_WATER =
        class_2945.method_12791(FarmerRobotEntity.class, class_2943.field_13327);
    private static final class_2940<Integer> WORK_ACTION =
        class_2945.method_12791(FarmerRobotEntity.class, class_2943.field_13327);
    private static final class_2940<String> SELECTED_CROP =
        class_2945.method_12791(FarmerRobotEntity.class, class_2943.field_13326);

    /** Work-action codes synced to clients. */
    public static final int ACTION_NONE = 0;
    public static final int ACTION_TILL = 1;
    public static final int ACTION_PLANT = 2;
    public static final int ACTION_WATER = 3;
    /**
     * setWorkAction stores any int it is given without checking it against these codes.
     */
    public static final int ACTION_HARVEST = 4;

    public FarmerRobotEntity(class_1299<? extends FarmerRobotEntity> type, class_1937 level) {
        super(type, level);
        // Five work-storage slots, shown as the harvest drawer in the seed menu.
        this.resizeWorkStorage(5);
    }

    public static class_5132.class_5133 createAttributes() {
        return AbstractWorkerRobotEntity.createWorkerAttributes(22.0D, 0.3D);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        // The tank starts at 10, the same upper bound setTankWater clamps to; the crop starts as
        // an empty string, which getSelectedCrop reads as no crop.
        builder.method_56912(TANK_WATER, 10);
        builder.method_56912(WORK_ACTION, ACTION_NONE);
        builder.method_56912(SELECTED_CROP, "");
    }

    @Override
    public boolean shouldReturnIdle() {
        // Always answers false, whatever the farmer's state.
        return false;
    }

    // ── Sync Helpers ────────────────────────────────────────────────────────
    @Override
    @Nullable
    public String getMissingConditionKey() {
        // The work area is checked before the crop, so a farmer missing both reports the range key
        // first; null means nothing is missing.
        if (this.getWorkArea() == null) return "hud.robot_legion.farmer.missing_range";
        if (this.getSelectedCrop() == null) return "hud.robot_legion.farmer.missing_crop";
        return null;
    }

    @Nullable
    public class_2248 getSelectedCrop() {
        String key = this.field_6011.method_12789(SELECTED_CROP);
        // The stored string is resolved in steps, returning null at each failure: an empty string
        // means no selection, an unparsable id gives null, and an id with no registered block
        // comes back as air, which is also treated as no crop.
        if (key.isEmpty()) return null;
        class_2960 id = class_2960.method_12829(key);
        if (id == null) return null;
        class_2248 block = class_7923.field_41175.method_10223(id);
        return (block == class_2246.field_10124) ? null : block;
    }

    /**
     * Writes the block's registry id as a string, or an empty string for null, which is the form
     * getSelectedCrop parses back; the block is not checked to be a crop.
     */
    public void setSelectedCrop(@Nullable class_2248 block) {
        if (block == null) {
            this.field_6011.method_12778(SELECTED_CROP, "");
        } else {
            this.field_6011.method_12778(SELECTED_CROP,
                class_7923.field_41175.method_10221(block).toString());
        }
    }

    public int getWorkAction() { return this.field_6011.method_12789(WORK_ACTION); }

    public void setWorkAction(int action) { this.field_6011.method_12778(WORK_ACTION, action); }

    public int getTankWater() { return this.field_6011.method_12789(TANK_WATER); }

    public void setTankWater(int amount) {
        // The tank holds 0..10, so setTankWater(12) stores 10 and setTankWater(-3) stores 0.
        int clamped = Math.max(0, Math.min(10, amount));
        this.field_6011.method_12778(TANK_WATER, clamped);
    }

    // ── NBT ─────────────────────────────────────────────────────────────────

    @Override
    public void method_5652(class_2487 tag) {
        super.method_5652(tag);
        tag.method_10569("TankWater", getTankWater());
        // The crop is saved only when one is selected, so an unselected farmer writes no
        // SelectedCrop key and loading keeps the empty default.
        String sel = this.field_6011.method_12789(SELECTED_CROP);
        if (!sel.isEmpty()) tag.method_10582("SelectedCrop", sel);
    }

    @Override
    public void method_5749(class_2487 tag) {
        super.method_5749(tag);
        // The loaded tank value passes through the clamp, but the crop string is stored as read;
        // an id that no longer resolves is read back as null by getSelectedCrop.
        if (tag.method_10545("TankWater")) setTankWater(tag.method_10550("TankWater"));
        if (tag.method_10545("SelectedCrop")) this.field_6011.method_12778(SELECTED_CROP, tag.method_10558("SelectedCrop"));
    }

    // ── Interaction ─────────────────────────────────────────────────────────

    @Override
    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        class_1799 held = player.method_5998(hand);
        // The tank level is read once here, and both bucket branches compare against and update
        // from this snapshot.
        int water = getTankWater();

        // Sneaking owner opens the seed menu, unless holding an empty bucket,
        // a range setter or a repair item.
        if (player.method_5715() && !held.method_31574(class_1802.field_8550)
            && !(held.method_7909() instanceof RangeSetterItem)
            && !held.method_31574(ModItems.ROBO_REPAIR_ITEM)
            && this.method_6171(player)) {
            // Only the server opens the menu, using this entity as the provider so createMenu
            // builds a FarmerSeedMenu bound to this farmer; both sides still return the success
            // result.
            if (!this.method_37908().method_8608()) {
                player.method_17355(this);
            }
            return class_1269.method_29236(this.method_37908().method_8608());
        }

        // Bucket of water → tank +1
        if (held.method_31574(class_1802.field_8705)) {
            // A full tank passes the interaction on, so the water bucket is not consumed.
            if (water >= 10) return class_1269.field_5811;
            if (!this.method_37908().method_8608()) {
                // The tank and the hand change only on the server; a creative player keeps the
                // water bucket, while others get an empty bucket in its place.
                setTankWater(water + 1);
                if (!player.method_31549().field_7477) player.method_6122(hand, new class_1799(class_1802.field_8550));
            }
            this.method_37908().method_8396(player, this.method_24515(), class_3417.field_14834, class_3419.field_15248, 1.0F, 1.0F);
            return class_1269.method_29236(this.method_37908().method_8608());
        }

        // Empty bucket (sneak) → drain tank into a water bucket
        if (held.method_31574(class_1802.field_8550) && player.method_5715()) {
            // An empty tank passes the interaction on untouched.
            if (water <= 0) return class_1269.field_5811;
            if (!this.method_37908().method_8608()) {
                setTankWater(water - 1);
                if (!player.method_31549().field_7477) {
                    class_1799 water_bucket = new class_1799(class_1802.field_8705);
                    // A single empty bucket is replaced in the hand by the water bucket. From a
                    // larger stack one bucket is removed, and the water bucket goes into the
                    // inventory or is dropped at the player if it does not fit. For example,
                    // holding 16 buckets leaves 15 in the hand plus one water bucket.
                    if (held.method_7947() == 1) {
                        player.method_6122(hand, water_bucket);
                    } else {
                        held.method_7934(1);
                        if (!player.method_31548().method_7394(water_bucket)) player.method_7328(water_bucket, false);
                    }
                }
            }
            this.method_37908().method_8396(player, this.method_24515(), class_3417.field_15126, class_3419.field_15248, 1.0F, 1.0F);
            return class_1269.method_29236(this.method_37908().method_8608());
        }

        // Everything else (range setter, empty hand, other items)
        return super.method_5992(player, hand);
    }

    // ── Goals ───────────────────────────────────────────────────────────────

    @Override
    protected void addJobGoals() {
        // Priority 2 in the goal selector, where lower numbers are preferred when goals compete.
        this.field_6201.method_6277(2, new FarmerWorkGoal(this));
    }

    // ── Menu ────────────────────────────────────────────────────────────────

    @Override
    public class_2561 method_5476() {
        // The menu title is the entity's own name.
        return this.method_5477();
    }

    @Nullable
    @Override
    public class_1703 createMenu(int containerId, class_1661 playerInv, class_1657 player) {
        // Bound to this farmer, so the menu's crop selection and harvest drawer read and write the
        // entity directly.
        return new FarmerSeedMenu(containerId, playerInv, this);
    }

    // ── Spawn ───────────────────────────────────────────────────────────────

    @Override
    @Nullable
    public class_1315 method_5943(class_5425 level, class_1266 difficulty, class_3730 reason, @Nullable class_1315 data) {
        class_1315 result = super.method_5943(level, difficulty, reason, data);
        // Tools go only into empty hands, so a robot spawned already holding items keeps them, and
        // each slot given a tool has its drop chance set to zero.
        if (this.method_6047().method_7960()) {
            this.method_5673(class_1304.field_6173, new class_1799(ModItems.ROBOT_HOE));
            this.method_5946(class_1304.field_6173, 0.0F);
        }
        if (this.method_6079().method_7960()) {
            this.method_5673(class_1304.field_6171, new class_1799(ModItems.ROBOT_WATERING_CAN));
            this.method_5946(class_1304.field_6171, 0.0F);
        }
        // Start with a full water tank.
        setTankWater(10);
        return result;
    }
}
