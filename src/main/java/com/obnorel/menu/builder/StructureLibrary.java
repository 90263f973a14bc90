/*
 * Holds a fixed catalogue of 25 block structures, each produced on demand as a Blueprint: a width,
 * height and depth plus a list of relative positions paired with block states, with y 0 as the
 * lowest layer. A static block fills an insertion-ordered map from id to Entry, whose Supplier is
 * a method reference to one private build method; entries() and byId() read that map. Each build
 * method starts an empty list, layers floors, walls, roofs and furnishings through put and the
 * shape helpers, then passes the list to the Blueprint constructor. Since put drops any earlier
 * entry at the same position, call order decides each cell's final state.
 */
package com.obnorel.menu.builder;

import com.obnorel.util.Blueprint;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_2344;
import net.minecraft.class_2349;
import net.minecraft.class_2350;
import net.minecraft.class_2399;
import net.minecraft.class_2482;
import net.minecraft.class_2510;
import net.minecraft.class_2680;
import net.minecraft.class_2756;
import net.minecraft.class_2760;
import net.minecraft.class_2771;
import net.minecraft.class_3865;

/**
 * === LIBROTEKA GOTOWYCH STRUKTUR ===
 *
 * 15 zarejestrowanych projektów strukturalnych. Każdy to proceduralnie zbudowany
 * {@link com.obnorel.util.Blueprint} — dachy ze schodów, drzwi, okna,
 * latarnie itd.
 *
 * Każda budowla stoi na warstwie y=0 i rośnie w górę.
 */
public final class StructureLibrary {

    /**
     * Pairs a lookup id and a display key with a Supplier that calls one build method, so each
     * get() runs that method again and returns a newly built Blueprint. Every registration below
     * uses "structure.robot_legion." followed by the id as the display key.
     */
    public record Entry(String id, String displayKey, Supplier<Blueprint> blueprint) {}

    /**
     * Keyed by id; LinkedHashMap keeps registration order, and entries() passes that order on. The
     * field must stay above the static block, because static initialisers run top to bottom and
     * register would otherwise meet a null map.
     */
    private static final Map<String, Entry> ENTRIES = new LinkedHashMap<>();

    static {
        // Only method references are stored here, so no build method runs during class
        // initialisation; that is why the block-state constants declared further down are already
        // set when a Supplier is first called. The order of these calls is the order entries()
        // returns. Registering an id a second time would replace its value but keep the first
        // position.
        register("small_hut", "structure.robot_legion.small_hut", StructureLibrary::buildSmallHut);
        register("villager_house", "structure.robot_legion.villager_house", StructureLibrary::buildVillagerHouse);
        register("watchtower", "structure.robot_legion.watchtower", StructureLibrary::buildWatchtower);
        register("storage_shed", "structure.robot_legion.storage_shed", StructureLibrary::buildStorageShed);
        register("stone_well", "structure.robot_legion.stone_well", StructureLibrary::buildStoneWell);
        register("blacksmith_forge", "structure.robot_legion.blacksmith_forge", StructureLibrary::buildBlacksmithForge);
        register("farm_pen", "structure.robot_legion.farm_pen", StructureLibrary::buildFarmPen);
        register("wheat_farm", "structure.robot_legion.wheat_farm", StructureLibrary::buildWheatFarm);
        register("bridge", "structure.robot_legion.bridge", StructureLibrary::buildBridge);
        register("wall_segment", "structure.robot_legion.wall_segment", StructureLibrary::buildWallSegment);
        register("starter_cabin", "structure.robot_legion.starter_cabin", StructureLibrary::buildStarterCabin);
        register("auto_smelter", "structure.robot_legion.auto_smelter", StructureLibrary::buildAutoSmelter);
        register("storage_warehouse", "structure.robot_legion.storage_warehouse", StructureLibrary::buildStorageWarehouse);
        register("crafting_hall", "structure.robot_legion.crafting_hall", StructureLibrary::buildCraftingHall);
        register("bee_garden", "structure.robot_legion.bee_garden", StructureLibrary::buildBeeGarden);
        register("library", "structure.robot_legion.library", StructureLibrary::buildLibrary);
        register("smelting_room", "structure.robot_legion.smelting_room", StructureLibrary::buildSmeltingRoom);
        register("lighthouse", "structure.robot_legion.lighthouse", StructureLibrary::buildLighthouse);
        register("windmill", "structure.robot_legion.windmill", StructureLibrary::buildWindmill);
        register("small_temple", "structure.robot_legion.small_temple", StructureLibrary::buildSmallTemple);
        register("mineshaft_entrance", "structure.robot_legion.mineshaft_entrance", StructureLibrary::buildMineshaftEntrance);
        register("wizard_tower", "structure.robot_legion.wizard_tower", StructureLibrary::buildWizardTower);
        register("greenhouse", "structure.robot_legion.greenhouse", StructureLibrary::buildGreenhouse);
        register("mausoleum", "structure.robot_legion.mausoleum", StructureLibrary::buildMausoleum);
        register("observatory", "structure.robot_legion.observatory", StructureLibrary::buildObservatory);
    }

    private static void register(String id, String displayKey, Supplier<Blueprint> blueprint) {
        // The Entry carries the same id that is used as the map key, so byId(x).id() equals x for
        // any registered x.
        ENTRIES.put(id, new Entry(id, displayKey, blueprint));
    }

    public static List<Entry> entries() {
        // Returns a new ArrayList on each call, so callers may sort or trim it without touching
        // the registry; the Entry records inside are shared.
        return new ArrayList<>(ENTRIES.values());
    }

    public static Entry byId(String id) {
        // Plain map lookup: an id that was never registered, including null, yields null rather
        // than an exception, so callers must check the result.
        return ENTRIES.get(id);
    }

    private StructureLibrary() {}

    // ---- przydatne klocki (tylko domyślne stany) ----
    private static final class_2680 OAK_PLANKS = class_2246.field_10161.method_9564();
    /**
     * Default states of blocks used by several builders, computed once when the class initialises
     * and shared by every list that holds them; builders that need another property set use the
     * helpers below or call method_11657 inline.
     */
    private static final class_2680 SPRUCE_PLANKS = class_2246.field_9975.method_9564();
    private static final class_2680 COBBLE = class_2246.field_10445.method_9564();
    private static final class_2680 COBBLE_WALL = class_2246.field_10625.method_9564();
    private static final class_2680 STONE_BRICKS = class_2246.field_10056.method_9564();
    private static final class_2680 STONE_BRICK_WALL = class_2246.field_10252.method_9564();
    private static final class_2680 OAK_LOG = class_2246.field_10431.method_9564();
    private static final class_2680 SPRUCE_LOG = class_2246.field_10037.method_9564();
    private static final class_2680 DARK_OAK_LOG = class_2246.field_10010.method_9564();
    private static final class_2680 GLASS = class_2246.field_10033.method_9564();
    private static final class_2680 GLASS_PANE = class_2246.field_10285.method_9564();
    private static final class_2680 WATER = class_2246.field_10382.method_9564();
    private static final class_2680 TORCH = class_2246.field_10336.method_9564();
    private static final class_2680 LANTERN = class_2246.field_16541.method_9564();
    private static final class_2680 CHEST = class_2246.field_10034.method_9564();
    private static final class_2680 BARREL = class_2246.field_16328.method_9564();
    private static final class_2680 CRAFTING = class_2246.field_9980.method_9564();
    private static final class_2680 BED_RED_FOOT = class_2246.field_10069.method_9564();

    /**
     * Starts from the block's default state and sets two class_2510 properties: field_11571 to
     * facing and field_11572 to half. Roof slopes in this file pass class_2760.field_12617, while
     * the trims over the auto smelter and crafting hall entrances pass field_12619.
     */
    private static class_2680 stairs(class_2248 block, class_2350 facing, class_2760 half) {
        return block.method_9564()
                .method_11657(class_2510.field_11571, facing)
                .method_11657(class_2510.field_11572, half);
    }

    /**
     * Default state with class_2482.field_11501 set to class_2771.field_12679; slabBottom below
     * differs only in using field_12681.
     */
    private static class_2680 slabTop(class_2248 block) {
        return block.method_9564().method_11657(class_2482.field_11501, class_2771.field_12679);
    }

    private static class_2680 slabBottom(class_2248 block) {
        return block.method_9564().method_11657(class_2482.field_11501, class_2771.field_12681);
    }

    /**
     * Sets class_2323.field_10938 to facing and class_2323.field_10946 to class_2756.field_12607;
     * doorUpper sets the same facing with field_12609. Builders place the two as a pair in one
     * column, this state at y and the upper one at y + 1, with the same block and facing.
     */
    private static class_2680 doorLower(class_2248 door, class_2350 facing) {
        return door.method_9564().method_11657(class_2323.field_10938, facing)
                .method_11657(class_2323.field_10946, class_2756.field_12607);
    }

    private static class_2680 doorUpper(class_2248 door, class_2350 facing) {
        return door.method_9564().method_11657(class_2323.field_10938, facing)
                .method_11657(class_2323.field_10946, class_2756.field_12609);
    }

    // ---- pomocniki umieszczające ----
    private static void put(List<Blueprint.Entry> out, int x, int y, int z, class_2680 state) {
        // Positions are compared with equals on class_2338, so any earlier entry at the same x, y,
        // z is dropped before the new one is appended; the list never holds two entries for one
        // cell. Each call scans the whole list, and a rewritten cell moves to the end, so list
        // order follows the latest write of each cell.
        class_2338 p = new class_2338(x, y, z);
        out.removeIf(e -> e.rel().equals(p)); // ostatni zapis wygrywa
        out.add(new Blueprint.Entry(p, state));
    }

    private static void box(List<Blueprint.Entry> out, int x0, int y0, int z0, int x1, int y1, int z1, class_2680 s) {
        // Writes every cell of the inclusive box, looping y, then z, then x; bounds must be given
        // low to high, since x0 > x1 (or likewise on y or z) writes nothing. Example: 0..2 on all
        // three axes writes 27 cells.
        for (int y = y0; y <= y1; y++) {
            for (int z = z0; z <= z1; z++) {
                for (int x = x0; x <= x1; x++) {
                    put(out, x, y, z, s);
                }
            }
        }
    }

    /**
     * Fills one layer at height y over the inclusive rectangle; note the argument order x0, z0,
     * x1, z1, y, unlike box. plane(e, 0, 0, 6, 6, 0, COBBLE) writes the 49 cells of a 7 by 7
     * floor.
     */
    private static void plane(List<Blueprint.Entry> out, int x0, int z0, int x1, int z1, int y, class_2680 s) {
        for (int z = z0; z <= z1; z++) {
            for (int x = x0; x <= x1; x++) {
                put(out, x, y, z, s);
            }
        }
    }

    /** Tylko obrysowanie prostopadłościanu (puste środki). */
    private static void hollow(List<Blueprint.Entry> out, int x0, int y0, int z0, int x1, int y1, int z1, class_2680 wall) {
        // Visits every cell of the inclusive box but writes only those on one of its six faces.
        // For 0..4 on each axis that is 125 − 27 = 98 cells; the 3 by 3 by 3 core is not touched,
        // so whatever was there stays.
        for (int y = y0; y <= y1; y++) {
            for (int z = z0; z <= z1; z++) {
                for (int x = x0; x <= x1; x++) {
                    boolean edge = x == x0 || x == x1 || y == y0 || y == y1 || z == z0 || z == z1;
                    if (edge) {
                        put(out, x, y, z, wall);
                    }
                }
            }
        }
    }

    /** Ściany boczne (tylko pas obwodem, bez podłogi i sufitu). */
    private static void walls(List<Blueprint.Entry> out, int x0, int y0, int z0, int x1, int y1, int z1, class_2680 wall) {
        // On each layer the first loop writes the whole z0 and z1 rows, corners included, and the
        // second covers only z0 + 1 .. z1 − 1 on the x0 and x1 columns, so each corner is written
        // once per layer. walls(e, 0, 1, 0, 4, 2, 4, s) writes 16 cells on each of layers 1 and 2;
        // floor and ceiling are left to the caller.
        for (int y = y0; y <= y1; y++) {
            for (int x = x0; x <= x1; x++) {
                put(out, x, y, z0, wall);
                put(out, x, y, z1, wall);
            }
            for (int z = z0 + 1; z < z1; z++) {
                put(out, x0, y, z, wall);
                put(out, x1, y, z, wall);
            }
        }
    }

