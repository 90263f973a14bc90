package com.obnorel.world;

import com.obnorel.block.dungeon.BossArenaTriggerBlock;
import com.obnorel.entity.enemy.AbstractEnemyRobotEntity;
import com.obnorel.entity.enemy.EnemyTier;
import com.obnorel.registry.ModBlocks;
import com.obnorel.registry.ModEntities;
import com.obnorel.registry.ModItems;

import net.minecraft.class_1263;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2281;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2371;
import net.minecraft.class_2586;
import net.minecraft.class_2595;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2745;
import net.minecraft.class_2771;
import net.minecraft.class_3218;
import net.minecraft.class_3730;
import net.minecraft.class_5819;

/**
 * Builds the abandoned substation ruins — a multi-wing industrial dungeon:
 * a high machine hall with the boss core at its centre, Tesla-coil pillars and
 * roof antennas, and four annexes branching off the cardinal directions:
 * <ul>
 *   <li><b>North</b>: cable tunnel leading to the fenced switchyard and its security shack.</li>
 *   <li><b>South</b>: cable tunnel leading to the S3 control room.</li>
 *   <li><b>West</b>: cable tunnel leading to the Generator Hall.</li>
 *   <li><b>East</b>: cable tunnel leading to the Capacitor Bank.</li>
 * </ul>
 * The origin is the centre of the hall at walking level (the floor blocks sit one
 * below it). The hall footprint is 35 wide (x) × 25 deep (z).
 *
 * <p>Layout map (top-down, north up):
 * <pre>
 *                      [SWITCHYARD + SHACK]
 *                         [NORTH TUNNEL]
 *                               |
 * [GENERATOR]—[WEST TUNNEL]—[HALL]—[EAST TUNNEL]—[CAPACITORS]
 *                               |
 *                         [SOUTH TUNNEL]
 *                       [S3 CONTROL ROOM]
 * </pre>
 */
public final class SubstationRuinsBuilder {

    private SubstationRuinsBuilder() {}

    // --- geometry (all relative to the hall origin) ---
    private static final int HALL_HALF_X = 17;       // 35 wide including walls
    private static final int HALL_HALF_Z = 12;       // 25 deep including walls
    /**
     * This is also the roof's y offset and part of the cleared height (12 + 4 = 16).
     */
    private static final int HALL_HEIGHT = 12;       // wall height; roof sits on top
    private static final int COIL_HEIGHT = 6;        // tesla coil pillar height
    /**
     * The coil offsets are shared by the roof rods, the coil pillars and the hidden chest, so
     * changing them moves all three together.
     */
    private static final int COIL_OFFSET_X = 10;     // coil placement off-centre
    private static final int COIL_OFFSET_Z = 6;      // coil placement off-centre

    // Tunnel annex geometry
    private static final int TUNNEL_HALF_W = 1;      // 3 blocks wide inside
    private static final int TUNNEL_HEIGHT = 4;      // 4 blocks tall
    /**
     * Tunnel length fixes where every annex building starts; at 7 the tunnels cover 13..19 beyond
     * the z walls and 18..24 beyond the x walls. clearFootprint derives its reach from these
     * constants, so it follows any change.
     */
    private static final int TUNNEL_LEN = 7;

    // Switchyard (north exterior yard) dimensions
    private static final int SWITCH_HALF_X = 14;     // 29 blocks wide
    private static final int SWITCH_DEPTH = 12;      // from tunnel end
    private static final int SWITCH_FENCE_HEIGHT = 3;

    // S3 Control room dimensions (south annex)
    private static final int CTRL_HALF_X = 10;       // 21 blocks wide
    private static final int CTRL_DEPTH = 9;         // 9 blocks deep
    private static final int CTRL_HEIGHT = 6;

    // Side building dimensions (west/east annexes)
    private static final int SIDE_BLDG_HALF_Z = 7;   // 15 blocks wide along z
    private static final int SIDE_BLDG_DEPTH = 9;    // 9 blocks deep along x
    private static final int SIDE_BLDG_HEIGHT = 6;

    // Boss core
    private static final int CORE_HALF = 1;

    /**
     * Builds the entire substation complex. {@code s3Origin} is the centre of the
     * main hall at walking level; the hall floor is one block below it and the
     * boss core is placed at this position.
     */
    public static void build(class_3218 level, class_2338 s3Origin, class_5819 rng) {
        // 0) Hollow the entire complex volume to air so surrounding terrain
        //    doesn't poke through walls. Covers hall, four tunnels/buildings,
        //    switchyard and guardhouse.
        //    Range is computed from the constants to stay in sync with resizes.
        clearFootprint(level, s3Origin);

        // 1) Main machine hall (floor at y=-1, walls y=0..11, roof at y=12).
        buildTransformerHall(level, s3Origin, rng);

        // 2) Four cardinal annexes (each extends outside the hall walls).
        buildNorthTunnel(level, s3Origin, rng);
        // The annex footprints touch only end to end. Each tunnel runs from one past the hall wall
        // to 7 blocks out (north: z = -13..-19), and its building starts on the next row
        // (switchyard z = -20, control room z = 20, side buildings x = ±25). So the order of these
        // calls doesn't change the result; only clearFootprint has to come first.
        buildSwitchyard(level, s3Origin, rng);
        buildSouthTunnel(level, s3Origin, rng);
        buildControlRoom(level, s3Origin, rng);
        buildWestTunnel(level, s3Origin, rng);
        buildGeneratorHall(level, s3Origin, rng);
        buildEastTunnel(level, s3Origin, rng);
        buildCapacitorBank(level, s3Origin, rng);

        // 3) Boss core at the hall centre, exposed as the reactor centrepiece.
        placeBossCore(level, s3Origin);
    }

