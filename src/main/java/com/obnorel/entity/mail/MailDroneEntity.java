package com.obnorel.entity.mail;

import com.obnorel.block.mail.DronePostBlockEntity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1314;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2512;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

/**
 * Animated delivery drone: the visible carrier of a dispatch. It ignores vanilla navigation
 * entirely and runs a hand-rolled flight state machine straight between two drone posts:
 *
 * <ul>
 *   <li>EMERGE — rise out of the bay slot and dip down to grab the cargo (the grab value
 *       animates the arm).</li>
 *   <li>CLIMB → CRUISE → DESCEND into the hover slot above the destination.</li>
 *   <li>DEPOSIT — hand the cargo to the destination post, then RETURN the same way and
 *       vanish at its originating post.</li>
 * </ul>
 *
 * <p>All motion is scripted ({@code setNoGravity}, positions overwritten in
 * {@link #method_5958()}); there is NO pathing, so the {@code maxTicks} timer and the
 * lost-target counter are the safety nets.
 */
public class MailDroneEntity extends class_1314 {
    /**
     * Blocks moved per tick by moveTowards. etaSeconds, updateOriginStatus and the maxTicks budget
     * all divide by it, so changing it rescales all three.
     */
    private static final double SPEED = 0.18;
    /** Within this distance of a waypoint the drone counts as arrived. */
    private static final double ARRIVE = 1.1;
    /** Cruise altitude = max(origin, dest) post height + margin. */
    private static final int CRUISE_MARGIN = 14;
    /** Ticks the target post's chunk may stay unloaded while flying to it before the drone gives up. */
    private static final int LOST_LIMIT = 100;
    /**
     * Rise lasts 18 ticks and the dive-grab 28, so EMERGE takes 46 ticks in total.
     */
    private static final int EMERGE_RISE = 18;
    private static final int EMERGE_GRAB = 28;
    /**
     * The cargo is handed over at tick DEPOSIT_LOWER / 2 = 15, the bottom of the dip.
     */
    private static final int DEPOSIT_LOWER = 30;
    /** Station hover height above a post. */
    private static final double HOVER_ABOVE = 2.0;
    /** Height above the origin post where the drone starts rising out of its bay. */
    private static final double BAY_Y = 0.75;
    /**
     * The dip depth is HOVER_ABOVE − GRAB_Y = 0.95 blocks, in both the grab and the deposit
     * animation.
     */
    private static final double GRAB_Y = 1.05;

    /**
     * These values are saved as "Phase" in NBT, so renumbering them sends reloaded drones into the
     * wrong phase.
     */
    private static final int PH_EMERGE = 0;
    private static final int PH_CLIMB = 1;
    private static final int PH_CRUISE = 2;
    private static final int PH_DESCEND = 3;
    private static final int PH_DEPOSIT = 4;

    private static final class_2940<Boolean> DATA_CARRYING =
            class_2945.method_12791(MailDroneEntity.class, class_2943.field_13323);
    /** 0 = arm retracted, 1 = arm extended. */
    private static final class_2940<Float> DATA_GRAB =
            class_2945.method_12791(MailDroneEntity.class, class_2943.field_13320);

    private final List<class_1799> cargo = new ArrayList<>();
    /** Sender label handed to the destination post with the delivery. */
    private String senderLabel = "";

    private class_2338 originPos;
    private class_2338 destPos;
    private int phase = PH_EMERGE;
    private boolean returning = false;
    private boolean failed = false;
    private int cruiseY;
    private int lifeTicks = 0;
    private int lostTicks = 0;
    private int animTicks = 0;
    /**
     * Used until dispatch sets a distance-based budget, and when a saved tag has no MaxTicks.
     */
    private int maxTicks = 6000;

    public MailDroneEntity(class_1299<? extends MailDroneEntity> type, class_1937 level) {
        super(type, level);
        this.method_5875(true);
        this.field_5960 = true; // pass through blocks
    }

    public static class_5132.class_5133 createAttributes() {
        return class_1314.method_26828()
                .method_26868(class_5134.field_23716, 10.0)
                .method_26868(class_5134.field_23719, 0.3)
                .method_26868(class_5134.field_23720, 0.6);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(DATA_CARRYING, false);
        builder.method_56912(DATA_GRAB, 0.0f);
    }

    // ════════════════════════════════════════════════════════════════
    //  Public API
    // ════════════════════════════════════════════════════════════════

