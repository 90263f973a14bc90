/*
 * Generates a ruined factory into a level around a given centre by writing block states cell by
 * cell, then fills loot chests and spawns tiered enemy mobs. The public entry point first clears a
 * box to air, then builds the hall, the smokestack on its roof and the courtyard south of it, in
 * that order. Later passes overwrite cells written by earlier ones, for example the roof hole
 * above the flue and the trigger placed inside the generator shell. The random source passed in
 * drives every layout choice, so the result depends on its state and on the order in which the
 * helpers draw from it; only the enemies' facing uses the level's own random source.
 */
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
import net.minecraft.class_2760;
import net.minecraft.class_2771;
import net.minecraft.class_3218;
import net.minecraft.class_3730;
import net.minecraft.class_5819;

/**
 * Builds the collapsed factory ruin: the central hall (generator mock-up, mezzanine, columns,
 * front door, boss-arena trigger block), a smokestack rising from the hall roof, and a walled
 * courtyard south of the hall with enemies guarding it.
 *
 * <p>Everything is placed relative to a single {@code center} position; the hall floor lies one
 * block below it.
 */
public final class CollapsedFactoryBuilder {
    // ------------------------------------------------------------------ floorplan constants

    /** Hall footprint runs x: [-HALL_HALF_X, HALL_HALF_X), z: [-HALL_HALF_Z, HALL_HALF_Z). */
    private static final int HALL_HALF_X = 10;
    /**
     * With both halves at 10 the hall spans dx and dz from -10 to 9, 20 cells each way; the walls
     * take the outermost lines, leaving an 18×18 interior.
     */
    private static final int HALL_HALF_Z = 10;
    /** Wall height; the roof sits at y = HALL_HEIGHT above the centre. */
    private static final int HALL_HEIGHT = 12;

    /** Smokestack shell occupies x,z: [-STACK_HALF, STACK_HALF), rising STACK_HEIGHT courses from the roof. */
    private static final int STACK_HALF = 2;
    /**
     * The roof is at centre y + 12, so the shell runs from y + 12 to y + 23 and the cap ring lands
     * at y + 24, inside clearFootprint's upper bound of y + 26.
     */
    private static final int STACK_HEIGHT = 12;

    /** Courtyard extends south of the hall, z: [HALL_HALF_Z, HALL_HALF_Z + COURT_DEPTH). */
    private static final int COURT_HALF_X = 8;
    /**
     * With these values the yard spans x -8..7 and z 10..21 relative to the centre, starting on
     * the first row past the hall's south wall at z = +9.
     */
    private static final int COURT_DEPTH = 12;
    /**
     * Gives three courses: bottom (dy 0), middle (dy 1) and top (dy 2), which
     * placeCourtyardWallBlock treats differently; the corner lanterns go one course above, at gy +
     * 3.
     */
    private static final int COURT_WALL_HEIGHT = 3;

    /** Generator mock-up footprint (x,z: [-GEN_HALF,GEN_HALF], height GEN_HEIGHT). */
    private static final int GEN_HALF = 2;
    /**
     * Unlike the hall, these bounds are inclusive, so GEN_HALF = 2 gives a 5×5 base; the top
     * course is dy 3 and the chain above it starts at dy 4.
     */
    private static final int GEN_HEIGHT = 4;

    /** Offset of the four support columns from the centre. */
    private static final int COLUMN_R = 7;
    /** Offset of the floor steam vents from the centre. */
    private static final int VENT_R = 6;

    /** Height of the cornice course above the centre. */
    private static final int CORNICE_INSET = 11;

    /** Height of the mezzanine walkway above the floor; the deck sits one block below it. */
    private static final int MEZZANINE_Y = 5;

    /**
     * Holds only static members; the private constructor keeps it from being instantiated.
     */
    private CollapsedFactoryBuilder() {}

    /**
     * Places the full collapsed-factory complex around {@code center}.
     */
    public static void build(class_3218 level, class_2338 center, class_5819 rng) {
        // Clearing has to come first: the mezzanine trim and the yard debris are written only into
        // air cells, and that test depends on this pass having emptied the box.
        clearFootprint(level, center);
        buildHall(level, center, rng);
        // Runs after the hall because it writes over the middle of the hall roof, including the
        // flange ring and the 2×2 opening into the flue.
        buildSmokestack(level, center, rng);
        // The yard starts at z = +10, the row that also holds the south pilasters; its floor is at
        // y - 1, below them, and its walls at x -8 and 7 miss the pilaster positions.
        buildCourtyard(level, center, rng);
    }

    // ------------------------------------------------------------------ footprint reset

    /** Clears the whole footprint of the complex to air. */
    private static void clearFootprint(class_3218 level, class_2338 center) {
        class_2338.class_2339 cur = new class_2338.class_2339();
        class_2680 air = class_2246.field_10124.method_9564();
        // Bounds are inclusive: x runs from -12 to +11 and z from -12 to +23 relative to the
        // centre, one or two cells past the pilasters and cornice (-11..+10) and the yard's far
        // edge at +21.
        int x0 = center.method_10263() - HALL_HALF_X - 2;
        int x1 = center.method_10263() + HALL_HALF_X + 1;
        int z0 = center.method_10260() - HALL_HALF_Z - 2;
        int z1 = center.method_10260() + HALL_HALF_Z + COURT_DEPTH + 1;
        // Clearing starts at the centre's own y, so the y - 1 row that the floors use is not
        // reset; outside the hall and yard footprints it keeps whatever was there.
        int y0 = center.method_10264();
        // y + 26 is two courses above the smokestack cap ring at y + 24.
        int y1 = center.method_10264() + HALL_HEIGHT + STACK_HEIGHT + 2;
        for (int x = x0; x <= x1; x++) {
            for (int z = z0; z <= z1; z++) {
                for (int y = y0; y <= y1; y++) {
                    cur.method_10103(x, y, z);
                    // One mutable cursor is moved through the whole box rather than allocating a
                    // position per cell; the box holds 24 × 36 × 27 cells.
                    level.method_8652(cur, air, 2);
                }
            }
        }
    }

    // ------------------------------------------------------------------ the hall

    private static void buildHall(class_3218 level, class_2338 center, class_5819 rng) {
        // Order matters here: the door, generator, columns and vents overwrite what the floor and
        // walls wrote, the cornice must follow the pilasters it skips, and the mezzanine lantern
        // replaces the soul lantern the lighting pass put at (0, y + 10, -9).
        buildHallFloor(level, center, rng);
        buildHallWalls(level, center, rng);
        buildHallCornice(level, center);
        buildHallRoof(level, center, rng);
        buildHallDoor(level, center);
        buildGenerator(level, center);
        buildHallColumns(level, center);
        buildHallVentsAndLighting(level, center);
        buildHallMezzanine(level, center);
        buildHallHangingDetails(level, center, rng);
        placeHallHiddenChest(level, center, rng);
    }