    /** Usuwa cokolwiek znajdowało się w tej pozycji (używane, żeby wyciąć miejsce pod drzwi). */
    private static void erase(List<Blueprint.Entry> out, int x, int y, int z) {
        // Drops the entry at that cell if there is one and otherwise does nothing. Builders call
        // it after the walls or floors that filled the cell, because any later put or shape
        // covering the cell would fill it again.
        class_2338 p = new class_2338(x, y, z);
        out.removeIf(e -> e.rel().equals(p));
    }

    /**
     * Dwuspadowy dach schodowy nad prostokątem x0..x1 × z0..z1, grzbiet biegnie
     * wzdłuż X. Najniższy rząd dachu leży na {@code y = baseY}. Blok
     * {@code fillPlank} wypełnia przestrzeń między schodami i szczyty.
     */
    private static void gableRoofX(List<Blueprint.Entry> out, int x0, int z0, int x1, int z1, int baseY,
                                    class_2248 stairBlock, class_2680 fillPlank) {
        int width = x1 - x0 + 1;
        int depth = z1 - z0 + 1;
        // Wysokość grzbietu to floor(depth/2)
        int ridgeRows = depth / 2;
        // Row r (from 0) sits at baseY + r and, across the whole x range, puts a stair at z0 + r
        // and z1 − r with fillPlank between them, so each row is one step narrower on both sides.
        // With z0 = 0, z1 = 6 (depth 7): ridgeRows = 3; row 0 has stairs at z 0 and 6 with planks
        // at 1..5, row 1 stairs at 1 and 5, row 2 stairs at 2 and 4. With depth 6 the last row has
        // its stairs at z 2 and 3, side by side.
        for (int row = 0; row < ridgeRows; row++) {
            int y = baseY + row;
            int zNear = z0 + row;          // dach północny: schody skierowane na południe (+Z)
            int zFar = z1 - row;           // dach południowy: schody skierowane na północ (-Z)
            for (int x = x0; x <= x1; x++) {
                put(out, x, y, zNear, stairs(stairBlock, class_2350.field_11035, class_2760.field_12617));
                put(out, x, y, zFar, stairs(stairBlock, class_2350.field_11043, class_2760.field_12617));
                // Wypełnij obszar między schodami
                for (int z = zNear + 1; z < zFar; z++) {
                    put(out, x, y, z, fillPlank);
                }
            }
        }
        // Grzbiet (jeśli głębokość jest nieparzysta, jeden pełny rząd wzdłuż X)
        if (depth % 2 == 1) {
            // Reached only for odd depth: one plank row at the middle z, one layer above the last
            // stair row, at baseY + depth / 2; for depth 7 and baseY 4 that is y 7, the roof's top
            // layer. Even depth adds no ridge row.
            int y = baseY + ridgeRows;
            int zRidge = z0 + ridgeRows;
            for (int x = x0; x <= x1; x++) {
                put(out, x, y, zRidge, fillPlank);
            }
        }
        // Szczyty (wypełnij pozostałe luki szczytów)
        for (int row = 1; row < ridgeRows; row++) {
            // For z strictly between row r's two stairs, writes fillPlank on the two end columns
            // x0 and x1; the first loop already placed fillPlank at these cells, so they end with
            // the same state.
            int y = baseY + row;
            int zNearStart = z0 + row + 1;
            int zFarEnd = z1 - row - 1;
            for (int z = zNearStart; z <= zFarEnd; z++) {
                put(out, x0, y, z, fillPlank);
                put(out, x1, y, z, fillPlank);
            }
        }
        if (depth % 2 == 1) {
            int y = baseY + ridgeRows;
            int zRidge = z0 + ridgeRows;
            put(out, x0, y, zRidge, fillPlank);
            put(out, x1, y, zRidge, fillPlank);
        }
    }

    // ============================================================
    // SMALL HUT — 5×5×5, minimalistyczne schronienie
    // ============================================================
    private static Blueprint buildSmallHut() {
        // Five by five footprint with blocks at y 0..4; W, H and D are passed to the Blueprint
        // constructor in that order. The steps run floor, walls at y 1..2, corner logs, doorway,
        // glass, then the roof at y 3 and 4, so each step replaces what earlier ones put in shared
        // cells.
        List<Blueprint.Entry> e = new ArrayList<>();
        int W = 5, D = 5, H = 5;
        // Podłoga (obrzeże z bruku)
        for (int x = 0; x < W; x++) for (int z = 0; z < D; z++) {
            // Cells with x or z at 0 or 4 get COBBLE and the nine inner cells OAK_PLANKS; for
            // example (0,0,2) is COBBLE and (2,0,2) is OAK_PLANKS.
            put(e, x, 0, z, (x == 0 || x == W - 1 || z == 0 || z == D - 1) ? COBBLE : OAK_PLANKS);
        }
        // Ściany
        walls(e, 0, 1, 0, W - 1, 2, D - 1, OAK_PLANKS);
        // Narożne kłody (dekoracja)
        for (int y = 1; y <= H - 2; y++) {
            put(e, 0, y, 0, OAK_LOG);
            put(e, W - 1, y, 0, OAK_LOG);
            put(e, 0, y, D - 1, OAK_LOG);
            put(e, W - 1, y, D - 1, OAK_LOG);
        }
        // Drzwi na północnej ścianie (z = 0)
        erase(e, W / 2, 1, 0);
        erase(e, W / 2, 2, 0);
        put(e, W / 2, 1, 0, doorLower(class_2246.field_10149, class_2350.field_11043));
        put(e, W / 2, 2, 0, doorUpper(class_2246.field_10149, class_2350.field_11043));
        // Okna na zachodniej, wschodniej i południowej ścianie
        put(e, 0, 2, D / 2, GLASS);
        put(e, W - 1, 2, D / 2, GLASS);
        put(e, W / 2, 2, D - 1, GLASS);
        // Dach dwuspadowy, grzbiet wzdłuż osi X
        for (int x = 0; x < W; x++) {
            // Rows z 0 and 4 at y 3 are plain planks resting on the wall tops; the stair rows
            // between them step inward.
            put(e, x, 3, 0, OAK_PLANKS); // front i tył
            put(e, x, 3, D - 1, OAK_PLANKS);
        }
        for (int x = 0; x < W; x++) {
            // For D = 5 the y 3 row reads plank, stair at z 1, plank at z 2 (D / 2), stair at z 3
            // (D − 2), plank, with facings field_11035 and field_11043 on opposite sides; the
            // single plank at y 4, z 2 is the ridge and the top layer.
            put(e, x, 3, 1, stairs(class_2246.field_10563, class_2350.field_11035, class_2760.field_12617));
            put(e, x, 3, D / 2, OAK_PLANKS);
            put(e, x, 3, D - 2, stairs(class_2246.field_10563, class_2350.field_11043, class_2760.field_12617));
            put(e, x, 4, D / 2, OAK_PLANKS); // grzbiet
        }
        // Wyposażenie wewnątrz
        put(e, 1, 2, D - 2, LANTERN);
        // Both blocks stand inside the walls in the z 3 row next to the back wall, the crafting
        // block on the floor at (3,1,3) and the lantern at (1,2,3).
        put(e, W - 2, 1, D - 2, CRAFTING);
        return new Blueprint(W, H, D, e);
    }

    // ============================================================
    // VILLAGER HOUSE — 7×7×7, podłoga, drzwi, okna, dach
    // ============================================================
    private static Blueprint buildVillagerHouse() {
        // Seven-cube house: cobble foundation with a plank floor, walls at y 1..3, corner logs, a
        // centred door, panes, a three-layer roof at y 4, 5 and 6 that narrows by one cell per
        // side each layer, and furniture.
        List<Blueprint.Entry> e = new ArrayList<>();
        int W = 7, D = 7, H = 7;
        // Kamienny fundament
        plane(e, 0, 0, W - 1, D - 1, 0, COBBLE);
        // Podłoga z desek
        for (int x = 1; x < W - 1; x++) for (int z = 1; z < D - 1; z++) {
            put(e, x, 0, z, OAK_PLANKS);
        }
        // Ściany (3 warstwy)
        walls(e, 0, 1, 0, W - 1, 3, D - 1, OAK_PLANKS);
        // Narożne kłody jako dekoracja
        for (int y = 1; y <= H - 3; y++) {
            put(e, 0, y, 0, OAK_LOG);
            put(e, W - 1, y, 0, OAK_LOG);
            put(e, 0, y, D - 1, OAK_LOG);
            put(e, W - 1, y, D - 1, OAK_LOG);
        }
        // Drzwi (na północnej ścianie)
        erase(e, W / 2, 1, 0);
        erase(e, W / 2, 2, 0);
        put(e, W / 2, 1, 0, doorLower(class_2246.field_10149, class_2350.field_11043));
        put(e, W / 2, 2, 0, doorUpper(class_2246.field_10149, class_2350.field_11043));
        // Szklane panele (2 na boku wschodnim/zachodnim, 1 na południowym)
        for (int z : new int[]{2, 4}) {
            put(e, 0, 2, z, GLASS_PANE);
            put(e, W - 1, 2, z, GLASS_PANE);
        }
        put(e, W / 2, 2, D - 1, GLASS_PANE);
        // Dach dwuspadowy, grzbiet wzdłuż osi X
        for (int x = 0; x < W; x++) {
            put(e, x, 4, 0, stairs(class_2246.field_10569, class_2350.field_11035, class_2760.field_12617));
            for (int z = 1; z < D - 1; z++) {
                put(e, x, 4, z, SPRUCE_PLANKS);
            }
            put(e, x, 4, D - 1, stairs(class_2246.field_10569, class_2350.field_11043, class_2760.field_12617));
        }
        // Drugi poziom dachu
        for (int x = 0; x < W; x++) {
            put(e, x, 5, 1, stairs(class_2246.field_10569, class_2350.field_11035, class_2760.field_12617));
            put(e, x, 5, 2, SPRUCE_PLANKS);
            put(e, x, 5, 3, SPRUCE_PLANKS);
            put(e, x, 5, 4, SPRUCE_PLANKS);
            put(e, x, 5, 5, stairs(class_2246.field_10569, class_2350.field_11043, class_2760.field_12617));
        }
        // Szczyt dachu
        for (int x = 0; x < W; x++) {
            put(e, x, 6, 2, stairs(class_2246.field_10569, class_2350.field_11035, class_2760.field_12617));
            put(e, x, 6, 3, SPRUCE_PLANKS);
            put(e, x, 6, 4, stairs(class_2246.field_10569, class_2350.field_11043, class_2760.field_12617));
        }
        // Wyposażenie
        put(e, 1, 1, D - 2, BED_RED_FOOT);
        put(e, W - 2, 1, D - 2, CRAFTING);
        put(e, 1, 3, D - 2, LANTERN);
        return new Blueprint(W, H, D, e);
    }

