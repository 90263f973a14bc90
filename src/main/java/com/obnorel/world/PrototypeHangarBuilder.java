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
 * Programmatically builds the prototype hangar, centered on a given anchor.
 *
 * Coordinates are anchor-relative: the anchor is the centre of the layout and its Y is
 * the ground level (floors are placed one block below it).
 */
public final class PrototypeHangarBuilder {

    // ---- layout constants (tiles) ----
    private static final int OUTER_HALF = 24;   // outer wall at x/z = +-24
    private static final int WALL_HEIGHT = 5;
    private static final int TOWER_HALF = 1;    // 3x3 tower footprint at dx,dz in {+-22}
    private static final int TOWER_HEIGHT = 8;
    private static final int TOWER_INSET = 22;
    private static final int COURT_HALF = 12;   // central courtyard
    private static final int BLDG_HALF_LONG = 5; // long-edge half-width
    private static final int BLDG_HALF_DEEP = 4;
    private static final int BLDG_HEIGHT = 5;
    private static final int BLDG_INNER = 13;   // forward offset of a building's inner (courtyard-facing) wall
    private static final int GATE_HALF_WIDTH = 2; // gate opening half-width around the gate axis
    private static final int GATE_HEIGHT = 5;

    private static final int COVER_PILLAR_HEIGHT = 3;

    private static final int CORE_HALF = 1; // 3x3 Boss Controller Core plinth

    private PrototypeHangarBuilder() {}

    /**
     * An "outward" orientation for one of the four buildings: fx/fz is the +forward
     * direction (outward from the centre), rx/rz the +right direction. Forward offsets
     * grow from the centre toward the outer wall.
     */
    private record Orient(int fx, int fz, int rx, int rz, BuildingKind kind) {
        /**
         * Each forward vector has a single nonzero component of ±1, and the right vector is
         * perpendicular to it. So f moves away from the centre and r runs along the building's
         * face. Tying HANGAR to this +z direction puts it on the same side as the gate.
         */
        static final Orient NORTH = new Orient(0, -1, 1, 0, BuildingKind.ARMORY);    // outward = -z, right = +x
        static final Orient SOUTH = new Orient(0, 1, -1, 0, BuildingKind.HANGAR);   //             (gate bay)
        static final Orient EAST = new Orient(1, 0, 0, -1, BuildingKind.BARRACKS);
        static final Orient WEST = new Orient(-1, 0, 0, 1, BuildingKind.WORKSHOP);
    }

    private enum BuildingKind { ARMORY, BARRACKS, WORKSHOP, HANGAR }

    /** Build the hangar centered on {@code anchor}. */
    public static void build(class_3218 level, class_2338 anchor, class_5819 rng) {
        clearFootprint(level, anchor);
        buildOuterWall(level, anchor, rng);
        buildWatchtowers(level, anchor);
        buildSouthGate(level, anchor);
        buildCourtyard(level, anchor, rng);
        buildBuilding(level, anchor, Orient.NORTH, rng);
        buildBuilding(level, anchor, Orient.EAST, rng);
        buildBuilding(level, anchor, Orient.WEST, rng);
        buildBuilding(level, anchor, Orient.SOUTH, rng);
        placeBossCore(level, anchor);
        spawnPerimeterEnemies(level, anchor);
    }

    /** Clear the volume that later build steps solidify (tower tops reach TOWER_HEIGHT -1). */
    private static void clearFootprint(class_3218 level, class_2338 c) {
        class_2338.class_2339 cur = new class_2338.class_2339();
        class_2680 air = class_2246.field_10124.method_9564();
        // Two past the wall at 24, so clearing covers x and z from -26 to +26.
        int reach = OUTER_HALF + 2; // extend past the outer wall
        int x0 = c.method_10263() - reach, x1 = c.method_10263() + reach;
        int z0 = c.method_10260() - reach, z1 = c.method_10260() + reach;
        // With TOWER_HEIGHT 8 and OUTER_HALF 24 this clears anchor Y through Y+12 (8 + 24/5 = 12).
        // That is 13 layers over a 53x53 square, or 36,517 block writes. Nothing below anchor Y is
        // cleared; the Y-1 layer is overwritten by the foundation and floors instead.
        int y0 = c.method_10264(), y1 = c.method_10264() + TOWER_HEIGHT + OUTER_HALF / 5; // headroom above the tower tops
        for (int x = x0; x <= x1; x++) {
            for (int z = z0; z <= z1; z++) {
                for (int y = y0; y <= y1; y++) {
                    cur.method_10103(x, y, z);
                    level.method_8652(cur, air, 2);
                }
            }
        }
    }