    /** Hollows the entire dungeon footprint. Wide enough to cover all annexes. */
    private static void clearFootprint(class_3218 level, class_2338 s3Origin) {
        class_2338.class_2339 mp = new class_2338.class_2339();
        class_2680 air = class_2246.field_10124.method_9564();
        // Reach covers hall + tunnel + side building along x, and along z the
        // deeper of the switchyard (north) and the control room (south).
        int reachX = HALL_HALF_X + TUNNEL_LEN + SIDE_BLDG_DEPTH + 1;
        // Worked out: reachX = 17 + 7 + 9 + 1 = 34 and reachZ = max(31, 28) + 1 = 32. With dy
        // running 0..16, that clears 69 × 65 × 17 = 76,245 positions. The extra 1 takes in the
        // outermost row, for example the switchyard's far fence at z = -31 and the generator
        // hall's far wall at x = -33.
        int reachZ = Math.max(HALL_HALF_Z + TUNNEL_LEN + SWITCH_DEPTH,
                              HALL_HALF_Z + TUNNEL_LEN + CTRL_DEPTH) + 1;
        // The sweep starts at dy = 0, so the floor level (dy = -1) is never cleared. Every floor
        // is laid over whatever was already there.
        for (int dx = -reachX; dx <= reachX; dx++)
        for (int dz = -reachZ; dz <= reachZ; dz++)
        for (int dy = 0; dy <= HALL_HEIGHT + TUNNEL_HEIGHT; dy++) {
            mp.method_10103(s3Origin.method_10263() + dx, s3Origin.method_10264() + dy, s3Origin.method_10260() + dz);
            // Flag 2 sends the change to clients without neighbour updates. Flag 3, used for the
            // steam vents and the trigger, also notifies neighbouring blocks.
            level.method_8652(mp, air, 2);
        }
    }

    // ------------------------------------------------------------------ Hall

    private static void buildTransformerHall(class_3218 level, class_2338 origin, class_5819 rng) {
        class_2338.class_2339 mp = new class_2338.class_2339();
        class_2680 floorOuter = class_2246.field_28892.method_9564();
        class_2680 floorMid = class_2246.field_23873.method_9564();
        class_2680 floorInner = class_2246.field_10085.method_9564();
        class_2680 wall = class_2246.field_28900.method_9564();
        class_2680 wallAlt = class_2246.field_29222.method_9564();
        class_2680 wallTop = class_2246.field_28904.method_9564();
        class_2680 roofSolid = class_2246.field_28896.method_9564();
        class_2680 roofGrate = class_2246.field_10576.method_9564();
        class_2680 air = class_2246.field_10124.method_9564();
        class_2680 rod = class_2246.field_27171.method_9564()
            .method_11657(class_2741.field_12525, class_2350.field_11036);

        // 1. Floor (y = -1): concentric rings (outer, mid) around an iron core plate.
        for (int dx = -HALL_HALF_X; dx <= HALL_HALF_X; dx++) {
            for (int dz = -HALL_HALF_Z; dz <= HALL_HALF_Z; dz++) {
                int dSq = dx * dx + dz * dz;
                mp.method_10103(origin.method_10263() + dx, origin.method_10264() - 1, origin.method_10260() + dz);
                class_2680 floorBlock;
                // Squared distance avoids a square root. Radius 3 gives the iron core (e.g. (2,2)
                // → 8), radius 7 the mid ring ((3,3) → 18), and anything beyond is outer ((5,5) →
                // 50). The rings are round and clipped by the 35 × 25 rectangle.
                if (dSq <= 9) floorBlock = floorInner;
                else if (dSq <= 49) floorBlock = floorMid;
                else floorBlock = floorOuter;
                level.method_8652(mp, floorBlock, 2);
            }
        }

        // 2. Walls: 4 sides, randomly mixed with an alternate block so the walls look weathered, and a trim course on top.
        for (int dx = -HALL_HALF_X; dx <= HALL_HALF_X; dx++) {
            for (int dz = -HALL_HALF_Z; dz <= HALL_HALF_Z; dz++) {
                // Only perimeter cells get wall; the interior stays as the air cleared earlier.
                boolean onWall = Math.abs(dx) == HALL_HALF_X || Math.abs(dz) == HALL_HALF_Z;
                if (!onWall) continue;
                for (int dy = 0; dy < HALL_HEIGHT; dy++) {
                    mp.method_10103(origin.method_10263() + dx, origin.method_10264() + dy, origin.method_10260() + dz);
                    class_2680 s;
                    // The course at dy = 11 is always trim. Other wall blocks take the alternate
                    // with 1-in-8 odds.
                    if (dy == HALL_HEIGHT - 1) {
                        s = wallTop;
                    } else if (rng.method_43048(8) == 0) {
                        s = wallAlt;
                    } else {
                        s = wall;
                    }
                    level.method_8652(mp, s, 2);
                }
            }
        }

        // 3. Roof (y = HALL_HEIGHT): solid roof with iron-bar grates, leaving a few light gaps.
        for (int dx = -HALL_HALF_X; dx <= HALL_HALF_X; dx++) {
            for (int dz = -HALL_HALF_Z; dz <= HALL_HALF_Z; dz++) {
                mp.method_10103(origin.method_10263() + dx, origin.method_10264() + HALL_HEIGHT, origin.method_10260() + dz);
                int roll = rng.method_43048(10);
                class_2680 s;
                // Out of 10: rolls 0–1 leave an air gap (20 %), 2–3 a grate (20 %) and 4–9 solid
                // roof (60 %).
                if (roll < 2) s = air;
                else if (roll < 4) s = roofGrate;
                else s = roofSolid;
                level.method_8652(mp, s, 2);
            }
        }

        // 4. Roof antennas: 4 stacks of two lightning rods on top of the roof.
        int[][] rodPositions = {{-COIL_OFFSET_X, -COIL_OFFSET_Z},
                                {COIL_OFFSET_X, -COIL_OFFSET_Z},
                                {-COIL_OFFSET_X, COIL_OFFSET_Z},
                                {COIL_OFFSET_X, COIL_OFFSET_Z}};
        for (int[] off : rodPositions) {
            // The rods sit at y + 13 and y + 14, straight above the coil pillars, whose own rod
            // tops out at y + 6.
            mp.method_10103(origin.method_10263() + off[0], origin.method_10264() + HALL_HEIGHT + 1, origin.method_10260() + off[1]);
            level.method_8652(mp, rod, 2);
            mp.method_10103(origin.method_10263() + off[0], origin.method_10264() + HALL_HEIGHT + 2, origin.method_10260() + off[1]);
            level.method_8652(mp, rod, 2);
        }

        // 5. Cuts: open a 3-wide × 4-tall portal in each cardinal wall (matching the tunnel annexes).
        cutHallOpening(level, mp, origin, 0, -HALL_HALF_Z, true);   // north
        cutHallOpening(level, mp, origin, 0, HALL_HALF_Z, true);    // south
        cutHallOpening(level, mp, origin, -HALL_HALF_X, 0, false);  // west
        cutHallOpening(level, mp, origin, HALL_HALF_X, 0, false);   // east

        // 6. Tesla-coil pillars beneath the four roof antennas (decorative).
        for (int[] off : rodPositions) {
            placeTeslaCoilPillar(level, origin.method_10263() + off[0], origin.method_10264(), origin.method_10260() + off[1]);
        }

        // 7. Floor steam vents in the central plaza (4 in a plus pattern around the centre).
        int[][] vents = {{4, 0}, {-4, 0}, {0, 4}, {0, -4}};
        for (int[] off : vents) {
            mp.method_10103(origin.method_10263() + off[0], origin.method_10264() - 1, origin.method_10260() + off[1]);
            // Flag 3 here, rather than 2, also notifies neighbouring blocks.
            level.method_8652(mp, ModBlocks.STEAM_VENT.method_9564(), 3);
        }

        // 8. One hidden chest tucked next to the north-west coil pillar.
        class_2338 chestPos = new class_2338(origin.method_10263() - COIL_OFFSET_X + 1, origin.method_10264(),
                                          origin.method_10260() - COIL_OFFSET_Z + 1);
        // The chest lands at (-9, 0, -5), one block diagonally in from the north-west coil at
        // (-10, -6).
        placeChest(level, chestPos, class_2745.field_12569, class_2350.field_11035,
                ChestLoot.HIDDEN, rng);
    }