    // ============================================================
    // WATCHTOWER — 4×10×4
    // ============================================================
    private static Blueprint buildWatchtower() {
        // Four by four tower with walls from y 1 to 8; the literal indices 1 and 2 used below
        // assume W = D = 4 rather than deriving from W and D.
        List<Blueprint.Entry> e = new ArrayList<>();
        int W = 4, D = 4, H = 10;
        // Fundament z kamiennych cegieł
        plane(e, 0, 0, W - 1, D - 1, 0, STONE_BRICKS);
        // Ściany
        walls(e, 0, 1, 0, W - 1, H - 2, D - 1, STONE_BRICKS);
        // Drzwi (ściana północna)
        erase(e, 1, 1, 0);
        erase(e, 1, 2, 0);
        put(e, 1, 1, 0, doorLower(class_2246.field_10149, class_2350.field_11043));
        put(e, 1, 2, 0, doorUpper(class_2246.field_10149, class_2350.field_11043));
        // Okna-szczeliny na warstwie 5, po dwa na każdej ścianie
        erase(e, 1, H - 5, 0);
        erase(e, 2, H - 5, 0);
        erase(e, 1, H - 5, D - 1);
        erase(e, 2, H - 5, D - 1);
        erase(e, 0, H - 5, 1);
        erase(e, 0, H - 5, 2);
        erase(e, W - 1, H - 5, 1);
        erase(e, W - 1, H - 5, 2);
        // Blanki na szczycie
        put(e, 0, H - 1, 0, STONE_BRICK_WALL);
        put(e, 2, H - 1, 0, STONE_BRICK_WALL);
        put(e, W - 1, H - 1, 0, STONE_BRICK_WALL);
        put(e, 0, H - 1, 2, STONE_BRICK_WALL);
        put(e, W - 1, H - 1, 2, STONE_BRICK_WALL);
        put(e, 0, H - 1, D - 1, STONE_BRICK_WALL);
        put(e, 2, H - 1, D - 1, STONE_BRICK_WALL);
        put(e, W - 1, H - 1, D - 1, STONE_BRICK_WALL);
        // Platforma na szczycie z otworem nad drabiną
        for (int x = 1; x < W - 1; x++) for (int z = 1; z < D - 1; z++) {
            if (x == 1 && z == 1) continue;
            put(e, x, H - 2, z, STONE_BRICKS);
        }
        // Drabina wewnątrz
        for (int y = 1; y <= H - 3; y++) {
            put(e, 1, y, 1, class_2246.field_9983.method_9564().method_11657(
                    class_2399.field_11253, class_2350.field_11035));
        }
        // Latarnia na platformie
        put(e, 2, H - 2, 2, LANTERN);
        return new Blueprint(W, H, D, e);
    }

    // ============================================================
    // STORAGE SHED — 9×7×7
    // ============================================================
    private static Blueprint buildStorageShed() {
        // Nine by seven shed whose roof ridge runs along Z, unlike the X-ridged roofs elsewhere:
        // floor, walls at y 1..3, posts, two doors, panes, storage rows, then three roof layers at
        // y 4..6.
        List<Blueprint.Entry> e = new ArrayList<>();
        int W = 9, D = 7, H = 7;
        // Podłoga
        plane(e, 0, 0, W - 1, D - 1, 0, OAK_PLANKS);
        // Ściany (3 warstwy)
        walls(e, 0, 1, 0, W - 1, 3, D - 1, OAK_PLANKS);
        // Belki narożne
        for (int y = 1; y <= 4; y++) {
            put(e, 0, y, 0, OAK_LOG);
            put(e, W - 1, y, 0, OAK_LOG);
            put(e, 0, y, D - 1, OAK_LOG);
            put(e, W - 1, y, D - 1, OAK_LOG);
        }
        // Wzmocnienia środkowe
        for (int y = 1; y <= 3; y++) {
            // Centre posts at x = W / 2 = 4 on front and back walls split the front, so the doors
            // at x 3 and 5 sit on either side of the post.
            put(e, W / 2, y, 0, OAK_LOG);
            put(e, W / 2, y, D - 1, OAK_LOG);
        }
        // Dwoje drzwi w północnej ścianie, po obu stronach środkowej belki
        erase(e, W / 2 - 1, 1, 0);
        erase(e, W / 2 - 1, 2, 0);
        erase(e, W / 2 + 1, 1, 0);
        erase(e, W / 2 + 1, 2, 0);
        put(e, W / 2 - 1, 1, 0, doorLower(class_2246.field_10149, class_2350.field_11043));
        put(e, W / 2 - 1, 2, 0, doorUpper(class_2246.field_10149, class_2350.field_11043));
        put(e, W / 2 + 1, 1, 0, doorLower(class_2246.field_10149, class_2350.field_11043));
        put(e, W / 2 + 1, 2, 0, doorUpper(class_2246.field_10149, class_2350.field_11043));
        // Szklane panele
        for (int z : new int[]{2, 3, 4}) {
            // Three panes per side wall at y 2, z 2..4, replacing wall planks on x 0 and x 8.
            put(e, 0, 2, z, GLASS_PANE);
            put(e, W - 1, 2, z, GLASS_PANE);
        }
        // Skrzynie i beczki przy południowej ścianie
        for (int x = 1; x < W - 1; x++) {
            // A row of chests at y 1 with barrels above at y 2 spans x 1..7 along z 5, one cell in
            // front of the back wall.
            put(e, x, 1, D - 2, CHEST);
        }
        for (int x = 1; x < W - 1; x++) {
            put(e, x, 2, D - 2, BARREL);
        }
        // Dach dwuspadowy, grzbiet wzdłuż osi Z
        for (int z = 0; z < D; z++) {
            // Okap
            put(e, 0, 4, z, stairs(class_2246.field_10563, class_2350.field_11034, class_2760.field_12617));
            // For each z, y 4 has stairs at x 0 and 8 with planks between, y 5 stairs at x 1 and
            // 7, and y 6 stairs at x 2 and 6 with planks at 3..5; low-x stairs use field_11034 and
            // high-x stairs field_11039. The literal x indices at y 6 assume W = 9.
            put(e, W - 1, 4, z, stairs(class_2246.field_10563, class_2350.field_11039, class_2760.field_12617));
            for (int x = 1; x < W - 1; x++) {
                put(e, x, 4, z, OAK_PLANKS);
            }
            // Środkowa połać
            put(e, 1, 5, z, stairs(class_2246.field_10563, class_2350.field_11034, class_2760.field_12617));
            put(e, W - 2, 5, z, stairs(class_2246.field_10563, class_2350.field_11039, class_2760.field_12617));
            for (int x = 2; x < W - 2; x++) {
                put(e, x, 5, z, OAK_PLANKS);
            }
            // Grzbiet
            put(e, 2, 6, z, stairs(class_2246.field_10563, class_2350.field_11034, class_2760.field_12617));
            put(e, 3, 6, z, OAK_PLANKS);
            put(e, 4, 6, z, OAK_PLANKS);
            put(e, 5, 6, z, OAK_PLANKS);
            put(e, 6, 6, z, stairs(class_2246.field_10563, class_2350.field_11039, class_2760.field_12617));
        }
        // Latarnie w środku
        put(e, 3, 3, 1, LANTERN);
        put(e, W - 4, 3, 1, LANTERN);
        return new Blueprint(W, H, D, e);
    }

    // ============================================================
    // STONE WELL — 5×6×5 z wodą
    // ============================================================
    private static Blueprint buildStoneWell() {
        // Five by five well: a full y 0 pad with water at its centre, four posts, two beams, a
        // stepped cap on the inner 3 by 3 and a block on top; H = 6 covers y 0..5.
        List<Blueprint.Entry> e = new ArrayList<>();
        int W = 5, D = 5, H = 6;
        // Kamienny pierścień podstawy
        for (int x = 0; x < W; x++) for (int z = 0; z < D; z++) {
            // The outer-ring loop writes the 16 border cells and the inner-ring loop the 8 cells
            // around the centre, so with the water at (2,0,2) every cell of the 5 by 5 layer is
            // written once.
            boolean border = x == 0 || x == W - 1 || z == 0 || z == D - 1;
            if (border) put(e, x, 0, z, COBBLE);
        }
        // Wewnętrzny pierścień
        for (int x = 1; x < W - 1; x++) for (int z = 1; z < D - 1; z++) {
            boolean rim = x == 1 || x == W - 2 || z == 1 || z == D - 2;
            if (rim) put(e, x, 0, z, COBBLE);
        }
        // Woda wewnątrz
        put(e, W / 2, 0, D / 2, WATER);
        // 4 słupki w narożnikach
        for (int y = 1; y <= H - 3; y++) {
            // COBBLE_WALL posts stand on the corners of the inner 3 by 3, (1,y,1), (3,y,1),
            // (1,y,3) and (3,y,3), for y 1..3 (H − 3).
            put(e, 1, y, 1, COBBLE_WALL);
            put(e, W - 2, y, 1, COBBLE_WALL);
            put(e, 1, y, D - 2, COBBLE_WALL);
            put(e, W - 2, y, D - 2, COBBLE_WALL);
        }
        // Belki między słupkami
        put(e, W / 2, H - 3, 1, OAK_LOG);
        put(e, W / 2, H - 3, D - 2, OAK_LOG);
        // Dach czterospadowy
        for (int x = 1; x < W - 1; x++) {
            // The first loop puts stairs on all of rows z 1 and 3 at y 4, corners included, so the
            // second loop only handles z 2 at x 1 and 3; the centre (2,4,2) takes a bottom slab
            // and (2,5,2) a cobble cap.
            put(e, x, H - 2, 1, stairs(class_2246.field_10596, class_2350.field_11035, class_2760.field_12617));
            put(e, x, H - 2, D - 2, stairs(class_2246.field_10596, class_2350.field_11043, class_2760.field_12617));
        }
        for (int z = 2; z <= D - 3; z++) {
            put(e, 1, H - 2, z, stairs(class_2246.field_10596, class_2350.field_11034, class_2760.field_12617));
            put(e, W - 2, H - 2, z, stairs(class_2246.field_10596, class_2350.field_11039, class_2760.field_12617));
        }
        put(e, W / 2, H - 2, D / 2, slabBottom(class_2246.field_10351));
        put(e, W / 2, H - 1, D / 2, COBBLE);
        // Latarnia pod daszkiem
        put(e, W / 2, H - 3, D / 2, LANTERN);
        return new Blueprint(W, H, D, e);
    }

    // ============================================================
    // BLACKSMITH FORGE — 6×8×6
    // ============================================================
    private static Blueprint buildBlacksmithForge() {
        // Six by six forge: stone brick pad, brick walls at y 1..3 with a door at x 2, two east
        // panes, a flat roof at y 4 with a stair row along the front, a chimney at (4, 5..7, 4)
        // and work blocks on the floor.
        List<Blueprint.Entry> e = new ArrayList<>();
        int W = 6, D = 6, H = 8;
        // Default state of class_2246.field_10104, reused for the walls, the roof and the chimney.
        class_2680 bricks = class_2246.field_10104.method_9564();
        class_2246.field_10089.method_9564();
        // Fundament z kamiennych cegieł
        plane(e, 0, 0, W - 1, D - 1, 0, STONE_BRICKS);
        // Ściany z cegieł, drzwi na północy
        walls(e, 0, 1, 0, W - 1, 3, D - 1, bricks);
        erase(e, 2, 1, 0);
        erase(e, 2, 2, 0);
        put(e, 2, 1, 0, doorLower(class_2246.field_10149, class_2350.field_11043));
        put(e, 2, 2, 0, doorUpper(class_2246.field_10149, class_2350.field_11043));
        // Okno na wschodnim boku
        put(e, W - 1, 2, 2, GLASS_PANE);
        put(e, W - 1, 2, 3, GLASS_PANE);
        // Płaski ceglany dach ze schodami od frontu
        for (int x = 0; x < W; x++) {
            // Roof at y 4 covers every cell: stairs of field_10089 along z 0 and bricks for z
            // 1..5.
            put(e, x, 4, 0, stairs(class_2246.field_10089, class_2350.field_11035, class_2760.field_12617));
            for (int z = 1; z < D; z++) {
                put(e, x, 4, z, bricks);
            }
        }
        // Komin z ogniskiem na szczycie
        put(e, 4, 5, 4, bricks);
        put(e, 4, 6, 4, bricks);
        put(e, 4, H - 1, 4, class_2246.field_17350.method_9564());
        // Wyposażenie
        put(e, 1, 1, 4, class_2246.field_10181.method_9564().method_11657(class_3865.field_11104, class_2350.field_11043));
        put(e, 3, 1, 4, class_2246.field_16329.method_9564());
        put(e, 4, 1, 4, class_2246.field_10535.method_9564());
        put(e, 1, 1, 1, class_2246.field_16541.method_9564());
        put(e, 4, 1, 1, class_2246.field_16337.method_9564());
        return new Blueprint(W, H, D, e);
    }

