package com.obnorel.entity.ai;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1352;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2269;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_2349;
import net.minecraft.class_238;
import net.minecraft.class_2401;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * Lets every Worker open the doors and fence gates ahead of it. Iron doors
 * cannot be opened by hand, so the Worker toggles a nearby button or lever
 * instead, and breaks the door when none is found. A door or gate we opened
 * ourselves closes again after a delay once nothing stands in it; anything
 * left open that we never touched stays open.
 */
public class WorkerInteractDoorsGoal extends class_1352 {

    private static final int INTERACT_COOLDOWN_TICKS = 10;
    /** Close our own door once it has been open for ~4 seconds. */
    private static final long AUTO_CLOSE_DELAY_TICKS = 80L;
    /** How far from an iron door we will hunt for a button or lever. */
    private static final int POWER_SEARCH_RADIUS = 3;
    /** How many blocks ahead along the current move/look axis to inspect. */
    private static final int FORWARD_CHECK_DISTANCE = 2;

    private final class_1308 robot;
    private long lastInteractTick;
    /** Doors this robot opened, keyed by position, with the open-tick. */
    private final Map<class_2338, Long> openedByUs = new HashMap<>();

    public WorkerInteractDoorsGoal(class_1308 robot) {
        this.robot = robot;
        // Claims no controls, so it runs beside movement goals and neither side blocks the other.
        this.method_6265(EnumSet.noneOf(class_1352.class_4134.class));
    }

    @Override
    public boolean method_6264() {
        return true;
    }

    @Override
    public boolean method_6266() {
        return true;
    }

    /** Runs alongside the work goals; interacting is not exclusive control. */
    @Override
    public boolean method_38846() {
        return true;
    }

    @Override
    public void method_6268() {
        class_1937 level = this.robot.method_37908();
        // All block changes happen on the server only.
        if (level.field_9236) return;

        // Close our own doors once the delay has passed. A door is only
        // closed when nothing stands in either tile: closing on an entity
        // would trap it.
        long now = this.robot.field_6012;
        if (!this.openedByUs.isEmpty()) {
            var it = this.openedByUs.entrySet().iterator();
            while (it.hasNext()) {
                var e = it.next();
                // The 80-tick delay counts from the tick this robot opened the block.
                if (now - e.getValue() < AUTO_CLOSE_DELAY_TICKS) continue;
                class_2338 p = e.getKey();
                class_2680 s = level.method_8320(p);
                // An entry can be either door half, since feet and head height are both probed.
                // Checking the tiles above and below covers the other half.
                if (s.method_26204() instanceof class_2323 dr) {
                    // never close under a bystander, in either tile
                    if (isOccupied(level, p) || isOccupied(level, p.method_10084())
                            || isOccupied(level, p.method_10074())) continue;
                    // A door someone else already shut is not touched again; its entry is simply
                    // dropped.
                    if (Boolean.TRUE.equals(s.method_11654(class_2741.field_12537))) {
                        dr.method_10033(this.robot, level, s, p, false);
                    }
                } else if (s.method_26204() instanceof class_2349 fg) {
                    if (isOccupied(level, p)) continue;
                    if (Boolean.TRUE.equals(s.method_11654(class_2741.field_12537))) {
                        // Flag 10 has no neighbor-update bit, so the state changes without
                        // notifying adjacent blocks.
                        level.method_8652(p, s.method_11657(class_2741.field_12537, false), 10);
                        level.method_8396(null, p, class_3417.field_14861, class_3419.field_15245, 1.0f, 1.0f);
                    }
                }
                // Handled entries are removed, including when the block is gone or already shut.
                // Occupied ones stay and are retried on the next tick.
                it.remove();
            }
        }

        // At most one interaction per 10 ticks. Since lastInteractTick starts at 0, a robot
        // younger than 10 ticks does not interact.
        if (now - this.lastInteractTick < INTERACT_COOLDOWN_TICKS) return;

        // Facing: horizontal movement direction if moving, otherwise body yaw.
        class_243 mv = this.robot.method_18798();
        class_243 dir;
        // 0.0025 is 0.05 squared, so moving means over 0.05 blocks per tick horizontally.
        if (mv.method_37268() > 0.0025) {
            dir = new class_243(mv.field_1352, 0.0, mv.field_1350).method_1029();
        } else {
            float yawRad = (float) Math.toRadians(this.robot.method_36454());
            // Yaw 0 gives (0, 0, 1), facing +z. Yaw 90 gives (-1, 0, 0).
            dir = new class_243(-Math.sin(yawRad), 0.0, Math.cos(yawRad));
        }
        class_243 origin = this.robot.method_19538();
        for (int step = 1; step <= FORWARD_CHECK_DISTANCE; step++) {
            class_243 pt = origin.method_1019(dir.method_1021(step));
            // Height stays at the robot's feet, and each step also probes the tile above. Tiles 1
            // and 2 blocks ahead are checked, nearest first.
            class_2338 base = class_2338.method_49637(pt.field_1352,
                    this.robot.method_23318(), pt.field_1350);
            if (tryInteractAt(level, base, now)) return;
            if (tryInteractAt(level, base.method_10084(), now)) return;
        }
    }