    /** Floor laid in rings around the centre, with a randomly mixed outer rim. */
    private static void buildHallFloor(class_3218 level, class_2338 center, class_5819 rng) {
        class_2680 floorInner = class_2246.field_10085.method_9564();
        class_2680 floorMid = class_2246.field_28892.method_9564();
        class_2680 floorOuter = class_2246.field_10056.method_9564();
        class_2680 floorRim = class_2246.field_10445.method_9564();
        class_2680 floorAlt = class_2246.field_9989.method_9564();
        class_2338.class_2339 cur = new class_2338.class_2339();
        for (int dx = -HALL_HALF_X; dx < HALL_HALF_X; dx++) {
            for (int dz = -HALL_HALF_Z; dz < HALL_HALF_Z; dz++) {
                // Squared distance avoids a square root; the thresholds are radius 2, 5 and 8. For
                // example dx = 3, dz = 4 gives 25 and falls in the mid ring, while the corner dx =
                // -10, dz = -10 gives 200 and goes to the rim.
                int dSq = dx * dx + dz * dz;
                // The floor sits one block below the centre, so the centre cell itself is at
                // standing height.
                cur.method_10103(center.method_10263() + dx, center.method_10264() - 1, center.method_10260() + dz);
                class_2680 fb;
                if (dSq <= 4) {
                    fb = floorInner;
                } else if (dSq <= 25) {
                    fb = floorMid;
                } else if (dSq <= 64) {
                    fb = floorOuter;
                } else {
                    // Each rim cell draws one of five values and takes the alternate block only on
                    // 0, about a fifth of the rim.
                    fb = rng.method_43048(5) == 0 ? floorAlt : floorRim;
                }
                level.method_8652(cur, fb, 2);
            }
        }
    }

    /** Outer walls with random accent blocks, pilasters, four window slits per side, bar louvers
     *  near the top, and a few gaps knocked into the top course. */
    private static void buildHallWalls(class_3218 level, class_2338 center, class_5819 rng) {
        class_2680 wall = class_2246.field_10056.method_9564();
        class_2680 wallAccent = class_2246.field_10416.method_9564();
        class_2680 wallTop = class_2246.field_10065.method_9564();
        class_2680 pilaster = class_2246.field_10552.method_9564();
        class_2680 pilasterCap = class_2246.field_10252.method_9564();
        class_2680 glass = class_2246.field_10077.method_9564();
        class_2680 bars = class_2246.field_10576.method_9564();
        class_2680 air = class_2246.field_10124.method_9564();

        class_2338.class_2339 cur = new class_2338.class_2339();
        // The lists are uneven (-5 and 4, not ±5) because the footprint runs from -10 to 9; the
        // end values -10 and 9 line up with the wall lines.
        int[] pilasterX = {-HALL_HALF_X, -5, 0, 4, HALL_HALF_X - 1};
        int[] pilasterZ = {-HALL_HALF_Z, -5, 0, 4, HALL_HALF_Z - 1};

        for (int dx = -HALL_HALF_X; dx < HALL_HALF_X; dx++) {
            for (int dz = -HALL_HALF_Z; dz < HALL_HALF_Z; dz++) {
                // A cell belongs to the wall when it lies on any of the four edge lines, so only
                // the 76-cell perimeter of the 20×20 footprint gets courses.
                boolean onWall = dx == -HALL_HALF_X || dx == HALL_HALF_X - 1
                        || dz == -HALL_HALF_Z || dz == HALL_HALF_Z - 1;
                if (!onWall) {
                    continue;
                }
                for (int dy = 0; dy < HALL_HEIGHT; dy++) {
                    cur.method_10103(center.method_10263() + dx, center.method_10264() + dy, center.method_10260() + dz);
                    class_2680 s;
                    // The top course is wallTop; each lower block draws one of seven values and
                    // becomes the accent on 0.
                    if (dy == HALL_HEIGHT - 1) {
                        s = wallTop;
                    } else if (rng.method_43048(7) == 0) {
                        s = wallAccent;
                    } else {
                        s = wall;
                    }
                    level.method_8652(cur, s, 2);
                }
            }
        }
        // Pilasters just outside each wall.
        for (int px : pilasterX) {
            // North pilasters stand at z = -11, one cell outside the north wall line at -10.
            placePilaster(level, cur, center.method_10263() + px, center.method_10264(),
                    center.method_10260() - HALL_HALF_Z - 1, pilaster, pilasterCap);
        }
        for (int px : pilasterX) {
            // Of the five x positions only 0 lies in -2..2, so the south side gets four pilasters
            // and none in front of the door frame at x = -2..2.
            if (px < -2 || px > 2) { // Keep the front wall's doorway clean between pilasters.
                placePilaster(level, cur, center.method_10263() + px, center.method_10264(),
                        center.method_10260() + HALL_HALF_Z, pilaster, pilasterCap);
            }
        }
        // East pilasters at x = +10, one cell outside the east wall line at +9.
        for (int pz : pilasterZ) {
            placePilaster(level, cur, center.method_10263() + HALL_HALF_X, center.method_10264(),
                    center.method_10260() + pz, pilaster, pilasterCap);
        }
        for (int pz : pilasterZ) {
            // West pilasters at x = -11, one cell outside the west wall line at -10.
            placePilaster(level, cur, center.method_10263() - HALL_HALF_X - 1, center.method_10264(),
                    center.method_10260() + pz, pilaster, pilasterCap);
        }

        // Window slits in each wall.
        int[] windowSlotsAlongAxis = {-7, -2, 2, 7};
        for (int slot : windowSlotsAlongAxis) {
            // Each slot is cut into all four walls on the wall line itself (north z = -10, south z
            // = +9, east x = +9, west x = -10), so the slit replaces wall blocks; the south slits
            // at x = ±2 sit above the door's iron posts, which end at dy 3.
            carveWindowSlit(level, cur, center.method_10263() + slot, center.method_10264(),
                    center.method_10260() - HALL_HALF_Z, glass, bars);
            carveWindowSlit(level, cur, center.method_10263() + slot, center.method_10264(),
                    center.method_10260() + HALL_HALF_Z - 1, glass, bars);
            carveWindowSlit(level, cur, center.method_10263() + HALL_HALF_X - 1, center.method_10264(),
                    center.method_10260() + slot, glass, bars);
            carveWindowSlit(level, cur, center.method_10263() - HALL_HALF_X, center.method_10264(),
                    center.method_10260() + slot, glass, bars);
        }

        // Bar louvers near the top of each wall.
        int[] louvers = {-6, 0, 5};
        for (int slot : louvers) {
            // Louvers sit at y + 9, above the slits (y + 5..7) and two courses below the wall's
            // top course.
            cur.method_10103(center.method_10263() + slot, center.method_10264() + HALL_HEIGHT - 3,
                    center.method_10260() - HALL_HALF_Z);
            level.method_8652(cur, bars, 2);
            cur.method_10103(center.method_10263() + slot, center.method_10264() + HALL_HEIGHT - 3,
                    center.method_10260() + HALL_HALF_Z - 1);
            level.method_8652(cur, bars, 2);
            cur.method_10103(center.method_10263() + HALL_HALF_X - 1, center.method_10264() + HALL_HEIGHT - 3,
                    center.method_10260() + slot);
            level.method_8652(cur, bars, 2);
            cur.method_10103(center.method_10263() - HALL_HALF_X, center.method_10264() + HALL_HEIGHT - 3,
                    center.method_10260() + slot);
            level.method_8652(cur, bars, 2);
        }

        // A few random gaps in the top course of the walls.
        for (int i = 0; i < 6; i++) {
            // dx starts as any of -10..9 and dz as one of the wall lines -10 or 9, which puts the
            // gap on the north or south wall; the coin flip swaps them so the gap lands on the
            // west or east wall instead, e.g. dx = 3, dz = -10 becomes dx = -10, dz = 3.
            int dx = -HALL_HALF_X + rng.method_43048(HALL_HALF_X * 2);
            int dz = rng.method_43056() ? -HALL_HALF_Z : HALL_HALF_Z - 1;
            if (rng.method_43056()) {
                int tmp = dx;
                dx = dz;
                dz = tmp;
            }
            cur.method_10103(center.method_10263() + dx, center.method_10264() + HALL_HEIGHT - 1,
                    center.method_10260() + dz);
            // These gaps survive because the cornice that follows is written one cell outside the
            // walls, not on them.
            level.method_8652(cur, air, 2);
        }
    }