    // ============================================================
    // FARM PEN — 7×4×6 zagroda z poidłem
    // ============================================================
    private static Blueprint buildFarmPen() {
        // Open pen on a 7 by 6 grass pad: fence ring at y 1 with a gate, hay, a water trough in
        // cobble, one more block at (5,1,1) and a corner lantern post; with no roof, H = 4 covers
        // y 0..3.
        List<Blueprint.Entry> e = new ArrayList<>();
        int W = 7, D = 6, H = 4;
        class_2680 fence = class_2246.field_10620.method_9564();
        // gate is the field_10188 default with class_2349.field_11177 set to field_11043; the
        // wheat farm builds the same fence and gate states.
        class_2680 gate = class_2246.field_10188.method_9564().method_11657(class_2349.field_11177, class_2350.field_11043);
        class_2246.field_10566.method_9564();
        class_2680 grass = class_2246.field_10219.method_9564();
        // Trawiasta podstawa
        plane(e, 0, 0, W - 1, D - 1, 0, grass);
        // Obwodowy płot z bramą od północy
        for (int x = 0; x < W; x++) {
            // The two loops both write the four corners, and put keeps one entry for each; the
            // gate then replaces the fence at (3,1,0) on the z 0 side.
            put(e, x, 1, 0, fence);
            put(e, x, 1, D - 1, fence);
        }
        for (int z = 0; z < D; z++) {
            put(e, 0, 1, z, fence);
            put(e, W - 1, 1, z, fence);
        }
        put(e, W / 2, 1, 0, gate);
        // Bele siana w rogu
        put(e, W - 2, 1, D - 2, class_2246.field_10359.method_9564());
        put(e, W - 3, 1, D - 2, class_2246.field_10359.method_9564());
        put(e, W - 2, 2, D - 2, class_2246.field_10359.method_9564());
        // Poidło: woda otoczona brukiem
        put(e, 1, 1, 2, COBBLE);
        put(e, 1, 1, 3, COBBLE);
        put(e, 1, 1, 4, COBBLE);
        put(e, 2, 1, 2, COBBLE);
        put(e, 2, 1, 4, COBBLE);
        put(e, 2, 1, 3, WATER);
        put(e, W - 2, 1, 1, class_2246.field_17563.method_9564());
        // Słupek z latarnią w rogu
        put(e, 0, 2, 0, OAK_LOG);
        put(e, 0, 3, 0, LANTERN);
        return new Blueprint(W, H, D, e);
    }

    // ============================================================
    // WHEAT FARM — 9×4×7 rzędowa uprawa
    // ============================================================
    private static Blueprint buildWheatFarm() {
        // Nine by seven plot: cobble rim at y 0, four rows of farmland with wheat above, a water
        // row in the middle, a fence ring with a gate, hay and a lantern post.
        List<Blueprint.Entry> e = new ArrayList<>();
        int W = 9, D = 7, H = 4;
        class_2680 fence = class_2246.field_10620.method_9564();
        class_2680 gate = class_2246.field_10188.method_9564().method_11657(class_2349.field_11177, class_2350.field_11043);
        // farmland sets class_2344.field_11009 to 7; wheat is the default state of field_10293.
        class_2680 farmland = class_2246.field_10362.method_9564().method_11657(class_2344.field_11009, 7);
        class_2680 wheat = class_2246.field_10293.method_9564();
        class_2680 path = class_2246.field_10194.method_9564();
        // Obrzeże z bruku, w środku ścieżka
        for (int x = 0; x < W; x++) for (int z = 0; z < D; z++) {
            // Border cells get COBBLE and inner cells the path state; the row loops below then
            // write farmland or water over x 1..7 for every z from 1 to 5.
            boolean border = x == 0 || x == W - 1 || z == 0 || z == D - 1;
            if (border) put(e, x, 0, z, COBBLE);
            else put(e, x, 0, z, path);
        }
        // Rzędy pszenicy z rowem wodnym pośrodku
        for (int x = 1; x < W - 1; x++) {
            // Rows z 1, 2, 4 and 5 get farmland at y 0 with wheat directly above at y 1; the
            // middle row z 3 takes the same state as WATER, so every planted row is one or two
            // cells from it.
            put(e, x, 0, 1, farmland);
            put(e, x, 1, 1, wheat);
            put(e, x, 0, 3, class_2246.field_10382.method_9564());
            put(e, x, 0, 5, farmland);
            put(e, x, 1, 5, wheat);
        }
        for (int x = 1; x < W - 1; x++) {
            put(e, x, 0, 2, farmland);
            put(e, x, 1, 2, wheat);
            put(e, x, 0, 4, farmland);
            put(e, x, 1, 4, wheat);
        }
        // Parkan (północny + południowy + 2 boczne)
        for (int x = 0; x < W; x++) {
            // Fence ring at y 1 on the border; the side loops run z 1..5 because the first loop
            // already covers the corners.
            put(e, x, 1, 0, fence);
            put(e, x, 1, D - 1, fence);
        }
        for (int z = 1; z < D - 1; z++) {
            put(e, 0, 1, z, fence);
            put(e, W - 1, 1, z, fence);
        }
        put(e, W / 2, 1, 0, gate);
        // Bele siana
        put(e, W - 2, 1, 1, class_2246.field_10359.method_9564());
        put(e, W - 2, 2, 1, class_2246.field_10359.method_9564());
        // Słupek z latarnią
        put(e, 1, 1, 0, OAK_LOG);
        put(e, 1, 2, 0, OAK_LOG);
        put(e, 1, 3, 0, LANTERN);
        return new Blueprint(W, H, D, e);
    }

    // ============================================================
    // LIBRARY — 7×7×7
    // ============================================================
    private static Blueprint buildLibrary() {
        // Seven-cube library on the villager-house shell: cobble rim with a plank floor, walls to
        // y 3, corner logs, door, panes, bookshelves two high on three inner sides, a centre
        // table, lanterns and a roof on y 4..6.
        List<Blueprint.Entry> e = new ArrayList<>();
        int W = 7, D = 7, H = 7;
        // Podłoga
        plane(e, 0, 0, W - 1, D - 1, 0, COBBLE);
        for (int x = 1; x < W - 1; x++) for (int z = 1; z < D - 1; z++) {
            put(e, x, 0, z, OAK_PLANKS);
        }
        // Ściany + belki
        walls(e, 0, 1, 0, W - 1, 3, D - 1, OAK_PLANKS);
        for (int y = 1; y <= 4; y++) {
            put(e, 0, y, 0, OAK_LOG);
            put(e, W - 1, y, 0, OAK_LOG);
            put(e, 0, y, D - 1, OAK_LOG);
            put(e, W - 1, y, D - 1, OAK_LOG);
        }
        // Drzwi (północ)
        erase(e, W / 2, 1, 0);
        erase(e, W / 2, 2, 0);
        put(e, W / 2, 1, 0, doorLower(class_2246.field_10149, class_2350.field_11043));
        put(e, W / 2, 2, 0, doorUpper(class_2246.field_10149, class_2350.field_11043));
        // Okna
        for (int z : new int[]{2, 4}) {
            put(e, 0, 2, z, GLASS_PANE);
            put(e, W - 1, 2, z, GLASS_PANE);
        }
        // Regały wzdłuż trzech ścian, wysokość 2
        class_2680 bookshelf = class_2246.field_10504.method_9564();
        // Bookshelves fill the x 1 and x 5 columns for z 1..5 and the z 5 row for x 1..5, on y 1
        // and 2; the cells at (1,*,5) and (5,*,5) are written by both loops and kept once.
        for (int z = 1; z < D - 1; z++) {
            put(e, 1, 1, z, bookshelf); put(e, 1, 2, z, bookshelf);
            put(e, W - 2, 1, z, bookshelf); put(e, W - 2, 2, z, bookshelf);
        }
        for (int x = 1; x < W - 1; x++) {
            put(e, x, 1, D - 2, bookshelf); put(e, x, 2, D - 2, bookshelf);
        }
        // Stół w środku
        put(e, W / 2, 1, D / 2, class_2246.field_16330.method_9564());
        // Latarnie
        put(e, 1, 3, 1, LANTERN);
        put(e, W - 2, 3, 1, LANTERN);
        // Dach dwuspadowy
        for (int x = 0; x < W; x++) {
            put(e, x, 4, 0, stairs(class_2246.field_10569, class_2350.field_11035, class_2760.field_12617));
            for (int z = 1; z < D - 1; z++) put(e, x, 4, z, SPRUCE_PLANKS);
            put(e, x, 4, D - 1, stairs(class_2246.field_10569, class_2350.field_11043, class_2760.field_12617));
        }
        for (int x = 0; x < W; x++) {
            put(e, x, 5, 1, stairs(class_2246.field_10569, class_2350.field_11035, class_2760.field_12617));
            for (int z = 2; z < D - 2; z++) put(e, x, 5, z, SPRUCE_PLANKS);
            put(e, x, 5, D - 2, stairs(class_2246.field_10569, class_2350.field_11043, class_2760.field_12617));
        }
        // Szczyt
        for (int x = 0; x < W; x++) put(e, x, 6, D / 2, SPRUCE_PLANKS);
        return new Blueprint(W, H, D, e);
    }

    // ============================================================
    // SMELTING ROOM — 7×5×7
    // ============================================================
    private static Blueprint buildSmeltingRoom() {
        // Stone brick room with a flat roof at y 4 = H − 1; furnaces face inward on both side
        // rows, barrels line the back, and two field_17350 blocks are placed in the roof layer.
        List<Blueprint.Entry> e = new ArrayList<>();
        int W = 7, D = 7, H = 5;
        plane(e, 0, 0, W - 1, D - 1, 0, STONE_BRICKS);
        walls(e, 0, 1, 0, W - 1, 3, D - 1, STONE_BRICKS);
        // Drzwi
        erase(e, W / 2, 1, 0);
        erase(e, W / 2, 2, 0);
        put(e, W / 2, 1, 0, doorLower(class_2246.field_10149, class_2350.field_11043));
        put(e, W / 2, 2, 0, doorUpper(class_2246.field_10149, class_2350.field_11043));
        // Okna
        for (int z : new int[]{2, 4}) {
            put(e, 0, 2, z, GLASS_PANE);
            put(e, W - 1, 2, z, GLASS_PANE);
        }
        // Piece wzdłuż obu ścian bocznych, zwrócone do środka
        class_2680 furnaceWest = class_2246.field_10181.method_9564().method_11657(class_3865.field_11104, class_2350.field_11034);
        class_2680 furnaceEast = class_2246.field_10181.method_9564().method_11657(class_3865.field_11104, class_2350.field_11039);
        for (int z : new int[]{2, 3, 4}) {
            put(e, 1, 1, z, furnaceWest);
            put(e, W - 2, 1, z, furnaceEast);
        }
        // Beczki na surowce
        for (int x = 1; x < W - 1; x++) {
            put(e, x, 1, D - 2, BARREL);
        }
        // Stół rzemieślniczy
        put(e, W / 2, 1, D / 2, CRAFTING);
        // Płaski dach
        for (int x = 0; x < W; x++) for (int z = 0; z < D; z++) {
            // Covers all 49 cells of y 4, so anything placed at y 4 afterwards replaces a roof
            // brick.
            put(e, x, 4, z, STONE_BRICKS);
        }
        // Latarnie
        put(e, W / 2 - 1, 3, D / 2, LANTERN);
        put(e, W / 2 + 1, 3, D / 2, LANTERN);
        // Ogniska na dachu
        put(e, 1, 4, D - 2, class_2246.field_17350.method_9564());
        put(e, W - 2, 4, D - 2, class_2246.field_17350.method_9564());
        return new Blueprint(W, H, D, e);
    }