    public boolean isCarrying() {
        return this.field_6011.method_12789(DATA_CARRYING);
    }

    public float getGrab() {
        return this.field_6011.method_12789(DATA_GRAB);
    }

    private void setCarrying(boolean v) {
        this.field_6011.method_12778(DATA_CARRYING, v);
    }

    private void setGrab(float v) {
        // Clamped to the 0..1 range of DATA_GRAB. The animations only ask for up to 0.6.
        this.field_6011.method_12778(DATA_GRAB, Math.max(0.0f, Math.min(1.0f, v)));
    }

    public class_2338 getDestPos() {
        return destPos;
    }

    public String getSenderLabel() {
        return senderLabel;
    }

    public boolean isReturning() {
        return returning;
    }

    /** Rough ETA in whole seconds from the drone's current position to the destination post. */
    public int etaSeconds() {
        // A drone that was never dispatched reports 0.
        if (destPos == null) return 0;
        double dx = destPos.method_10263() + 0.5 - this.method_23317();
        double dz = destPos.method_10260() + 0.5 - this.method_23321();
        double dh = Math.sqrt(dx * dx + dz * dz);
        // fixed overhead for climbing and descending
        double ticks = dh / SPEED + 40.0;
        return (int) Math.ceil(ticks / 20.0);
    }

    // ════════════════════════════════════════════════════════════════
    //  Dispatch
    // ════════════════════════════════════════════════════════════════

    /**
     * Sets the route and cargo for a new flight. Positions are the origin and destination
     * post block positions.
     */
    public void dispatch(class_2338 origin, class_2338 dest, List<class_1799> cargoStacks, String senderLabel) {
        this.originPos = origin.method_10062();
        this.destPos = dest.method_10062();
        this.senderLabel = senderLabel == null ? "" : senderLabel;
        this.cargo.clear();
        for (class_1799 s : cargoStacks) {
            this.cargo.add(s.method_7972());
        }
        // One cruise altitude above both endpoints, kept below the world's top.
        this.cruiseY = Math.min(this.method_37908().method_31600() - 8,
                Math.max(origin.method_10264(), dest.method_10264()) + CRUISE_MARGIN);
        this.phase = PH_EMERGE;
        this.returning = false;
        this.animTicks = 0;
        this.setCarrying(false);
        this.setGrab(0.0f);
        double dist = Math.sqrt(origin.method_10262(dest));
        // ~3× the straight-line flight time + fixed overhead; safety net only
        this.maxTicks = 2400 + (int) (3.0 * dist / SPEED);
    }

    // ════════════════════════════════════════════════════════════════
    //  AI surface — scripted flight, no vanilla pathing
    // ════════════════════════════════════════════════════════════════

    @Override
    protected void method_5959() {
        // No goals: every tick is scripted in method_5958.
    }

    @Override
    public boolean method_5740() {
        return true;
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        return false; // drones take no damage
    }

    @Override
    public boolean method_5679(class_1282 source) {
        return true;
    }

    @Override
    public boolean method_5810() {
        return false;
    }