    /**
     * Writes a HALL_HEIGHT-tall column: body for courses 0 to 10 and cap on course 11, level with
     * the wall's top course, where buildHallCornice will look for it.
     */
    private static void placePilaster(class_3218 level, class_2338.class_2339 cur, int x, int yBase, int z,
                                      class_2680 body, class_2680 cap) {
        for (int dy = 0; dy < HALL_HEIGHT - 1; dy++) {
            cur.method_10103(x, yBase + dy, z);
            level.method_8652(cur, body, 2);
        }
        cur.method_10103(x, yBase + HALL_HEIGHT - 1, z);
        level.method_8652(cur, cap, 2);
    }

    /** A 1-wide, 3-tall window slit: bars above and below a glass pane. */
    private static void carveWindowSlit(class_3218 level, class_2338.class_2339 cur,
                                        int x, int yBase, int z, class_2680 glass, class_2680 bars) {
        // Callers pass x and z on the wall line, so the three courses replace wall or accent
        // blocks at y + 5 to y + 7.
        for (int dy = 5; dy <= 7; dy++) {
            cur.method_10103(x, yBase + dy, z);
            class_2680 s = (dy == 5 || dy == 7) ? bars : glass;
            level.method_8652(cur, s, 2);
        }
    }

    /** Top course around the outside of the walls, leaving the pilaster caps in place. */
    private static void buildHallCornice(class_3218 level, class_2338 center) {
        class_2680 wallTop = class_2246.field_10065.method_9564();
        class_2338.class_2339 cur = new class_2338.class_2339();
        int y = center.method_10264() + HALL_HEIGHT - 1;
        // The ring runs one cell outside the walls: x -11..10 on the north (z = -11) and south (z
        // = +10) sides, and z -10..9 on the west (x = -11) and east (x = +10) sides, so each
        // corner is written only by the first loop.
        for (int dx = -HALL_HALF_X - 1; dx <= HALL_HALF_X; dx++) {
            placeCorniceBlock(level, cur, center.method_10263() + dx, y, center.method_10260() - HALL_HALF_Z - 1, wallTop);
            placeCorniceBlock(level, cur, center.method_10263() + dx, y, center.method_10260() + HALL_HALF_Z, wallTop);
        }
        for (int dz = -HALL_HALF_Z; dz < HALL_HALF_Z; dz++) {
            placeCorniceBlock(level, cur, center.method_10263() - HALL_HALF_X - 1, y, center.method_10260() + dz, wallTop);
            placeCorniceBlock(level, cur, center.method_10263() + HALL_HALF_X, y, center.method_10260() + dz, wallTop);
        }
    }

    private static void placeCorniceBlock(class_3218 level, class_2338.class_2339 cur, int x, int y, int z, class_2680 block) {
        cur.method_10103(x, y, z);
        // A cell already holding the pilaster-cap block is left alone, so the caps placed by
        // buildHallWalls remain; this depends on the walls having been built before this runs.
        if (!level.method_8320(cur).method_27852(class_2246.field_10252)) {
            level.method_8652(cur, block, 2);
        }
    }

    /** Roof of solid blocks and frame lines, with random grates and open holes. */
    private static void buildHallRoof(class_3218 level, class_2338 center, class_5819 rng) {
        class_2680 roofSolid = class_2246.field_10056.method_9564();
        class_2680 roofFrame = class_2246.field_10085.method_9564();
        class_2680 roofGrate = class_2246.field_10576.method_9564();
        class_2680 air = class_2246.field_10124.method_9564();
        class_2338.class_2339 cur = new class_2338.class_2339();
        for (int dx = -HALL_HALF_X; dx < HALL_HALF_X; dx++) {
            for (int dz = -HALL_HALF_Z; dz < HALL_HALF_Z; dz++) {
                // The roof course is y + 12, directly above the twelve wall courses y to y + 11.
                cur.method_10103(center.method_10263() + dx, center.method_10264() + HALL_HEIGHT, center.method_10260() + dz);
                // One draw of ten per cell: 0-1 leaves a hole (about 20%), 2-3 a grate (about
                // 20%), and only the remaining cells follow the diagonal pattern. For example dx =
                // -3, dz = -1 sums to -4, floorMod 0, so frame; dx = -3, dz = 0 gives floorMod 1,
                // so solid.
                int roll = rng.method_43048(10);
                class_2680 s;
                if (roll < 2) {
                    s = air;
                } else if (roll < 4) {
                    s = roofGrate;
                } else if (Math.floorMod(dx + dz, 4) == 0) {
                    s = roofFrame;
                } else {
                    s = roofSolid;
                }
                level.method_8652(cur, s, 2);
            }
        }
        // A few vent stacks poking through the roof.
        int[][] vents = {{-6, -3}, {6, -2}, {-3, 6}, {5, 5}};
        // Each vent is two blocks at y + 13 and y + 14; none of the four offsets falls in the
        // smokestack's -3..2 square, so the stack does not overwrite them.
        for (int[] off : vents) {
            cur.method_10103(center.method_10263() + off[0], center.method_10264() + HALL_HEIGHT + 1, center.method_10260() + off[1]);
            level.method_8652(cur, class_2246.field_27117.method_9564(), 2);
            cur.method_10103(center.method_10263() + off[0], center.method_10264() + HALL_HEIGHT + 2, center.method_10260() + off[1]);
            level.method_8652(cur, class_2246.field_47064.method_9564(), 2);
        }
    }