    // ===================================================================== 1. outer wall
    /**
     * WALL_HEIGHT tall wall on the full footprint perimeter {@code |x|=24 or |z|=24}, on a
     * foundation row one block below ground, with a crenel on every other perimeter tile
     * and a sprinkle of variant blocks so the face isn't flat.
     */
    private static void buildOuterWall(class_3218 level, class_2338 c, class_5819 rng) {
        class_2680 wall = class_2246.field_10056.method_9564();
        class_2680 wallAlt = class_2246.field_10416.method_9564();
        class_2680 wallMoss = class_2246.field_10065.method_9564();
        class_2680 crenel = class_2246.field_10252.method_9564();
        class_2680 foundation = class_2246.field_10445.method_9564();
        class_2338.class_2339 cur = new class_2338.class_2339();
        for (int x = -OUTER_HALF; x <= OUTER_HALF; x++) {
            for (int z = -OUTER_HALF; z <= OUTER_HALF; z++) {
                // Only the 192-tile ring where one coordinate is ±24 passes; corner tiles are
                // visited once.
                boolean onPerimeter = Math.abs(x) == OUTER_HALF || Math.abs(z) == OUTER_HALF;
                if (!onPerimeter) continue;
                // foundation at groundY-1
                cur.method_10103(c.method_10263() + x, c.method_10264() - 1, c.method_10260() + z);
                level.method_8652(cur, foundation, 2);
                // wall body: ~1/15 of each variant block, the rest plain wall
                for (int dy = 0; dy < WALL_HEIGHT; dy++) {
                    cur.method_10103(c.method_10263() + x, c.method_10264() + dy, c.method_10260() + z);
                    // roll is 0..14: 0 picks wallAlt and 1 picks wallMoss, so each variant is
                    // about 1 in 15 and plain wall 13 in 15. Every wall block consumes exactly one
                    // rng draw.
                    int roll = rng.method_43048(15);
                    class_2680 s = roll == 0 ? wallAlt : (roll == 1 ? wallMoss : wall);
                    level.method_8652(cur, s, 2);
                }
                // battlement rim : a crenel block every other tile along the perimeter
                if (((x + z) & 1) == 0) {
                    cur.method_10103(c.method_10263() + x, c.method_10264() + WALL_HEIGHT, c.method_10260() + z);
                    level.method_8652(cur, crenel, 2);
                }
            }
        }
    }

    // ===================================================================== 2. watchtowers
    /** Four 3x3 towers at (+-TOWER_INSET, +-TOWER_INSET); solid shell, air interior,
     *  an inner ladder, a railing on top and a hanging lantern. */
    private static void buildWatchtowers(class_3218 level, class_2338 c) {
        int[][] towerPositions = {
                {TOWER_INSET, TOWER_INSET}, {-TOWER_INSET, TOWER_INSET},
                {TOWER_INSET, -TOWER_INSET}, {-TOWER_INSET, -TOWER_INSET}
        };
        for (int i = 0; i < towerPositions.length; i++) {
            int[] pos = towerPositions[i];
            class_2350 ladderFacing = class_2350.method_10169(class_2350.class_2351.field_11051,
                    pos[1] > 0 ? class_2350.class_2352.field_11056 : class_2350.class_2352.field_11060);
            // alternate the ladder axis between consecutive towers
            boolean useZAxis = (i % 2 == 0);
            ladderFacing = useZAxis
                    ? (pos[1] > 0 ? class_2350.field_11043 : class_2350.field_11035)
                    : (pos[0] > 0 ? class_2350.field_11039 : class_2350.field_11034);
            buildSingleTower(level, c, pos[0], pos[1], ladderFacing);
        }
    }

