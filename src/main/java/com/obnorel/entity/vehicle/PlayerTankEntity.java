package com.obnorel.entity.vehicle;

import com.obnorel.entity.projectile.CannonballProjectile;
import com.obnorel.entity.projectile.HomingRocketProjectile;
import com.obnorel.item.TankWrenchItem;
import com.obnorel.menu.TankFuelMenu;

import net.minecraft.class_1262;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1277;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1314;
import net.minecraft.class_1569;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2371;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_4048;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_747;

import org.jetbrains.annotations.Nullable;

/**
 * Player-driven tank. Moves straight in the facing direction and runs on fuel
 * fed through a fuel-input slot. Fires cannon shells and volleys of homing
 * rockets, both of which cost fuel.
 */
public class PlayerTankEntity extends class_1314 {

    private static final int CANNON_COOLDOWN_TICKS = 25;
    // A single rocket burst (3 rockets at 6-tick stagger = 12 ticks total)
    // leaves clear downtime before the next fire.
    private static final int ROCKET_COOLDOWN_TICKS = 50;
    // Fuel gained per coal item. Driving consumes 1 fuel per 10 ticks.
    public static final int FUEL_PER_COAL = 600;
    // Fuel tank capacity — the gauge clamps to this on load + consume.
    public static final int FUEL_CAPACITY = 6000;
    // Each rocket drains 12 fuel.
    private static final int FUEL_PER_ROCKET = 12;
    // Cannon shells drain 8 fuel per shot.
    private static final int FUEL_PER_CANNON_SHOT = 8;

    private static final class_2940<Integer> DATA_FUEL =
            class_2945.method_12791(PlayerTankEntity.class, class_2943.field_13327);

    private int cannonCooldown;
    private int rocketCooldown;
    // Volley state: when a volley fires we queue N-1 follow-on rockets that
    // each spawn ROCKET_BURST_INTERVAL ticks after the previous.
    private int rocketBurstRemaining;
    private int rocketBurstTimer;
    private static final int ROCKET_BURST_INTERVAL = 6;

    // Engine smoke cadence — emit a puff every few ticks while ridden so we
    // don't flood the level.
    private int smokeTimer;

    /** Fuel input slot, filled through the fuel menu. */
    private final class_1277 fuelInput = new class_1277(1);
    public class_1277 getFuelInput() { return fuelInput; }

    /** Burns items from the fuel input slot as long as the tank has room for them. */
    private void drainFuelInput() {
        class_1799 s = fuelInput.method_5438(0);
        int unit = TankFuelMenu.fuelValue(s);
        // Items with no fuel value are left untouched in the slot.
        if (unit <= 0) return;
        boolean fed = false;
        // Only whole items are burned, and only while each fits: at 5500 fuel a 600-fuel coal
        // would reach 6100, so it stays in the slot. From empty, ten coal fill the tank to exactly
        // 6000.
        while (!s.method_7960() && (getFuel() + unit) <= FUEL_CAPACITY) {
            addFuel(unit);
            s.method_7934(1);
            fed = true;
        }
        if (fed) {
            fuelInput.method_5431();
            method_37908().method_8396(null, method_24515(),
                    class_3417.field_14821, class_3419.field_15248, 0.5F, 1.5F);
        }
    }

    public PlayerTankEntity(class_1299<? extends PlayerTankEntity> type, class_1937 level) {
        super(type, level);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        // New tanks start with 0 fuel and cannot move until fed.
        builder.method_56912(DATA_FUEL, 0);
    }

    // Fuel API — no fuel = locked.
    public int getFuel() { return field_6011.method_12789(DATA_FUEL); }
    /**
     * Every fuel change goes through this clamp to 0..FUEL_CAPACITY, so overdraws stop at zero: a
     * rocket fired with 5 fuel left leaves 0, not -7.
     */
    private void setFuel(int v) { field_6011.method_12778(DATA_FUEL, Math.max(0, Math.min(FUEL_CAPACITY, v))); }
    protected void consumeFuel(int amount) { setFuel(getFuel() - amount); }
    public void addFuel(int amount) { setFuel(getFuel() + amount); }
    public boolean hasFuel() { return getFuel() > 0; }

    /** Restore a tank picked up from a capsule: health + fuel may be partial. */
    public void restoreCapsuleState(float health, int fuel) {
        // At least 1 health, so a restored tank is never dead on arrival, and at most its maximum.
        float clampedHealth = Math.max(1.0F, Math.min(method_6063(), health));
        method_6033(clampedHealth);
        setFuel(fuel);
        method_5971();
    }