    // ============================================================
    // BRIDGE — 13×3×3
    // ============================================================
    private static Blueprint buildBridge() {
        // Thirteen by three bridge along X: a one-cell plank deck at z 1, cobble under the ends
        // and middle, fence railings on both sides, and lanterns on log posts at x 0, 6 and 12.
        List<Blueprint.Entry> e = new ArrayList<>();
        int W = 13, D = 3, H = 3;
        class_2680 plank = OAK_PLANKS;
        // Pomost
        for (int x = 0; x < W; x++) {
            // Only z 1 gets deck planks; at y 0 the side rows z 0 and 2 hold cobble only at x 0, 6
            // (W / 2) and 12, so the railing above any other side cell has no block below it in
            // the blueprint.
            put(e, x, 0, 1, plank);
        }
        // Kamienne przyczółki
        put(e, 0, 0, 0, COBBLE);
        put(e, 0, 0, D - 1, COBBLE);
        put(e, W - 1, 0, 0, COBBLE);
        put(e, W - 1, 0, D - 1, COBBLE);
        // Środkowe filary
        put(e, W / 2, 0, 0, COBBLE);
        put(e, W / 2, 0, D - 1, COBBLE);
        class_2680 fence = class_2246.field_10620.method_9564();
        // Poręcze
        for (int x = 0; x < W; x++) {
            put(e, x, 1, 0, fence);
            put(e, x, 1, D - 1, fence);
        }
        // Latarnie przy narożnikach i filarze
        put(e, 0, 2, 0, LANTERN);
        put(e, 0, 2, D - 1, LANTERN);
        put(e, W - 1, 2, 0, LANTERN);
        put(e, W - 1, 2, D - 1, LANTERN);
        put(e, W / 2, 2, 0, LANTERN);
        put(e, W / 2, 2, D - 1, LANTERN);
        // Słupki z kłód w poręczach pod latarniami
        for (int x : new int[]{0, W / 2, W - 1}) {
            // Logs replace the railing fence in the six lantern columns so each lantern at y 2
            // stands on a log; this loop must stay after the railing loop, which would otherwise
            // put fences back.
            put(e, x, 1, 0, OAK_LOG);
            put(e, x, 1, D - 1, OAK_LOG);
        }
        return new Blueprint(W, H, D, e);
    }

    // ============================================================
    // WALL SEGMENT — 9×5×3
    // ============================================================
    private static Blueprint buildWallSegment() {
        // Nine by three wall piece: solid face on z 0 for y 1..3, a walkway at y 3 behind it,
        // battlements on top of the face, a stair flight up the back and lanterns at the walkway
        // ends.
        List<Blueprint.Entry> e = new ArrayList<>();
        int W = 9, D = 3, H = 5;
        // Podłoga z kamienia
        plane(e, 0, 0, W - 1, D - 1, 0, STONE_BRICKS);
        // Główny mur
        for (int x = 0; x < W; x++) for (int y = 1; y <= 3; y++) put(e, x, y, 0, STONE_BRICKS);
        // Chodnik na szczycie muru
        for (int x = 0; x < W; x++) for (int z = 1; z < D; z++) put(e, x, 3, z, STONE_BRICKS);
        // Blanki co drugi blok
        for (int x = 0; x < W; x += 2) {
            // x steps by 2 from 0, giving STONE_BRICK_WALL at x 0, 2, 4, 6 and 8 on y 4 above the
            // face.
            put(e, x, 4, 0, STONE_BRICK_WALL);
        }
        // Schody na tyłach muru
        put(e, W / 2 - 2, 1, 2, stairs(class_2246.field_10392, class_2350.field_11034, class_2760.field_12617));
        // The stairs at (2,1,2), (3,2,2) and (4,3,2) climb east onto the walkway at y 3, which is
        // left open above the lower two and the cell before them, so the head clears it stepping up.
        put(e, W / 2 - 1, 2, 2, stairs(class_2246.field_10392, class_2350.field_11034, class_2760.field_12617));
        put(e, W / 2, 3, 2, stairs(class_2246.field_10392, class_2350.field_11034, class_2760.field_12617));
        // These erases must run after the walkway loop that filled these cells; placed earlier,
        // that loop would fill them again.
        erase(e, W / 2 - 3, 3, 2);
        erase(e, W / 2 - 2, 3, 2);
        erase(e, W / 2 - 1, 3, 2);
        // Latarnie na końcach
        put(e, 0, 4, 1, LANTERN);
        put(e, W - 1, 4, 1, LANTERN);
        return new Blueprint(W, H, D, e);
    }

    // ============================================================
    // LIGHTHOUSE — 5×13×5
    // ============================================================
    private static Blueprint buildLighthouse() {
        // Thirteen-high tower on a 5 by 5 pad: shaft walls y 1..8, a glazed room at y 9..10, a
        // roof at y 11 and a finial at y 12; inside, a ladder climbs the shaft to a floor at y 8.
        List<Blueprint.Entry> e = new ArrayList<>();
        int W = 5, D = 5, H = 13;
        class_2680 brick = STONE_BRICKS;
        // Fundament
        plane(e, 0, 0, W - 1, D - 1, 0, brick);
        // Trzon latarni — ściany z murkami na narożnikach
        for (int y = 1; y <= H - 5; y++) {
            // For y 1..8 (H − 5), each perimeter cell is brick unless it is one of the four
            // corners, which get STONE_BRICK_WALL; inner cells are skipped. Example: (0,y,2) is
            // brick, (0,y,0) a wall post.
            for (int x = 0; x < W; x++) for (int z = 0; z < D; z++) {
                boolean edge = x == 0 || x == W - 1 || z == 0 || z == D - 1;
                boolean corner = (x == 0 || x == W - 1) && (z == 0 || z == D - 1);
                if (edge && !corner) put(e, x, y, z, brick);
                else if (corner) put(e, x, y, z, STONE_BRICK_WALL);
            }
        }
        // Drzwi u podstawy
        erase(e, W / 2, 1, 0);
        erase(e, W / 2, 2, 0);
        put(e, W / 2, 1, 0, doorLower(class_2246.field_10149, class_2350.field_11043));
        put(e, W / 2, 2, 0, doorUpper(class_2246.field_10149, class_2350.field_11043));
        // Przeszklona laterna: kłody na narożnikach, szkło na bokach
        for (int y = H - 4; y <= H - 3; y++) {
            // Layers y 9 and 10 (H − 4, H − 3): corner cells OAK_LOG, other perimeter cells GLASS,
            // interior empty apart from the two field_10171 blocks stacked at the centre.
            for (int x = 0; x < W; x++) for (int z = 0; z < D; z++) {
                boolean corner = (x == 0 || x == W - 1) && (z == 0 || z == D - 1);
                boolean edge = x == 0 || x == W - 1 || z == 0 || z == D - 1;
                if (corner) put(e, x, y, z, OAK_LOG);
                else if (edge) put(e, x, y, z, GLASS);
            }
        }
        // Źródło światła w środku laterny
        put(e, W / 2, H - 4, D / 2, class_2246.field_10171.method_9564());
        put(e, W / 2, H - 3, D / 2, class_2246.field_10171.method_9564());
        // Daszek nad laterną
        for (int x = 1; x < W - 1; x++) for (int z = 1; z < D - 1; z++) {
            // The roof at y 11 covers only the inner 3 by 3, so the perimeter of that layer stays
            // open; (2,12,2) uses the same expression as STONE_BRICK_WALL.
            put(e, x, H - 2, z, brick);
        }
        put(e, W / 2, H - 1, D / 2, class_2246.field_10252.method_9564());
        // Drabina wewnątrz trzonu
        for (int y = 1; y <= H - 5; y++) {
            // Ladder at (2, y, 1) for y 1..8, just inside the door column at x 2.
            put(e, W / 2, y, 1, class_2246.field_9983.method_9564().method_11657(class_2399.field_11253, class_2350.field_11035));
        }
        // Podłoga laterny z otworem nad drabiną
        for (int x = 1; x < W - 1; x++) for (int z = 1; z < D - 1; z++) put(e, x, H - 5, z, brick);
        erase(e, W / 2, H - 5, 1);
        return new Blueprint(W, H, D, e);
    }

    // ============================================================
    // WINDMILL — 5×8×5
    // ============================================================
    private static Blueprint buildWindmill() {
        // Five by five spruce mill: cobble pad, walls y 1..4, corner logs to y 5, a ceiling at y 5
        // and a cross of arms at y 6 with sail blocks at the ends; height 8 is passed as a literal
        // because the top sail cells sit at y 7.
        List<Blueprint.Entry> e = new ArrayList<>();
        int W = 5, D = 5;
        plane(e, 0, 0, W - 1, D - 1, 0, COBBLE);
        walls(e, 0, 1, 0, W - 1, 4, D - 1, SPRUCE_PLANKS);
        // Narożne kłody
        for (int y = 1; y <= 5; y++) {
            // Corner logs reach y 5, one above the wall top, and stay there because the ceiling
            // loop below covers only x and z 1..3.
            put(e, 0, y, 0, SPRUCE_LOG);
            put(e, W - 1, y, 0, SPRUCE_LOG);
            put(e, 0, y, D - 1, SPRUCE_LOG);
            put(e, W - 1, y, D - 1, SPRUCE_LOG);
        }
        // Drzwi (północ)
        erase(e, 2, 1, 0);
        erase(e, 2, 2, 0);
        put(e, 2, 1, 0, doorLower(class_2246.field_10521, class_2350.field_11043));
        put(e, 2, 2, 0, doorUpper(class_2246.field_10521, class_2350.field_11043));
        // Okna
        put(e, 0, 3, 2, GLASS_PANE);
        put(e, W - 1, 3, 2, GLASS_PANE);
        // Strop
        for (int x = 1; x < W - 1; x++) for (int z = 1; z < D - 1; z++) {
            put(e, x, 5, z, SPRUCE_PLANKS);
        }
        // Oś i ramiona wiatraka
        put(e, 2, 6, 2, OAK_LOG);
        for (int i = 1; i <= 2; i++) {
            put(e, 2 - i, 6, 2, OAK_PLANKS);
            put(e, 2 + i, 6, 2, OAK_PLANKS);
            put(e, 2, 6, 2 - i, OAK_PLANKS);
            put(e, 2, 6, 2 + i, OAK_PLANKS);
        }
        // Skrzydła na końcach ramion
        class_2680 sail = class_2246.field_10446.method_9564();
        // The first four sail cells replace the plank arm ends at (0,6,2), (4,6,2), (2,6,0) and
        // (2,6,4); the other four extend the x-axis arms up to y 7 and down to y 5, just above the
        // y 4 wall top.
        put(e, 0, 6, 2, sail);
        put(e, 4, 6, 2, sail);
        put(e, 2, 6, 0, sail);
        put(e, 2, 6, 4, sail);
        put(e, 0, 7, 2, sail);
        put(e, 4, 7, 2, sail);
        put(e, 0, 5, 2, sail);
        put(e, 4, 5, 2, sail);
        // Wyposażenie
        put(e, 1, 1, 3, CRAFTING);
        put(e, 3, 1, 3, BARREL);
        return new Blueprint(W, 8, D, e);
    }