    /** Punches a 3-wide × 4-tall portal through a hall wall and adds an arch frame. */
    private static void cutHallOpening(class_3218 level, class_2338.class_2339 mp,
                                        class_2338 origin, int dx, int dz, boolean alongX) {
        // This reuses the caller's mutable position and overwrites its coordinates; it is left
        // pointing at the last lintel block.
        class_2680 air = class_2246.field_10124.method_9564();
        class_2680 frame = class_2246.field_33407.method_9564();
        // 1. Cut the 3x4 opening (clear air).
        for (int t = -1; t <= 1; t++) {
            // (dx, dz) is the wall cell on the opening's centre line. alongX means the wall runs
            // along x, so the cut spans dx - 1..dx + 1.
            int ox = alongX ? dx + t : dx;
            int oz = alongX ? dz : dz + t;
            for (int dy = 0; dy < 4; dy++) {
                mp.method_10103(origin.method_10263() + ox, origin.method_10264() + dy, origin.method_10260() + oz);
                level.method_8652(mp, air, 2);
            }
        }
        // 2. Frame the opening's side columns (full height).
        for (int sign = -1; sign <= 1; sign += 2) {
            for (int dy = 0; dy < 4; dy++) {
                // The columns at ±2 sit just outside the 3-wide cut, so the finished portal is 5
                // wide including its frame.
                mp.method_10103(origin.method_10263() + dx + (alongX ? sign * 2 : 0), origin.method_10264() + dy,
                        origin.method_10260() + dz + (alongX ? 0 : sign * 2));
                level.method_8652(mp, frame, 2);
            }
        }
        // 3. Lintel: a row of frame blocks across the top of the opening.
        for (int t = -2; t <= 2; t++) {
            int ox = alongX ? dx + t : dx;
            int oz = alongX ? dz : dz + t;
            mp.method_10103(origin.method_10263() + ox, origin.method_10264() + 4, origin.method_10260() + oz);
            level.method_8652(mp, frame, 2);
        }
    }

    /** Builds a coil pillar: base block, chain column, cap block, bulb and a lightning-rod antenna on top. */
    private static void placeTeslaCoilPillar(class_3218 level, int x, int yBase, int z) {
        class_2338.class_2339 mp = new class_2338.class_2339();
        class_2680 chain = class_2246.field_23985.method_9564()
                .method_11657(class_2741.field_12496, class_2350.class_2351.field_11052);
        class_2680 copper = class_2246.field_27117.method_9564();
        class_2680 bulb = class_2246.field_47072.method_9564();
        class_2680 rod = class_2246.field_27171.method_9564()
                .method_11657(class_2741.field_12525, class_2350.field_11036);
        class_2680 base = class_2246.field_10085.method_9564();
        mp.method_10103(x, yBase, z);
        level.method_8652(mp, base, 2);
        // With COIL_HEIGHT 6: base at y, chain at y+1..y+3, copper cap at y+4, bulb at y+5 and rod
        // at y+6, well under the roof at y+12.
        for (int dy = 1; dy < COIL_HEIGHT - 2; dy++) {
            mp.method_10103(x, yBase + dy, z);
            level.method_8652(mp, chain, 2);
        }
        mp.method_10103(x, yBase + COIL_HEIGHT - 2, z);
        level.method_8652(mp, copper, 2);
        mp.method_10103(x, yBase + COIL_HEIGHT - 1, z);
        level.method_8652(mp, bulb, 2);
        mp.method_10103(x, yBase + COIL_HEIGHT, z);
        level.method_8652(mp, rod, 2);
    }

    // ------------------------------------------------------------------ Annexes

    /** North: cable tunnel extending TUNNEL_LEN blocks north of the hall's north door. */
    private static void buildNorthTunnel(class_3218 level, class_2338 origin, class_5819 rng) {
        buildTunnel(level, origin, 0, -HALL_HALF_Z - 1, 0, -(HALL_HALF_Z + TUNNEL_LEN),
                rng, /* horizontal */ false, ChestLoot.MATERIAL);
    }