    @Override
    protected void method_5958() {
        lifeTicks++;
        if (originPos == null || destPos == null) {
            this.method_31472(); // never dispatched / corrupt NBT
            return;
        }
        // The timeout only turns an outbound drone around. Once it is returning, only arrival or
        // the lost counter ends the flight.
        if (lifeTicks > maxTicks && !returning) {
            beginReturn(true);
        }

        class_2338 targetPost = returning ? originPos : destPos;
        net.minecraft.class_243 self = this.method_19538();

        // Count the ticks the target post's chunk stays unloaded while flying to it.
        if ((phase == PH_CRUISE || phase == PH_DESCEND) && !this.method_37908().method_8477(targetPost)) {
            // The drone gives up on the 101st consecutive tick.
            if (++lostTicks > LOST_LIMIT) {
                if (returning) {
                    // origin unreachable on the way home — drop the cargo here
                    dropCargoHere();
                    this.method_31472();
                    return;
                }
                // On the way out, the cargo is still aboard and is carried back as a failed
                // delivery.
                beginReturn(true);
            }
        } else {
            lostTicks = 0;
        }

        double tx = targetPost.method_10263() + 0.5;
        double tz = targetPost.method_10260() + 0.5;

        switch (phase) {
            case PH_EMERGE -> tickEmerge();
            case PH_CLIMB -> {
                // Climbs straight up, keeping its current x/z.
                moveTowards(self.field_1352, cruiseY, self.field_1350);
                // The 0.6 tolerance lets the drone switch to cruise without having to land exactly
                // on cruiseY.
                if (this.method_23318() >= cruiseY - 0.6) phase = PH_CRUISE;
            }
            case PH_CRUISE -> {
                moveTowards(tx, cruiseY, tz);
                // Horizontal distance only: altitude is already cruiseY, and DESCEND handles the
                // vertical part.
                double dh = Math.hypot(tx - this.method_23317(), tz - this.method_23321());
                if (dh < ARRIVE) phase = PH_DESCEND;
            }
            case PH_DESCEND -> {
                double ty = targetPost.method_10264() + HOVER_ABOVE;
                moveTowards(tx, ty, tz);
                // Squared distance is compared with ARRIVE² to avoid a square root.
                if (this.method_19538().method_1028(tx, ty, tz) < ARRIVE * ARRIVE) {
                    if (returning) {
                        finishAtOrigin();
                    } else {
                        phase = PH_DEPOSIT;
                        // Restarts the animation clock so the deposit dip begins at u = 0.
                        animTicks = 0;
                    }
                }
            }
            case PH_DEPOSIT -> tickDeposit();
            default -> {
            }
        }

        // Once per second the origin post receives a heartbeat, busy state and ETA.
        if (lifeTicks % 20 == 0 && !this.method_31481()) {
            updateOriginStatus();
        }
    }

    // ── Stationary animation phases ──────────────────────────────────────

    private void tickEmerge() {
        double hx = originPos.method_10263() + 0.5;
        double hz = originPos.method_10260() + 0.5;
        // Heights above the post: bay 0.75, grab 1.05, hover 2.0. The rise therefore covers 1.25
        // blocks.
        double bayY = originPos.method_10264() + BAY_Y;
        double hoverY = originPos.method_10264() + HOVER_ABOVE;
        double grabY = originPos.method_10264() + GRAB_Y;
        facePost(hx, hz);
        animTicks++;
        if (animTicks <= EMERGE_RISE) {
            // Ease-out fast at first, slowing near hover. f reaches 1 on tick 18.
            float f = easeOut(animTicks / (float) EMERGE_RISE);
            setScriptedPos(hx, lerp(f, bayY, hoverY), hz);
            setGrab(0.0f);
            setCarrying(false);
            return;
        }
        int t = animTicks - EMERGE_RISE;
        float u = t / (float) EMERGE_GRAB; // 0..1 over the dive-grab
        // bell-shaped dip: drift down to the package then back up with it
        double dip = Math.sin(u * Math.PI) * (hoverY - grabY);
        setScriptedPos(hx, hoverY - dip, hz);
        setGrab((float) Math.sin(u * Math.PI) * 0.6f); // arm extends at the bottom
        // From t = 14 on, the package shows as carried. The cargo list itself was filled at
        // dispatch.
        if (u >= 0.5f) {
            setCarrying(true); // package is picked up at the bottom of the dip
        }
        // At t = 28, u = 1 and the dip is back to 0, so the climb starts from hover height.
        if (t >= EMERGE_GRAB) {
            setGrab(0.0f);
            phase = PH_CLIMB;
        }
    }

    private void tickDeposit() {
        double hx = destPos.method_10263() + 0.5;
        double hz = destPos.method_10260() + 0.5;
        double hoverY = destPos.method_10264() + HOVER_ABOVE;
        double grabY = destPos.method_10264() + GRAB_Y;
        facePost(hx, hz);
        animTicks++;
        float u = animTicks / (float) DEPOSIT_LOWER;
        double dip = Math.sin(u * Math.PI) * (hoverY - grabY);
        setScriptedPos(hx, hoverY - dip, hz);
        setGrab((float) Math.sin(u * Math.PI) * 0.6f);
        // Equality runs the hand-over exactly once per deposit animation.
        if (animTicks == DEPOSIT_LOWER / 2) {
            depositCargo();
            setCarrying(false);
        }
        if (animTicks >= DEPOSIT_LOWER) {
            setGrab(0.0f);
            // The drone returns in either case; failed keeps what depositCargo decided.
            beginReturn(this.failed);
        }
    }

