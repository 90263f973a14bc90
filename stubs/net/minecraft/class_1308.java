// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

/** entity/mob/MobEntity */
public abstract class class_1308 extends class_1309 implements class_9460, class_8152 {
    /** lookControl */
    protected class_1333 field_6206;
    /** moveControl */
    protected class_1335 field_6207;
    /** navigation */
    protected class_1408 field_6189;
    /** goalSelector */
    public final class_1355 field_6201;
    /** targetSelector */
    public final class_1355 field_6185;
    /** target */
    private class_1309 field_6199;
    /** visibilityCache */
    private final class_1413 field_6190;
    private boolean persistent;
    /** positionTarget */
    private class_2338 field_18074 = class_2338.field_10980;
    /** positionTargetRange */
    private float field_18075 = -1.0F;
    private final Map<class_1304, Float> dropChances = new EnumMap<>(class_1304.class);

    protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
        this.field_6201 = new class_1355();
        this.field_6185 = new class_1355();
        this.field_6206 = new class_1333(this);
        this.field_6207 = new class_1335(this);
        this.field_6189 = this.method_5965(world);
        this.field_6190 = new class_1413(this);
        if (world != null && !world.field_9236) this.method_5959();
    }

    /** initGoals */
    protected void method_5959() {  }
    /** createMobAttributes */
    public static class_5132.class_5133 method_26828() {
        return class_1309.method_26827().method_26868(class_5134.field_23717, 16.0);
    }
    /** getLookControl */
    public class_1333 method_5988() { return field_6206; }
    /** getNavigation */
    public class_1408 method_5942() { return field_6189; }
    /** getVisibilityCache */
    public class_1413 method_5985() { return field_6190; }
    /** isDisallowedInPeaceful */
    protected boolean method_23734() { return false; }
    /** canMobSpawn: the ground below is not checked here */
    public static boolean method_20636(class_1299<? extends class_1308> type, class_1936 world, class_3730 spawnReason, class_2338 pos, class_5819 random) {
        return true;
    }
    /** initialize */
    public class_1315 method_5943(class_5425 world, class_1266 difficulty, class_3730 spawnReason, class_1315 entityData) {
        // Returns the passed data unchanged. Vanilla initialize also gives a random follow-range
        // bonus and a small chance of left-handedness; neither happens in this stub.
        return entityData;
    }
    /** setPositionTarget */
    public void method_18408(class_2338 target, int range) {
        this.field_18074 = target;
        this.field_18075 = range;
    }
    /** mobTick */
    protected void method_5958() {  }
    /** tickMovement: the mob's own per-tick logic runs on the server; goals are not scheduled here */
    @Override
    public void method_6007() {
        super.method_6007();
        if (this.method_37908() != null && !this.method_37908().field_9236 && this.method_5805()) this.method_5958();
    }
    /** interactMob */
    protected class_1269 method_5992(class_1657 player, class_1268 hand) { return class_1269.field_5811; }
    /** interact: a mob answers a player's click through interactMob */
    @Override
    public class_1269 method_5688(class_1657 player, class_1268 hand) { return this.method_5992(player, hand); }
    /** createNavigation */
    protected class_1408 method_5965(class_1937 world) { return new class_1409(this, world); }
    /** setPersistent */
    public void method_5971() { this.persistent = true; }
    /** isPersistent */
    public boolean method_5947() { return persistent; }
    /** canImmediatelyDespawn */
    public boolean method_5974(double distanceSquared) { return true; }
    /** setTarget */
    public void method_5980(class_1309 target) { this.field_6199 = target; }
    /** getTarget */
    public class_1309 method_5968() { return field_6199; }
    /** getAmbientSound */
    protected class_3414 method_5994() { return null; }
    /** setEquipmentDropChance */
    public void method_5946(class_1304 slot, float chance) { dropChances.put(slot, chance); }
    /** dropEquipment: each equipped stack drops with its drop chance */
    @Override
    protected void method_6099(class_3218 world, class_1282 source, boolean causedByPlayer) {
        super.method_6099(world, source, causedByPlayer);
        for (class_1304 slot : class_1304.values()) {
            class_1799 stack = this.method_6118(slot);
            float chance = dropChances.getOrDefault(slot, 0.085F);
            // Unlike vanilla, causedByPlayer is ignored here, so equipment can drop from any
            // death. Vanilla drops a stack only on a player kill or when its chance exceeds 1.
            if (!stack.method_7960() && chance > 0.0F && this.method_59922().method_43057() < chance) {
                this.method_5775(stack);
                this.method_5673(slot, class_1799.field_8037);
            }
        }
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10556("PersistenceRequired", persistent);
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        this.persistent = nbt.method_10577("PersistenceRequired");
    }
}