    /**
     * North yard: fenced open area beyond the north tunnel with transformer pylons and a security shack.
     */
    private static void buildSwitchyard(class_3218 level, class_2338 origin, class_5819 rng) {
        class_2338.class_2339 mp = new class_2338.class_2339();
        class_2680 floor = class_2246.field_28892.method_9564();
        class_2680 floorAlt = class_2246.field_29031.method_9564();
        class_2680 fence = class_2246.field_10576.method_9564();
        class_2680 air = class_2246.field_10124.method_9564();

        // gz0 = -12 - 7 - 12 = -31 and gzEnd = -20, the row right after the north tunnel ends at z
        // = -19. The yard is 12 rows deep and spans x -14..14.
        int gz0 = origin.method_10260() - HALL_HALF_Z - TUNNEL_LEN - SWITCH_DEPTH;
        int gzEnd = origin.method_10260() - HALL_HALF_Z - TUNNEL_LEN - 1;  // right next to the tunnel end
        int gxStart = origin.method_10263() - SWITCH_HALF_X;
        int gxEnd = origin.method_10263() + SWITCH_HALF_X;
        int groundY = origin.method_10264();  // tunnel walking level

        // 1. Ground: main paving with occasional alternate patches.
        for (int x = gxStart; x <= gxEnd; x++) {
            for (int z = gz0; z <= gzEnd; z++) {
                mp.method_10103(x, groundY - 1, z);
                int roll = rng.method_43048(8);
                level.method_8652(mp, roll == 0 ? floorAlt : floor, 2);
            }
        }

        // 2. Iron-bar fence ring around the perimeter (3 blocks tall), with a gap in the south side for the tunnel mouth.
        for (int x = gxStart; x <= gxEnd; x++) {
            for (int dy = 0; dy < SWITCH_FENCE_HEIGHT; dy++) {
                mp.method_10103(x, groundY + dy, gz0);
                level.method_8652(mp, fence, 2);
                // This leaves |x| ≤ 2 open on the tunnel side: 5 blocks, the tunnel's full width
                // including its walls.
                if (Math.abs(x - origin.method_10263()) > 2) {  // gap at the tunnel exit
                    mp.method_10103(x, groundY + dy, gzEnd);
                    level.method_8652(mp, fence, 2);
                }
            }
        }
        for (int z = gz0; z <= gzEnd; z++) {
            for (int dy = 0; dy < SWITCH_FENCE_HEIGHT; dy++) {
                mp.method_10103(gxStart, groundY + dy, z);
                level.method_8652(mp, fence, 2);
                mp.method_10103(gxEnd, groundY + dy, z);
                level.method_8652(mp, fence, 2);
            }
        }

        // 3. Five transformer pylons inside the yard.
        int[][] towerOffsets = {
            {gxStart + 4, gz0 + 3},                            // NW corner area
            {gxEnd - 6, gz0 + 3},                              // NE corner area
            {origin.method_10263(), gz0 + 5},                  // centre line
            {gxStart + 6, gzEnd - 3},                          // SW
            {gxEnd - 6, gzEnd - 3},                             // SE
        };
        // With the yard at x -14..14 and z -31..-20, the pylons stand at (-10,-28), (8,-28),
        // (0,-26), (-8,-23) and (8,-23).
        for (int[] off : towerOffsets) {
            placeTransformerTower(level, off[0], groundY, off[1]);
        }

        // 4. Security shack in the NE corner — tiny one-room weathered booth.
        buildSecurityShack(level, gxEnd - 4, groundY, gz0 + 1, rng);
    }

    /** Places a transformer pylon: iron base + chain column + lantern + lightning-rod antenna. */
    private static void placeTransformerTower(class_3218 level, int x, int yBase, int z) {
        class_2338.class_2339 mp = new class_2338.class_2339();
        class_2680 iron = class_2246.field_10085.method_9564();
        class_2680 chain = class_2246.field_23985.method_9564()
                .method_11657(class_2741.field_12496, class_2350.class_2351.field_11052);
        class_2680 lantern = class_2246.field_16541.method_9564();
        class_2680 rod = class_2246.field_27171.method_9564()
                .method_11657(class_2741.field_12525, class_2350.field_11036);

        mp.method_10103(x, yBase, z); level.method_8652(mp, iron, 2);          // base
        for (int dy = 1; dy <= 4; dy++) {                                      // structural chain column
            mp.method_10103(x, yBase + dy, z); level.method_8652(mp, chain, 2);
        }
        mp.method_10103(x, yBase + 5, z); level.method_8652(mp, lantern, 2);   // lamp
        mp.method_10103(x, yBase + 6, z); level.method_8652(mp, rod, 2);       // antenna
    }

    /** Tiny weathered booth: 4×4 footprint, 4 tall, with a lantern and a chest. */
    private static void buildSecurityShack(class_3218 level, int x0, int yBase, int z0,
                                            class_5819 rng) {
        class_2338.class_2339 mp = new class_2338.class_2339();
        class_2680 wall = class_2246.field_10056.method_9564();
        class_2680 wallTop = class_2246.field_10131.method_9564();
        class_2680 floor = class_2246.field_10161.method_9564();
        class_2680 air = class_2246.field_10124.method_9564();
        class_2680 lantern = class_2246.field_16541.method_9564();

        // The outer ring is wall and dy = 3 is roof, which leaves a 2 × 2 room three blocks tall
        // inside. Called from the yard with x0 = 10 and z0 = -30, the shack spans x 10..13 and z
        // -30..-27, inside the fence at x = 14.
        for (int dx = 0; dx < 4; dx++)
        for (int dz = 0; dz < 4; dz++) {
            mp.method_10103(x0 + dx, yBase - 1, z0 + dz);
            level.method_8652(mp, floor, 2);
            for (int dy = 0; dy < 4; dy++) {
                mp.method_10103(x0 + dx, yBase + dy, z0 + dz);
                boolean onWall = dx == 0 || dx == 3 || dz == 0 || dz == 3;
                boolean isCeiling = dy == 3;
                if (isCeiling) level.method_8652(mp, wallTop, 2);
                else if (onWall) level.method_8652(mp, wall, 2);
                else level.method_8652(mp, air, 2);
            }
        }
        // Open a 1×2 door on the south side.
        mp.method_10103(x0 + 1, yBase, z0 + 3); level.method_8652(mp, air, 2);
        mp.method_10103(x0 + 1, yBase + 1, z0 + 3); level.method_8652(mp, air, 2);
        // Lamp + chest interior.
        mp.method_10103(x0 + 2, yBase + 2, z0 + 1); level.method_8652(mp, lantern, 2);
        // The chest stands on the floor directly under the lantern at dy = 2; both are at (x0 + 2,
        // z0 + 1).
        placeChest(level, new class_2338(x0 + 2, yBase, z0 + 1), class_2745.field_12569,
                class_2350.field_11035, ChestLoot.SECRET, rng);
    }

    /** South: cable tunnel from the hall's south door to the S3 control room. */
    private static void buildSouthTunnel(class_3218 level, class_2338 origin, class_5819 rng) {
        buildTunnel(level, origin, 0, HALL_HALF_Z + 1, 0, HALL_HALF_Z + TUNNEL_LEN,
                rng, false, ChestLoot.MATERIAL);
    }