    private static float easeOut(float t) {
        return 1.0f - (1.0f - t) * (1.0f - t);
    }

    private static double lerp(float t, double a, double b) {
        return a + (b - a) * t;
    }

    /** Places the drone at a scripted position and zeroes its velocity. */
    private void setScriptedPos(double x, double y, double z) {
        this.method_5814(x, y, z);
        this.method_18799(net.minecraft.class_243.field_1353);
    }

    // ── Delivery actions ─────────────────────────────────────────────────

    private void depositCargo() {
        if (this.method_37908().method_8321(destPos) instanceof DronePostBlockEntity dest) {
            List<class_1799> leftover = dest.receiveDelivery(cargo, senderLabel);
            cargo.clear();
            cargo.addAll(leftover);
            // Leftover stacks stay aboard as cargo and are flown back to the origin.
            this.failed = !leftover.isEmpty(); // anything left over goes back to the sender
        } else {
            this.failed = true; // destination post missing — return to sender
        }
    }

    private void beginReturn(boolean asFailure) {
        if (asFailure) this.failed = true;
        this.returning = true;
        phase = PH_CLIMB;
        // Recomputed from the current height (hovering above the destination) and the origin,
        // since the return route differs from the outbound one.
        this.cruiseY = Math.min(this.method_37908().method_31600() - 8,
                Math.max(this.method_31478(), originPos.method_10264()) + CRUISE_MARGIN);
    }

    private void finishAtOrigin() {
        if (this.method_37908().method_8321(originPos) instanceof DronePostBlockEntity origin) {
            if (!cargo.isEmpty()) {
                // Whatever the post can't take back is dropped here
                for (class_1799 over : origin.returnCargo(cargo)) {
                    this.method_5775(over);
                }
                cargo.clear();
            }
            origin.setEtaSeconds(0);
            // Busy states used in this class: 1 outbound, 2 returning, 0 finished, 3 finished with
            // failure.
            origin.setBusyState(this.failed ? DronePostBlockEntity.STATE_FAILED : DronePostBlockEntity.STATE_IDLE);
        } else {
            dropCargoHere(); // origin post gone — drop the cargo here
        }
        this.method_31472();
    }

    private void updateOriginStatus() {
        if (this.method_37908().method_8321(originPos) instanceof DronePostBlockEntity origin) {
            origin.heartbeat(); // tell the post its drone is still flying
            origin.setBusyState(returning ? DronePostBlockEntity.STATE_RETURNING : DronePostBlockEntity.STATE_DELIVERING);
            class_2338 t = returning ? originPos : destPos;
            double remain = this.method_19538().method_1022(
                    new net.minecraft.class_243(t.method_10263() + 0.5, t.method_10264() + HOVER_ABOVE,
                            t.method_10260() + 0.5));
            // Straight-line distance to the hover point with no fixed overhead, unlike etaSeconds.
            origin.setEtaSeconds((int) Math.ceil(remain / SPEED / 20.0));
        }
    }

    private void dropCargoHere() {
        for (class_1799 s : cargo) {
            this.method_5775(s);
        }
        cargo.clear();
    }

    @Override
    public void method_5650(class_1297.class_5529 reason) {
        // Destroyed with cargo aboard: hand it back to the origin post, or drop it at the
        // current position as a last resort.
        if (!this.method_37908().field_9236 && reason.method_31486() && !cargo.isEmpty()) {
            if (originPos != null && this.method_37908().method_8321(originPos) instanceof DronePostBlockEntity origin) {
                // A copy is handed over, so the cargo.clear() below never touches a list
                // returnCargo received.
                for (class_1799 over : origin.returnCargo(new ArrayList<>(cargo))) {
                    this.method_5775(over);
                }
                origin.setEtaSeconds(0);
                origin.setBusyState(this.failed || !returning ? DronePostBlockEntity.STATE_FAILED : DronePostBlockEntity.STATE_IDLE);
            } else {
                dropCargoHere();
            }
            cargo.clear();
        }
        super.method_5650(reason);
    }

    // ════════════════════════════════════════════════════════════════
    //  Movement helper (scripted flight — collision intentionally bypassed)
    // ════════════════════════════════════════════════════════════════