    // ============================================================
    // SMALL TEMPLE — 5×7×7
    // ============================================================
    private static Blueprint buildSmallTemple() {
        // Temple on a 5 by 7 pad: a raised dark plank floor from z 2 back, walls at y 2..3 with
        // the front opened, corner logs, a three-step roof over z 2..6 and a red gate frame at z
        // 0; the literal height 7 covers y 0..6.
        List<Blueprint.Entry> e = new ArrayList<>();
        int W = 5, D = 7;
        class_2680 darkPlanks = class_2246.field_10075.method_9564();
        class_2680 redConcrete = class_2246.field_10058.method_9564();
        plane(e, 0, 0, W - 1, D - 1, 0, class_2246.field_10360.method_9564());
        // Podwyższona podłoga pod salą
        for (int x = 0; x < W; x++) {
            // Raised floor at y 1 over z 2..6, so z 0 and 1 stay at ground level in front of the
            // hall.
            for (int z = 2; z < D; z++) {
                put(e, x, 1, z, darkPlanks);
            }
        }
        // Ściany z otwartym frontem
        walls(e, 0, 2, 2, W - 1, 3, D - 1, darkPlanks);
        // Clears x 1..3 at y 2..3 on the z 2 wall, the whole front between the corner columns.
        erase(e, 1, 2, 2);
        erase(e, 2, 2, 2);
        erase(e, 3, 2, 2);
        erase(e, 1, 3, 2);
        erase(e, 2, 3, 2);
        erase(e, 3, 3, 2);
        // Narożne kłody
        for (int y = 2; y <= 4; y++) {
            put(e, 0, y, 2, DARK_OAK_LOG);
            put(e, W - 1, y, 2, DARK_OAK_LOG);
            put(e, 0, y, D - 1, DARK_OAK_LOG);
            put(e, W - 1, y, D - 1, DARK_OAK_LOG);
        }
        // Dach dwuspadowy
        for (int x = 0; x < W; x++) {
            // For each x, y 4 holds stairs at z 2 and 6 with planks at 3..5, y 5 stairs at 3 and 5
            // with a plank at 4, and y 6 a plank at z 4, so the roof spans exactly the hall's z
            // 2..6.
            put(e, x, 4, 2, stairs(class_2246.field_10616, class_2350.field_11035, class_2760.field_12617));
            put(e, x, 4, 3, darkPlanks);
            put(e, x, 4, 4, darkPlanks);
            put(e, x, 4, 5, darkPlanks);
            put(e, x, 4, 6, stairs(class_2246.field_10616, class_2350.field_11043, class_2760.field_12617));
            put(e, x, 5, 3, stairs(class_2246.field_10616, class_2350.field_11035, class_2760.field_12617));
            put(e, x, 5, 4, darkPlanks);
            put(e, x, 5, 5, stairs(class_2246.field_10616, class_2350.field_11043, class_2760.field_12617));
            put(e, x, 6, 4, darkPlanks);
        }
        // Brama przed wejściem
        for (int y = 1; y <= 3; y++) {
            // Gate frame at z 0: posts at x 1 and 3 for y 1..3, a lintel at y 4 over x 1..3, and
            // the cells at x 0 and 4 on y 4 extend it past the posts.
            put(e, 1, y, 0, redConcrete);
            put(e, 3, y, 0, redConcrete);
        }
        for (int x = 1; x <= 3; x++) {
            put(e, x, 4, 0, redConcrete);
        }
        put(e, 0, 4, 0, redConcrete);
        put(e, 4, 4, 0, redConcrete);
        // Lantern at (2,3,3) in the top wall layer, just behind the open front.
        put(e, 2, 3, 3, LANTERN);
        return new Blueprint(W, 7, D, e);
    }

    // ============================================================
    // MINESHAFT ENTRANCE — 5×5×5
    // ============================================================
    private static Blueprint buildMineshaftEntrance() {
        // Open timber frame on a 5 by 5 cobble pad: three stairs at z 1, log posts and beams, a
        // slab roof at y 4 and a few blocks along the back; the height 5 is passed as a literal.
        List<Blueprint.Entry> e = new ArrayList<>();
        int W = 5, D = 5;
        plane(e, 0, 0, W - 1, D - 1, 0, COBBLE);
        // Schody przy wejściu
        put(e, 1, 1, 1, stairs(class_2246.field_10392, class_2350.field_11035, class_2760.field_12617));
        put(e, 2, 1, 1, stairs(class_2246.field_10392, class_2350.field_11035, class_2760.field_12617));
        put(e, 3, 1, 1, stairs(class_2246.field_10392, class_2350.field_11035, class_2760.field_12617));
        // Słupy z kłód
        for (int y = 1; y <= 3; y++) {
            // Posts at x 0 and 4 on z 0, 2 and 4 for y 1..3; the beam loop then runs logs across
            // all x on y 3 in those same z rows, joining each pair of posts.
            put(e, 0, y, 0, OAK_LOG);
            put(e, 4, y, 0, OAK_LOG);
            put(e, 0, y, 4, OAK_LOG);
            put(e, 4, y, 4, OAK_LOG);
            put(e, 0, y, 2, OAK_LOG);
            put(e, 4, y, 2, OAK_LOG);
        }
        // Belki poprzeczne
        for (int x = 0; x < W; x++) {
            put(e, x, 3, 0, OAK_LOG);
            put(e, x, 3, 2, OAK_LOG);
            put(e, x, 3, 4, OAK_LOG);
        }
        // Dach z płyt
        for (int x = 0; x < W; x++) {
            // All 25 cells of y 4 take the slabBottom state of field_10119.
            for (int z = 0; z < D; z++) {
                put(e, x, 4, z, slabBottom(class_2246.field_10119));
            }
        }
        // The two lanterns at y 3 on z 1 sit between the z 0 and z 2 beams.
        put(e, 1, 3, 1, LANTERN);
        put(e, 3, 3, 1, LANTERN);
        put(e, 0, 1, 4, class_2246.field_10085.method_9564());
        put(e, 4, 1, 4, class_2246.field_10085.method_9564());
        put(e, 2, 1, 4, CRAFTING);
        return new Blueprint(W, 5, D, e);
    }

    // ============================================================
    // WIZARD TOWER — 5×13×5
    // ============================================================
    private static Blueprint buildWizardTower() {
        // Thirteen-high tower on a 5 by 5 pad: walls y 1..9, a door, panes on two levels, a floor
        // at y 9 with a ladder opening, an eave ring and roof at y 10, a spire at y 11..12, and
        // furnishings.
        List<Blueprint.Entry> e = new ArrayList<>();
        int W = 5, D = 5;
        plane(e, 0, 0, W - 1, D - 1, 0, STONE_BRICKS);
        walls(e, 0, 1, 0, W - 1, 9, D - 1, STONE_BRICKS);
        // Drzwi (północ)
        erase(e, 2, 1, 0);
        erase(e, 2, 2, 0);
        put(e, 2, 1, 0, doorLower(class_2246.field_10403, class_2350.field_11043));
        put(e, 2, 2, 0, doorUpper(class_2246.field_10403, class_2350.field_11043));
        // Okna na dwóch poziomach
        for (int y : new int[]{4, 7}) {
            // Panes at y 4 and 7 replace the middle cell of each wall side, (0,y,2), (4,y,2),
            // (2,y,0) and (2,y,4); on the z 0 side they sit above the door at y 1..2.
            put(e, 0, y, 2, GLASS_PANE);
            put(e, 4, y, 2, GLASS_PANE);
            put(e, 2, y, 0, GLASS_PANE);
            put(e, 2, y, 4, GLASS_PANE);
        }
        // Górna podłoga z otworem nad drabiną
        for (int x = 1; x < 4; x++) {
            // Floor at y 9 over the inner 3 by 3 (the perimeter of y 9 is wall); erasing (2,9,1)
            // leaves the opening above the ladder column at (2, y, 1).
            for (int z = 1; z < 4; z++) {
                put(e, x, 9, z, STONE_BRICKS);
            }
        }
        erase(e, 2, 9, 1);
        // Okap ze schodów skierowanych do środka
        for (int x = 0; x < W; x++) {
            // The 16 perimeter cells of y 10 get stairs of field_9992 with the facing edgeFacing
            // picks: field_11035 on z 0, field_11043 on z 4, field_11034 on x 0, field_11039 on x
            // 4, the z checks deciding at the corners.
            for (int z = 0; z < D; z++) {
                boolean isEdge = x == 0 || x == 4 || z == 0 || z == 4;
                if (isEdge) {
                    put(e, x, 10, z, stairs(class_2246.field_9992, edgeFacing(x, z, 5, 5), class_2760.field_12617));
                }
            }
        }
        // Dach z iglicą
        for (int x = 1; x < 4; x++) {
            // The inner 3 by 3 of y 10 and the cell (2,11,2) take field_10286, with field_10455 on
            // top at y 12.
            for (int z = 1; z < 4; z++) {
                put(e, x, 10, z, class_2246.field_10286.method_9564());
            }
        }
        put(e, 2, 11, 2, class_2246.field_10286.method_9564());
        put(e, 2, 12, 2, class_2246.field_10455.method_9564());
        // Wyposażenie
        put(e, 1, 1, 3, class_2246.field_10504.method_9564());
        put(e, 2, 1, 3, class_2246.field_10504.method_9564());
        put(e, 3, 1, 3, class_2246.field_10504.method_9564());
        put(e, 1, 1, 1, class_2246.field_10333.method_9564());
        put(e, 3, 1, 1, class_2246.field_10593.method_9564());
        // Drabina na górną kondygnację
        for (int y = 1; y <= 8; y++) {
            // Ladder fills (2, y, 1) for y 1..8, directly below the erased floor cell at (2,9,1).
            put(e, 2, y, 1, class_2246.field_9983.method_9564().method_11657(class_2399.field_11253, class_2350.field_11035));
        }
        put(e, 2, 1, 1, class_2246.field_9983.method_9564().method_11657(class_2399.field_11253, class_2350.field_11035));
        // These two blocks replace floor bricks at (1,9,1) and (3,9,3) on the upper floor.
        put(e, 1, 9, 1, class_2246.field_22110.method_9564());
        put(e, 3, 9, 3, class_2246.field_22110.method_9564());
        return new Blueprint(W, 13, D, e);
    }

    /** Kierunek schodów na obwodzie prostokąta W×D: zwrócone do jego środka. */
    private static class_2350 edgeFacing(int x, int z, int W, int D) {
        // Checks run in a fixed order, z == 0 first, then z == D − 1, then x == 0, and any other
        // cell falls through to field_11039, so the corners on the first and last z rows take the
        // z result. In a 5 by 5 ring, (0,0) gives field_11035, (0,2) field_11034 and (4,2)
        // field_11039. Callers pass only perimeter cells, since an interior cell would also get
        // field_11039.
        if (z == 0) {
            return class_2350.field_11035;
        }
        if (z == D - 1) {
            return class_2350.field_11043;
        }
        if (x == 0) {
            return class_2350.field_11034;
        }
        return class_2350.field_11039;
    }

    // ============================================================
    // GREENHOUSE — 7×5×7
    // ============================================================
    private static Blueprint buildGreenhouse() {
        // Glass house on a 7 by 7 cobble pad: log corner posts y 1..4, glass walls y 1..3, a door
        // at x 3, a roof at y 4 framed in logs and glazed inside, and a small pool, flowers and
        // two blocks on the floor.
        List<Blueprint.Entry> e = new ArrayList<>();
        int W = 7, D = 7;
        plane(e, 0, 0, W - 1, D - 1, 0, COBBLE);
        // Narożne kłody
        for (int y = 1; y <= 4; y++) {
            put(e, 0, y, 0, OAK_LOG);
            put(e, 6, y, 0, OAK_LOG);
            put(e, 0, y, 6, OAK_LOG);
            put(e, 6, y, 6, OAK_LOG);
        }
        // Szklane ściany
        for (int y = 1; y <= 3; y++) {
            // Glass fills x 1..5 on z 0 and 6 and z 1..5 on x 0 and 6, so the corner columns keep
            // their logs.
            for (int x = 1; x < 6; x++) {
                put(e, x, y, 0, GLASS);
                put(e, x, y, 6, GLASS);
            }
            for (int z = 1; z < 6; z++) {
                put(e, 0, y, z, GLASS);
                put(e, 6, y, z, GLASS);
            }
        }
        // Drzwi (północ)
        erase(e, 3, 1, 0);
        erase(e, 3, 2, 0);
        put(e, 3, 1, 0, doorLower(class_2246.field_10149, class_2350.field_11043));
        put(e, 3, 2, 0, doorUpper(class_2246.field_10149, class_2350.field_11043));
        // Szklany dach w ramie z kłód
        for (int x = 0; x < W; x++) {
            // Every cell of y 4 is written: the 24 perimeter cells get OAK_LOG, including the post
            // tops, and the 25 inner cells GLASS.
            for (int z = 0; z < D; z++) {
                boolean isEdge = x == 0 || x == 6 || z == 0 || z == 6;
                put(e, x, 4, z, isEdge ? OAK_LOG : GLASS);
            }
        }
        put(e, 1, 1, 1, class_2246.field_17563.method_9564());
        put(e, 5, 1, 1, class_2246.field_17563.method_9564());
        // Woda otoczona brukiem
        put(e, 3, 1, 2, COBBLE);
        put(e, 3, 1, 4, COBBLE);
        put(e, 3, 1, 3, WATER);
        // Kwiaty
        put(e, 2, 1, 5, class_2246.field_10449.method_9564());
        put(e, 4, 1, 5, class_2246.field_10182.method_9564());
        put(e, 3, 3, 3, LANTERN);
        return new Blueprint(W, 5, D, e);
    }