    /** S3 control room at the end of the south tunnel. */
    private static void buildControlRoom(class_3218 level, class_2338 origin, class_5819 rng) {
        class_2338.class_2339 mp = new class_2338.class_2339();
        class_2680 wall = class_2246.field_28900.method_9564();
        class_2680 wallAlt = class_2246.field_29222.method_9564();
        class_2680 wallTop = class_2246.field_28904.method_9564();
        class_2680 floor = class_2246.field_10161.method_9564();
        class_2680 ceiling = class_2246.field_10131.method_9564()
                .method_11657(class_2741.field_12485, class_2771.field_12681);
        class_2680 air = class_2246.field_10124.method_9564();

        // z0 = 12 + 7 + 1 = 20, the row after the south tunnel's last row at z = 19. The room
        // spans z 20..28 and x -10..10.
        int z0 = origin.method_10260() + HALL_HALF_Z + TUNNEL_LEN + 1;
        int zEnd = z0 + CTRL_DEPTH - 1;
        int xStart = origin.method_10263() - CTRL_HALF_X;
        int xEnd = origin.method_10263() + CTRL_HALF_X;
        int groundY = origin.method_10264();

        // 1. Floor + walls + ceiling
        for (int x = xStart; x <= xEnd; x++) {
            for (int z = z0; z <= zEnd; z++) {
                mp.method_10103(x, groundY - 1, z); level.method_8652(mp, floor, 2);
                for (int dy = 0; dy < CTRL_HEIGHT; dy++) {
                    boolean onSide = x == xStart || x == xEnd;
                    boolean onCap = z == z0 || z == zEnd;
                    boolean onCeiling = dy == CTRL_HEIGHT - 1;
                    boolean onWall = onSide || onCap;
                    mp.method_10103(x, groundY + dy, z);
                    // The ceiling at dy = 5 covers the whole footprint, interior included; the
                    // trim course at dy = 4 appears only on the walls.
                    if (onCeiling) level.method_8652(mp, ceiling, 2);
                    else if (onWall) {
                        if (dy == CTRL_HEIGHT - 2) level.method_8652(mp, wallTop, 2);
                        else if (rng.method_43048(10) == 0) level.method_8652(mp, wallAlt, 2);
                        else level.method_8652(mp, wall, 2);
                    } else level.method_8652(mp, air, 2);
                }
            }
        }

        // 2. Door from the tunnel (north wall) — cut a 3-wide 4-tall opening.
        for (int dx = -1; dx <= 1; dx++)
        for (int dy = 0; dy < 4; dy++) {
            // The door is 3 wide and 4 tall, matching the tunnel interior.
            mp.method_10103(origin.method_10263() + dx, groundY + dy, z0);
            level.method_8652(mp, air, 2);
        }
        // 3. 5-wide, 5-tall opening in the opposite (south) wall.
        for (int dx = -2; dx <= 2; dx++)
        for (int dy = 0; dy < 5; dy++) {
            mp.method_10103(origin.method_10263() + dx, groundY + dy, zEnd);
            level.method_8652(mp, air, 2);
        }
        // Frame the opening with side columns and a lintel.
        class_2680 frame = class_2246.field_33407.method_9564();
        // The columns at ±3 sit just outside the 5-wide opening. The lintel at dy = 5 then
        // replaces the ceiling blocks along that wall from x -3 to 3.
        for (int dy = 0; dy < 5; dy++) {
            mp.method_10103(origin.method_10263() - 3, groundY + dy, zEnd);
            level.method_8652(mp, frame, 2);
            mp.method_10103(origin.method_10263() + 3, groundY + dy, zEnd);
            level.method_8652(mp, frame, 2);
        }
        for (int dx = -3; dx <= 3; dx++) {
            mp.method_10103(origin.method_10263() + dx, groundY + 5, zEnd);
            level.method_8652(mp, frame, 2);
        }

        // 4. Consoles: two lecterns with a row of lit indicator lamps above them.
        class_2680 lectern = class_2246.field_16330.method_9564();
        class_2680 lampLit = class_2246.field_10524.method_9564()
                .method_11657(class_2741.field_12548, true);
        class_2680 lantern = class_2246.field_16541.method_9564();
        // Two lecterns near the north wall.
        mp.method_10103(origin.method_10263() - 2, groundY, z0 + 1);
        level.method_8652(mp, lectern, 2);
        mp.method_10103(origin.method_10263() + 2, groundY, z0 + 1);
        level.method_8652(mp, lectern, 2);
        // Lit indicator lamps along the console row.
        for (int dx = -3; dx <= 3; dx += 2) {
            mp.method_10103(origin.method_10263() + dx, groundY + 2, z0 + 1);
            level.method_8652(mp, lampLit, 2);
        }
        // Three hanging lanterns.
        for (int dx = -4; dx <= 4; dx += 4) {
            // z = 12 + 7 + 4 = 23, that is z0 + 3, one below the ceiling. The middle lantern hangs
            // over the third chest at (0, 23).
            mp.method_10103(origin.method_10263() + dx, groundY + CTRL_HEIGHT - 2, origin.method_10260() + HALL_HALF_Z + TUNNEL_LEN + 4);
            level.method_8652(mp, lantern.method_11657(class_2741.field_16561, true), 2);
        }

        // 5. Chests: three scattered.
        placeChest(level, new class_2338(origin.method_10263() - 4, groundY, z0 + 1), class_2745.field_12569,
                class_2350.field_11035, ChestLoot.CONTROL, rng);
        // The three chests sit at (-4, 21) and (4, 21), beside the lecterns, and at (0, 23)
        // mid-room.
        placeChest(level, new class_2338(origin.method_10263() + 4, groundY, z0 + 1), class_2745.field_12569,
                class_2350.field_11035, ChestLoot.CONTROL, rng);
        placeChest(level, new class_2338(origin.method_10263(), groundY, z0 + 3), class_2745.field_12569,
                class_2350.field_11035, ChestLoot.CONTROL, rng);

        // 6. One high-tier control-room sentry near the south opening.
        spawnEnemy(level, ModEntities.ENEMY_SWORDSMAN,
                origin.method_10263(), groundY, zEnd - 2, EnemyTier.HIGH);
    }

    /** West: cable tunnel leading to the Generator Hall. */
    private static void buildWestTunnel(class_3218 level, class_2338 origin, class_5819 rng) {
        buildTunnel(level, origin, -HALL_HALF_X - 1, 0, -(HALL_HALF_X + TUNNEL_LEN), 0,
                rng, true, ChestLoot.MATERIAL);
    }

    /** Generator Hall: 9 deep × 15 wide × 6 tall chamber at the end of the west tunnel. */
    private static void buildGeneratorHall(class_3218 level, class_2338 origin, class_5819 rng) {
        // The hall sits immediately past the west tunnel end.
        int xEnd = origin.method_10263() - HALL_HALF_X - TUNNEL_LEN - 1;

        // xEnd = -17 - 7 - 1 = -25 and x0 = -25 - 9 + 1 = -33. The building spans x -33..-25 and z
        // -7..7, starting right after the west tunnel's last row at x = -24.
        buildSideBuilding(level, origin, xEnd - SIDE_BLDG_DEPTH + 1, xEnd,
                  origin.method_10260() - SIDE_BLDG_HALF_Z, origin.method_10260() + SIDE_BLDG_HALF_Z,
                rng, BuildingTheme.GENERATOR);
    }