    private static void buildSingleTower(class_3218 level, class_2338 c,
                                         int dx, int dz, class_2350 ladderFacing) {
        class_2338.class_2339 cur = new class_2338.class_2339();
        class_2680 wall = class_2246.field_10552.method_9564();
        class_2680 rail = class_2246.field_10576.method_9564();
        class_2680 lantern = class_2246.field_16541.method_9564();
        class_2680 ladder = class_2246.field_9983.method_9564().method_11657(class_2741.field_12481, ladderFacing);
        class_2680 air = class_2246.field_10124.method_9564();

        // shell + interior, TOWER_HEIGHT tall
        for (int ddx = -TOWER_HALF; ddx <= TOWER_HALF; ddx++) {
            for (int ddz = -TOWER_HALF; ddz <= TOWER_HALF; ddz++) {
                boolean onWall = Math.abs(ddx) == TOWER_HALF || Math.abs(ddz) == TOWER_HALF;
                for (int dy = 0; dy < TOWER_HEIGHT; dy++) {
                    cur.method_10103(c.method_10263() + dx + ddx, c.method_10264() + dy, c.method_10260() + dz + ddz);
                    if (onWall) level.method_8652(cur, wall, 2);
                    else level.method_8652(cur, air, 2);
                }
            }
        }

        // Ladder in the shell, on the side opposite the ladder's facing
        int ladderDx = -ladderFacing.method_10148();
        int ladderDz = -ladderFacing.method_10165();
        // Rows 0..6 only; row TOWER_HEIGHT-1 is the rail course placed next.
        for (int dy = 0; dy < TOWER_HEIGHT - 1; dy++) {
            cur.method_10103(c.method_10263() + dx + ladderDx, c.method_10264() + dy, c.method_10260() + dz + ladderDz);
            level.method_8652(cur, ladder, 2);
        }
        // Bottom ladder block placed again
        cur.method_10103(c.method_10263() + dx + ladderDx, c.method_10264(), c.method_10260() + dz + ladderDz);
        level.method_8652(cur, ladder, 2);

        // Topping rail at the top level around the perimeter
        for (int ddx = -TOWER_HALF; ddx <= TOWER_HALF; ddx++) {
            for (int ddz = -TOWER_HALF; ddz <= TOWER_HALF; ddz++) {
                cur.method_10103(c.method_10263() + dx + ddx, c.method_10264() + TOWER_HEIGHT - 1, c.method_10260() + dz + ddz);
                boolean onEdge = Math.abs(ddx) == TOWER_HALF || Math.abs(ddz) == TOWER_HALF;
                if (onEdge) level.method_8652(cur, rail, 2);
                else level.method_8652(cur, air, 2);
            }
        }
        // Lantern alarm at top centre
        cur.method_10103(c.method_10263() + dx, c.method_10264() + TOWER_HEIGHT - 2, c.method_10260() + dz);
        level.method_8652(cur, lantern.method_11657(class_2741.field_16561, true), 2);
    }

    // ===================================================================== 3. south gate
    /** South-wall cutout at x = -GATE..+GATE, y = 0..GATE_HEIGHT-1. Flanked by jambs and
     *  a lintel, two lanterns hanging just inside the opening. */
    private static void buildSouthGate(class_3218 level, class_2338 c) {
        class_2338.class_2339 cur = new class_2338.class_2339();
        class_2680 air = class_2246.field_10124.method_9564();
        class_2680 jamb = class_2246.field_33407.method_9564();
        class_2680 lintel = class_2246.field_33408.method_9564();
        class_2680 lantern = class_2246.field_16541.method_9564().method_11657(class_2741.field_16561, true);
        // Gate geometry with GATE_HALF_WIDTH 2: the opening is x -2..2 and y 0..4 (5x5), jambs
        // replace the wall at x = ±3, and the lintel at y 5 spans x -3..3. The foundation at Y-1
        // under the opening stays in place.
        int z = c.method_10260() + OUTER_HALF; // on the +z wall plane
        // clear the opening
        for (int dx = -GATE_HALF_WIDTH; dx <= GATE_HALF_WIDTH; dx++) {
            for (int dy = 0; dy < GATE_HEIGHT; dy++) {
                cur.method_10103(c.method_10263() + dx, c.method_10264() + dy, z);
                level.method_8652(cur, air, 2);
            }
        }
        // jambs flank the opening
        for (int dy = 0; dy < GATE_HEIGHT; dy++) {
            cur.method_10103(c.method_10263() - GATE_HALF_WIDTH - 1, c.method_10264() + dy, z);
            level.method_8652(cur, jamb, 2);
            cur.method_10103(c.method_10263() + GATE_HALF_WIDTH + 1, c.method_10264() + dy, z);
            level.method_8652(cur, jamb, 2);
        }
        // lintel
        for (int dx = -GATE_HALF_WIDTH - 1; dx <= GATE_HALF_WIDTH + 1; dx++) {
            cur.method_10103(c.method_10263() + dx, c.method_10264() + GATE_HEIGHT, z);
            level.method_8652(cur, lintel, 2);
        }
        // lanterns hanging just inside the threshold
        cur.method_10103(c.method_10263() - GATE_HALF_WIDTH, c.method_10264() + GATE_HEIGHT - 1, z - 1);
        level.method_8652(cur, lantern, 2);
        cur.method_10103(c.method_10263() + GATE_HALF_WIDTH, c.method_10264() + GATE_HEIGHT - 1, z - 1);
        level.method_8652(cur, lantern, 2);
    }

