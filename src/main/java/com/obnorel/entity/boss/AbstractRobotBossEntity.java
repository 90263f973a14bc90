/*
 * Base class for robot bosses. It keeps a boss bar in step with the ratio of method_6032 to
 * method_6063. It counts how long the boss stays inside a wall and tries to teleport it out after
 * a long stay. It also filters which effects and damage sources reach the boss. On the server,
 * each method_6007 tick updates the bar and the wedged counter, and the counter calls
 * tryTeleportToOpenSpace once it reaches its threshold. Subclasses supply only a core item and a
 * trophy item, and method_6099 drops one of each after the superclass's own drops.
 */
package com.obnorel.entity.boss;

import net.minecraft.class_1259;
import net.minecraft.class_1266;
import net.minecraft.class_1282;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1315;
import net.minecraft.class_1347;
import net.minecraft.class_1361;
import net.minecraft.class_1376;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3213;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3730;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5321;
import net.minecraft.class_5425;
import net.minecraft.class_6880;
import net.minecraft.class_8110;

import org.jetbrains.annotations.Nullable;

public abstract class AbstractRobotBossEntity extends class_1588 {

    /**
     * Built once in the constructor from method_5476 and the subclass's color and overlay;
     * method_5837 and method_5742 hand players to it and take them away.
     */
    private final class_3213 bossEvent;

    /**
     * Consecutive ticks the boss has spent inside a wall.
     */
    private int wedgedTicks;
    /**
     * Reset to 0 on any tick spent outside a wall and after every teleport attempt. So only an
     * unbroken run of 200 ticks triggers a try, and a boss that stays stuck tries again every 200
     * ticks.
     */
    private static final int WEDGED_TELEPORT_THRESHOLD = 200; // 10 s in a single wedged position

    protected AbstractRobotBossEntity(
            class_1299<? extends AbstractRobotBossEntity> type,
            class_1937 level,
            class_1259.class_1260 color,
            class_1259.class_1261 overlay
    ) {
        super(type, level);
        // The three chained setters are each given false before the bar is stored.
        this.bossEvent = (class_3213) new class_3213(this.method_5476(), color, overlay)
                .method_5406(false)
                .method_5410(false)
                .method_5411(false);
        this.method_5971();
    }