    /** East: cable tunnel leading to the capacitor bank. Reuses the tunnel helper. */
    private static void buildEastTunnel(class_3218 level, class_2338 origin, class_5819 rng) {
        buildTunnel(level, origin, HALL_HALF_X + 1, 0, HALL_HALF_X + TUNNEL_LEN, 0,
                rng, true, ChestLoot.MATERIAL);
    }

    /** Capacitor Bank: another side building at the far east end, mirrored to the gen hall. */
    private static void buildCapacitorBank(class_3218 level, class_2338 origin, class_5819 rng) {
        // x0 = 17 + 7 + 1 = 25 and xEnd = 33, mirroring the generator hall.
        int x0 = origin.method_10263() + HALL_HALF_X + TUNNEL_LEN + 1;
        int xEnd = x0 + SIDE_BLDG_DEPTH - 1;
        buildSideBuilding(level, origin, x0, xEnd,
                  origin.method_10260() - SIDE_BLDG_HALF_Z, origin.method_10260() + SIDE_BLDG_HALF_Z,
                rng, BuildingTheme.CAPACITOR);
    }

    private enum BuildingTheme { GENERATOR, CAPACITOR }

    /**
     * Builds a rectangular annex building with an entrance door on the side facing the tunnel end and an interior holding machinery, two chests, a lantern and a sentry.
     */
    private static void buildSideBuilding(class_3218 level, class_2338 origin,
                                           int x0, int xEnd, int z0, int zEnd,
                                           class_5819 rng, BuildingTheme theme) {
        class_2338.class_2339 mp = new class_2338.class_2339();
        class_2680 wall = class_2246.field_28900.method_9564();
        class_2680 wallAlt = class_2246.field_29222.method_9564();
        class_2680 wallTop = class_2246.field_28904.method_9564();
        // This switch has no default, so adding a theme fails to compile here. The accent switch
        // below instead falls back to the capacitor block.
        class_2680 floor = switch (theme) {
            case GENERATOR -> class_2246.field_10360.method_9564();
            case CAPACITOR -> class_2246.field_23873.method_9564();
        };
        class_2680 accent = switch (theme) {
            case GENERATOR -> class_2246.field_10085.method_9564();
            default -> class_2246.field_10002.method_9564();
        };
        class_2680 ceiling = class_2246.field_10131.method_9564();
        class_2680 air = class_2246.field_10124.method_9564();
        int groundY = origin.method_10264();

        // 1. Floor + walls + ceiling
        for (int x = x0; x <= xEnd; x++) {
            for (int z = z0; z <= zEnd; z++) {
                mp.method_10103(x, groundY - 1, z); level.method_8652(mp, floor, 2);
                for (int dy = 0; dy < SIDE_BLDG_HEIGHT; dy++) {
                    boolean onSide = z == z0 || z == zEnd;
                    boolean onCap = x == x0 || x == xEnd;
                    boolean onCeiling = dy == SIDE_BLDG_HEIGHT - 1;
                    boolean onWall = onSide || onCap;
                    mp.method_10103(x, groundY + dy, z);
                    if (onCeiling) level.method_8652(mp, ceiling, 2);
                    else if (onWall) {
                        if (dy == SIDE_BLDG_HEIGHT - 2) level.method_8652(mp, wallTop, 2);
                        else if (rng.method_43048(10) == 0) level.method_8652(mp, wallAlt, 2);
                        else level.method_8652(mp, wall, 2);
                    } else level.method_8652(mp, air, 2);
                }
            }
        }

        // 2. Entrance door on the inner-facing cap — generator hall's east cap
        //    (facing the west tunnel), capacitor bank's west cap (facing east tunnel).
        boolean isWestBuilding = theme == BuildingTheme.GENERATOR;
        // Everything themed in this method splits on GENERATOR versus anything else, so any other
        // theme gets the east-side door, chest facing, columns, loot and sentry. The door goes on
        // the cap nearest the hall (x = -25 or x = 25) and is 3 wide by 4 tall, like the tunnel
        // interior.
        int doorX = isWestBuilding ? xEnd : x0;
        for (int dz = -1; dz <= 1; dz++)
        for (int dy = 0; dy < 4; dy++) {
            mp.method_10103(doorX, groundY + dy, origin.method_10260() + dz);
            level.method_8652(mp, air, 2);
        }

        // 3. Interior machinery: a central core display or a row of columns depending on theme.
        int cx = (x0 + xEnd) / 2;
        int cz = (z0 + zEnd) / 2;
        if (theme == BuildingTheme.GENERATOR) {
            // Reactor core mini-display: 3x3 accent plate + accent block + chain + bulb.
            for (int ddx = -1; ddx <= 1; ddx++)
            for (int ddz = -1; ddz <= 1; ddz++) {
                // The plate sits at walking level (dy = 0). Above it the same column holds accent
                // at y+1, chain at y+2, bulb at y+3 and the ceiling lantern at y+4.
                mp.method_10103(cx + ddx, groundY, cz + ddz);
                level.method_8652(mp, accent, 2);
            }
            mp.method_10103(cx, groundY + 1, cz); level.method_8652(mp, accent, 2);
            mp.method_10103(cx, groundY + 2, cz); level.method_8652(mp,
                    class_2246.field_23985.method_9564().method_11657(class_2741.field_12496, class_2350.class_2351.field_11052), 2);
            mp.method_10103(cx, groundY + 3, cz); level.method_8652(mp, class_2246.field_47072.method_9564(), 2);
        } else {
            // Capacitor bank: 3 columns of accent blocks.
            for (int colDz = -2; colDz <= 2; colDz += 2) {
                for (int dy = 0; dy < 4; dy++) {
                    mp.method_10103(cx, groundY + dy, cz + colDz);
                    level.method_8652(mp, accent, 2);
                }
            }
        }

        // 4. Chests: 2 per building, facing the door side.
        class_2350 chestFacing = isWestBuilding ? class_2350.field_11034 : class_2350.field_11039;
        ChestLoot loot = theme == BuildingTheme.GENERATOR ? ChestLoot.GENERATOR : ChestLoot.CAPACITOR;
        // The chests sit at z = -6 and z = 6, one row in from the long walls at z = ∓7.
        placeChest(level, new class_2338(cx, groundY, z0 + 1), class_2745.field_12569, chestFacing, loot, rng);
        placeChest(level, new class_2338(cx, groundY, zEnd - 1), class_2745.field_12569, chestFacing, loot, rng);

        // 5. Lantern from ceiling for ambient lighting.
        mp.method_10103(cx, groundY + SIDE_BLDG_HEIGHT - 2, cz);
        level.method_8652(mp, class_2246.field_16541.method_9564().method_11657(class_2741.field_16561, true), 2);

        // 6. One high-tier sentry per building.
        int sentryX = isWestBuilding ? cx + 2 : cx - 2;
        if (theme == BuildingTheme.GENERATOR) {
            spawnEnemy(level, ModEntities.ENEMY_SAPPER, sentryX, groundY, cz, EnemyTier.HIGH);
        } else {
            spawnEnemy(level, ModEntities.ENEMY_TESLA_TROOPER, sentryX, groundY, cz, EnemyTier.HIGH);
        }
    }