    /**
     * Try to open the door or fence gate at {@code pos}. A block that is
     * already open is left alone. Opened doors and gates are remembered so
     * they can be closed again later.
     */
    private boolean tryInteractAt(class_1937 level, class_2338 pos, long now) {
        class_2680 s = level.method_8320(pos);
        class_2248 b = s.method_26204();
        // A fence gate is opened by setting its state directly, no matter which side the robot is
        // on.
        if (b instanceof class_2349) {
            if (Boolean.TRUE.equals(s.method_11654(class_2741.field_12537))) return false;
            level.method_8652(pos, s.method_11657(class_2741.field_12537, true), 10);
            level.method_8396(null, pos, class_3417.field_14766, class_3419.field_15245, 1.0f, 1.0f);
            // The key is stored in immutable form so it cannot change after insertion.
            this.openedByUs.put(pos.method_10062(), now);
            this.lastInteractTick = now;
            return true;
        }
        if (b instanceof class_2323 door) {
            if (Boolean.TRUE.equals(s.method_11654(class_2741.field_12537))) return false;
            // Iron doors are never recorded, so they are never auto-closed.
            if (s.method_27852(class_2246.field_9973)) {
                // Iron is locked against hands: look for a nearby power source
                // first; only without one is the door broken.
                if (toggleNearbyPower(level, pos, now)) return true;
                // With no power source in range, the door is broken with drops.
                level.method_8651(pos, true, this.robot);
                this.lastInteractTick = now;
                return true;
            }
            door.method_10033(this.robot, level, s, pos, true);
            this.openedByUs.put(pos.method_10062(), now);
            this.lastInteractTick = now;
            return true;
        }
        return false;
    }

    /** Click the first button or lever found near an iron door; {@code true} if one was found. */
    private boolean toggleNearbyPower(class_1937 level, class_2338 doorPos, long now) {
        class_2338.class_2339 m = new class_2338.class_2339();
        // Searches a 7×7×7 cube of 343 positions. The first lever or button in x, y, z order wins,
        // whether or not it is wired to the door.
        for (int dx = -POWER_SEARCH_RADIUS; dx <= POWER_SEARCH_RADIUS; dx++) {
            for (int dy = -POWER_SEARCH_RADIUS; dy <= POWER_SEARCH_RADIUS; dy++) {
                for (int dz = -POWER_SEARCH_RADIUS; dz <= POWER_SEARCH_RADIUS; dz++) {
                    m.method_10103(doorPos.method_10263() + dx,
                            doorPos.method_10264() + dy,
                            doorPos.method_10260() + dz);
                    class_2680 s = level.method_8320(m);
                    class_2248 b = s.method_26204();
                    if (b instanceof class_2401 lever) {
                        // A lever flips either way, so one that is already on is switched off.
                        lever.method_21846(s, level, m, null);
                        this.lastInteractTick = now;
                        return true;
                    }
                    if (b instanceof class_2269 button) {
                        button.method_21845(s, level, m, null);
                        this.lastInteractTick = now;
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private boolean isOccupied(class_1937 level, class_2338 pos) {
        class_238 box = new class_238(pos);
        // Any living entity counts, including the robot itself.
        return !level.method_18467(class_1309.class, box).isEmpty();
    }
}