    /** The front entrance: a 3-wide, 4-tall opening framed by iron, with a lantern on each side. */
    private static void buildHallDoor(class_3218 level, class_2338 center) {
        class_2338.class_2339 cur = new class_2338.class_2339();
        class_2680 air = class_2246.field_10124.method_9564();
        class_2680 iron = class_2246.field_10085.method_9564();
        class_2680 lantern = class_2246.field_16541.method_9564();
        // The opening is x -1..1 on the south wall line z = +9, courses 0 to 3; the floor at y - 1
        // is left as the threshold.
        for (int dx = -1; dx <= 1; dx++) {
            for (int dy = 0; dy < 4; dy++) {
                cur.method_10103(center.method_10263() + dx, center.method_10264() + dy, center.method_10260() + HALL_HALF_Z - 1);
                level.method_8652(cur, air, 2);
            }
        }
        // Iron posts at x = ±2 replace the wall blocks on both sides of the opening.
        for (int dy = 0; dy < 4; dy++) {
            cur.method_10103(center.method_10263() - 2, center.method_10264() + dy, center.method_10260() + HALL_HALF_Z - 1);
            level.method_8652(cur, iron, 2);
            cur.method_10103(center.method_10263() + 2, center.method_10264() + dy, center.method_10260() + HALL_HALF_Z - 1);
            level.method_8652(cur, iron, 2);
        }
        // The lanterns stand at z = +8, one cell inside the hall, on course 3, level with the top
        // of the posts.
        cur.method_10103(center.method_10263() - 2, center.method_10264() + 3, center.method_10260() + HALL_HALF_Z - 2);
        level.method_8652(cur, lantern, 2);
        cur.method_10103(center.method_10263() + 2, center.method_10264() + 3, center.method_10260() + HALL_HALF_Z - 2);
        level.method_8652(cur, lantern, 2);
    }

    /** The generator mock-up at the hall's centre: a 5×5×4 shell with a frame top, a core and a
     *  cobweb inside, a chain up to the ceiling, gauges flanking a lectern, and the boss-arena
     *  trigger at the centre itself. */
    private static void buildGenerator(class_3218 level, class_2338 center) {
        class_2680 genShell = class_2246.field_28896.method_9564();
        class_2680 genFrame = class_2246.field_10085.method_9564();
        class_2680 genCore = class_2246.field_10171.method_9564();
        class_2680 genCobweb = class_2246.field_10343.method_9564();
        class_2680 air = class_2246.field_10124.method_9564();
        class_2680 chain = class_2246.field_23985.method_9564().method_11657(class_2741.field_12496, class_2350.class_2351.field_11052);
        class_2680 gauge = class_2246.field_42752.method_9564();
        class_2680 lectern = class_2246.field_16330.method_9564();

        class_2338.class_2339 cur = new class_2338.class_2339();
        for (int dx = -GEN_HALF; dx <= GEN_HALF; dx++) {
            for (int dz = -GEN_HALF; dz <= GEN_HALF; dz++) {
                for (int dy = 0; dy < GEN_HEIGHT; dy++) {
                    cur.method_10103(center.method_10263() + dx, center.method_10264() + dy, center.method_10260() + dz);
                    // Shell covers the outer ring of the 5×5 and, because dy == 0 counts, the
                    // whole bottom course; the top course overrides both with frame. The interior
                    // left is the 3×3 at dy 1 and 2: core at dy 1, cobweb at dy 2, and 16 air
                    // cells.
                    boolean onShell = Math.abs(dx) == GEN_HALF || Math.abs(dz) == GEN_HALF || dy == 0;
                    class_2680 s;
                    if (dy == GEN_HEIGHT - 1) {
                        s = genFrame;
                    } else if (onShell) {
                        s = genShell;
                    } else if (dy == 1 && dx == 0 && dz == 0) {
                        s = genCore;
                    } else if (dy == 2 && dx == 0 && dz == 0) {
                        s = genCobweb;
                    } else {
                        s = air;
                    }
                    level.method_8652(cur, s, 2);
                }
            }
        }
        // Chain from the top frame up to the ceiling.
        for (int dy = GEN_HEIGHT; dy < HALL_HEIGHT; dy++) {
            cur.method_10103(center.method_10263(), center.method_10264() + dy, center.method_10260());
            level.method_8652(cur, chain, 2);
        }
        // Gauges flanking a lectern on top of the generator's front edge.
        cur.method_10103(center.method_10263() - 1, center.method_10264() + GEN_HEIGHT, center.method_10260() + 2);
        level.method_8652(cur, gauge, 2);
        cur.method_10103(center.method_10263(), center.method_10264() + GEN_HEIGHT, center.method_10260() + 2);
        level.method_8652(cur, lectern, 2);
        cur.method_10103(center.method_10263() + 1, center.method_10264() + GEN_HEIGHT, center.method_10260() + 2);
        level.method_8652(cur, gauge, 2);
        // Tier-1 boss-arena trigger at the hall's centre.
        class_2680 trigger = ModBlocks.BOSS_ARENA_TRIGGER.method_9564().method_11657(BossArenaTriggerBlock.TIER, 1);
        level.method_8652(center, trigger, 3);
    }

    /** Four support columns: iron at both ends, chain between, and a lantern every third block. */
    private static void buildHallColumns(class_3218 level, class_2338 center) {
        class_2338.class_2339 cur = new class_2338.class_2339();
        // Columns stand at (±7, ±7), three cells in from each wall line. Iron goes on courses 0
        // and 11, lanterns on 3, 6 and 9, and chain on the other seven courses.
        int[][] columnOffsets = {{HALL_HALF_X - 3, HALL_HALF_Z - 3}, {-(HALL_HALF_X - 3), HALL_HALF_Z - 3},
                {HALL_HALF_X - 3, -(HALL_HALF_Z - 3)}, {-(HALL_HALF_X - 3), -(HALL_HALF_Z - 3)}};
        for (int[] off : columnOffsets) {
            for (int dy = 0; dy < HALL_HEIGHT; dy++) {
                cur.method_10103(center.method_10263() + off[0], center.method_10264() + dy, center.method_10260() + off[1]);
                class_2680 s;
                if (dy == 0 || dy == HALL_HEIGHT - 1) {
                    s = class_2246.field_10085.method_9564();
                } else if (dy % 3 == 0) {
                    s = class_2246.field_16541.method_9564();
                } else {
                    s = class_2246.field_23985.method_9564().method_11657(class_2741.field_12496, class_2350.class_2351.field_11052);
                }
                level.method_8652(cur, s, 2);
            }
        }
    }

    /** Floor steam vents and hanging soul lanterns near the ceiling line. */
    private static void buildHallVentsAndLighting(class_3218 level, class_2338 center) {
        class_2338.class_2339 cur = new class_2338.class_2339();
        // Vents at (±6, 0) and (0, ±6) replace floor cells at y - 1, sitting flush with the floor,
        // and are written with flag 3 rather than 2.
        int[][] ventOffsets = {{HALL_HALF_X - 4, 0}, {-(HALL_HALF_X - 4), 0}, {0, HALL_HALF_Z - 4}, {0, -(HALL_HALF_Z - 4)}};
        for (int[] off : ventOffsets) {
            cur.method_10103(center.method_10263() + off[0], center.method_10264() - 1, center.method_10260() + off[1]);
            level.method_8652(cur, ModBlocks.STEAM_VENT.method_9564(), 3);
        }
        class_2680 soul = class_2246.field_22110.method_9564().method_11657(class_2741.field_16561, true);
        // The offsets are uneven (-9 vs 8) for the same -10..9 footprint reason, keeping each
        // lantern one cell inside its wall at y + 10; the north one at (0, -9) is replaced later
        // by the mezzanine lantern.
        int[][] lampOffsets = {{0, -(HALL_HALF_Z - 1)}, {0, HALL_HALF_Z - 2}, {-(HALL_HALF_X - 1), 0}, {HALL_HALF_X - 2, 0}};
        for (int[] off : lampOffsets) {
            cur.method_10103(center.method_10263() + off[0], center.method_10264() + HALL_HEIGHT - 2, center.method_10260() + off[1]);
            level.method_8652(cur, soul, 2);
        }
    }