    // ------------------------------------------------------------------ Tunnels

    /**
     * Builds a cable tunnel, 3 wide and {@value TUNNEL_HEIGHT} tall including the
     * ceiling, from (x0,z0) to (x1,z1) along a cardinal axis. Includes floor, side
     * walls, ceiling, lamps every 3 blocks, a steam-vent block near the midpoint and
     * a chest at the far end.
     */
    private static void buildTunnel(class_3218 level, class_2338 origin,
                                     int x0, int z0, int x1, int z1,
                                     class_5819 rng, boolean horizontal,
                                     ChestLoot chestLoot) {
        class_2338.class_2339 mp = new class_2338.class_2339();
        class_2680 wall = class_2246.field_28900.method_9564();
        class_2680 floor = class_2246.field_28892.method_9564();
        class_2680 ceiling = class_2246.field_10085.method_9564();
        class_2680 air = class_2246.field_10124.method_9564();
        class_2680 lamp = class_2246.field_10524.method_9564()
                .method_11657(class_2741.field_12548, true);

        // Sweep the tunnel path using simple axis-aligned loops.
        int axisFrom = horizontal ? Math.min(x0, x1) : Math.min(z0, z1);
        int axisTo = horizontal ? Math.max(x0, x1) : Math.max(z0, z1);

        for (int along = axisFrom; along <= axisTo; along++) {
            // across spans -2..2. The ±2 columns are walls, which leaves a 3-wide interior at
            // -1..1.
            for (int across = -(TUNNEL_HALF_W + 1); across <= TUNNEL_HALF_W + 1; across++) {
                int wx = horizontal ? origin.method_10263() + along : origin.method_10263() + across;
                int wz = horizontal ? origin.method_10260() + across : origin.method_10260() + along;
                // Floor
                mp.method_10103(wx, origin.method_10264() - 1, wz);
                level.method_8652(mp, floor, 2);
                // Column: side walls on the outer edges, air in between, ceiling on top
                for (int dy = 0; dy <= TUNNEL_HEIGHT; dy++) {
                    mp.method_10103(wx, origin.method_10264() + dy, wz);
                    boolean side = Math.abs(across) == TUNNEL_HALF_W + 1;
                    boolean ceil = dy == TUNNEL_HEIGHT;
                    if (side || ceil) {
                        level.method_8652(mp, ceil ? ceiling : wall, 2);
                    } else {
                        level.method_8652(mp, air, 2);
                    }
                }
            }
            // Lamp under the ceiling every 3 blocks, midline.
            int axisStep = along - axisFrom;
            // The first block is skipped. In a 7-long tunnel the lamps land at steps 3 and 6
            // (north tunnel: z = -16 and z = -13), replacing the top air block on the midline.
            if (axisStep > 0 && axisStep % 3 == 0) {
                int wx = horizontal ? origin.method_10263() + along : origin.method_10263();
                int wz = horizontal ? origin.method_10260() : origin.method_10260() + along;
                mp.method_10103(wx, origin.method_10264() + TUNNEL_HEIGHT - 1, wz);
                level.method_8652(mp, lamp, 2);
            }
        }

        // Steam vent in the floor at the tunnel midpoint.
        int midAxis = (axisFrom + axisTo) / 2;
        int vx = horizontal ? origin.method_10263() + midAxis : origin.method_10263();
        int vz = horizontal ? origin.method_10260() : origin.method_10260() + midAxis;
        mp.method_10103(vx, origin.method_10264() - 1, vz);
        level.method_8652(mp, ModBlocks.STEAM_VENT.method_9564(), 3);

        // One chest at the far end of the tunnel, one block off the midline.
        int farAxis = axisFrom == (horizontal ? x0 : z0) ? axisTo : axisFrom;
        // The chest sits at across = -1, inside the 3-wide passage on the negative side of the
        // midline.
        int cx = horizontal ? origin.method_10263() + farAxis : origin.method_10263() - 1;
        int cz = horizontal ? origin.method_10260() - 1 : origin.method_10260() + farAxis;
        // The facing flips with the sign of the far end, so chests at opposite ends of the same
        // axis face opposite ways.
        class_2350 face = horizontal ? (farAxis > 0 ? class_2350.field_11039 : class_2350.field_11034)
                : (farAxis > 0 ? class_2350.field_11043 : class_2350.field_11035);
        placeChest(level, new class_2338(cx, origin.method_10264(), cz), class_2745.field_12569, face, chestLoot, rng);
    }

    // ------------------------------------------------------------------ Boss core

    private static void placeBossCore(class_3218 level, class_2338 origin) {
        // 3x3 reactor plate: shell ring around a single core block.
        class_2338.class_2339 mp = new class_2338.class_2339();
        class_2680 shell = class_2246.field_28896.method_9564();
        class_2680 frame = class_2246.field_10085.method_9564();
        class_2680 core = class_2246.field_10171.method_9564();
        // The plate sits at walking level (dy = 0) on top of the hall's iron floor core: the
        // centre cell is core, and the eight cells around it are shell.
        for (int dx = -1; dx <= 1; dx++)
        for (int dz = -1; dz <= 1; dz++) {
            mp.method_10103(origin.method_10263() + dx, origin.method_10264(), origin.method_10260() + dz);
            class_2680 s;
            if (dx == 0 && dz == 0) s = core;
            else if (Math.abs(dx) == 1 || Math.abs(dz) == 1) s = shell;
            else s = frame;
            level.method_8652(mp, s, 2);
        }
        // Boss-arena trigger above the core — the entry to the Lv3 fight.
        class_2680 trigger = ModBlocks.BOSS_ARENA_TRIGGER.method_9564()
                .method_11657(BossArenaTriggerBlock.TIER, 3);
        // The trigger goes one above the core block and uses flag 3 so neighbours are notified.
        // TIER 3 goes with the Lv3 map and core items these chests can hold.
        level.method_8652(origin.method_10084(), trigger, 3);
    }