    // ===================================================================== 4. central courtyard
    /** Floor + cover pillars + steam vents + sandbag line + hazard cluster. */
    private static void buildCourtyard(class_3218 level, class_2338 c, class_5819 rng) {
        class_2338.class_2339 cur = new class_2338.class_2339();
        // Floor: whole inner space inside the outer wall.
        class_2680 floor = class_2246.field_10445.method_9564();
        class_2680 floorAlt = class_2246.field_9989.method_9564();
        class_2680 floorAccent = class_2246.field_23873.method_9564();
        for (int dx = -OUTER_HALF + 1; dx <= OUTER_HALF - 1; dx++) {
            for (int dz = -OUTER_HALF + 1; dz <= OUTER_HALF - 1; dz++) {
                cur.method_10103(c.method_10263() + dx, c.method_10264() - 1, c.method_10260() + dz);
                // accent disc of radius 4 at the centre; inside the courtyard 1/4 alt blocks,
                // outside it 1/6 alt blocks.
                int roll = rng.method_43048(12);
                class_2680 s;
                if (Math.abs(dx) <= COURT_HALF && Math.abs(dz) <= COURT_HALF) {
                    int dSq = dx * dx + dz * dz;
                    // Radius-4 disc: (4, 0) with dSq 16 is inside, (3, 3) with dSq 18 is outside.
                    if (dSq <= 16) s = floorAccent;
                    else s = roll < 3 ? floorAlt : floor;
                } else {
                    s = roll < 2 ? floorAlt : floor;
                }
                level.method_8652(cur, s, 2);
            }
        }

        // Cover pillars (8 columns): four at the +-7 corner spots and four on the mid-lanes.
        int[][] coverOffsets = {
                {-7, -7}, {7, -7}, {-7, 7}, {7, 7},
                {-7, 0}, {7, 0}, {0, -7}, {0, 7},
        };
        class_2680 pillarBody = class_2246.field_29031.method_9564();
        class_2680 pillarTop = class_2246.field_9989.method_9564();
        for (int[] off : coverOffsets) {
            for (int dy = 0; dy < COVER_PILLAR_HEIGHT; dy++) {
                cur.method_10103(c.method_10263() + off[0], c.method_10264() + dy, c.method_10260() + off[1]);
                level.method_8652(cur, dy == COVER_PILLAR_HEIGHT - 1 ? pillarTop : pillarBody, 2);
            }
        }

        // Steam vents set into the floor along the cardinal mid-lanes.
        int[][] ventOffsets = { {4, 0}, {-4, 0}, {0, 4}, {0, -4} };
        for (int[] off : ventOffsets) {
            cur.method_10103(c.method_10263() + off[0], c.method_10264() - 1, c.method_10260() + off[1]);
            // Flag 3 also sends a block update, unlike the flag 2 used for plain blocks.
            level.method_8652(cur, ModBlocks.STEAM_VENT.method_9564(), 3);
        }

        // Sandbag line : one block every other tile from x=-10 to x=+10 at z=+(COURT_HALF-2).
        class_2680 sandbag = class_2246.field_10252.method_9564();
        // Eleven blocks at dx = -10, -8, ... +10, all at z = +10.
        for (int dx = -10; dx <= 10; dx += 2) {
            cur.method_10103(c.method_10263() + dx, c.method_10264(), c.method_10260() + COURT_HALF - 2);
            level.method_8652(cur, sandbag, 2);
        }

        // Hazard cluster : a crate with TNT on top at dx=-4 and dx=+4, dz=+(COURT_HALF-4).
        int gz = c.method_10260() + COURT_HALF - 4;
        class_2680 crate = class_2246.field_16328.method_9564();
        class_2680 tnt = class_2246.field_10375.method_9564();
        cur.method_10103(c.method_10263() - 4, c.method_10264(), gz); level.method_8652(cur, crate, 2);
        cur.method_10103(c.method_10263() - 4, c.method_10264() + 1, gz); level.method_8652(cur, tnt, 2);
        cur.method_10103(c.method_10263() + 4, c.method_10264(), gz); level.method_8652(cur, crate, 2);
        cur.method_10103(c.method_10263() + 4, c.method_10264() + 1, gz); level.method_8652(cur, tnt, 2);
    }