    // ============================================================
    // MAUSOLEUM — 5×6×7
    // ============================================================
    private static Blueprint buildMausoleum() {
        // Stone brick tomb on a 5 by 7 pad: walls y 1..3, a front of bars around a door of
        // field_9973, a two-step stair roof at y 4 and 5 with a centre post, and three blocks at
        // the back.
        List<Blueprint.Entry> e = new ArrayList<>();
        int W = 5, D = 7;
        plane(e, 0, 0, W - 1, D - 1, 0, STONE_BRICKS);
        // Narożne słupy
        for (int y = 1; y <= 4; y++) {
            put(e, 0, y, 0, class_2246.field_10437.method_9564());
            put(e, 4, y, 0, class_2246.field_10437.method_9564());
            put(e, 0, y, 6, class_2246.field_10437.method_9564());
            put(e, 4, y, 6, class_2246.field_10437.method_9564());
        }
        walls(e, 0, 1, 0, W - 1, 3, D - 1, STONE_BRICKS);
        // Kraty po bokach wejścia i drzwi
        put(e, 1, 2, 0, class_2246.field_10576.method_9564());
        put(e, 3, 2, 0, class_2246.field_10576.method_9564());
        put(e, 2, 2, 0, doorUpper(class_2246.field_9973, class_2350.field_11043));
        put(e, 2, 1, 0, class_2246.field_9973.method_9564()
                .method_11657(class_2323.field_10946, class_2756.field_12607)
                .method_11657(class_2323.field_10938, class_2350.field_11043));
        // Dach: schody na obwodzie, pełne bloki w środku
        for (int x = 0; x < W; x++) {
            // On y 4 the 20 perimeter cells get stairs of field_10392 facing inward by
            // edgeFacing(x, z, 5, 7), and the 15 inner cells STONE_BRICKS.
            for (int z = 0; z < D; z++) {
                boolean isEdge = x == 0 || x == 4 || z == 0 || z == 6;
                if (isEdge) {
                    put(e, x, 4, z, stairs(class_2246.field_10392, edgeFacing(x, z, 5, 7), class_2760.field_12617));
                } else {
                    put(e, x, 4, z, STONE_BRICKS);
                }
            }
        }
        // Druga warstwa schodów, węższa o jeden blok z każdej strony
        for (int x = 1; x < 4; x++) {
            // The second ring is the perimeter of x 1..3, z 1..5 at y 5, twelve cells. Subtracting
            // 1 from x and z maps it onto a 3 by 5 frame starting at 0 so edgeFacing can be
            // reused: (1,5,1) becomes (0,0) and gets field_11035, (1,5,5) becomes (0,4) and gets
            // field_11043, (3,5,3) becomes (2,2) and gets field_11039.
            for (int z = 1; z < 6; z++) {
                boolean isInnerEdge = x == 1 || x == 3 || z == 1 || z == 5;
                if (isInnerEdge) {
                    put(e, x, 5, z, stairs(class_2246.field_10392, edgeFacing(x - 1, z - 1, 3, 5), class_2760.field_12617));
                }
            }
        }
        // The only inner cell of the y 5 ring that is filled; (2,5,2) and (2,5,4) stay empty.
        put(e, 2, 5, 3, class_2246.field_10252.method_9564());
        put(e, 2, 1, 5, class_2246.field_22110.method_9564());
        put(e, 1, 1, 5, class_2246.field_10504.method_9564());
        put(e, 3, 1, 5, class_2246.field_10504.method_9564());
        return new Blueprint(W, 6, D, e);
    }

    // ============================================================
    // OBSERVATORY — 7×9×7
    // ============================================================
    private static Blueprint buildObservatory() {
        // Stone brick base 7 by 7 with walls y 1..4 and a ceiling at y 4, then a glass dome of
        // rings on y 5..7 chosen by squared distance from the centre column (3, 3), capped at y 8;
        // the literal height 9 covers y 0..8.
        List<Blueprint.Entry> e = new ArrayList<>();
        int W = 7, D = 7;
        plane(e, 0, 0, W - 1, D - 1, 0, STONE_BRICKS);
        walls(e, 0, 1, 0, W - 1, 4, D - 1, STONE_BRICKS);
        // Drzwi (północ)
        erase(e, 3, 1, 0);
        erase(e, 3, 2, 0);
        put(e, 3, 1, 0, doorLower(class_2246.field_10149, class_2350.field_11043));
        put(e, 3, 2, 0, doorUpper(class_2246.field_10149, class_2350.field_11043));
        // Okna
        for (int z : new int[]{2, 4}) {
            put(e, 0, 2, z, GLASS_PANE);
            put(e, 6, 2, z, GLASS_PANE);
        }
        // Strop z otworem nad drabiną
        for (int x = 1; x < 6; x++) {
            for (int z = 1; z < 6; z++) {
                put(e, x, 4, z, STONE_BRICKS);
            }
        }
        erase(e, 3, 4, 1);
        for (int y = 1; y <= 3; y++) {
            put(e, 3, y, 1, class_2246.field_9983.method_9564().method_11657(class_2399.field_11253, class_2350.field_11035));
        }
        // Szklana kopuła: pierścienie wyznaczone kwadratem odległości od środka
        for (int x = 0; x < W; x++) {
            for (int z = 0; z < D; z++) {
                int dx = x - 3;
                int dz = z - 3;
                int distSq = dx * dx + dz * dz;
                if (distSq <= 9 && distSq >= 5) {
                    put(e, x, 5, z, GLASS);
                }
            }
        }
        // Layer y 6 keeps squared distances 2 to 4: the 4 diagonals (1, 1) and the 4 axis cells
        // (2, 0), eight cells; the 1..5 loop bounds already contain every cell within distance
        // squared 4.
        for (int x = 1; x < 6; x++) {
            for (int z = 1; z < 6; z++) {
                int dx = x - 3;
                int dz = z - 3;
                int distSq = dx * dx + dz * dz;
                if (distSq <= 4 && distSq >= 2) {
                    put(e, x, 6, z, GLASS);
                }
            }
        }
        // (3,7,3) closes the dome, and the field_10455 block above it at y 8 is the top layer.
        put(e, 3, 7, 3, GLASS);
        put(e, 3, 8, 3, class_2246.field_10455.method_9564());
        // (3,5,3) at distance 0 is inside the y 5 ring; the four field_10455 cells at (1,5,1),
        // (5,5,1), (1,5,5) and (5,5,5) are its distance-8 cells, so they replace glass there.
        put(e, 3, 5, 3, class_2246.field_10360.method_9564());
        put(e, 1, 5, 1, class_2246.field_10455.method_9564());
        put(e, 5, 5, 1, class_2246.field_10455.method_9564());
        put(e, 1, 5, 5, class_2246.field_10455.method_9564());
        put(e, 5, 5, 5, class_2246.field_10455.method_9564());
        put(e, 1, 1, 5, class_2246.field_16330.method_9564());
        put(e, 5, 1, 5, class_2246.field_10504.method_9564());
        return new Blueprint(W, 9, D, e);
    }

    // ============================================================
    // STARTER CABIN — 5×8×7
    // ============================================================
    private static Blueprint buildStarterCabin() {
        // Five by seven cabin: walls y 1..3, spruce corner and side posts, beams over front and
        // back, a door, two panes, a gableRoofX roof at y 4..7 and furniture; H = 8 matches the
        // ridge at y 7.
        List<Blueprint.Entry> e = new ArrayList<>();
        int W = 5, D = 7, H = 8;
        // Podłoga
        for (int x = 0; x < W; x++) for (int z = 0; z < D; z++) {
            put(e, x, 0, z, (x == 0 || x == W - 1 || z == 0 || z == D - 1) ? COBBLE : OAK_PLANKS);
        }
        walls(e, 0, 1, 0, W - 1, 3, D - 1, OAK_PLANKS);
        // Kłody narożne
        for (int y = 1; y <= 3; y++) {
            put(e, 0, y, 0, SPRUCE_LOG);
            put(e, W - 1, y, 0, SPRUCE_LOG);
            put(e, 0, y, D - 1, SPRUCE_LOG);
            put(e, W - 1, y, D - 1, SPRUCE_LOG);
        }
        // Słupy w połowie ścian bocznych
        for (int y = 1; y <= 3; y++) {
            // Side posts at z = D / 2 = 3 on both side walls, y 1..3.
            put(e, 0, y, D / 2, SPRUCE_LOG);
            put(e, W - 1, y, D / 2, SPRUCE_LOG);
        }
        // Belki nad frontem i tyłem
        for (int x = 0; x < W; x++) {
            // Beams of field_10519 run the full width on y 3 at z 0 and 6, the top wall layer.
            put(e, x, 3, 0, class_2246.field_10519.method_9564());
            put(e, x, 3, D - 1, class_2246.field_10519.method_9564());
        }
        // Drzwi główne
        erase(e, W / 2, 1, 0);
        erase(e, W / 2, 2, 0);
        put(e, W / 2, 1, 0, doorLower(class_2246.field_10149, class_2350.field_11043));
        put(e, W / 2, 2, 0, doorUpper(class_2246.field_10149, class_2350.field_11043));
        // Okna
        put(e, 0, 2, D / 2, GLASS_PANE);
        put(e, W - 1, 2, D / 2, GLASS_PANE);
        // Dach dwuspadowy, grzbiet wzdłuż osi X
        gableRoofX(e, 0, 0, W - 1, D - 1, 4, class_2246.field_10563, OAK_PLANKS);
        // Wyposażenie
        put(e, 1, 1, D - 2, BED_RED_FOOT);
        put(e, W - 2, 1, D - 2, CHEST);
        put(e, W - 2, 1, D - 3, class_2246.field_10181.method_9564());
        put(e, 1, 1, D - 3, CRAFTING);
        put(e, W / 2, 3, D / 2, LANTERN);
        return new Blueprint(W, H, D, e);
    }

    // ============================================================
    // AUTO SMELTER — 7×7×5
    // ============================================================
    private static Blueprint buildAutoSmelter() {
        // Seven by five brick workshop with an open front, furnaces under field_10312 blocks,
        // chests and barrels, barred side openings, a brick gable roof and a chimney column at (3,
        // y, 4) topped by field_17350.
        List<Blueprint.Entry> e = new ArrayList<>();
        int W = 7, D = 5, H = 7;
        class_2680 brick = class_2246.field_10104.method_9564();
        // Podłoga
        plane(e, 0, 0, W - 1, D - 1, 0, STONE_BRICKS);
        walls(e, 0, 1, 0, W - 1, 3, D - 1, brick);
        // Szeroki otwór wejściowy (północ)
        for (int x = 2; x <= W - 3; x++) {
            erase(e, x, 1, 0);
            erase(e, x, 2, 0);
        }
        // Odwrócone schody po bokach nad wejściem
        put(e, 1, 3, 0, stairs(class_2246.field_10392, class_2350.field_11035, class_2760.field_12619));
        put(e, W - 2, 3, 0, stairs(class_2246.field_10392, class_2350.field_11035, class_2760.field_12619));
        // Dwa rzędy urządzeń przy północnej stronie
        class_2680 furnaceNorth = class_2246.field_10181.method_9564().method_11657(class_3865.field_11104, class_2350.field_11043);
        put(e, 2, 1, 1, furnaceNorth);
        put(e, 3, 1, 1, furnaceNorth);
        put(e, 4, 1, 1, furnaceNorth);
        put(e, 2, 2, 1, class_2246.field_10312.method_9564());
        put(e, 3, 2, 1, class_2246.field_10312.method_9564());
        put(e, 4, 2, 1, class_2246.field_10312.method_9564());
        // Magazyny surowców i paliwa przy bokach
        put(e, 2, 1, 2, CHEST);
        put(e, 3, 1, 2, CHEST);
        put(e, 4, 1, 2, CHEST);
        // Barrels at x 1 and 5 on z 2 and 3 flank the chest row.
        put(e, 1, 1, 2, BARREL);
        put(e, W - 2, 1, 2, BARREL);
        put(e, 1, 1, 3, BARREL);
        put(e, W - 2, 1, 3, BARREL);
        // Kraty w ścianach bocznych
        class_2680 ironBars = class_2246.field_10576.method_9564();
        put(e, 0, 2, 2, ironBars);
        put(e, W - 1, 2, 2, ironBars);
        // Dach dwuspadowy ceglany
        gableRoofX(e, 0, 0, W - 1, D - 1, 4, class_2246.field_10089, brick);
        // Komin z ogniskiem na szczycie
        for (int y = 1; y <= 6; y++) {
            put(e, W / 2, y, D - 1, brick);
        }
        erase(e, W / 2, 5, D - 1);
        erase(e, W / 2, 6, D - 1);
        put(e, W / 2, 5, D - 1, brick);
        put(e, W / 2, 6, D - 1, class_2246.field_17350.method_9564());
        // Latarnia wewnątrz
        put(e, W / 2, 3, 1, LANTERN);
        return new Blueprint(W, H, D, e);
    }