    @Override
    public void method_6078(class_1282 source) {
        // Drop any fuel still in the input slot before the tank explodes.
        if (!method_37908().method_8608()) {
            class_1799 s = fuelInput.method_5438(0);
            // The drop is a copy and is made before the slot is cleared. This runs only outside
            // the client branch, so the item is dropped once.
            if (!s.method_7960()) method_5775(s.method_7972());
            fuelInput.method_5448();
        }
        super.method_6078(source);
    }

    @Override
    public void method_5652(class_2487 tag) {
        super.method_5652(tag);
        tag.method_10569("Fuel", getFuel());
        // Persist fuel-input slot.
        class_2487 input = new class_2487();
        class_1262.method_5427(input, class_2371.method_10212(class_1799.field_8037, fuelInput.method_5438(0)), true, method_56673());
        tag.method_10566("FuelInput", input);
    }

    @Override
    public void method_5749(class_2487 tag) {
        super.method_5749(tag);
        // Loaded fuel passes through the same clamp, so out-of-range saved values end up within
        // 0..FUEL_CAPACITY.
        if (tag.method_10545("Fuel")) setFuel(tag.method_10550("Fuel"));
        if (tag.method_10545("FuelInput")) {
            class_2371<class_1799> list = class_2371.method_10213(1, class_1799.field_8037);
            class_1262.method_5429(tag.method_10562("FuelInput"), list, method_56673());
            fuelInput.method_5447(0, list.get(0));
        }
    }

    public static class_5132.class_5133 createAttributes() {
        return class_1308.method_26828()
                .method_26868(class_5134.field_23716, 80.0)
                .method_26868(class_5134.field_23719, 0.32)
                .method_26868(class_5134.field_23718, 0.90)
                .method_26868(class_5134.field_47761, 1.0)
                .method_26868(class_5134.field_47760, 1.25);
    }