    public static class_5132.class_5133 createBossAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 200.0)
                .method_26868(class_5134.field_23721, 8.0)
                .method_26868(class_5134.field_23719, 0.28)
                .method_26868(class_5134.field_23718, 0.70)
                .method_26868(class_5134.field_23724, 6.0)
                .method_26868(class_5134.field_23717, 48.0)
                .method_26868(class_5134.field_47761, 1.25);
    }

    @Override
    protected void method_5959() {
        // Lower numbers are preferred when goals compete, so the class_1347 goal at 0 outranks the
        // goals at 8 and 9.
        this.field_6201.method_6277(0, new class_1347(this));
        this.field_6201.method_6277(8, new class_1361(this, class_1657.class, 12.0f));
        this.field_6201.method_6277(9, new class_1376(this));
        // On the target side, class_1399 at priority 1 is considered before the class_1400 player
        // goal at 2.
        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, 10, false, false, null));
    }

    @Override
    @Nullable
    public class_1315 method_5943(
            class_5425 level, class_1266 difficulty, class_3730 reason, @Nullable class_1315 groupData
    ) {
        // Sets method_6033 to method_6063 before delegating, so the first bar update in
        // method_6007 shows a fraction of 1.0.
        this.method_6033(this.method_6063());
        return super.method_5943(level, difficulty, reason, groupData);
    }

    @Override
    public void method_6007() {
        super.method_6007();
        if (!this.method_37908().method_8608()) {
            // The bar fraction is method_6032 divided by method_6063; for example, 150 of 200
            // gives 0.75.
            this.bossEvent.method_5408(this.method_6032() / this.method_6063());

            if (this.method_5757()) {
                // Inside a wall: count ticks until the teleport threshold.
                this.wedgedTicks++;
                if (this.wedgedTicks >= WEDGED_TELEPORT_THRESHOLD) {
                    tryTeleportToOpenSpace();
                    this.wedgedTicks = 0;
                }
            } else {
                this.wedgedTicks = 0;
            }
        }
    }

    /**
     * Last-resort teleport: tries up to 6 blocks straight up at the boss's
     * current XZ first, then random spots 4 to 10 blocks away at the same
     * height.
     */
    private void tryTeleportToOpenSpace() {
        // Tries heights 1 to 6 above the current position in order and stops at the first
        // method_6082 call that reports success.
        for (int dy = 1; dy <= 6; dy++) {
            if (this.method_6082(this.method_23317(), this.method_23318() + dy, this.method_23321(), false)) {
                return;
            }
        }
        // Rings at 4, 6, 8 and 10 with 8 random angles each give at most 32 more attempts, 38 in
        // all. Y stays the boss's current height, and if every attempt fails the method simply
        // returns.
        for (int dist = 4; dist <= 10; dist += 2) {
            for (int tries = 0; tries < 8; tries++) {
                // The random draw is multiplied by 2π to get the angle. A draw of 0.25 gives π/2,
                // so tx stays at the current X and tz moves by the full dist.
                double ang = this.method_59922().method_43058() * Math.PI * 2.0;
                double tx = this.method_23317() + Math.cos(ang) * dist;
                double tz = this.method_23321() + Math.sin(ang) * dist;
                if (this.method_6082(tx, this.method_23318(), tz, false)) return;
            }
        }
    }

    @Override
    public void method_5837(class_3222 player) {
        super.method_5837(player);
        // Runs after the superclass handling; method_5742 below undoes this through the bar's
        // method_14089.
        this.bossEvent.method_14088(player);
    }

    @Override
    public void method_5742(class_3222 player) {
        super.method_5742(player);
        this.bossEvent.method_14089(player);
    }

    @Override
    public class_2561 method_5476() {
        return super.method_5476();
    }

    /**
     * Each subclass supplies this item, and method_6099 drops exactly one stack of it.
     */
    protected abstract class_1792 getCoreItem();

    protected abstract class_1792 getTrophyItem();

    @Override
    protected void method_6099(class_3218 level, class_1282 damageSource, boolean killedByPlayer) {
        super.method_6099(level, damageSource, killedByPlayer);
        // Added after the superclass drops and regardless of killedByPlayer, so every call to
        // method_6099 yields both items.
        this.method_5775(new class_1799(this.getCoreItem(), 1));
        this.method_5775(new class_1799(this.getTrophyItem(), 1));
    }

    public boolean method_5974(double distance) {
        // Returns false for every distance, overriding whatever the superclass would decide.
        return false;
    }

    @Override
    public boolean method_6049(class_1293 effect) {
        // Slowness, poison and wither can never be applied to a boss.
        class_6880<class_1291> type = effect.method_5579();
        // Compared by identity against the three effect holders; any other effect goes to the
        // superclass check.
        if (type == class_1294.field_5909 /* SLOWNESS */
                || type == class_1294.field_5899 /* POISON */
                || type == class_1294.field_5920 /* WITHER */) {
            return false;
        }
        return super.method_6049(effect);
    }

    public boolean method_5747(float fallDistance, float damageMultiplier, class_1282 damageSource) {
        // Returns false for any fall distance, multiplier or source.
        return false;
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // Reject the suffocation/cramming/falling-block/falling-anvil damage
        // sources, but allow all normal damage through.
        class_5321<class_8110> key =
                source.method_48793().method_40230().orElse(null);
        if (key != null) {
            String path = key.method_29177().method_12832();
            if (path.equals("in_wall") || path.equals("cramming")
                    || path.equals("falling_block") || path.equals("falling_anvil")) {
                return false;
            }
        }
        return super.method_5643(source, amount);
    }

    public boolean method_5810() {
        // Bosses cannot be pushed by other entities.
        return false;
    }
}