    // ------------------------------------------------------------------ Helpers

    /** Spawn a single dungeon enemy at {@code (x,y,z)} with the given {@code tier}. */
    private static <T extends class_1308> void spawnEnemy(class_3218 level,
                                            class_1299<T> type,
                                            int x, int y, int z, EnemyTier tier) {
        T mob = type.method_5883(level);
        // A null from the factory skips this spawn silently; the caller gets no signal.
        if (mob == null) return;
        // Adding 0.5 centres the mob on the block. The yaw is drawn from the level's random
        // source, not the rng passed to build.
        mob.method_5808(x + 0.5, y, z + 0.5, level.field_9229.method_43057() * 360F, 0);
        // Only robot enemies carry a tier, so other mob types spawn without one. The tier is set
        // before the initialisation call and before the mob is added to the level.
        if (mob instanceof AbstractEnemyRobotEntity er) {
            er.setTier(tier);
        }
        mob.method_5943(level, level.method_8404(new class_2338(x, y, z)),
                class_3730.field_16474, null);
        level.method_30771(mob);
    }

    /** Places a chest of {@code type}, facing {@code facing}, and fills it with a {@link ChestLoot} preset. */
    private static void placeChest(class_3218 level, class_2338 pos, class_2745 type,
                                    class_2350 facing, ChestLoot loot,
                                    class_5819 rng) {
        class_2680 chestState = class_2246.field_10034.method_9564()
                .method_11657(class_2281.field_10768, facing)
                .method_11657(class_2281.field_10770, type);
        level.method_8652(pos, chestState, 2);
        // If the block entity at pos isn't a chest entity, the chest is left unfilled rather than
        // failing.
        class_2586 be = level.method_8321(pos);
        if (be instanceof class_2595 chest) {
            fillLoot(chest, loot, rng);
        }
    }

    /** Loot-preset taxonomy for substation chests. */
    private enum ChestLoot { MATERIAL, GENERATOR, CAPACITOR, CONTROL, SECRET, HIDDEN }

    private static void fillLoot(class_2595 chest, ChestLoot kind, class_5819 rng) {
        // All 27 slots start empty. The fixed slot bands 0–8, 9–17 and 18–26 keep a preset's
        // separate stacks from landing on each other.
        class_2371<class_1799> items = class_2371.method_10213(27, class_1799.field_8037);
        switch (kind) {
            case MATERIAL -> {
                // nextInt(n) yields 0..n-1, so this gives 6..12 scrap and 3..6 of the second item.
                items.set(rng.method_43048(9), new class_1799(ModItems.SCRAP_METAL,
                        6 + rng.method_43048(7)));
                items.set(9 + rng.method_43048(9), new class_1799(class_1802.field_8620, 3 + rng.method_43048(4)));
            }
            case GENERATOR -> {
                // Counts are 4..8, 4..8 and 2..4, one stack per band of nine.
                items.set(rng.method_43048(9), new class_1799(ModItems.CIRCUIT_BOARD, 4 + rng.method_43048(5)));
                items.set(9 + rng.method_43048(9), new class_1799(class_1802.field_8620, 4 + rng.method_43048(5)));
                items.set(18 + rng.method_43048(9), new class_1799(class_1802.field_8695, 2 + rng.method_43048(3)));
            }
            case CAPACITOR -> {
                // Counts are 12..24, 4..8 and 6..12.
                items.set(rng.method_43048(9), new class_1799(class_1802.field_8725, 12 + rng.method_43048(13)));
                items.set(9 + rng.method_43048(9), new class_1799(ModItems.CIRCUIT_BOARD, 4 + rng.method_43048(5)));
                items.set(18 + rng.method_43048(9), new class_1799(ModItems.SCRAP_METAL, 6 + rng.method_43048(7)));
            }
            case CONTROL -> {
                // These rolls are independent: map 50 %, core 30 %, saber 25 %. The map and the
                // saber share slots 0..12, and the last stack can land anywhere in 0..26. A later
                // set on a slot that is already taken replaces the item in it.
                if (rng.method_43057() < 0.5f) items.set(rng.method_43048(13), new class_1799(ModItems.BOSS_MAP_LV3));
                if (rng.method_43057() < 0.3f) items.set(13 + rng.method_43048(14), new class_1799(ModItems.BOSS_CORE_LV3));
                if (rng.method_43057() < 0.25f) items.set(rng.method_43048(13), new class_1799(ModItems.COMMAND_SABER));
                items.set(rng.method_43048(27), new class_1799(class_1802.field_8695, 4 + rng.method_43048(5)));
            }
            case SECRET -> {
                // The map appears with 60 % odds. The guaranteed stack of 1..3 goes in 13..26, and
                // the circuit boards (6..12) can go in any slot, possibly replacing the map.
                if (rng.method_43057() < 0.6f) items.set(rng.method_43048(13), new class_1799(ModItems.BOSS_MAP_LV3));
                items.set(13 + rng.method_43048(14), new class_1799(class_1802.field_8477, 1 + rng.method_43048(3)));
                items.set(rng.method_43048(27), new class_1799(ModItems.CIRCUIT_BOARD, 6 + rng.method_43048(7)));
            }
            case HIDDEN -> {
                // The core appears with 70 % odds in slots 0..12, so the single guaranteed item in
                // 13..26 can never land on it.
                if (rng.method_43057() < 0.7f) items.set(rng.method_43048(13), new class_1799(ModItems.BOSS_CORE_LV3));
                items.set(13 + rng.method_43048(14), new class_1799(class_1802.field_22020, 1));
            }
        }
        setContainer(chest, items);
    }

    /** Copies the stacks into the container's slots, up to whichever of the two is smaller. */
    private static void setContainer(class_1263 container, class_2371<class_1799> items) {
        // Empty stacks are written too, so anything already in the first 27 slots is replaced.
        for (int i = 0; i < container.method_5439() && i < items.size(); i++) {
            container.method_5447(i, items.get(i));
        }
    }
}