    /** The mezzanine along the north wall: a two-wide deck with slab trim, rail posts, a ladder at
     *  the east end, a lectern and barrels on the walkway, and a hanging lantern above it. */
    private static void buildHallMezzanine(class_3218 level, class_2338 center) {
        class_2338.class_2339 cur = new class_2338.class_2339();
        class_2680 deck = class_2246.field_10360.method_9564();
        class_2680 deckTrim = class_2246.field_10131.method_9564()
                .method_11657(class_2741.field_12485, class_2771.field_12679);
        class_2680 rail = class_2246.field_10576.method_9564();
        class_2680 barrel = class_2246.field_16328.method_9564();
        class_2680 lectern = class_2246.field_16330.method_9564();
        class_2680 lantern = class_2246.field_16541.method_9564()
                .method_11657(class_2741.field_16561, true);

        // With the hall constants z0 = -9 and z1 = -8, and the deck spans xL = -7 to xR = 6.
        int z0 = -HALL_HALF_Z + 1;  // Deck sits deep against the back wall.
        int z1 = -HALL_HALF_Z + 2;  // Rail line one step toward the room's center.
        int xL = -HALL_HALF_X + 3;
        int xR = HALL_HALF_X - 4;

        for (int dx = xL; dx <= xR; dx++) {
            // Two-wide deck one block below MEZZANINE_Y.
            cur.method_10103(center.method_10263() + dx, center.method_10264() + MEZZANINE_Y - 1, center.method_10260() + z0);
            level.method_8652(cur, deck, 2);
            cur.method_10103(center.method_10263() + dx, center.method_10264() + MEZZANINE_Y - 1, center.method_10260() + z1);
            level.method_8652(cur, deck, 2);
            // Slab trim just past the deck's front edge, only where there is air.
            cur.method_10103(center.method_10263() + dx, center.method_10264() + MEZZANINE_Y, center.method_10260() + z1 + 1);
            if (level.method_8320(cur).method_26215()) {
                level.method_8652(cur, deckTrim, 2);
            }
        }
        // Rail posts go every second cell from -7 (-7, -5, ..., 5) on the front deck row z1, one
        // course above the deck.
        for (int dx = xL; dx <= xR; dx += 2) {
            cur.method_10103(center.method_10263() + dx, center.method_10264() + MEZZANINE_Y, center.method_10260() + z1);
            level.method_8652(cur, rail, 2);
        }

        // Ladder from the floor up to the mezzanine deck at its east end.
        class_2680 ladder = class_2246.field_9983.method_9564().method_11657(class_2741.field_12481, class_2350.field_11035);
        // The ladder hangs on the north wall. The top rung at dy = MEZZANINE_Y - 1 = 4 lands on the
        // deck cell at (xR, z0) and replaces it, so the ladder passes up through the deck.
        for (int dy = 0; dy < MEZZANINE_Y; dy++) {
            cur.method_10103(center.method_10263() + xR, center.method_10264() + dy, center.method_10260() + z0);
            level.method_8652(cur, ladder, 2);
        }

        // Lectern and barrels on the walkway.
        cur.method_10103(center.method_10263() + xL + 1, center.method_10264() + MEZZANINE_Y, center.method_10260() + z0);
        level.method_8652(cur, lectern, 2);
        cur.method_10103(center.method_10263() + xL + 2, center.method_10264() + MEZZANINE_Y, center.method_10260() + z0);
        level.method_8652(cur, barrel, 2);
        cur.method_10103(center.method_10263() + xL + 3, center.method_10264() + MEZZANINE_Y, center.method_10260() + z0);
        level.method_8652(cur, barrel, 2);

        // A lantern above the walkway at mid-span.
        cur.method_10103(center.method_10263() + (xL + xR) / 2, center.method_10264() + HALL_HEIGHT - 2, center.method_10260() + z0);
        level.method_8652(cur, lantern, 2);
    }

    /** Strings of hanging chains and lantern points below the ceiling, so the open void has some life. */
    private static void buildHallHangingDetails(class_3218 level, class_2338 center, class_5819 rng) {
        class_2338.class_2339 cur = new class_2338.class_2339();
        class_2680 chain = class_2246.field_23985.method_9564().method_11657(class_2741.field_12496, class_2350.class_2351.field_11052);
        class_2680 lantern = class_2246.field_16541.method_9564().method_11657(class_2741.field_16561, true);
        // Eight points at (±5, ±3) and (±3, ±5), clear of the centre chain, the generator's ±2
        // footprint and the columns at ±7.
        int[][] hangOffsets = {{-5, -3}, {5, -3}, {-5, 3}, {5, 3}, {-3, -5}, {3, -5}, {-3, 5}, {3, 5}};
        for (int[] off : hangOffsets) {
            // Drop length is 2, 3 or 4 chains from y + 11 downward; with dropLen 3 the chains fill
            // y + 11 to y + 9 and an optional lantern goes one cell below, at y + 8.
            int dropLen = 2 + rng.method_43048(3);
            for (int dy = 0; dy < dropLen; dy++) {
                cur.method_10103(center.method_10263() + off[0], center.method_10264() + HALL_HEIGHT - 1 - dy, center.method_10260() + off[1]);
                level.method_8652(cur, chain, 2);
            }
            // Each point consumes exactly two draws: the length and this coin flip.
            if (rng.method_43056()) {
                cur.method_10103(center.method_10263() + off[0], center.method_10264() + HALL_HEIGHT - 1 - dropLen, center.method_10260() + off[1]);
                level.method_8652(cur, lantern, 2);
            }
        }
    }

    private static void placeHallHiddenChest(class_3218 level, class_2338 center, class_5819 rng) {
        // The chest goes on floor level at (-6, -6), in the north-west quarter between the
        // generator and the column at (-7, -7), and uses the HIDDEN loot table.
        class_2338 hiddenChest = center.method_10069(-6, 0, -6);
        placeChest(level, hiddenChest, class_2745.field_12569, class_2350.field_11043, ChestLoot.HIDDEN, rng);
    }

    // ------------------------------------------------------------------ the smokestack