    // ===================================================================== 4b. boss controller core
    /** Boss Controller Core in the dead centre : a 3x3 ring with a light block in the middle
     *  and a tier-2 {@link BossArenaTriggerBlock} on top. */
    private static void placeBossCore(class_3218 level, class_2338 c) {
        class_2338.class_2339 cur = new class_2338.class_2339();
        class_2680 shell = class_2246.field_28896.method_9564();
        class_2680 frame = class_2246.field_10085.method_9564();
        class_2680 lit = class_2246.field_10171.method_9564();
        for (int dx = -CORE_HALF; dx <= CORE_HALF; dx++) {
            for (int dz = -CORE_HALF; dz <= CORE_HALF; dz++) {
                cur.method_10103(c.method_10263() + dx, c.method_10264(), c.method_10260() + dz);
                class_2680 s = (dx == 0 && dz == 0)
                        ? lit
                        : (Math.abs(dx) == CORE_HALF || Math.abs(dz) == CORE_HALF ? shell : frame);
                level.method_8652(cur, s, 2);
            }
        }
        class_2680 trigger = ModBlocks.BOSS_ARENA_TRIGGER.method_9564()
                .method_11657(BossArenaTriggerBlock.TIER, 2);
        // The trigger sits one block above the anchor, on top of the plinth's centre block.
        level.method_8652(c.method_10084(), trigger, 3);
    }

    // ===================================================================== 5. four buildings
    /**
     * Build one building between the courtyard and the outer wall: a walled shell with
     * accent blocks at the corners, a kind-specific floor, a slab ceiling, a doorway on the
     * inner face (and on the outer face for the hangar), two lanterns in the inner doorway
     * and a kind-specific prop cluster with a loot chest.
     */
    private static void buildBuilding(class_3218 level, class_2338 c, Orient o, class_5819 rng) {
        class_2338.class_2339 cur = new class_2338.class_2339();
        class_2680 wall = class_2246.field_10056.method_9564();
        class_2680 wallAlt = class_2246.field_10416.method_9564();
        class_2680 floor; class_2680 accent;
        switch (o.kind) {
            case ARMORY -> { floor = class_2246.field_28892.method_9564();        accent = class_2246.field_10085.method_9564(); }
            case BARRACKS -> { floor = class_2246.field_10161.method_9564();       accent = class_2246.field_10431.method_9564(); }
            case WORKSHOP -> { floor = class_2246.field_23873.method_9564();       accent = class_2246.field_27119.method_9564(); }
            case HANGAR -> { floor = class_2246.field_10360.method_9564();         accent = class_2246.field_27117.method_9564(); }
            default -> { floor = class_2246.field_10445.method_9564(); accent = class_2246.field_10085.method_9564(); }
        }
        class_2680 ceiling = class_2246.field_10131.method_9564()
                .method_11657(class_2741.field_12485, class_2771.field_12681);
        class_2680 air = class_2246.field_10124.method_9564();

        // Building cross-section : forward (f) from BLDG_INNER toward the outer wall,
        // sideways (r) from -BLDG_HALF_LONG..BLDG_HALF_LONG-1, vertical y from 0..BLDG_HEIGHT-1.
        int fStart = BLDG_INNER;
        int fEnd = BLDG_INNER + 7;
        int rStart = -BLDG_HALF_LONG;
        int rEnd = BLDG_HALF_LONG - 1;
        // The inner wall opens toward the courtyard; the outer wall opens too on the
        // SOUTH (gate) bay.
        boolean cutOuterDoor = (o.kind == BuildingKind.HANGAR);

        for (int f = fStart; f <= fEnd; f++) {
            for (int r = rStart; r <= rEnd; r++) {
                boolean isInnerWall = f == fStart;
                boolean isOuterWall = f == fEnd;
                boolean isSideWall = (r == rStart || r == rEnd);
                // Corner columns take the accent block for dy 0..3; the ceiling wins at dy 4.
                boolean isCorner = (isInnerWall || isOuterWall) && isSideWall;
                // Doorways are three wide (r -1..1) and four tall, since dy 4 is always ceiling.
                // Tiles between the walls are set to air, so the whole volume is rewritten.
                boolean isInnerDoor = isInnerWall && Math.abs(r) <= 1;
                boolean isOuterDoor = cutOuterDoor && isOuterWall && Math.abs(r) <= 1;
                boolean isDoor = isInnerDoor || isOuterDoor;
                // floor
                setAt(cur, c, f, -1, r, o, level, floor);
                for (int dy = 0; dy < BLDG_HEIGHT; dy++) {
                    boolean isCeiling = (dy == BLDG_HEIGHT - 1);
                    class_2680 s;
                    if (isCeiling) s = ceiling;
                    else if (isCorner) s = accent;
                    else if (isDoor && dy < BLDG_HEIGHT - 1) s = air;
                    else if (isInnerWall || isOuterWall || isSideWall) {
                        // One extra draw per wall block; about 1 in 10 is the alt block.
                        s = (rng.method_43048(10) == 0) ? wallAlt : wall;
                    } else s = air;
                    setAt(cur, c, f, dy, r, o, level, s);
                }
            }
        }

        // Two lanterns at the top of the inner doorway.
        class_2680 lantern = class_2246.field_16541.method_9564();
        // Dy 3 is the top air row of the inner doorway. These run after the shell loop so they
        // replace that air.
        setAt(cur, c, fStart, 3, -1, o, level, lantern);
        setAt(cur, c, fStart, 3, 1, o, level, lantern);

        // Props and a loot chest along the back wall.
        dressBuilding(level, c, o, fStart, fEnd, rStart, rEnd, rng);
    }