    @Override
    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        class_1799 held = player.method_5998(hand);
        // Wrench clicks pass through untouched so the item's own use logic runs.
        if (held.method_7909() instanceof TankWrenchItem) {
            // Leave wrench handling to the item itself.
            return class_1269.field_5811;
        }
        // Sneak → open fuel gauge panel (fuel bar + coal slot).
        if (player.method_21823()) {
            if (!method_37908().method_8608()) {
                player.method_17355(new class_747(
                        (syncId, inv, p) -> new TankFuelMenu(syncId, inv, this),
                        class_2561.method_43471("container.robot_legion.tank_fuel")));
            }
            return class_1269.method_29236(method_37908().method_8608());
        }
        // Plain right-click → board if nobody is riding yet.
        if (!method_37908().method_8608() && !method_5782()) {
            player.method_5804(this);
        }
        return class_1269.method_29236(method_37908().method_8608());
    }

    protected class_243 method_52533(class_1297 passenger, class_4048 dim, float scale) {
        return new class_243(0, 1.1 * scale, 0);
    }

    @Nullable
    public class_1309 method_5642() {
        // Only a player in the first seat controls the tank; any other passenger gives no
        // controller.
        class_1297 first = method_31483();
        return (first instanceof class_1657 player) ? player : null;
    }

    protected class_243 method_49482(class_1657 rider, class_243 baseInput) {
        // No fuel → the engine will not turn over; zero out movement entirely.
        if (!hasFuel()) return class_243.field_1353;
        float forward = rider.field_6250;
        // Multiplying by 0 keeps strafe at zero, so the tank only moves along its facing.
        float strafe = rider.field_6212 * 0.0F; // No strafe — simple tank
        // Reverse runs at half the forward input.
        if (forward < 0) forward *= 0.5F; // Slower reverse
        return new class_243(strafe, 0.0, forward);
    }

    protected float method_49485(class_1657 rider) {
        return (float) method_45325(class_5134.field_23719);
    }

    @Override
    public void method_5773() {
        // The rider's yaw is copied onto the tank before the parent tick, so movement this tick
        // uses the rider's facing. Pitch is held at 0.
        class_1309 rider = method_5642();
        if (rider != null) {
            method_36456(rider.method_36454());
            field_5982 = method_36454();
            method_36457(0.0F);
            field_6283 = method_36454();
            field_6241 = method_36454();
        }

        super.method_5773();

        if (cannonCooldown > 0) cannonCooldown--;
        if (rocketCooldown > 0) rocketCooldown--;

        // Fuel-input slot drains as long as there's capacity in the tank.
        if (!method_37908().method_8608()) drainFuelInput();

        // Fuel tick — only while the rider actually drives:
        // -1 fuel per 10 ticks of driving.
        if (!method_37908().method_8608() && rider != null && hasFuel()) {
            // Reverse input counts as driving too, since the absolute value is tested.
            boolean driving = Math.abs(rider.field_6250) > 0.001F;
            // One fuel per 10 ticks of input: a 600-fuel coal gives 6000 ticks of driving, and a
            // full tank gives 60000.
            if (driving && field_6012 % 10 == 0) {
                consumeFuel(1);
            }
        }

        // Rocket volley: every ROCKET_BURST_INTERVAL ticks spawn one more
        // rocket from the volley queue. Spaces them out so they look like
        // a proper salvo instead of a single super-missile.
        if (!method_37908().method_8608() && rocketBurstRemaining > 0) {
            // The timer counts down to zero and the rocket spawns on the following tick, so each
            // follow-on comes one tick after the timer reaches zero.
            if (rocketBurstTimer > 0) {
                rocketBurstTimer--;
            } else {
                class_1309 ctrl = method_5642();
                if (ctrl != null && hasFuel()) {
                    launchSingleRocket(ctrl);
                    consumeFuel(FUEL_PER_ROCKET);
                }
                // The queue shrinks even when no rocket was launched, so losing the rider or
                // running dry ends the volley instead of stalling it.
                rocketBurstRemaining--;
                rocketBurstTimer = ROCKET_BURST_INTERVAL;
            }
        }

        // Engine smoke: emit a puff from the exhausts while ridden with fuel.
        if (method_37908() instanceof class_3218 serverLevel) {
            if (rider != null && hasFuel()) {
                // After a puff the timer is reset to 6 and counts down over six quiet ticks, so
                // puffs come every 7 ticks.
                if (smokeTimer <= 0) {
                    emitEngineSmoke(serverLevel);
                    smokeTimer = 6;
                } else {
                    smokeTimer--;
                }
            }
        }
    }

    private void emitEngineSmoke(class_3218 serverLevel) {
        // yaw in Minecraft is degrees where 0 = +Z. Rider forward direction:
        //   dx = -sin(yaw), dz = +cos(yaw)
        double yaw = Math.toRadians(method_36454());
        double cosY = Math.cos(yaw);
        double sinY = Math.sin(yaw);
        // Local offsets (right, up, forward) — two engine exhausts placed
        // symmetrically on either side of the hull's centre line.
        double[][] localOffsets = {
                {0.5, 1.4, 1.6},
                {-0.5, 1.4, 1.6}
        };
        for (double[] off : localOffsets) {
            // Rotate the local offset by the hull yaw into world space.
            double wx = method_23317() + off[0] * cosY - off[2] * sinY;
            double wy = method_23318() + off[1];
            double wz = method_23321() + off[0] * sinY + off[2] * cosY;
            serverLevel.method_14199(class_2398.field_11237,
                    wx, wy, wz, 1, 0.05, 0.05, 0.05, 0.02);
            // Second, finer smoke layer.
            serverLevel.method_14199(class_2398.field_11251,
                    wx, wy, wz, 1, 0.03, 0.03, 0.03, 0.01);
        }
    }

    /** Cannon fire — large fast projectile aimed where the rider looks. */
    public void fireCannon(class_1309 rider) {
        if (cannonCooldown > 0) return;
        if (!hasFuel()) return;
        if (method_37908().method_8608()) return;
        class_243 muzzle = barrelMuzzle(rider, /* elevated= */ false);
        class_243 dir = rider.method_5720();
        CannonballProjectile ball = new CannonballProjectile(method_37908(), this);
        ball.method_5814(muzzle.field_1352, muzzle.field_1351, muzzle.field_1350);
        // The muzzle is level, but the velocity follows the full look vector, pitch included.
        ball.method_18799(dir.method_1021(2.2));
        method_37908().method_8649(ball);
        muzzleFlash(muzzle);
        method_37908().method_8396(null, method_24515(),
                class_3417.field_15152.comp_349(), class_3419.field_15248, 1.4F, 0.95F);
        // A shot needs only 1 fuel to fire; the remainder is clamped to 0.
        consumeFuel(FUEL_PER_CANNON_SHOT);
        cannonCooldown = CANNON_COOLDOWN_TICKS;
    }

    /** Homing rocket volley aimed at the nearest hostile mob in front of the rider. */
    public void fireRocket(class_1309 rider) {
        if (rocketCooldown > 0) return;
        // Don't start a new salvo while the previous one is still spawning.
        if (rocketBurstRemaining > 0) return;
        if (!hasFuel()) return;
        if (method_37908().method_8608()) return;
        // Launch the first rocket immediately; the remainder are staggered
        // in via the burst timer in method_5773 for a proper volley look.
        launchSingleRocket(rider);
        consumeFuel(FUEL_PER_ROCKET);
        // The first rocket is already out, so count - 1 are queued; a count of 0 or 1 queues none.
        rocketBurstRemaining = Math.max(0, getRocketBurstCount() - 1);
        rocketBurstTimer = ROCKET_BURST_INTERVAL;
        rocketCooldown = ROCKET_COOLDOWN_TICKS;
    }

    /** Rockets fired per volley. */
    protected int getRocketBurstCount() { return 3; }

    private void launchSingleRocket(class_1309 rider) {
        // The target may be null when nothing hostile is in range or in front; the rocket is still
        // spawned.
        class_1309 target = pickRocketTarget(rider, 32.0);
        HomingRocketProjectile rocket = new HomingRocketProjectile(method_37908(), this, target);
        method_37908().method_8649(rocket);
        muzzleFlash(method_19538().method_1031(0, 1.6, 0));
        method_37908().method_8396(null, method_24515(),
                class_3417.field_14702, class_3419.field_15248, 1.4F, 0.7F);
    }

    @Nullable
    private class_1309 pickRocketTarget(class_1309 rider, double maxDist) {
        class_243 look = rider.method_5720();
        class_243 eye = method_19538();
        class_238 box = new class_238(eye.method_1023(maxDist, maxDist, maxDist),
                eye.method_1031(maxDist, maxDist, maxDist));
        class_1309 best = null;
        double bestDist = Double.MAX_VALUE;
        for (class_1297 e : method_37908().method_8333(this, box, ent ->
                ent instanceof class_1569 && ent.method_5805())) {
            if (!(e instanceof class_1309 living)) continue;
            class_243 toTarget = e.method_19538().method_1020(eye);
            double dist = toTarget.method_1033();
            // The search box is a cube, so its corners lie beyond maxDist and are cut here.
            // Near-zero distances are skipped before toTarget is normalized.
            if (dist > maxDist || dist < 0.001) continue;
            // Only targets roughly in front of the rider (dot >= 0.5).
            if (look.method_1026(toTarget.method_1029()) < 0.5) continue;
            if (dist < bestDist) { bestDist = dist; best = living; }
        }
        return best;
    }

    /** Point just above/in front of the hull, in the rider's facing direction. */
    private class_243 barrelMuzzle(class_1309 rider, boolean elevated) {
        class_243 fwd = rider.method_5720();
        // The vertical part is dropped so the muzzle stays level with the hull whatever the
        // rider's pitch.
        class_243 face = new class_243(fwd.field_1352, 0.0, fwd.field_1350).method_1029();
        double lift = elevated ? 2.2 : 1.6;
        return method_19538().method_1019(face.method_1021(2.2)).method_1031(0, lift, 0);
    }

    private void muzzleFlash(class_243 pos) {
        if (method_37908() instanceof class_3218 serverLevel) {
            serverLevel.method_14199(class_2398.field_11237,
                    pos.field_1352, pos.field_1351, pos.field_1350, 10, 0.25, 0.2, 0.25, 0.05);
            serverLevel.method_14199(class_2398.field_11240,
                    pos.field_1352, pos.field_1351, pos.field_1350, 6, 0.15, 0.15, 0.15, 0.05);
        }
    }

    public boolean method_30948() { return true; }

    public boolean method_5810() { return false; }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        class_1297 attacker = source.method_5529();
        // The controlling rider cannot damage the tank they are driving.
        if (attacker != null && attacker == method_5642()) return false;
        boolean hit = super.method_5643(source, amount);
        if (hit && method_6032() <= 0.0F) this.method_5772();
        return hit;
    }
}