    /** A square smokestack rising from the middle of the hall roof: a banded shell around an open
     *  flue, with a flange ring at its base and a cap ring on top. */
    private static void buildSmokestack(class_3218 level, class_2338 center, class_5819 rng) {
        class_2680 shell = class_2246.field_27117.method_9564();
        class_2680 shellAlt = class_2246.field_27118.method_9564();
        class_2680 shellDark = class_2246.field_27116.method_9564();
        class_2680 band = class_2246.field_33407.method_9564();
        class_2680 air = class_2246.field_10124.method_9564();

        class_2338.class_2339 cur = new class_2338.class_2339();
        // baseY is the roof course y + 12 and topY is y + 23, giving twelve shell courses.
        int baseY = center.method_10264() + HALL_HEIGHT;
        int topY = baseY + STACK_HEIGHT - 1;

        // Flange ring around the stack's base.
        for (int dx = -STACK_HALF - 1; dx <= STACK_HALF; dx++) {
            for (int dz = -STACK_HALF - 1; dz <= STACK_HALF; dz++) {
                boolean onFlange = dx == -STACK_HALF - 1 || dx == STACK_HALF
                        || dz == -STACK_HALF - 1 || dz == STACK_HALF;
                if (onFlange) {
                    cur.method_10103(center.method_10263() + dx, baseY, center.method_10260() + dz);
                    level.method_8652(cur, band, 2);
                }
            }
        }

        // Square tower body and empty flue.
        for (int dx = -STACK_HALF; dx < STACK_HALF; dx++) {
            for (int dz = -STACK_HALF; dz < STACK_HALF; dz++) {
                // Adding 0.5 centres the half-open range -2..1 on zero: dx values -2, -1, 0, 1 map
                // to 1.5, 0.5, 0.5, 1.5, and only 1.5 reaches STACK_HALF - 1 = 1. So the shell is
                // the outer ring of a 4×4 and the flue is the 2×2 at dx, dz in -1..0.
                boolean onShell = Math.abs(dx + 0.5) >= STACK_HALF - 1 || Math.abs(dz + 0.5) >= STACK_HALF - 1;
                for (int y = baseY; y <= topY; y++) {
                    cur.method_10103(center.method_10263() + dx, y, center.method_10260() + dz);
                    class_2680 s;
                    if (!onShell) {
                        s = air;
                    } else {
                        // Every third course between base and top is a band course.
                        int courseFromBase = y - baseY;
                        // courseFromBase runs 0..11; dropping 0 and 11 and keeping multiples of 3
                        // gives band courses 3, 6 and 9. Other shell cells draw one of eight: 0
                        // dark (1/8), 1-2 alt (2/8), else plain.
                        boolean isBand = courseFromBase > 0 && courseFromBase < STACK_HEIGHT - 1 && courseFromBase % 3 == 0;
                        if (isBand) {
                            s = band;
                        } else {
                            int roll = rng.method_43048(8);
                            s = roll == 0 ? shellDark : roll < 3 ? shellAlt : shell;
                        }
                    }
                    level.method_8652(cur, s, 2);
                }
            }
        }
        // Cap ring one course above the top of the shell.
        int capY = topY + 1;
        for (int dx = -STACK_HALF - 1; dx <= STACK_HALF; dx++) {
            for (int dz = -STACK_HALF - 1; dz <= STACK_HALF; dz++) {
                boolean onCap = dx == -STACK_HALF - 1 || dx == STACK_HALF || dz == -STACK_HALF - 1 || dz == STACK_HALF;
                if (onCap) {
                    cur.method_10103(center.method_10263() + dx, capY, center.method_10260() + dz);
                    level.method_8652(cur, band, 2);
                }
            }
        }
        // A block near the bottom of the flue.
        cur.method_10103(center.method_10263(), baseY + 1, center.method_10260());
        level.method_8652(cur, class_2246.field_17350.method_9564(), 2);
        // Open a 2×2 hole through the roof into the flue.
        for (int dx = -1; dx <= 0; dx++) {
            for (int dz = -1; dz <= 0; dz++) {
                cur.method_10103(center.method_10263() + dx, center.method_10264() + HALL_HEIGHT, center.method_10260() + dz);
                level.method_8652(cur, air, 2);
            }
        }
    }

    // ------------------------------------------------------------------ the courtyard

    private static void buildCourtyard(class_3218 level, class_2338 center, class_5819 rng) {
        class_2680 floor = class_2246.field_10445.method_9564();
        class_2680 floorAlt = class_2246.field_9989.method_9564();
        class_2680 floorDirt = class_2246.field_10253.method_9564();
        class_2680 path = class_2246.field_23873.method_9564();
        class_2680 pathTrim = class_2246.field_23874.method_9564();

        class_2338.class_2339 cur = new class_2338.class_2339();
        // Yard south of the hall, in front of the door.
        int gx0 = center.method_10263() - COURT_HALF_X;
        int gxEnd = center.method_10263() + COURT_HALF_X - 1;
        int gz0 = center.method_10260() + HALL_HALF_Z;
        int gzEnd = gz0 + COURT_DEPTH - 1;
        int gy = center.method_10264();
        for (int x = gx0; x <= gxEnd; x++) {
            for (int z = gz0; z <= gzEnd; z++) {
                cur.method_10103(x, gy - 1, z);
                // One draw of ten per cell: 0 dirt (1/10), 1-2 alternate (2/10), the rest plain.
                int roll = rng.method_43048(10);
                class_2680 s = roll == 0 ? floorDirt : roll < 3 ? floorAlt : floor;
                level.method_8652(cur, s, 2);
            }
        }
        // A three-wide path with trim down the courtyard's centerline.
        for (int z = gz0; z <= gzEnd; z++) {
            // Path and trim overwrite the random floor on x -2..2 along the whole depth; the
            // path's x -1..1 lines up with the hall door opening.
            cur.method_10103(center.method_10263() - 1, gy - 1, z);
            level.method_8652(cur, path, 2);
            cur.method_10103(center.method_10263(), gy - 1, z);
            level.method_8652(cur, path, 2);
            cur.method_10103(center.method_10263() + 1, gy - 1, z);
            level.method_8652(cur, path, 2);
            cur.method_10103(center.method_10263() - 2, gy - 1, z);
            level.method_8652(cur, pathTrim, 2);
            cur.method_10103(center.method_10263() + 2, gy - 1, z);
            level.method_8652(cur, pathTrim, 2);
        }

        // Walls and machinery go in before the debris pass, which only fills air cells, so debris
        // never replaces them.
        buildCourtyardWalls(level, gx0, gxEnd, gz0, gzEnd, gy, rng);
        buildStampingPress(level, new class_2338(gx0 + 2, gy, gz0 + 2));
        buildLathe(level, new class_2338(gxEnd - 3, gy, gzEnd - 3));
        buildScaffoldTower(level, new class_2338(gxEnd - 2, gy, gz0 + 2));
        buildBarrelRack(level, center, gz0);

        class_2338.class_2339 cur2 = new class_2338.class_2339();
        // Two single blocks, at (-5, 17) and (3, 15) relative to the centre, both on yard level.
        cur2.method_10103(gx0 + 3, gy, gzEnd - 4);
        level.method_8652(cur2, class_2246.field_17350.method_9564(), 2);
        cur2.method_10103(gxEnd - 4, gy, gz0 + 5);
        level.method_8652(cur2, class_2246.field_23860.method_9564(), 2);

        // The debris area, x -7..6 and z 11..20, includes the two chest cells, which are written
        // next and replace any debris there.
        scatterDebris(level, gx0 + 1, gy, gz0 + 1, gxEnd - 1, gzEnd - 1, rng);

        // Two material caches in the yard's near corners.
        placeChest(level, new class_2338(gx0 + 1, gy, gz0 + 1), class_2745.field_12569, class_2350.field_11035, ChestLoot.MATERIALS, rng);
        placeChest(level, new class_2338(gxEnd - 1, gy, gz0 + 1), class_2745.field_12569, class_2350.field_11035, ChestLoot.MATERIALS, rng);

        // Robots guarding the yard.
        spawnEnemy(level, ModEntities.ENEMY_SWORDSMAN, gx0 + 3, gy, gz0 + 5, EnemyTier.HIGH);
        spawnEnemy(level, ModEntities.ENEMY_SWORDSMAN, gxEnd - 3, gy, gz0 + 5, EnemyTier.HIGH);
        spawnEnemy(level, ModEntities.ENEMY_TESLA_TROOPER, gx0 + 4, gy, gzEnd - 3, EnemyTier.HIGH);
        spawnEnemy(level, ModEntities.ENEMY_SAPPER, gxEnd - 4, gy, gzEnd - 3, EnemyTier.HIGH);
    }