    /** Add a small prop cluster + a chest with a building-flavoured pool near the back
     *  (outer) wall. */
    private static void dressBuilding(class_3218 level, class_2338 c, Orient o,
                                      int fStart, int fEnd, int rStart, int rEnd, class_5819 rng) {
        class_2338.class_2339 cur = new class_2338.class_2339();
        // fEnd - 1 is the last interior row before the outer wall.
        class_2350 chestFacing = chestFacingFor(o);
        switch (o.kind) {
            case ARMORY -> {
                // rack posts (a base block with two vertical blocks above) + weapon chest
                for (int r = -3; r <= 3; r += 6) {
                    setAt(cur, c, fEnd - 1, 0, r, o, level, class_2246.field_10085.method_9564());
                    setAt(cur, c, fEnd - 1, 1, r, o, level, class_2246.field_23985.method_9564()
                            .method_11657(class_2741.field_12496, class_2350.class_2351.field_11052));
                    setAt(cur, c, fEnd - 1, 2, r, o, level, class_2246.field_23985.method_9564()
                            .method_11657(class_2741.field_12496, class_2350.class_2351.field_11052));
                }
                class_2338 interior = worldPos(c, fEnd - 1, 0, 0, o);
                placeChest(level, interior, class_2745.field_12569, chestFacing, ChestLoot.ARMORY, rng);
            }
            case BARRACKS -> {
                // bunk blocks on both sides + a loot chest in the centre
                setAt(cur, c, fEnd - 2, 0, -3, o, level, class_2246.field_16328.method_9564());
                setAt(cur, c, fEnd - 1, 0, -3, o, level, class_2246.field_16328.method_9564());
                setAt(cur, c, fEnd - 2, 0, 2, o, level, class_2246.field_16328.method_9564());
                setAt(cur, c, fEnd - 1, 0, 2, o, level, class_2246.field_16328.method_9564());
                class_2338 interior = worldPos(c, fEnd - 1, 0, 0, o);
                placeChest(level, interior, class_2745.field_12569, chestFacing,
                        ChestLoot.BARRACKS, rng);
            }
            case WORKSHOP -> {
                // work stations at the back wall, a chest in the centre
                setAt(cur, c, fEnd - 1, 0, -3, o, level, class_2246.field_9980.method_9564());
                setAt(cur, c, fEnd - 1, 0, -2, o, level, class_2246.field_16329.method_9564());
                setAt(cur, c, fEnd - 1, 0, 2, o, level, class_2246.field_16337.method_9564());
                setAt(cur, c, fEnd - 1, 0, 3, o, level, class_2246.field_16335.method_9564());
                class_2338 interior = worldPos(c, fEnd - 1, 0, 0, o);
                placeChest(level, interior, class_2745.field_12569, chestFacing,
                        ChestLoot.WORKSHOP, rng);
            }
            case HANGAR -> {
                // two two-block posts + a block at the back-wall centre + the boss map/core chest
                setAt(cur, c, fEnd - 2, 0, -3, o, level, class_2246.field_10085.method_9564());
                setAt(cur, c, fEnd - 2, 1, -3, o, level, class_2246.field_27117.method_9564());
                setAt(cur, c, fEnd - 2, 0, 3, o, level, class_2246.field_10085.method_9564());
                setAt(cur, c, fEnd - 2, 1, 3, o, level, class_2246.field_27117.method_9564());
                setAt(cur, c, fEnd - 1, 0, 0, o, level, class_2246.field_10092.method_9564());
                // The chest sits at r = -2, beside the centre block at r = 0; the posts stand one
                // row further in, at fEnd - 2.
                class_2338 interior = worldPos(c, fEnd - 1, 0, -2, o);
                placeChest(level, interior, class_2745.field_12569, chestFacing,
                        ChestLoot.HANGAR, rng);
            }
        }
    }