    // ============================================================
    // STORAGE WAREHOUSE — 9×7×5
    // ============================================================
    private static Blueprint buildStorageWarehouse() {
        // Nine by five spruce warehouse: cobble rim floor, walls y 1..3, corner and centre posts,
        // double doors at x 3 and 5, side panes, chest and barrel storage, lanterns and a
        // gableRoofX roof at y 4..6.
        List<Blueprint.Entry> e = new ArrayList<>();
        int W = 9, D = 5, H = 7;
        // Podłoga (bruk na obrzeżu, deski w środku)
        for (int x = 0; x < W; x++) for (int z = 0; z < D; z++) {
            put(e, x, 0, z, (x == 0 || x == W - 1 || z == 0 || z == D - 1) ? COBBLE : OAK_PLANKS);
        }
        walls(e, 0, 1, 0, W - 1, 3, D - 1, SPRUCE_PLANKS);
        // Kłody narożne
        for (int y = 1; y <= 3; y++) {
            put(e, 0, y, 0, SPRUCE_LOG);
            put(e, W - 1, y, 0, SPRUCE_LOG);
            put(e, 0, y, D - 1, SPRUCE_LOG);
            put(e, W - 1, y, D - 1, SPRUCE_LOG);
        }
        // Słupy środkowe
        for (int y = 1; y <= 3; y++) {
            put(e, W / 2, y, 0, SPRUCE_LOG);
            put(e, W / 2, y, D - 1, SPRUCE_LOG);
        }
        // Dwoje drzwi wejściowych (północ)
        erase(e, W / 2 - 1, 1, 0);
        erase(e, W / 2 - 1, 2, 0);
        erase(e, W / 2 + 1, 1, 0);
        erase(e, W / 2 + 1, 2, 0);
        put(e, W / 2 - 1, 1, 0, doorLower(class_2246.field_10521, class_2350.field_11043));
        put(e, W / 2 - 1, 2, 0, doorUpper(class_2246.field_10521, class_2350.field_11043));
        put(e, W / 2 + 1, 1, 0, doorLower(class_2246.field_10521, class_2350.field_11043));
        put(e, W / 2 + 1, 2, 0, doorUpper(class_2246.field_10521, class_2350.field_11043));
        // Okna boczne
        put(e, 0, 2, D / 2, GLASS_PANE);
        put(e, W - 1, 2, D / 2, GLASS_PANE);
        // Skrzynie i beczki przy tylnej ścianie oraz przy bokach
        for (int x = 1; x < W - 1; x++) {
            // Chests at y 1 with barrels above at y 2 run along z 3 for x 1..7, one cell in from
            // the back wall at z 4; barrels at x 1 and 7 for z 1..2 fill the side aisles.
            put(e, x, 1, 3, CHEST);
            put(e, x, 2, 3, BARREL);
        }
        for (int z = 1; z < 3; z++) {
            put(e, 1, 1, z, BARREL);
            put(e, W - 2, 1, z, BARREL);
        }
        // Latarnie
        put(e, 1, 3, 1, LANTERN);
        put(e, W - 2, 3, 1, LANTERN);
        // Dach dwuspadowy
        gableRoofX(e, 0, 0, W - 1, D - 1, 4, class_2246.field_10569, SPRUCE_PLANKS);
        // Szyba nad wejściem
        put(e, W / 2, 5, 0, GLASS_PANE);
        return new Blueprint(W, H, D, e);
    }

    // ============================================================
    // CRAFTING HALL — 7×8×7 hala warsztatowa
    // ============================================================
    private static Blueprint buildCraftingHall() {
        // Seven-cube workshop: stone brick rim floor, plank walls y 1..3 framed by dark oak
        // corners, stripped posts and a stripped beam ring on y 3, a door, side panes, work blocks
        // round three sides, stairs over the door and a gableRoofX roof at y 4..7.
        List<Blueprint.Entry> e = new ArrayList<>();
        int W = 7, D = 7, H = 8;
        // Podłoga
        for (int x = 0; x < W; x++) for (int z = 0; z < D; z++) {
            put(e, x, 0, z, (x == 0 || x == W - 1 || z == 0 || z == D - 1) ? STONE_BRICKS : OAK_PLANKS);
        }
        // Ściany
        walls(e, 0, 1, 0, W - 1, 3, D - 1, OAK_PLANKS);
        // Kłody narożne
        for (int y = 1; y <= 3; y++) {
            put(e, 0, y, 0, DARK_OAK_LOG);
            put(e, W - 1, y, 0, DARK_OAK_LOG);
            put(e, 0, y, D - 1, DARK_OAK_LOG);
            put(e, W - 1, y, D - 1, DARK_OAK_LOG);
        }
        // Szkielet z okorowanych kłód
        class_2680 stripped = class_2246.field_10519.method_9564();
        // Stripped posts at positions 2 and 4 along every wall for y 1..3, then a ring on y 3 over
        // all 24 perimeter cells, corners included.
        for (int y = 1; y <= 3; y++) {
            put(e, 0, y, 2, stripped); put(e, 0, y, 4, stripped);
            put(e, W - 1, y, 2, stripped); put(e, W - 1, y, 4, stripped);
            put(e, 2, y, 0, stripped); put(e, 4, y, 0, stripped);
            put(e, 2, y, D - 1, stripped); put(e, 4, y, D - 1, stripped);
        }
        for (int x = 0; x < W; x++) {
            put(e, x, 3, 0, stripped);
            put(e, x, 3, D - 1, stripped);
        }
        for (int z = 1; z < D - 1; z++) {
            put(e, 0, 3, z, stripped);
            put(e, W - 1, 3, z, stripped);
        }
        // Drzwi
        erase(e, W / 2, 1, 0);
        erase(e, W / 2, 2, 0);
        put(e, W / 2, 1, 0, doorLower(class_2246.field_10149, class_2350.field_11043));
        put(e, W / 2, 2, 0, doorUpper(class_2246.field_10149, class_2350.field_11043));
        // Szklane panele
        put(e, 0, 2, 2, GLASS_PANE); put(e, 0, 2, 3, GLASS_PANE); put(e, 0, 2, 4, GLASS_PANE);
        put(e, W - 1, 2, 2, GLASS_PANE); put(e, W - 1, 2, 3, GLASS_PANE); put(e, W - 1, 2, 4, GLASS_PANE);
        // Stoły warsztatowe przy południowej ścianie
        for (int x = 1; x < W - 1; x++) {
            // The x 1..5 loop places a different block at each step along z 5: CRAFTING at 1, then
            // field_16329, field_16335, field_10083 and field_16337; the branches cover every x
            // the loop reaches.
            if (x == 1) put(e, x, 1, D - 2, CRAFTING);
            else if (x == 2) put(e, x, 1, D - 2, class_2246.field_16329.method_9564());
            else if (x == 3) put(e, x, 1, D - 2, class_2246.field_16335.method_9564());
            else if (x == 4) put(e, x, 1, D - 2, class_2246.field_10083.method_9564());
            else if (x == 5) put(e, x, 1, D - 2, class_2246.field_16337.method_9564());
        }
        // Stanowiska przy zachodniej i wschodniej ścianie
        put(e, 1, 1, 2, class_2246.field_10333.method_9564());
        // Two more work blocks on each side wall, at z 2 and 3 on x 1 and x 5, clear of the door
        // row and the back row.
        put(e, W - 2, 1, 2, class_2246.field_16336.method_9564());
        put(e, 1, 1, 3, class_2246.field_16331.method_9564());
        put(e, W - 2, 1, 3, class_2246.field_16334.method_9564());
        // Odwrócone schody nad drzwiami
        put(e, 2, 3, 0, stairs(class_2246.field_10563, class_2350.field_11043, class_2760.field_12619));
        put(e, 3, 3, 0, stairs(class_2246.field_10563, class_2350.field_11043, class_2760.field_12619));
        put(e, 4, 3, 0, stairs(class_2246.field_10563, class_2350.field_11043, class_2760.field_12619));
        // Dach dwuspadowy
        gableRoofX(e, 0, 0, W - 1, D - 1, 4, class_2246.field_10563, OAK_PLANKS);
        // Latarnia w środku
        put(e, W / 2, 3, D / 2, LANTERN);
        return new Blueprint(W, H, D, e);
    }

    // ============================================================
    // BEE GARDEN — 7×3×7 otwarty ogród z ulami
    // ============================================================
    private static Blueprint buildBeeGarden() {
        // Open 7 by 7 garden three layers high: a border of the field_10194 state around grass,
        // four hives at the inner corners, five flowers, a fence ring with one gap and a lantern
        // on a corner post.
        List<Blueprint.Entry> e = new ArrayList<>();
        int W = 7, D = 7, H = 3;
        class_2680 grass = class_2246.field_10219.method_9564();
        class_2680 dirt = class_2246.field_10194.method_9564();
        // Ścieżka dookoła, trawa w środku
        for (int x = 0; x < W; x++) for (int z = 0; z < D; z++) {
            boolean border = x == 0 || x == W - 1 || z == 0 || z == D - 1;
            // Border cells take the field_10194 state, the same block the wheat farm calls path;
            // the 5 by 5 inside is grass.
            put(e, x, 0, z, border ? dirt : grass);
        }
        // 4 ule
        class_2680 beehive = class_2246.field_20421.method_9564();
        // Hives at the inner corners (1,1,1), (5,1,1), (1,1,5) and (5,1,5).
        put(e, 1, 1, 1, beehive);
        put(e, W - 2, 1, 1, beehive);
        put(e, 1, 1, D - 2, beehive);
        put(e, W - 2, 1, D - 2, beehive);
        // Kwiaty
        class_2680 tulip = class_2246.field_10270.method_9564();
        class_2680 dand = class_2246.field_10182.method_9564();
        class_2680 poppy = class_2246.field_10449.method_9564();
        // Flowers form a plus: field_10182 at (3,1,1) and (3,1,5), field_10270 at (1,1,3) and
        // (5,1,3), and field_10449 at the centre (3,1,3).
        put(e, W / 2, 1, 1, dand);
        put(e, W / 2, 1, D - 2, dand);
        put(e, 1, 1, D / 2, tulip);
        put(e, W - 2, 1, D / 2, tulip);
        put(e, W / 2, 1, D / 2, poppy);
        // Niski płot
        for (int x = 0; x < W; x++) {
            // Fence ring at y 1; the side loops run z 1..5 because the first loop already covers
            // the corners.
            put(e, x, 1, 0, class_2246.field_10620.method_9564());
            put(e, x, 1, D - 1, class_2246.field_10620.method_9564());
        }
        for (int z = 1; z < D - 1; z++) {
            put(e, 0, 1, z, class_2246.field_10620.method_9564());
            put(e, W - 1, 1, z, class_2246.field_10620.method_9564());
        }
        // Przejście w płocie (północ)
        erase(e, W / 2, 1, 0);
        // Latarnia na rogu płotu
        put(e, 0, 2, 0, LANTERN);
        return new Blueprint(W, H, D, e);
    }

}