    /** Low side walls with piers and randomly broken patches. */
    private static void buildCourtyardWalls(class_3218 level, int gx0, int gxEnd, int gz0, int gzEnd,
                                            int gy, class_5819 rng) {
        class_2680 wall = class_2246.field_10056.method_9564();
        class_2680 wallAlt = class_2246.field_10416.method_9564();
        class_2680 wallTop = class_2246.field_10065.method_9564();
        class_2680 pier = class_2246.field_10552.method_9564();

        class_2338.class_2339 cur = new class_2338.class_2339();
        // West and east walls, with piers at both ends and in the middle.
        for (int z = gz0; z <= gzEnd; z++) {
            // Piers are at z 10, 21 and gz0 + 6 = 16, full height on both side walls; the code
            // puts no wall on the yard's north (hall) side or its south side.
            boolean isPier = z == gz0 || z == gzEnd || z == gz0 + COURT_DEPTH / 2;
            for (int dy = 0; dy < COURT_WALL_HEIGHT; dy++) {
                // Every call draws one value, piers included, so each wall cell consumes exactly
                // three draws per side.
                placeCourtyardWallBlock(level, cur, gx0, gy + dy, z, dy, wall, wallAlt, wallTop, pier, isPier, rng);
                placeCourtyardWallBlock(level, cur, gxEnd, gy + dy, z, dy, wall, wallAlt, wallTop, pier, isPier, rng);
            }
        }
        // Lanterns mark the far corners.
        class_2680 lantern = class_2246.field_16541.method_9564();
        // The lanterns stand on top of the two far piers at gy + 3.
        cur.method_10103(gx0, gy + COURT_WALL_HEIGHT, gzEnd);
        level.method_8652(cur, lantern, 2);
        cur.method_10103(gxEnd, gy + COURT_WALL_HEIGHT, gzEnd);
        level.method_8652(cur, lantern, 2);
    }

    private static void placeCourtyardWallBlock(class_3218 level, class_2338.class_2339 cur, int x, int y, int z,
                                                int dy, class_2680 wall, class_2680 wallAlt, class_2680 wallTop,
                                                class_2680 pier, boolean isPier, class_5819 rng) {
        // The draw comes before the pier check, so piers consume a value too and the sequence for
        // later cells does not depend on where piers are.
        int roll = rng.method_43048(10);
        if (isPier) {
            class_2680 s = dy == COURT_WALL_HEIGHT - 1 ? pier : pier;
            cur.method_10103(x, y, z);
            level.method_8652(cur, s, 2);
            return;
        }
        // Gaps: often in the top course, rarely in the middle one.
        boolean missing = (dy == COURT_WALL_HEIGHT - 1 && roll < 4) || (dy == 1 && roll == 0);
        if (missing) {
            return;
        }
        class_2680 s;
        // The same draw picks the block: 0-1 gives the alternate below the top course, so in the
        // middle course, where 0 was already a gap, only 1 yields the alternate.
        if (dy == COURT_WALL_HEIGHT - 1) {
            s = wallTop;
        } else if (roll < 2) {
            s = wallAlt;
        } else {
            s = wall;
        }
        cur.method_10103(x, y, z);
        level.method_8652(cur, s, 2);
    }

    // ------------------------------------------------------------------ machinery

    /** A stamping press: iron base, an anvil on it, a hopper above and a hanging chain. */
    private static void buildStampingPress(class_3218 level, class_2338 origin) {
        class_2338.class_2339 cur = new class_2338.class_2339();
        class_2680 iron = class_2246.field_10085.method_9564();
        class_2680 anvil = class_2246.field_10414.method_9564();
        class_2680 hopper = class_2246.field_10312.method_9564();
        class_2680 chain = class_2246.field_23985.method_9564().method_11657(class_2741.field_12496, class_2350.class_2351.field_11052);
        // The 3×3 iron base has origin at its minimum x, z corner on yard level; for the
        // courtyard's origin (-6, 12) the anvil, hopper and two chains stack on the middle cell
        // (-5, 13) from +1 to +4.
        for (int dx = 0; dx < 3; dx++) {
            for (int dz = 0; dz < 3; dz++) {
                cur.method_10103(origin.method_10263() + dx, origin.method_10264(), origin.method_10260() + dz);
                level.method_8652(cur, iron, 2);
                if (dx == 1 && dz == 1) {
                    cur.method_10103(origin.method_10263() + dx, origin.method_10264() + 1, origin.method_10260() + dz);
                    level.method_8652(cur, anvil, 2);
                }
            }
        }
        cur.method_10103(origin.method_10263() + 1, origin.method_10264() + 2, origin.method_10260() + 1);
        level.method_8652(cur, hopper, 2);
        cur.method_10103(origin.method_10263() + 1, origin.method_10264() + 3, origin.method_10260() + 1);
        level.method_8652(cur, chain, 2);
        cur.method_10103(origin.method_10263() + 1, origin.method_10264() + 4, origin.method_10260() + 1);
        level.method_8652(cur, chain, 2);
    }

    /** A lathe bench: iron block, stonecutter and anvil in a row, with a stair piece behind. */
    private static void buildLathe(class_3218 level, class_2338 origin) {
        class_2338.class_2339 cur = new class_2338.class_2339();
        class_2680 iron = class_2246.field_10085.method_9564();
        class_2680 stonecutter = class_2246.field_16335.method_9564();
        class_2680 anvil = class_2246.field_10105.method_9564();
        class_2680 gear = class_2246.field_10453.method_9564()
                .method_11657(class_2741.field_12481, class_2350.field_11043)
                .method_11657(class_2741.field_12518, class_2760.field_12619);
        // Three blocks in a row along +x from origin, x 4..6 at z 18 for the courtyard's origin;
        // the stair named gear goes one course up and one cell toward -z from the middle block, at
        // (5, y + 1, 17).
        cur.method_10103(origin.method_10263(), origin.method_10264(), origin.method_10260());
        level.method_8652(cur, iron, 2);
        cur.method_10103(origin.method_10263() + 1, origin.method_10264(), origin.method_10260());
        level.method_8652(cur, stonecutter, 2);
        cur.method_10103(origin.method_10263() + 2, origin.method_10264(), origin.method_10260());
        level.method_8652(cur, anvil, 2);
        cur.method_10103(origin.method_10263() + 1, origin.method_10264() + 1, origin.method_10260() - 1);
        level.method_8652(cur, gear, 2);
    }