    /**
     * Every Orient has exactly one nonzero forward component, so these checks are exhaustive; the
     * final return covers fx > 0 (EAST).
     */
    private static class_2350 chestFacingFor(Orient o) {
        // facing back toward the courtyard
        if (o.fz < 0) return class_2350.field_11035;
        if (o.fz > 0) return class_2350.field_11043;
        if (o.fx < 0) return class_2350.field_11034;
        return class_2350.field_11039;
    }

    // ===================================================================== 6. perimeter enemies
    /** Five high-tier robots around the edge of the courtyard. */
    private static void spawnPerimeterEnemies(class_3218 level, class_2338 c) {
        spawnEnemy(level, ModEntities.ENEMY_SWORDSMAN,
                c.method_10263() - 3, c.method_10264(), c.method_10260() + COURT_HALF + 2, EnemyTier.HIGH);
        spawnEnemy(level, ModEntities.ENEMY_SWORDSMAN,
                c.method_10263() + 3, c.method_10264(), c.method_10260() + COURT_HALF + 2, EnemyTier.HIGH);
        spawnEnemy(level, ModEntities.ENEMY_SAPPER,
                c.method_10263(), c.method_10264(), c.method_10260() - COURT_HALF - 2, EnemyTier.HIGH);
        spawnEnemy(level, ModEntities.ENEMY_SAPPER,
                c.method_10263() + COURT_HALF + 2, c.method_10264(), c.method_10260(), EnemyTier.HIGH);
        spawnEnemy(level, ModEntities.ENEMY_TESLA_TROOPER,
                c.method_10263() - COURT_HALF + 4, c.method_10264(), c.method_10260() - COURT_HALF + 4, EnemyTier.HIGH);
    }

    // ===================================================================== helpers
    /** Resolve a (forward, up, right) coordinate to a world position given an orientation. */
    private static class_2338 worldPos(class_2338 c, int f, int dy, int r, Orient o) {
        // Example: NORTH with f = 13, r = 4 gives (x+4, z-13). SOUTH with the same f and r gives
        // (x-4, z+13), because its right vector is -x.
        int x = c.method_10263() + f * o.fx + r * o.rx;
        int z = c.method_10260() + f * o.fz + r * o.rz;
        return new class_2338(x, c.method_10264() + dy, z);
    }

    /**
     * Same mapping as worldPos, but it reuses the caller's mutable position instead of allocating
     * one, and always writes with flag 2.
     */
    private static void setAt(class_2338.class_2339 cur, class_2338 c, int f, int dy, int r,
                              Orient o, class_3218 level, class_2680 state) {
        cur.method_10103(c.method_10263() + f * o.fx + r * o.rx, c.method_10264() + dy, c.method_10260() + f * o.fz + r * o.rz);
        level.method_8652(cur, state, 2);
    }