    private void moveTowards(double tx, double ty, double tz) {
        net.minecraft.class_243 to = new net.minecraft.class_243(
                tx - this.method_23317(), ty - this.method_23318(), tz - this.method_23321());
        double len = to.method_1033();
        // Within one step the drone lands exactly on the target instead of overshooting it.
        net.minecraft.class_243 step = (len <= SPEED) ? to : to.method_1021(SPEED / len);
        this.method_5814(this.method_23317() + step.field_1352, this.method_23318() + step.field_1351,
                this.method_23321() + step.field_1350);
        this.method_18799(step);
        // Yaw is only updated for steps longer than 0.01 blocks, because atan2 of a near-zero step
        // gives an erratic heading.
        if (step.method_37268() > 1.0e-4) {
            // atan2 measures from +X. Subtracting 90° converts it to the entity yaw frame.
            float yaw = (float) (Math.atan2(step.field_1350, step.field_1352) * (180.0 / Math.PI)) - 90.0f;
            this.method_36456(yaw);
            this.field_6283 = yaw;
            this.field_6241 = yaw;
        }
    }

    /** Turn the drone to face a post while it hovers in place. */
    private void facePost(double px, double pz) {
        double dx = px - this.method_23317();
        double dz = pz - this.method_23321();
        // Skipped when the drone sits almost directly over the post, where the heading would be
        // undefined.
        if (dx * dx + dz * dz > 1.0e-3) {
            float yaw = (float) (Math.atan2(dz, dx) * (180.0 / Math.PI)) - 90.0f;
            this.method_36456(yaw);
            this.field_6283 = yaw;
            this.field_6241 = yaw;
        }
    }

    // ════════════════════════════════════════════════════════════════
    //  Persistence — Origin + Dest ride in the entity's own NBT, so a
    //  saved drone keeps delivering after a reload.
    // ════════════════════════════════════════════════════════════════

    @Override
    public void method_5652(net.minecraft.class_2487 tag) {
        super.method_5652(tag);
        // A drone saved without a position loads with it null and discards itself on its next
        // tick.
        if (originPos != null) tag.method_10566("Origin", net.minecraft.class_2512.method_10692(originPos));
        if (destPos != null) tag.method_10566("Dest", net.minecraft.class_2512.method_10692(destPos));
        tag.method_10569("Phase", phase);
        tag.method_10556("Returning", returning);
        tag.method_10556("Failed", failed);
        tag.method_10569("CruiseY", cruiseY);
        tag.method_10569("Life", lifeTicks);
        tag.method_10569("Anim", animTicks);
        tag.method_10569("MaxTicks", maxTicks);
        tag.method_10556("Carrying", isCarrying());
        tag.method_10582("Sender", senderLabel);
        net.minecraft.class_2499 cargoTag = new net.minecraft.class_2499();
        for (class_1799 s : cargo) {
            // Empty stacks are left out of the saved cargo.
            if (!s.method_7960()) cargoTag.add(s.method_57358(this.method_56673()));
        }
        tag.method_10566("Cargo", cargoTag);
    }

    @Override
    public void method_5749(net.minecraft.class_2487 tag) {
        super.method_5749(tag);
        if (tag.method_10545("Origin")) {
            net.minecraft.class_2512.method_10691(tag, "Origin").ifPresent(p -> this.originPos = p);
        }
        if (tag.method_10545("Dest")) {
            net.minecraft.class_2512.method_10691(tag, "Dest").ifPresent(p -> this.destPos = p);
        }
        this.phase = tag.method_10550("Phase");
        this.returning = tag.method_10577("Returning");
        this.failed = tag.method_10577("Failed");
        this.cruiseY = tag.method_10550("CruiseY");
        this.lifeTicks = tag.method_10550("Life");
        this.animTicks = tag.method_10550("Anim");
        this.maxTicks = tag.method_10545("MaxTicks") ? tag.method_10550("MaxTicks") : 6000;
        setCarrying(tag.method_10577("Carrying"));
        this.senderLabel = tag.method_10558("Sender");
        this.cargo.clear();
        // 10 is the NBT compound type; list entries of any other type are not read.
        net.minecraft.class_2499 cargoTag = tag.method_10554("Cargo", 10);
        for (int i = 0; i < cargoTag.size(); i++) {
            // Stacks that fail to parse are dropped from the cargo without any notice.
            net.minecraft.class_1799.method_57360(this.method_56673(), cargoTag.method_10602(i))
                    .ifPresent(this.cargo::add);
        }
    }
}