    /** A small scaffold tower with a chain hanging beside it. */
    private static void buildScaffoldTower(class_3218 level, class_2338 origin) {
        class_2338.class_2339 cur = new class_2338.class_2339();
        class_2680 scaffold = class_2246.field_16492.method_9564();
        class_2680 chain = class_2246.field_23985.method_9564().method_11657(class_2741.field_12496, class_2350.class_2351.field_11052);
        // Two cells along x (5..6 at z 12 for the courtyard's origin) and three courses tall; the
        // chain at (4, y + 2, 13) hangs free beside it.
        for (int dy = 0; dy < 3; dy++) {
            for (int dx = 0; dx < 2; dx++) {
                cur.method_10103(origin.method_10263() + dx, origin.method_10264() + dy, origin.method_10260());
                level.method_8652(cur, scaffold, 2);
            }
        }
        cur.method_10103(origin.method_10263() - 1, origin.method_10264() + 2, origin.method_10260() + 1);
        level.method_8652(cur, chain, 2);
    }

    /** A few barrels in the yard just in front of the hall's south wall. */
    private static void buildBarrelRack(class_3218 level, class_2338 center, int gz0) {
        class_2338.class_2339 cur = new class_2338.class_2339();
        class_2680 barrel = class_2246.field_16328.method_9564();
        // Barrels at x -4, -3, 3 and 4 on row gz0 + 1 = 11, outside the path and trim at x -2..2,
        // with one more stacked at x -4.
        int[] xs = {center.method_10263() - 4, center.method_10263() - 3, center.method_10263() + 3, center.method_10263() + 4};
        for (int x : xs) {
            cur.method_10103(x, center.method_10264(), gz0 + 1);
            level.method_8652(cur, barrel, 2);
        }
        cur.method_10103(center.method_10263() - 4, center.method_10264() + 1, gz0 + 1);
        level.method_8652(cur, barrel, 2);
    }

    /** Scatters cobwebs and junk iron across yard air blocks so the courtyard reads as abandoned,
     *  not just open. Only touches blocks that are already air. */
    private static void scatterDebris(class_3218 level, int x0, int y, int z0, int x1, int z1, class_5819 rng) {
        class_2338.class_2339 cur = new class_2338.class_2339();
        class_2680 cobweb = class_2246.field_10343.method_9564();
        class_2680 scrap = class_2246.field_10576.method_9564();
        // Makes 8 to 13 attempts; each picks x and z uniformly in the inclusive bounds, which is
        // why the draw range is the width plus 1.
        int count = 8 + rng.method_43048(6);
        for (int i = 0; i < count; i++) {
            int x = x0 + rng.method_43048(x1 - x0 + 1);
            int z = z0 + rng.method_43048(z1 - z0 + 1);
            cur.method_10103(x, y, z);
            // A cell that is not air is skipped without a retry, so fewer pieces may appear; the
            // cobweb-or-scrap draw (cobweb on 0 of 3) happens only for air cells, so how many
            // values this consumes depends on what the yard already holds.
            if (level.method_8320(cur).method_26215()) {
                level.method_8652(cur, rng.method_43048(3) == 0 ? cobweb : scrap, 2);
            }
        }
    }

    // ------------------------------------------------------------------ helpers

    private static <T extends class_1308> void spawnEnemy(class_3218 level, class_1299<T> type, int x, int y, int z,
                                                         EnemyTier tier) {
        T mob = type.method_5883(level);
        // If no mob instance comes back, nothing is spawned and no error is raised.
        if (mob == null) {
            return;
        }
        // Centres the mob in its cell with +0.5 and picks a yaw in [0, 360) from the level's own
        // random source, not from rng, so facing does not shift the layout sequence.
        mob.method_5808(x + 0.5, y, z + 0.5, level.field_9229.method_43057() * 360.0f, 0.0f);
        // The tier is applied only to robot subclasses, and before both the initialisation call
        // and the add to the level.
        if (mob instanceof AbstractEnemyRobotEntity er) {
            er.setTier(tier);
        }
        mob.method_5943(level, level.method_8404(new class_2338(x, y, z)), class_3730.field_16474, null);
        level.method_30771(mob);
    }

    private static void placeChest(class_3218 level, class_2338 pos, class_2745 type, class_2350 facing, ChestLoot loot, class_5819 rng) {
        // Facing and chest type are both set on the state before the single write.
        class_2680 chestState = class_2246.field_10034.method_9564()
                .method_11657(class_2281.field_10768, facing)
                .method_11657(class_2281.field_10770, type);
        level.method_8652(pos, chestState, 2);
        // Loot goes through the block entity at pos after the write; if that cell does not hold
        // the expected chest entity, the chest is left empty and no error is raised.
        class_2586 be = level.method_8321(pos);
        if (be instanceof class_2595 chest) {
            fillLoot(chest, loot, rng);
        }
    }

    /**
     * Selects which of the two loot tables fillLoot writes.
     */
    private enum ChestLoot { MATERIALS, HIDDEN }

    private static void fillLoot(class_2595 chest, ChestLoot kind, class_5819 rng) {
        // A fresh 27-slot list of empty stacks; each table sets only a few slots and leaves the
        // rest empty.
        class_2371<class_1799> items = class_2371.method_10213(27, class_1799.field_8037);
        switch (kind) {
            case MATERIALS -> {
                // One stack per nine-slot row: scrap metal 8-12 in slots 0-8, circuit boards 2-4
                // in 9-17, and a third item 2-4 in 18-26, so the three never land in the same
                // slot.
                items.set(rng.method_43048(9), new class_1799(ModItems.SCRAP_METAL, 8 + rng.method_43048(5)));
                items.set(9 + rng.method_43048(9), new class_1799(ModItems.CIRCUIT_BOARD, 2 + rng.method_43048(3)));
                items.set(18 + rng.method_43048(9), new class_1799(class_1802.field_8620, 2 + rng.method_43048(3)));
            }
            case HIDDEN -> {
                // Likely boss map, with the command saber at lower odds.
                if (rng.method_43057() < 0.85f) {
                    items.set(13, new class_1799(ModItems.BOSS_MAP_LV1));
                }
                if (rng.method_43057() < 0.30f) {
                    items.set(rng.method_43048(13), new class_1799(ModItems.COMMAND_SABER));
                }
                // Rare chance at a boss core.
                if (rng.method_43057() < 0.15f) {
                    items.set(14 + rng.method_43048(13), new class_1799(ModItems.BOSS_CORE_LV1));
                }
            }
        }
        // The whole list is copied, empty slots included.
        setContainer(chest, items);
    }

    private static void setContainer(class_1263 container, class_2371<class_1799> items) {
        // Copies up to the smaller of the container size and the list size, writing every slot in
        // that range, empty ones too, so any earlier contents in those slots are replaced.
        for (int i = 0; i < container.method_5439() && i < items.size(); i++) {
            container.method_5447(i, items.get(i));
        }
    }
}