    private static <T extends class_1308> void spawnEnemy(class_3218 level, class_1299<T> type,
                                                    int x, int y, int z, EnemyTier tier) {
        // If entity creation returns null, the spawn is skipped without error.
        T mob = type.method_5883(level);
        if (mob == null) return;
        // The mob is centred on the block. Yaw comes from the level's own random, not the rng
        // passed to build, so it does not shift the seeded layout.
        mob.method_5808(x + 0.5, y, z + 0.5, level.field_9229.method_43057() * 360.0F, 0.0F);
        // The tier is set before initialisation and before the mob joins the level.
        if (mob instanceof AbstractEnemyRobotEntity er) er.setTier(tier);
        mob.method_5943(level, level.method_8404(new class_2338(x, y, z)),
                class_3730.field_16474, null);
        level.method_30771(mob);
    }

    /** Place a chest and fill it with the pool for {@code loot}. */
    private static void placeChest(class_3218 level, class_2338 pos,
                                    class_2745 type,
                                    class_2350 facing,
                                    ChestLoot loot,
                                    class_5819 rng) {
        class_2680 chestState = class_2246.field_10034.method_9564()
                .method_11657(class_2281.field_10768, facing)
                .method_11657(class_2281.field_10770, type);
        level.method_8652(pos, chestState, 2);
        // If the block entity at pos is not that chest class, the chest stays empty.
        class_2586 be = level.method_8321(pos);
        if (be instanceof class_2595 chest) {
            fillLoot(chest, loot, rng);
        }
    }

    private enum ChestLoot { ARMORY, BARRACKS, WORKSHOP, HANGAR }

    /** Fill a chest with the item pool for its building kind. */
    private static void fillLoot(class_2595 chest, ChestLoot kind, class_5819 rng) {
        // Stacks go in rows of nine: the first two pools draw slots 0..8, 9..17 and 18..26, so
        // their stacks never share a slot. Counts: armory 4..8; barracks 6..10, 8..16 and 4..8;
        // workshop 5..9, 8..14 and 3..6.
        class_2371<class_1799> items = class_2371.method_10213(27, class_1799.field_8037);
        switch (kind) {
            case ARMORY -> {
                items.set(rng.method_43048(9), new class_1799(class_1802.field_8620, 4 + rng.method_43048(5)));
                items.set(9 + rng.method_43048(9), new class_1799(class_1802.field_8371, 1));
                // 30% chance; when it misses, the third row stays empty.
                if (rng.method_43057() < 0.3F) items.set(18 + rng.method_43048(9), new class_1799(ModItems.COMMAND_SABER, 1));
            }
            case BARRACKS -> {
                items.set(rng.method_43048(9), new class_1799(class_1802.field_8229, 6 + rng.method_43048(5)));
                items.set(9 + rng.method_43048(9), new class_1799(class_1802.field_8810, 8 + rng.method_43048(9)));
                items.set(18 + rng.method_43048(9), new class_1799(ModItems.SCRAP_METAL, 4 + rng.method_43048(5)));
            }
            case WORKSHOP -> {
                items.set(rng.method_43048(9), new class_1799(ModItems.CIRCUIT_BOARD, 5 + rng.method_43048(5)));
                items.set(9 + rng.method_43048(9), new class_1799(ModItems.SCRAP_METAL, 8 + rng.method_43048(7)));
                items.set(18 + rng.method_43048(9), new class_1799(class_1802.field_8620, 3 + rng.method_43048(4)));
            }
            case HANGAR -> {
                // The map (50%) goes in slots 0..12 and the core (30%) in 13..26, so they never
                // collide. The circuit-board stack draws from all 27 slots and is written last, so
                // it replaces the map or core if it lands on the same slot.
                if (rng.method_43057() < 0.5F) items.set(rng.method_43048(13), new class_1799(ModItems.BOSS_MAP_LV2));
                if (rng.method_43057() < 0.3F) items.set(13 + rng.method_43048(14), new class_1799(ModItems.BOSS_CORE_LV2));
                items.set(rng.method_43048(27), new class_1799(ModItems.CIRCUIT_BOARD, 4 + rng.method_43048(5)));
            }
        }
        setContainer(chest, items);
    }

    private static void setContainer(class_1263 container, class_2371<class_1799> items) {
        // Copies as many slots as the shorter of the two lengths. For a 27-slot chest every slot
        // is written, empty stacks included, so earlier contents are replaced.
        for (int i = 0; i < container.method_5439() && i < items.size(); i++) {
            container.method_5447(i, items.get(i));
        }
    }
}
