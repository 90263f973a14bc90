/*
 * Draws an in-game guide book with fill calls and text only, as a 320×226 parchment area centred
 * on the screen. Each render paints the cover, parchment and frame, then uses the current `page`
 * to pick one of 43 page painters, then draws the navigation row and the bookmark tab on top. Page
 * painters share one set of primitives: slots, fitted and wrapped text, step lists, item lists and
 * framed entity or item portraits. Mouse and key input change `page` through `turn` or through
 * `indexHit`, which repeats `drawIndex`'s row geometry. The bookmark is static and so outlives
 * each screen instance; the page number and entity cache belong to one instance.
 */
package com.obnorel.client.gui;

import com.obnorel.item.SprayCanItem;
import com.obnorel.registry.ModBlocks;
import com.obnorel.registry.ModEntities;
import com.obnorel.registry.ModItems;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_437;
import net.minecraft.class_490;
import net.minecraft.class_5481;

import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.lwjgl.glfw.GLFW;

/**
 * In-game guide book, drawn entirely in code (no texture). Pages turn with the
 * arrows or the arrow/A/D keys, index rows link to their chapters, and a
 * right-click ribbon bookmark pins the current page. Single lines shrink to
 * fit their column.
 */
public class GuideBookScreen extends class_437 {
    // ── palette (ARGB ints) ──
    private static final int COVER      = 0xFF5A3A22;
    private static final int COVER_EDGE = 0xFF3A2414;
    private static final int PAGE       = 0xFFF3E5C2;
    private static final int PAGE_SHADE = 0xFFE7D4A6;
    private static final int SPINE      = 0xFFB99B6A;
    private static final int BORDER     = 0xFFC2A878;
    private static final int RIVET      = 0xFF8A6A3A;
    private static final int BRASS      = 0xFFC9A24B;
    /**
     * The alpha byte is 0x14, which is 20 of 255, so each age spot only slightly darkens the
     * parchment under it instead of covering it.
     */
    private static final int STAIN      = 0x14000000;
    private static final int RIBBON     = 0xFF9E3325;
    private static final int INK        = 0xFF3A2A18;
    private static final int INK_DIM    = 0xFF7A6A4A;
    private static final int INK_TITLE  = 0xFF7A2718;
    private static final int INK_SUB    = 0xFF3F5A86;
    private static final int SLOT_BG    = 0xFF8B8B8B;
    private static final int SLOT_DARK  = 0xFF373737;
    private static final int SLOT_LIGHT = 0xFFFFFFFF;
    private static final int ARROW      = 0xFF6B4A2B;
    private static final int ARROW_HOVER= 0xFF9E3325;

    /**
     * Every layout offset in the page painters is measured from these. For example the spine sits
     * at BOOK_W / 2 = 160 from the left edge, and item slots are SLOT = 18 pixels square with the
     * icon drawn one pixel in.
     */
    private static final int BOOK_W = 320, BOOK_H = 226, SLOT = 18;

    /** Total number of pages. */
    private static final int PAGE_COUNT = 43;

    // Table of contents: translation key suffix and 0-based target page.
    private static final String[][] CHAPTERS = {
        {"news", "3"}, {"intro", "5"},
        {"workers", "10"}, {"combat", "15"}, {"weapons", "21"},
        {"logi", "23"}, {"decor", "25"}, {"painting", "38"}, {"tools", "26"},
        {"vehicles", "27"}, {"builder", "28"},
        {"enemies", "29"}, {"dungeon", "30"},
        {"boss", "34"}};
    /**
     * Zero-based page shown, kept within 0..PAGE_COUNT-1 by `turn` and by the index click check.
     * The switch in the render method has a case for each value from 0 to 42. The constructor may
     * replace the starting 0 with the bookmark.
     */
    private int page = 0;

    // Bookmarked page, kept across openings of the book (-1 = none).
    private static int sBookmark = -1;

    /**
     * Builds the screen with its title from a translation key and opens it on the bookmarked page
     * if one is set.
     */
    public GuideBookScreen() {
        super(class_2561.method_43471("screen.robot_legion.guide_book"));
        // The range check means a bookmark of -1, or any value outside 0..42, leaves the book on
        // page 0 instead of on a page that has no painter.
        if (sBookmark >= 0 && sBookmark < PAGE_COUNT) page = sBookmark;
    }

    /**
     * Centres the book horizontally. For example a width of 427 gives (427 - 320) / 2 = 53 with
     * integer division. A screen narrower than BOOK_W gives a negative left edge. `top` does the
     * same vertically with BOOK_H.
     */
    private int left() { return (this.field_22789 - BOOK_W) / 2; }
    private int top() { return (this.field_22790 - BOOK_H) / 2; }

    @Override
    public void method_25394(class_332 g, int mouseX, int mouseY, float partialTick) {
        // The superclass draws first, and every later call paints over it. Later steps here
        // therefore land on top of earlier ones: cover, then parchment, frame, page body,
        // navigation and bookmark.
        super.method_25394(g, mouseX, mouseY, partialTick);
        int left = left();
        int top = top();

        // Cover board + dark frame.
        g.method_25294(left - 6, top - 6, left + BOOK_W + 6, top + BOOK_H + 6, COVER_EDGE);
        // The edge rectangle is 6 pixels larger than the book on each side and the cover 4 pixels
        // larger, so a 2-pixel dark rim shows around the cover.
        g.method_25294(left - 4, top - 4, left + BOOK_W + 4, top + BOOK_H + 4, COVER);

        // Parchment + its shaded edges, mottled with age spots.
        g.method_25294(left, top, left + BOOK_W, top + BOOK_H, PAGE);
        // Two-pixel shaded bands along the top and bottom parchment edges. `drawParchment` adds
        // the matching left and right bands.
        g.method_25294(left, top, left + BOOK_W, top + 2, PAGE_SHADE);
        g.method_25294(left, top + BOOK_H - 2, left + BOOK_W, top + BOOK_H, PAGE_SHADE);
        drawParchment(g, left, top);

        // Horizontal centre of the book (left + 160). It is passed to the two-column and centred
        // painters as their dividing or centre line.
        int spineX = left + BOOK_W / 2;
        // Spine rule only on pages laid out as two columns.
        boolean spread = page == 0 || page == 7
            || (page >= 11 && page <= 14) || (page >= 16 && page <= 20)
            || (page >= 23 && page <= 24)
            || page == 27 || page == 28 || (page >= 39 && page <= 41);
        // The pages listed in `spread` get a 2-pixel spine rule and a longer ribbon. A new
        // two-column page must be added to this list, otherwise it gets neither.
        if (spread) g.method_25294(spineX - 1, top, spineX + 1, top + BOOK_H, SPINE);
        // Ribbon at the top of the spine, longer on two-column pages.
        g.method_25294(spineX - 2, top - 6, spineX + 2, top + (spread ? 26 : 13), RIBBON);

        // The frame is drawn after the parchment and stains but before the page body, so page
        // content can overlap it.
        drawDecoFrame(g, left, top);

        // One case for each page from 0 to 42. There is no default, so a page number outside that
        // range would draw only the frame, navigation and bookmark.
        switch (page) {
            case 0  -> drawCover(g, left, top, spineX);
            case 1  -> drawUsage(g, left, top);
            case 2  -> drawIndex(g, left, top, spineX, mouseX, mouseY);
            case 3  -> drawNews1(g, left, top);
            case 4  -> drawNews2(g, left, top);
            case 5  -> drawIntro(g, left, top);
            case 6  -> drawFlow(g, left, top);
            case 7  -> drawBench(g, left, top, spineX);
            case 8  -> drawMaterials(g, left, top);
            case 9  -> drawTrader(g, left, top);
            case 10 -> drawWorkers(g, left, top);
            case 11 -> drawHowto(g, left, top, spineX, "howto.miner", ModEntities.MINER);
            case 12 -> drawHowto(g, left, top, spineX, "howto.lumber", ModEntities.LUMBERJACK);
            case 13 -> drawHowto(g, left, top, spineX, "howto.farmer", ModEntities.FARMER);
            case 14 -> drawHowto(g, left, top, spineX, "howto.porter", ModEntities.PORTER);
            case 15 -> drawCombat(g, left, top);
            case 16 -> drawCombatRobot(g, left, top, spineX, ModEntities.SWORDSMAN, "combat.sword");
            case 17 -> drawCombatRobot(g, left, top, spineX, ModEntities.TESLA_TROOPER, "combat.tesla");
            case 18 -> drawCombatRobot(g, left, top, spineX, ModEntities.GRENADIER, "combat.grenade");
            case 19 -> drawCombatRobot(g, left, top, spineX, ModEntities.MEDIC, "combat.medic");
            case 20 -> drawCombatRobot(g, left, top, spineX, ModEntities.CRUSHER, "combat.crusher");
            case 21 -> drawWeaponsA(g, left, top);
            case 22 -> drawWeaponsB(g, left, top);
            case 23 -> drawMechaPost(g, left, top, spineX);
            case 24 -> drawShieldPylon(g, left, top, spineX);
            case 25 -> drawDecor(g, left, top, spineX);
            case 26 -> drawTools(g, left, top);
            case 27 -> drawVehicles(g, left, top, spineX);
            case 28 -> drawBuilderBay(g, left, top, spineX);
            case 29 -> drawEnemies(g, left, top);
            case 30 -> drawDungeons(g, left, top);
            case 31 -> drawStructurePage(g, left, top, 0);
            case 32 -> drawStructurePage(g, left, top, 1);
            case 33 -> drawStructurePage(g, left, top, 2);
            case 34 -> drawBossPage(g, left, top, "boss.steel", 1);
            case 35 -> drawBossPage(g, left, top, "boss.bombard", 2);
            case 36 -> drawBossPage(g, left, top, "boss.thunder", 3);
            case 37 -> drawCores(g, left, top);
            case 38 -> drawPaintingOv(g, left, top);
            case 39 -> drawOilRefinery(g, left, top, spineX);
            case 40 -> drawPaintColor(g, left, top, spineX);
            case 41 -> drawSolvent(g, left, top, spineX);
            case 42 -> drawOutro(g, left, top, spineX);
        }

        // Navigation and bookmark come last so they stay visible over any page body that reaches
        // the foot or the top edge.
        drawNav(g, left, top, spineX, mouseX, mouseY);
        drawBookmark(g, left, top);
    }

    /** Bookmark tab at the top edge: short and plain when this page is not
     *  bookmarked, long and crimson with a notched end when it is. */
    private void drawBookmark(class_332 g, int left, int top) {
        // A page counts as marked only when the static bookmark equals the page now shown. The tab
        // therefore changes look as pages turn, even though the bookmark itself does not move.
        boolean marked = sBookmark == page;
        int w = 9, h = marked ? 28 : 15;
        // The tab sits 54 pixels in from the book's right edge and starts 6 pixels above the
        // parchment, level with the top of the spine ribbon.
        int bx = left + BOOK_W - 54, by = top - 6;
        g.method_25294(bx, by, bx + w, by + h, marked ? RIBBON : BORDER);
        // A one-pixel stripe one pixel in from the tab's left edge, lighter red when marked and
        // rivet brown when not.
        g.method_25294(bx + 1, by, bx + 2, by + h, marked ? 0xFFC44637 : RIVET); // sheen
        if (marked) {
            // When marked, two 3-pixel feet hang below the 9-pixel-wide tab, one at each side,
            // leaving a 3-pixel gap between them that forms the notch.
            g.method_25294(bx, by + h, bx + 3, by + h + 4, RIBBON);
            g.method_25294(bx + w - 3, by + h, bx + w, by + h + 4, RIBBON);
        }
    }

    /**
     * Usage page: how the manual itself works, with the manual item in the
     * top-right corner.
     */

    private void drawUsage(class_332 g, int left, int top) {
        // Text starts 22 pixels in from the book's top-left corner. The title is drawn at 1.5×
        // with a divider 20 pixels under its top.
        int x = left + 22, y = top + 22;
        drawScaled(g, class_2561.method_43471("guide.robot_legion.usage.title"),
            x, y, 1.5f, INK_TITLE);
        divider(g, x, y + 20, 234);
        // The manual's slot sits 44 pixels in from the right edge, so its 18-pixel box ends 26
        // pixels from the edge. The item is drawn one pixel inside the slot, as it is everywhere
        // else in this class.
        drawSlot(g, left + BOOK_W - 44, top + 20);
        g.method_51427(new class_1799(ModItems.ENGINEERS_MANUAL),
            left + BOOK_W - 43, top + 21);
        y += 34;
        // `drawWrapped` returns the y below its last line. Adding 4 leaves a small gap before the
        // first bullet.
        y = drawWrapped(g, class_2561.method_43471("guide.robot_legion.usage.intro"),
            x, y, 264, INK_DIM, 13) + 4;
        for (String k : new String[]{"usage.l1", "usage.l2", "usage.l3", "usage.l4", "usage.l5"}) {
            // A 3×3 bullet set 2 pixels down so it lines up with the first text line. The text is
            // indented 8 pixels past it and each item's y comes from the wrap of the one before.
            g.method_25294(x, y + 2, x + 3, y + 5, RIVET); // bullet
            y = drawWrapped(g, class_2561.method_43471("guide.robot_legion." + k),
                x + 8, y, 268, INK, 13) + 4;
        }

    }

    /** Cover: a centered title block above a little shelf of the three
     *  signature items. */

    private void drawCover(class_332 g, int left, int top, int spineX) {
        // The cover has no left or right column; every element is centred on `spineX`, and the
        // block starts 44 pixels below the top.
        int cy = top + 44;
        drawCentered(g, class_2561.method_43471("guide.robot_legion.cover.title"),
            spineX, cy, 2.2f, INK_TITLE);
        flourish(g, spineX, cy + 30, 78);
        drawCentered(g, class_2561.method_43471("guide.robot_legion.cover.subtitle"),
            spineX, cy + 38, 1.1f, INK_SUB);

        // ── shelf: three signature items in framed slots. ──
        class_1799[] strip = {new class_1799(ModItems.ROBOT_SWORD),
            new class_1799(ModItems.ROBOT_CRAFTING_BENCH),
            new class_1799(ModItems.ROBOT_CORE_LOW)};
        int gap = 24;
        // Strip width for three 18-pixel slots spaced 24 apart: 3 × 24 - 6 = 66, which equals two
        // steps of 24 plus one slot of 18. Subtracting half of it, 33, centres the strip on the
        // spine.
        int stripW = strip.length * gap - 6;
        int sx = spineX - stripW / 2, sy = top + 116;
        // Shelf plate behind the three slots.
        int shelfX0 = sx - 6, shelfX1 = sx + stripW + 6;
        // The shelf plate extends 6 pixels past the outer slots at the sides and 5 pixels above
        // and below them. It has a one-pixel border line along its top and bottom.
        g.method_25294(shelfX0, sy - 5, shelfX1, sy + 18 + 5, PAGE_SHADE);
        g.method_25294(shelfX0, sy - 5, shelfX1, sy - 4, BORDER);
        g.method_25294(shelfX0, sy + 18 + 4, shelfX1, sy + 18 + 5, BORDER);
        // Each item is drawn one pixel inside its slot. The x position moves one gap to the right
        // after each item.
        for (class_1799 s : strip) {
            drawSlot(g, sx, sy);
            g.method_51427(s, sx + 1, sy + 1);
            sx += gap;
        }
        // A second flourish and a hint line close the cover, placed a fixed distance up from the
        // book's foot rather than after the items above.
        flourish(g, spineX, top + BOOK_H - 50, 64);
        drawCentered(g, class_2561.method_43471("guide.robot_legion.cover.hint"),
            spineX, top + BOOK_H - 40, 1.0f, INK_DIM);

    }

    /** Index: two-column table of contents; highlight follows the hover. */

    private void drawIndex(class_332 g, int left, int top, int spineX, int mouseX, int mouseY) {
        // The title and divider mirror the other single-column pages. Rows then start 30 pixels
        // lower, at top + 52; `indexHit` relies on that same value.
        int x = left + 24, y = top + 22;
        drawScaled(g, class_2561.method_43471("guide.robot_legion.index.title"),
            x, y, 1.6f, INK_TITLE);
        divider(g, x, y + 20, 230);
        y += 30;
        int col2 = spineX + 14;
        // Half the chapters rounded up go in the left column. With 14 chapters that is (14 + 1) /
        // 2 = 7, so entries 0–6 fill the left column and 7–13 the right one, which starts 14
        // pixels right of the spine.
        int rowsPerCol = (CHAPTERS.length + 1) / 2;
        for (int i = 0; i < CHAPTERS.length; i++) {
            int cx = i < rowsPerCol ? x : col2;
            // Rows are 18 pixels apart, and the row inside a column is the index modulo
            // `rowsPerCol`. For example entry 9 is row 2 of the right column, at y + 36.
            int cy = y + (i % rowsPerCol) * 18;
            // Chapter targets are stored as strings and parsed each frame. A value that is not an
            // integer would throw here, and again in `indexHit`.
            int tgt = Integer.parseInt(CHAPTERS[i][1]);
            // Whole row is the link (label + number + highlight band).
            boolean hover = mouseX >= cx - 2 && mouseX < cx + 128
                && mouseY >= cy - 2 && mouseY < cy + 11;
            int col = hover ? INK_TITLE : INK;
            // The hover band is 130 pixels wide and 13 tall, starting 2 pixels up and left of the
            // row. It covers the bullet, label and page number, so the whole row reads as one
            // link.
            if (hover) g.method_25294(cx - 2, cy - 2, cx + 128, cy + 11, 0x22000000);
            g.method_25294(cx, cy + 2, cx + 3, cy + 5, hover ? RIBBON : RIVET);
            g.method_51439(field_22793, class_2561.method_43471("guide.robot_legion.toc." + CHAPTERS[i][0]),
                cx + 8, cy, col, false);
            // Page numbers are shown one-based, so the "news" target 3 appears as 4. This matches
            // the "n / 43" counter in `drawNav`.
            String num = String.valueOf(tgt + 1);
            // The number is right-aligned so that it ends at cx + 124, four pixels inside the
            // hover band's right edge.
            g.method_51433(field_22793, num, cx + 124 - field_22793.method_1727(num), cy, INK_DIM, false);
        }
        drawCentered(g, class_2561.method_43471("guide.robot_legion.index.hint"),
            spineX, top + BOOK_H - 34, 0.9f, INK_DIM);

    }

    /** Row under the cursor's chapter target (or -1) — same geometry as render. */
    private int indexHit(int mx, int my) {
        // Rebuilds the exact geometry of `drawIndex`: column x, first row at top + 22 + 30,
        // 18-pixel rows, the right column at spine + 14, and the same 130×13 hit box. Changing the
        // layout in only one of the two methods would make clicks land on the wrong row. Rows are
        // 18 apart and their boxes 13 tall, so at most one row matches; the result is that row's
        // target page, or -1.
        int left = left(), top = top(), spineX = left + BOOK_W / 2;
        int x = left + 24, y = top + 22 + 30;
        int col2 = spineX + 14;
        int rowsPerCol = (CHAPTERS.length + 1) / 2;
        for (int i = 0; i < CHAPTERS.length; i++) {
            int cx = i < rowsPerCol ? x : col2;
            int cy = y + (i % rowsPerCol) * 18;
            if (mx >= cx - 2 && mx < cx + 128 && my >= cy - 2 && my < cy + 11)
                return Integer.parseInt(CHAPTERS[i][1]);
        }
        return -1;
    }

    /** Intro: a short opening text. */

    private void drawIntro(class_332 g, int left, int top) {
        // Four intro lines are wrapped one after another to a 272-pixel column at 13 pixels per
        // line, with 2 extra pixels between paragraphs.
        int x = left + 24, y = top + 24;
        drawScaled(g, class_2561.method_43471("guide.robot_legion.intro.title"),
            x, y, 1.6f, INK_TITLE);
        divider(g, x, y + 22, 240);
        y += 34;
        for (String k : new String[]{"intro.l1", "intro.l2", "intro.l3", "intro.l4"}) {
            y = drawWrapped(g, class_2561.method_43471("guide.robot_legion." + k),
                x, y, 272, INK, 13) + 2;
        }

    }

    /**
     * Numbered flow steps, each given one fitted line next to a brass number medallion, 24 pixels
     * apart.
     */
    private void drawFlow(class_332 g, int left, int top) {
        int x = left + 24, y = top + 22;
        drawScaled(g, class_2561.method_43471("guide.robot_legion.flow.title"),
            x, y, 1.6f, INK_TITLE);
        divider(g, x, y + 20, 230);
        y += 36;
        String[] steps = {"flow.s1", "flow.s2", "flow.s3", "flow.s4", "flow.s5"};
        int n = 1;
        for (String s : steps) {
            // Brass-ringed numeric medallion.
            g.method_25294(x, y, x + 15, y + 15, RIVET);
            // A 15-pixel rivet square with a 13-pixel brass square one pixel inside it leaves a
            // one-pixel rivet ring. The number is centred at x + 7.
            g.method_25294(x + 1, y + 1, x + 14, y + 14, BRASS);
            drawCentered(g, class_2561.method_43470(String.valueOf(n)),
                x + 7, y + 4, 1.0f, INK);
            // The line width runs from the text start to 24 pixels before the book's right edge.
            // With x = left + 24 that is 320 - 24 - 48 = 248 pixels; longer lines are scaled down
            // rather than wrapped.
            drawFitLine(g, class_2561.method_43471("guide.robot_legion." + s),
                x + 24, y + 4, left + BOOK_W - 24 - (x + 24), INK);
            y += 24;
            n++;
        }
    }

    /** Crafting bench page: notes on the left, the 3×3 recipe grid and its
     *  result on the right. */

    private void drawBench(class_332 g, int left, int top, int spineX) {
        // The left column holds the title, a step label and three fitted lines. The column width
        // `lw` is the space up to 10 pixels short of the spine: (left + 160) - (left + 16) - 10 =
        // 134.
        int lx = left + 16, ly = top + 18;
        drawScaled(g, class_2561.method_43471("guide.robot_legion.bench.title"),
            lx, ly, 1.5f, INK_TITLE);
        divider(g, lx, ly + 22, 126);
        ly += 30;
        drawScaled(g, class_2561.method_43471("guide.robot_legion.bench.step"),
            lx, ly, 1.1f, INK_SUB);
        ly += 18;
        int lw = spineX - lx - 10;
        for (String k : new String[]{"bench.l1", "bench.l2", "bench.l3"}) {
            drawFitLine(g, class_2561.method_43471("guide.robot_legion." + k),
                lx, ly, lw, INK);
            ly += 13;
        }
        // The note is pinned 40 pixels above the book's foot, however many lines are drawn above
        // it.
        drawFitLine(g, class_2561.method_43471("guide.robot_legion.bench.note"),
            lx, top + BOOK_H - 40, lw, INK_DIM);

        // The recipe itself: a 3×3 slot grid + arrow + output.
        int gx = spineX + 24, gy = top + 46;
        class_1799 iron = new class_1799(class_1802.field_8620);
        class_1799 plank = new class_1799(class_1802.field_8118);
        class_1799 rs = new class_1799(class_1802.field_8725);
        // The rows of the array are the grid rows from top to bottom, and each row's entries are
        // its columns from left to right.
        class_1799[][] recipe = {
            {iron, plank, iron}, {plank, rs, plank}, {iron, plank, iron}
        };
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 3; c++) {
                // The grid starts 24 pixels right of the spine and 46 below the top. Slots touch
                // each other at the 18-pixel pitch.
                int sx = gx + c * SLOT, sy = gy + r * SLOT;
                drawSlot(g, sx, sy);
                g.method_51427(recipe[r][c], sx + 1, sy + 1);
            }
        }
        drawScaled(g, class_2561.method_43471("guide.robot_legion.bench.recipe"),
            gx, gy - 16, 1.1f, INK_SUB);
        // Arrow + result (1× the bench).
        int arrowX = gx + 3 * SLOT + 6, arrowY = gy + SLOT + 1;
        drawScaled(g, class_2561.method_43470("→"), arrowX, arrowY - 2, 1.6f, INK);
        // The arrow is placed 6 pixels after the 54-pixel-wide grid and level with the middle row.
        // The result slot is 24 pixels past the arrow and has a "×1" count drawn to its right.
        int resX = arrowX + 24, resY = gy + SLOT;
        drawSlot(g, resX, resY);
        g.method_51427(new class_1799(ModItems.ROBOT_CRAFTING_BENCH), resX + 1, resY + 1);
        g.method_51433(field_22793, "×1", resX + SLOT + 2, resY + 5, INK, false);

    }

    /** Materials: the three base materials, each in a labeled slot. */

    private void drawMaterials(class_332 g, int left, int top) {
        // Three material rows 30 pixels apart, starting 36 pixels below the title's top.
        int x = left + 24, y = top + 22;
        drawScaled(g, class_2561.method_43471("guide.robot_legion.materials.title"),
            x, y, 1.6f, INK_TITLE);
        divider(g, x, y + 22, 240);
        y += 36;
        drawMatRow(g, x, y, new class_1799(ModItems.SCRAP_METAL),
            "materials.scrap", "materials.scrap_d");
        drawMatRow(g, x, y + 30, new class_1799(ModItems.CIRCUIT_BOARD),
            "materials.circuit", "materials.circuit_d");
        drawMatRow(g, x, y + 60, new class_1799(ModItems.ROBOT_CORE_LOW),
            "materials.core", "materials.core_d");
    }

    private void drawMatRow(class_332 g, int x, int y, class_1799 icon,
                            String nameKey, String descKey) {
        drawSlot(g, x, y);
        g.method_51427(icon, x + 1, y + 1);
        // This helper gets no `left`, so it recomputes it. With x = left + 24 the text width is
        // left + 298 - (left + 48) = 250 pixels, for both the name and the description line.
        int mw = left() + BOOK_W - 22 - (x + SLOT + 6);
        drawFitLine(g, class_2561.method_43471("guide.robot_legion." + nameKey),
            x + SLOT + 6, y + 2, mw, INK_TITLE);
        drawFitLine(g, class_2561.method_43471("guide.robot_legion." + descKey),
            x + SLOT + 6, y + 12, mw, INK);
    }

    /** Trader: five tiers in one item list. */

    private void drawTrader(class_332 g, int left, int top) {
        // Five trader tiers use the shared list layout with 22-pixel rows and a note at the foot.
        drawListPage(g, left, top, "trader.title", "trader.intro",
            new class_1799[]{new class_1799(class_1802.field_8620),
                new class_1799(ModItems.CIRCUIT_BOARD),
                new class_1799(ModItems.ROBOT_CORE_LOW),
                new class_1799(ModItems.ROBOT_REMOTE),
                new class_1799(ModItems.BOSS_MAP_LV3)},
            new String[]{"trader.lv1", "trader.lv2", "trader.lv3", "trader.lv4", "trader.lv5"},
            new String[]{"trader.lv1_d", "trader.lv2_d", "trader.lv3_d", "trader.lv4_d", "trader.lv5_d"},
            "trader.note", 22);

    }

    /** Workers gallery: live portraits of the four workers + their lines. */

    private void drawWorkers(class_332 g, int left, int top) {
        // The four workers go through the shared gallery. With four rows the note fits above the
        // foot; see `drawRobotGrid`.
        drawRobotGrid(g, left, top, "workers.title", "workers.intro", new class_1299<?>[]{
            ModEntities.MINER, ModEntities.LUMBERJACK,
            ModEntities.FARMER, ModEntities.PORTER
        }, new String[]{"workers.miner", "workers.lumber", "workers.farmer", "workers.porter"},
            new String[]{"workers.miner_d", "workers.lumber_d", "workers.farmer_d", "workers.porter_d"},
            "workers.note");

    }

    /** Shared robot gallery: one row per robot with a live portrait in a
     *  framed box + fitted name / description; the note is drawn only if it
     *  fits above the page foot. */
    private void drawRobotGrid(class_332 g, int left, int top, String titleKey, String introKey,
                               class_1299<?>[] types, String[] names, String[] descs,
                               String noteKey) {
        // The gallery uses its own tighter layout: a 1.4× title, an intro line at top + 38, and a
        // list starting at top + 48.
        int x = left + 22, y = top + 18;
        drawScaled(g, class_2561.method_43471("guide.robot_legion." + titleKey),
            x, y, 1.4f, INK_TITLE);
        divider(g, x, y + 16, 234);
        drawFitLine(g, class_2561.method_43471("guide.robot_legion." + introKey),
            x, top + 38, left + BOOK_W - 22 - x, INK_DIM);
        int listTop = top + 48;
        // Each row is 30 pixels tall and holds a 28-pixel portrait box. Text starts 10 pixels
        // right of the box, at x + 38.
        final int rowH = 30, fs = 28, tx = x + fs + 10;
        int tw = left + BOOK_W - 22 - tx;
        for (int i = 0; i < types.length; i++) {
            // The frame for row i is a 28-pixel square at listTop + 30·i. Its four one-pixel
            // border lines are drawn over the shaded face.
            int fy0 = listTop + i * rowH, fx0 = x, fx1 = fx0 + fs, fy1 = fy0 + fs;
            g.method_25294(fx0, fy0, fx1, fy1, PAGE_SHADE);
            g.method_25294(fx0, fy0, fx1, fy0 + 1, BORDER);
            g.method_25294(fx0, fy1 - 1, fx1, fy1, BORDER);
            g.method_25294(fx0, fy0, fx0 + 1, fy1, BORDER);
            g.method_25294(fx1 - 1, fy0, fx1, fy1, BORDER);
            // A short bar along the bottom of the box, inset 5 pixels from each side, forms the
            // pedestal under the model.
            g.method_25294(fx0 + 5, fy1 - 3, fx1 - 5, fy1 - 1, RIVET);
            // `entityFor` can return null when no world is loaded or the entity can't be built.
            // `drawEntityFitted` then returns at once and leaves the frame empty while the text
            // still draws.
            drawEntityFitted(g, entityFor(types[i]), fx0, fy0, fs, types[i]);
            drawFitLine(g, class_2561.method_43471("guide.robot_legion." + names[i]),
                tx, fy0 + 4, tw, INK_TITLE);
            drawFitLine(g, class_2561.method_43471("guide.robot_legion." + descs[i]),
                tx, fy0 + 16, tw, INK);
        }
        // The note is drawn only if its line ends 28 pixels or more above the foot. Four rows put
        // it at top + 171, which fits because 181 ≤ 198. Five rows put it at top + 201, which does
        // not fit because 211 > 198, so the five-robot galleries skip their note.
        if (noteKey != null) {
            int ny = listTop + types.length * rowH + 3;
            if (ny + 10 <= top + BOOK_H - 28)
                drawFitLine(g, class_2561.method_43471("guide.robot_legion." + noteKey),
                    x, ny, left + BOOK_W - 22 - x, INK_DIM);
        }
    }

    /** One worker's how-to page: title, intro, numbered steps and note on the
     *  left, live portrait right of the spine. */
    private void drawHowto(class_332 g, int left, int top, int spineX, String pre,
                           class_1299<?> type) {
        // The left column width is `lw` = spineX - x + 8 = 160 - 18 + 8 = 150. The text therefore
        // ends 6 pixels left of the portrait frame, which starts at spine + 14.
        int x = left + 18, y = top + 20, lw = spineX - x + 8;
        // Title fitted to the left column so it never runs into the portrait.
        drawScaledFit(g, class_2561.method_43471("guide.robot_legion." + pre + ".title"),
            x, y, 1.35f, INK_TITLE, lw);
        divider(g, x, y + 17, lw);
        y += 26;
        // The intro and the steps use an 11-pixel line height, tighter than the single-column
        // pages, so that six steps fit in the narrow column.
        y = drawWrapped(g, class_2561.method_43471("guide.robot_legion." + pre + ".intro"),
            x, y, lw, INK_DIM, 11) + 4;
        // Six step keys are built from the page prefix. `drawSteps` returns the y below the last
        // step, and the optional note is placed from that value.
        y = drawSteps(g, x, y, lw, new String[]{pre + ".s1", pre + ".s2", pre + ".s3",
            pre + ".s4", pre + ".s5", pre + ".s6"});
        // Note right under the steps, only if it fits above the page foot.
        if (y + 12 <= top + BOOK_H - 30)
            drawWrapped(g, class_2561.method_43471("guide.robot_legion." + pre + ".note"),
                x, y + 3, lw, INK_DIM, 11);
        // The portrait has no caption here because the page title already names the worker.
        drawPortrait(g, top, spineX, type, null);
    }

    /** One combat robot's page: name, doctrine, blurb and tip on the left,
     *  captioned live portrait right of the spine. */
    private void drawCombatRobot(class_332 g, int left, int top, int spineX,
                                 class_1299<?> type, String pre) {
        // Unlike the how-to pages, the name is not followed by a divider. The divider comes after
        // the wrapped doctrine line, at whatever y that wrap ends.
        int x = left + 18, y = top + 22, lw = spineX - x + 8;
        // Name fitted to the left column.
        drawScaledFit(g, class_2561.method_43471("guide.robot_legion." + pre),
            x, y, 1.35f, INK_TITLE, lw);
        y += 18;
        y = drawWrapped(g, class_2561.method_43471("guide.robot_legion." + pre + "_d"),
            x, y, lw, INK_SUB, 11) + 2;
        // The divider sits at the wrapped text's end, so a longer doctrine line moves the divider
        // and all text below it down.
        divider(g, x, y, lw);
        y += 8;
        y = drawWrapped(g, class_2561.method_43471("guide.robot_legion." + pre + "_b"),
            x, y, lw, INK, 12) + 8;
        // The tip is only drawn if there is room for it above the page foot.
        if (y + 26 <= top + BOOK_H - 30) {
            // This block is guarded by the check above: it runs only if the label plus at least
            // one tip line end 30 pixels or more above the book's foot. Otherwise the tip is left
            // out.
            drawScaled(g, class_2561.method_43471("guide.robot_legion.combat.tip_label"),
                x, y, 1.0f, INK_SUB);
            y += 14;
            drawWrapped(g, class_2561.method_43471("guide.robot_legion." + pre + "_t"),
                x, y, lw, INK, 12);
        }
        // The portrait caption reuses the page's name key, so it repeats the fitted title from the
        // left column.
        drawPortrait(g, top, spineX, type, pre);
    }

    /** Framed live portrait right of the spine, with an optional caption
     *  under it. */
    private void drawPortrait(class_332 g, int top, int spineX, class_1299<?> type, String nameKey) {
        // The frame is 118 pixels square. It starts 14 pixels right of the spine and 36 below the
        // top, so it spans left + 174 to left + 292 and top + 36 to top + 154.
        final int fs = 118;
        int fx0 = spineX + 14, fy0 = top + 36;
        int fx1 = fx0 + fs, fy1 = fy0 + fs;
        // Face, rule border, pedestal.
        g.method_25294(fx0, fy0, fx1, fy1, PAGE_SHADE);
        g.method_25294(fx0, fy0, fx1, fy0 + 1, BORDER);
        g.method_25294(fx0, fy1 - 1, fx1, fy1, BORDER);
        g.method_25294(fx0, fy0, fx0 + 1, fy1, BORDER);
        g.method_25294(fx1 - 1, fy0, fx1, fy1, BORDER);
        // The pedestal bar is 3 pixels tall, inset 16 pixels from each side and ending 3 pixels
        // above the frame's bottom edge.
        g.method_25294(fx0 + 16, fy1 - 6, fx1 - 16, fy1 - 3, RIVET);
        drawEntityFitted(g, entityFor(type), fx0, fy0, fs, type);
        // The caption is centred under the frame, 5 pixels below it, at top + 159. Passing null
        // skips it.
        if (nameKey != null)
            drawCentered(g, class_2561.method_43471("guide.robot_legion." + nameKey),
                fx0 + fs / 2, fy1 + 5, 1.0f, INK_TITLE);
    }

    /** Numbered steps with brass medallions, each wrapped to the column.
     *  Returns next y. */
    private int drawSteps(class_332 g, int x, int y, int maxW, String[] keys) {
        // Each step gets a 13-pixel medallion with its one-based number and text indented 18
        // pixels. The text wraps to maxW - 18 at a 10-pixel line height.
        for (int i = 0; i < keys.length; i++) {
            g.method_25294(x, y, x + 13, y + 13, RIVET);
            g.method_25294(x + 1, y + 1, x + 12, y + 12, BRASS);
            drawCentered(g, class_2561.method_43470(String.valueOf(i + 1)),
                x + 6, y + 3, 1.0f, INK);
            int ty = drawWrapped(g, class_2561.method_43471("guide.robot_legion." + keys[i]),
                x + 18, y + 2, maxW - 18, INK, 10);
            // Each step takes at least 16 pixels even when its text is short. One line gives ty =
            // y + 12, so y moves by max(15, 12) + 1 = 16. Three lines give ty = y + 32, so y moves
            // by 33.
            y = Math.max(y + 15, ty) + 1;
        }
        return y;
    }

    /** Combat gallery: the five combat robots + note. */

    private void drawCombat(class_332 g, int left, int top) {
        // The five combat robots make five rows, so the note falls below the cut-off in
        // `drawRobotGrid` and is not drawn.
        drawRobotGrid(g, left, top, "combat.title", "combat.intro", new class_1299<?>[]{
            ModEntities.SWORDSMAN, ModEntities.TESLA_TROOPER, ModEntities.MEDIC,
            ModEntities.GRENADIER, ModEntities.CRUSHER
        }, new String[]{"combat.sword", "combat.tesla", "combat.medic", "combat.grenade", "combat.crusher"},
            new String[]{"combat.sword_d", "combat.tesla_d", "combat.medic_d", "combat.grenade_d", "combat.crusher_d"},
            "combat.note");

    }

    /** Weapon specs, first page: sword, tesla gauntlet, chainsaw axe. */
    private void drawWeaponsA(class_332 g, int left, int top) {
        // Three weapon rows 30 pixels apart with no note. The first and second weapon pages share
        // the same title key.
        drawListPage(g, left, top, "weapons.title", "weapons.intro", new class_1799[]{
            new class_1799(ModItems.ROBOT_SWORD),
            new class_1799(ModItems.TESLA_GAUNTLET),
            new class_1799(ModItems.ROBOT_CHAINSAW_AXE)
        }, new String[]{"weapons.sword", "weapons.tesla", "weapons.chainsaw"},
            new String[]{"weapons.sword_d", "weapons.tesla_d", "weapons.chainsaw_d"}, null, 30);

    }

    /** Weapon specs, second page: plasma launcher, grenade, saber, blade. */
    private void drawWeaponsB(class_332 g, int left, int top) {
        drawListPage(g, left, top, "weapons.title", "weapons.intro2", new class_1799[]{
            new class_1799(ModItems.PLASMA_LAUNCHER),
            new class_1799(ModItems.ROBO_GRENADE),
            new class_1799(ModItems.COMMAND_SABER),
            new class_1799(ModItems.STEEL_MASTER_BLADE)
        }, new String[]{"weapons.plasma", "weapons.grenade", "weapons.saber", "weapons.blade"},
            new String[]{"weapons.plasma_d", "weapons.grenade_d", "weapons.saber_d", "weapons.blade_d"}, null, 30);

    }

    /** Dungeons: the three boss structures, each with its map. */

    private void drawDungeons(class_332 g, int left, int top) {
        // Three dungeon rows 30 pixels apart. The same note key also appears on each structure's
        // detail page beside its map.
        drawListPage(g, left, top, "dungeons.title", "dungeons.intro", new class_1799[]{
            new class_1799(ModItems.BOSS_MAP_LV1),
            new class_1799(ModItems.BOSS_MAP_LV2),
            new class_1799(ModItems.BOSS_MAP_LV3)
        }, new String[]{"dungeons.factory", "dungeons.hangar", "dungeons.substation"},
            new String[]{"dungeons.factory_d", "dungeons.hangar_d", "dungeons.substation_d"},
            "dungeons.note", 30);

    }

    /** One structure's detail page: biome, size, features, drop, and the map
     *  item that leads to it. */
    private void drawStructurePage(class_332 g, int left, int top, int idx) {
        // Four parallel arrays indexed by `idx`, so `idx` must be 0, 1 or 2. Any other value
        // throws out of bounds at the first lookup.
        String[] nameK = {"dungeons.factory", "dungeons.hangar", "dungeons.substation"};
        String[] biomeK = {"dungeons.factory_d", "dungeons.hangar_d", "dungeons.substation_d"};
        String[] preK  = {"struct.factory", "struct.hangar", "struct.substation"};
        class_1792[] maps = {ModItems.BOSS_MAP_LV1, ModItems.BOSS_MAP_LV2, ModItems.BOSS_MAP_LV3};
        String pre = preK[idx];
        // Full-width single block.
        int w = 274, x = left + 22, y = top + 20;
        // The name and biome lines reuse the dungeon list's keys. The size, features and drop
        // lines use the `struct.*` prefix chosen by `idx`.
        drawScaled(g, class_2561.method_43471("guide.robot_legion." + nameK[idx]),
            x, y, 1.5f, INK_TITLE);
        divider(g, x, y + 20, 234);
        y += 34;
        drawFitLine(g, class_2561.method_43471("guide.robot_legion." + biomeK[idx]),
            x, y, w, INK_SUB);
        y += 17;
        drawFitLine(g, class_2561.method_43471("guide.robot_legion." + pre + ".size"),
            x, y, w, INK);
        y += 16;
        y = drawWrapped(g, class_2561.method_43471("guide.robot_legion." + pre + ".feat"),
            x, y, w, INK, 13) + 6;
        // The drop line is drawn in the title colour and followed by a 12-pixel gap before the
        // "find" label and the map slot.
        y = drawWrapped(g, class_2561.method_43471("guide.robot_legion." + pre + ".drop"),
            x, y, w, INK_TITLE, 13) + 12;
        // The map slot + the note on how to find the structure.
        drawScaled(g, class_2561.method_43471("guide.robot_legion.struct.find"),
            x, y, 1.0f, INK_SUB);
        y += 16;
        // The map slot is placed below the label, with the note wrapped to its right: it starts 8
        // pixels past the slot and its width is reduced by the same amount.
        drawSlot(g, x, y);
        g.method_51427(new class_1799(maps[idx]), x + 1, y + 1);
        drawWrapped(g, class_2561.method_43471("guide.robot_legion.dungeons.note"),
            x + SLOT + 8, y + 4, w - SLOT - 8, INK, 12);
    }

    /** Boss dossier: name, subtitle, stats, moves and rage as their own
     *  blocks, then the reward row. {@code pre} keys
     *  {@code boss.steel/bombard/thunder.*}. */

    private void drawBossPage(class_332 g, int left, int top, String pre, int lvl) {
        // Each block's y comes from the one before it, so longer translations push the later
        // blocks down. Only the reward row is clamped.
        int x = left + 22, y = top + 22;
        int w = 274;
        drawScaled(g, class_2561.method_43471("guide.robot_legion." + pre + ".name"),
            x, y, 1.6f, INK_TITLE);
        y += 22;
        y = drawWrapped(g, class_2561.method_43471("guide.robot_legion." + pre + ".sub"),
            x, y, w, INK_SUB, 12) + 3;
        divider(g, x, y, w);
        y += 9;
        y = drawWrapped(g, class_2561.method_43471("guide.robot_legion." + pre + ".stat"),
            x, y, w, INK, 12) + 6;
        // Moves as their own block; the two move lines are indented one step
        // so they read as a list.
        y = drawWrapped(g, class_2561.method_43471("guide.robot_legion.boss.moves"),
            x, y, w, INK_DIM, 12) + 1;
        // The two move lines are indented 12 pixels and wrapped 12 pixels narrower. Their right
        // edge therefore matches the other blocks.
        y = drawWrapped(g, class_2561.method_43471("guide.robot_legion." + pre + ".m1"),
            x + 12, y, w - 12, INK, 12) + 1;
        y = drawWrapped(g, class_2561.method_43471("guide.robot_legion." + pre + ".m2"),
            x + 12, y, w - 12, INK, 12) + 6;
        y = drawWrapped(g, class_2561.method_43471("guide.robot_legion." + pre + ".rage"),
            x, y, w, INK, 12) + 8;

        // Reward row: this boss's core + its trophy item.
        class_1799 core = new class_1799(lvl == 1 ? ModItems.BOSS_CORE_LV1
            : lvl == 2 ? ModItems.BOSS_CORE_LV2 : ModItems.BOSS_CORE_LV3);
        // `lvl` picks the core and trophy: 1 and 2 map to their own level, and any other value
        // falls through to level 3.
        class_1799 trophy = new class_1799(lvl == 1 ? ModItems.TROPHY_LV1
            : lvl == 2 ? ModItems.TROPHY_LV2 : ModItems.TROPHY_LV3);
        // Clamp so the reward row can never push past the page's foot.
        int ry = Math.min(y, top + BOOK_H - SLOT * 3 - 8);
        // The reward row starts at the text's end but never lower than top + 226 - 54 - 8 = top +
        // 164. Its slots then end at most at top + 197, just above the navigation divider at top +
        // 200.
        drawScaled(g, class_2561.method_43471("guide.robot_legion.boss.reward"),
            x, ry, 1.0f, INK_SUB);
        ry += 15;
        drawSlot(g, x, ry);
        g.method_51427(core, x + 1, ry + 1);
        // The trophy slot sits 4 pixels right of the core slot. The drop line starts at x + 48, 8
        // pixels past the trophy slot, and is fitted to the rest of the width.
        drawSlot(g, x + SLOT + 4, ry);
        g.method_51427(trophy, x + SLOT + 5, ry + 1);
        int dropX = x + SLOT * 2 + 12;
        drawFitLine(g, class_2561.method_43471("guide.robot_legion." + pre + ".drop"),
            dropX, ry + 5, left + BOOK_W - 22 - dropX, INK_TITLE);
    }

    /** Cores: the three boss cores and what they are for. */

    private void drawCores(class_332 g, int left, int top) {
        // Three core slots in a row 26 pixels apart, then four wrapped lines and a note pinned 38
        // pixels above the foot.
        int x = left + 22, y = top + 20;
        drawScaled(g, class_2561.method_43471("guide.robot_legion.cores.title"),
            x, y, 1.6f, INK_TITLE);
        divider(g, x, y + 20, 234);
        y += 32;
        class_1799[] cores = {new class_1799(ModItems.BOSS_CORE_LV1),
            new class_1799(ModItems.BOSS_CORE_LV2), new class_1799(ModItems.BOSS_CORE_LV3)};
        int sx = x;
        for (class_1799 c : cores) {
            drawSlot(g, sx, y);
            g.method_51427(c, sx + 1, y + 1);
            sx += SLOT + 8;
        }
        // Text starts 12 pixels below the slot row. The 276-pixel width reaches 22 pixels short of
        // the right edge.
        y += SLOT + 12;
        int cw = 276;
        for (String k : new String[]{"cores.l1", "cores.l2", "cores.l3", "cores.l4"}) {
            y = drawWrapped(g, class_2561.method_43471("guide.robot_legion." + k),
                x, y, cw, INK, 13) + 2;
        }
        drawFitLine(g, class_2561.method_43471("guide.robot_legion.cores.note"),
            x, top + BOOK_H - 38, cw, INK_DIM);

    }

    /** News 1/2: bulletins with an item icon per entry. */

    private void drawNews1(class_332 g, int left, int top) {
        // The first news page has an intro paragraph before its three entries and a centred hint
        // near the foot. The second page has neither.
        int x = left + 22, y = top + 22;
        drawScaled(g, class_2561.method_43471("guide.robot_legion.news.title1"),
            x, y, 1.45f, INK_TITLE);
        divider(g, x, y + 19, 234);
        y += 30;
        y = drawWrapped(g, class_2561.method_43471("guide.robot_legion.news.intro"),
            x, y, 268, INK_DIM, 12) + 6;
        int w = 276;
        // Each entry returns the y where the next one starts, so the entries stack however many
        // lines each description wraps to.
        y = drawNewsEntry(g, x, y, w, new class_1799(ModItems.DRONE_POST),
            "news.mecha", "news.mecha_d");
        y = drawNewsEntry(g, x, y, w, new class_1799(ModItems.CRUSHER_SPAWN_EGG),
            "news.crusher", "news.crusher_d");
        y = drawNewsEntry(g, x, y, w, new class_1799(ModItems.SHIELD_EMITTER),
            "news.pylon", "news.pylon_d");
        drawCentered(g, class_2561.method_43471("guide.robot_legion.news.more"),
            left + BOOK_W / 2, top + BOOK_H - 30, 1.0f, INK_DIM);

    }

    /**
     * Three entries start directly under the title (y + 32), with no intro.
     */
    private void drawNews2(class_332 g, int left, int top) {
        int x = left + 22, y = top + 22;
        drawScaled(g, class_2561.method_43471("guide.robot_legion.news.title2"),
            x, y, 1.45f, INK_TITLE);
        divider(g, x, y + 19, 234);
        y += 32;
        int w = 276;
        y = drawNewsEntry(g, x, y, w, new class_1799(ModItems.SOLVENT_SPRAY_CAN),
            "news.paint", "news.paint_d");
        y = drawNewsEntry(g, x, y, w, new class_1799(ModItems.CAPTURE_POD),
            "news.pod", "news.pod_d");
        y = drawNewsEntry(g, x, y, w, new class_1799(ModItems.LAMP_POST),
            "news.decor", "news.decor_d");

    }

    /**
     * One bulletin: item slot, a 1.05× name next to it, and the description wrapped underneath at
     * an 11-pixel line height.
     */
    private int drawNewsEntry(class_332 g, int x, int y, int w, class_1799 icon,
                              String nameKey, String descKey) {
        drawSlot(g, x, y);
        g.method_51427(icon, x + 1, y + 1);
        drawScaled(g, class_2561.method_43471("guide.robot_legion." + nameKey),
            x + SLOT + 6, y, 1.05f, INK_TITLE);
        // An entry is at least one slot tall, so short descriptions don't
        // pull the next entry's icon up.
        int yy = drawWrapped(g, class_2561.method_43471("guide.robot_legion." + descKey),
            x + SLOT + 6, y + 12, w - SLOT - 6, INK, 11);
        // Example: a one-line description ends at y + 12 + 11 = y + 23, which is more than the y +
        // 18 slot bottom, so the next entry starts at y + 30. With an empty wrap the slot height
        // wins and the next entry starts at y + 25.
        return Math.max(yy, y + SLOT) + 7;
    }

    /** Drone post page: steps on the left, mail drone portrait and the post
     *  item on the right. */
    private void drawMechaPost(class_332 g, int left, int top, int spineX) {
        // Same left-column layout as the how-to pages (`lw` = 150), here with five steps.
        int x = left + 18, y = top + 20, lw = spineX - x + 8;
        drawScaledFit(g, class_2561.method_43471("guide.robot_legion.mecha.title"),
            x, y, 1.35f, INK_TITLE, lw);
        divider(g, x, y + 17, lw);
        y += 26;
        y = drawWrapped(g, class_2561.method_43471("guide.robot_legion.mecha.intro"),
            x, y, lw, INK_DIM, 11) + 4;
        y = drawSteps(g, x, y, lw, new String[]{"mecha.s1", "mecha.s2", "mecha.s3",
            "mecha.s4", "mecha.s5"});
        // Note under the steps, only if all of its lines fit.
        class_2561 mnote
            = class_2561.method_43471("guide.robot_legion.mecha.note");
        // Unlike the other step pages, this one wraps the note first to count its lines. It draws
        // the note only if every line, at 11 pixels each, ends 26 pixels or more above the foot.
        if (y + 3 + field_22793.method_1728(mnote, lw).size() * 11 <= top + BOOK_H - 26)
            drawWrapped(g, mnote, x, y + 3, lw, INK_DIM, 11);
        drawPortrait(g, top, spineX, ModEntities.MAIL_DRONE, "mecha.bird");
        // The post item beside the portrait.
        drawSlot(g, spineX + 14, top + 20);
        // The post item's slot sits at the portrait's left edge, starting 16 pixels above the
        // frame's top.
        g.method_51427(new class_1799(ModItems.DRONE_POST), spineX + 15, top + 21);
    }

    /** Shield emitter page: steps on the left, the emitter item enlarged on
     *  the right. */
    private void drawShieldPylon(class_332 g, int left, int top, int spineX) {
        // Four steps. The note is drawn only when one line of it fits 30 pixels above the foot, as
        // on the how-to pages.
        int x = left + 18, y = top + 20, lw = spineX - x + 8;
        drawScaledFit(g, class_2561.method_43471("guide.robot_legion.pylon.title"),
            x, y, 1.35f, INK_TITLE, lw);
        divider(g, x, y + 17, lw);
        y += 26;
        y = drawWrapped(g, class_2561.method_43471("guide.robot_legion.pylon.intro"),
            x, y, lw, INK_DIM, 11) + 4;
        y = drawSteps(g, x, y, lw, new String[]{"pylon.s1", "pylon.s2", "pylon.s3", "pylon.s4"});
        if (y + 12 <= top + BOOK_H - 30)
            drawWrapped(g, class_2561.method_43471("guide.robot_legion.pylon.note"),
                x, y + 3, lw, INK_DIM, 11);
        // The right side shows the emitter item at 4× in the same frame as the entity portraits,
        // instead of a live model.
        drawItemPortrait(g, top, spineX, new class_1799(ModItems.SHIELD_EMITTER),
            "pylon.name");
    }

    /** Decor page: three labeled rows of item slots + note. */
    private void drawDecor(class_332 g, int left, int top, int spineX) {
        // Single-column page. Each labelled row returns the y where the next one starts, and the
        // note follows the last row.
        int x = left + 20, y = top + 20;
        drawScaled(g, class_2561.method_43471("guide.robot_legion.decor.title"),
            x, y, 1.45f, INK_TITLE);
        divider(g, x, y + 19, 234);
        y += 26;
        y = drawWrapped(g, class_2561.method_43471("guide.robot_legion.decor.intro"),
            x, y, 276, INK_DIM, 11) + 4;
        // Six slots 24 pixels apart take 5 × 24 + 18 = 138 pixels, well inside the 276-pixel text
        // width.
        y = drawDecorRow(g, x, y, "decor.paint_label", new class_1799[]{
            new class_1799(ModItems.PAINTABLE_BLOCK), new class_1799(ModItems.LIGHT_PANEL),
            new class_1799(ModItems.METAL_GRATING), new class_1799(ModItems.LAMP_POST),
            new class_1799(ModItems.WORK_DESK), new class_1799(ModItems.CHAIR)});
        y = drawDecorRow(g, x, y, "decor.tools_label", new class_1799[]{
            new class_1799(ModItems.ROBOT_PAINT_STATION),
            new class_1799(ModItems.ROBOT_OIL_REFINERY), new class_1799(ModItems.EMPTY_SPRAY_CAN),
            new class_1799(ModItems.SOLVENT_SPRAY_CAN)});
        y = drawDecorRow(g, x, y, "decor.deco_label", new class_1799[]{
            new class_1799(ModBlocks.BRASS_BOX_LANTERN),
            new class_1799(ModBlocks.IRON_INDUSTRIAL_LANTERN)});
        drawWrapped(g, class_2561.method_43471("guide.robot_legion.decor.note"),
            x, y + 2, 276, INK, 11);
    }

    /** Label + a row of item slots. Returns next y. */
    private int drawDecorRow(class_332 g, int x, int y, String labelKey, class_1799[] items) {
        // The label takes 10 pixels, then slots are placed 24 apart, one per item. The next y is
        // the slot bottom plus 3.
        drawScaled(g, class_2561.method_43471("guide.robot_legion." + labelKey),
            x, y, 1.0f, INK_SUB);
        y += 10;
        int gap = 24;
        for (int i = 0; i < items.length; i++) {
            int gx = x + i * gap;
            drawSlot(g, gx, y);
            g.method_51427(items[i], gx + 1, y + 1);
        }
        return y + SLOT + 3;
    }

    /**
     * Builds a spray-can stack for the given ARGB colour by passing it to `SprayCanItem.create`.
     */
    private static class_1799 sampleColoredCan(int argb) {
        return SprayCanItem.create(argb);
    }

    /** Item slots in a line joined by arrows. Returns the bottom y. */
    private int drawChain(class_332 g, int x, int y, class_1799[] icons) {
        // Slots are 34 pixels apart, leaving a 16-pixel gap in which each arrow is drawn 3 pixels
        // past the slot. No arrow is drawn after the last item.
        int gap = 34;
        for (int i = 0; i < icons.length; i++) {
            int gx = x + i * gap;
            drawSlot(g, gx, y);
            g.method_51427(icons[i], gx + 1, y + 1);
            if (i < icons.length - 1)
                drawScaled(g, class_2561.method_43470("→"), gx + SLOT + 3, y + 3, 1.2f, INK);
        }
        return y + SLOT;
    }

    /** 3×3 recipe grid (null or empty cells stay blank) + arrow + result. */
    private void drawCraft(class_332 g, int gx, int gy, class_1799[][] recipe, class_1799 result) {
        // Every cell gets a slot frame, but cells holding null or an empty stack get no item.
        // Shaped recipes like the machine-oil one can therefore leave a column blank.
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 3; c++) {
                int sx = gx + c * SLOT, sy = gy + r * SLOT;
                drawSlot(g, sx, sy);
                class_1799 it = recipe[r][c];
                if (it != null && !it.method_7960())
                    g.method_51427(it, sx + 1, sy + 1);
            }
        }
        // The arrow sits 4 pixels past the 54-pixel grid and level with the middle row. The result
        // slot follows one slot width after the arrow's start.
        int ax = gx + 3 * SLOT + 4, ay = gy + SLOT + 1;
        drawScaled(g, class_2561.method_43470("→"), ax, ay - 2, 1.4f, INK);
        int rx = ax + SLOT, ry = gy + SLOT;
        drawSlot(g, rx, ry);
        g.method_51427(result, rx + 1, ry + 1);
    }

    /** Painting overview: the production chain from raw input to a colored
     *  spray can, then bullet notes. */
    private void drawPaintingOv(class_332 g, int left, int top) {
        // The intro is followed by a five-item chain, then four bulleted lines. The note is drawn
        // only if it still fits.
        int x = left + 22, y = top + 22;
        drawScaled(g, class_2561.method_43471("guide.robot_legion.paintov.title"),
            x, y, 1.5f, INK_TITLE);
        divider(g, x, y + 20, 234);
        y += 30;
        y = drawWrapped(g, class_2561.method_43471("guide.robot_legion.paintov.intro"),
            x, y, 268, INK_DIM, 12) + 8;
        // The last chain item is a coloured can built through `sampleColoredCan` rather than a
        // plain item stack.
        class_1799[] chain = {new class_1799(class_1802.field_8665),
            new class_1799(ModItems.ROBOT_OIL_REFINERY),
            new class_1799(ModItems.MACHINE_OIL),
            new class_1799(ModItems.ROBOT_PAINT_STATION),
            sampleColoredCan(0xFF3F7FE0)};
        y = drawChain(g, x, y, chain) + 10;
        for (String k : new String[]{"paintov.l1", "paintov.l2", "paintov.l3", "paintov.l4"}) {
            g.method_25294(x, y + 1, x + 3, y + 4, RIVET); // bullet
            y = drawWrapped(g, class_2561.method_43471("guide.robot_legion." + k),
                x + 8, y, 256, INK, 12) + 5;
        }
        // The note needs its first line to end 26 pixels or more above the foot. Otherwise it is
        // left out.
        if (y + 12 <= top + BOOK_H - 26)
            drawWrapped(g, class_2561.method_43471("guide.robot_legion.paintov.note"),
                x, y + 2, 268, INK_DIM, 11);
    }

    /** Oil refinery page: steps and accepted feed on the left, refinery and
     *  machine oil recipes on the right. */
    private void drawOilRefinery(class_332 g, int left, int top, int spineX) {
        // The column is 4 pixels narrower than on the how-to pages (`lw` = 146) because the recipe
        // grids start only 10 pixels past the spine.
        int x = left + 18, y = top + 20, lw = spineX - x + 4;
        drawScaledFit(g, class_2561.method_43471("guide.robot_legion.oil.title"),
            x, y, 1.35f, INK_TITLE, lw);
        divider(g, x, y + 17, lw);
        y += 26;
        y = drawWrapped(g, class_2561.method_43471("guide.robot_legion.oil.intro"),
            x, y, lw, INK_DIM, 11) + 4;
        y = drawSteps(g, x, y, lw, new String[]{"oil.s1", "oil.s2", "oil.s3", "oil.s4"}) + 4;
        drawScaled(g, class_2561.method_43471("guide.robot_legion.oil.feed"),
            x, y, 1.0f, INK_SUB);
        y += 12;
        // The accepted inputs are drawn as a chain below the "feed" label at the y where the steps
        // end. The chain's return value is not needed.
        drawChain(g, x, y, new class_1799[]{
            new class_1799(class_1802.field_8713), new class_1799(class_1802.field_8665),
            new class_1799(class_1802.field_8551), new class_1799(class_1802.field_8183)});
        // Two recipes are stacked right of the spine: the refinery grid at top + 34 and the
        // machine-oil grid at top + 130. Each grid is 54 pixels tall, so they leave room for the
        // second label at top + 118.
        int gx = spineX + 10;
        class_1799 iron = new class_1799(class_1802.field_8620);
        class_1799 copper = new class_1799(class_1802.field_27022);
        drawScaled(g, class_2561.method_43471("guide.robot_legion.oil.craft"),
            gx, top + 22, 1.0f, INK_SUB);
        drawCraft(g, gx, top + 34, new class_1799[][]{
            {iron, copper, iron},
            {copper, new class_1799(class_1802.field_8732), copper},
            {iron, new class_1799(class_1802.field_8550), iron}
        }, new class_1799(ModItems.ROBOT_OIL_REFINERY));
        drawScaled(g, class_2561.method_43471("guide.robot_legion.oil.oilcraft"),
            gx, top + 118, 1.0f, INK_SUB);
        class_1799 ch = new class_1799(class_1802.field_8665);
        // The third column is null in every row, so those slots stay empty. The result stack is
        // built with a count of 2.
        drawCraft(g, gx, top + 130, new class_1799[][]{
            {ch, ch, null},
            {ch, ch, null},
            {new class_1799(class_1802.field_8620), new class_1799(class_1802.field_8705), null}
        }, new class_1799(ModItems.MACHINE_OIL, 2));
    }

    /** Paint color page: steps on the left, paint station and empty can
     *  recipes plus sample color swatches on the right. */
    private void drawPaintColor(class_332 g, int left, int top, int spineX) {
        // The left column mirrors the refinery page. Here the note is placed after a 2-pixel gap.
        int x = left + 18, y = top + 20, lw = spineX - x + 4;
        drawScaledFit(g, class_2561.method_43471("guide.robot_legion.color.title"),
            x, y, 1.35f, INK_TITLE, lw);
        divider(g, x, y + 17, lw);
        y += 26;
        y = drawWrapped(g, class_2561.method_43471("guide.robot_legion.color.intro"),
            x, y, lw, INK_DIM, 11) + 4;
        y = drawSteps(g, x, y, lw, new String[]{"color.s1", "color.s2", "color.s3",
            "color.s4", "color.s5"}) + 2;
        if (y + 12 <= top + BOOK_H - 30)
            drawWrapped(g, class_2561.method_43471("guide.robot_legion.color.note"),
                x, y + 2, lw, INK_DIM, 11);
        // The station recipe and the empty-can recipe share the right column's positions with the
        // refinery page: labels at top + 22 and top + 118, grids at top + 34 and top + 130.
        int gx = spineX + 10;
        class_1799 iron = new class_1799(class_1802.field_8620);
        class_1799 plank = new class_1799(class_1802.field_8118);
        class_1799 rs = new class_1799(class_1802.field_8725);
        drawScaled(g, class_2561.method_43471("guide.robot_legion.color.station"),
            gx, top + 22, 1.0f, INK_SUB);
        drawCraft(g, gx, top + 34, new class_1799[][]{
            {iron, new class_1799(class_1802.field_8469), iron},
            {plank, plank, plank},
            {iron, rs, iron}
        }, new class_1799(ModItems.ROBOT_PAINT_STATION));
        drawScaled(g, class_2561.method_43471("guide.robot_legion.color.can"),
            gx, top + 118, 1.0f, INK_SUB);
        drawCraft(g, gx, top + 130, new class_1799[][]{
            {null, iron, null}, {null, rs, null}, {null, iron, null}
        }, new class_1799(ModItems.EMPTY_SPRAY_CAN));
        // Sample color swatches under the recipes.
        int py = top + 130 + 3 * SLOT + 8;
        // Five swatches 16 pixels apart, 18 pixels below the lower grid (top + 192). Each is a
        // 13-pixel border square with an 11-pixel colour square inside.
        int[] swatch = {0xFFE03F3F, 0xFF3FA15B, 0xFF3F7FE0, 0xFFE0C23F, 0xFFB05FD8};
        for (int i = 0; i < swatch.length; i++) {
            int cxo = gx + i * 16;
            g.method_25294(cxo, py, cxo + 13, py + 13, BORDER);
            // `&` binds tighter than `|`, so this keeps each swatch's RGB bits and forces the
            // alpha byte to 0xFF, making the colour opaque whatever alpha the array value has.
            g.method_25294(cxo + 1, py + 1, cxo + 12, py + 12, 0xFF000000 | swatch[i] & 0xFFFFFF);
        }
    }

    /** Solvent page: steps on the left, the solvent can enlarged on the right
     *  above a mock of the paint station's mode tabs. */
    private void drawSolvent(class_332 g, int left, int top, int spineX) {
        // Steps and note on the left. The right side shows the solvent can enlarged, with two tab
        // mocks under its frame.
        int x = left + 18, y = top + 20, lw = spineX - x + 4;
        drawScaledFit(g, class_2561.method_43471("guide.robot_legion.solvent.title"),
            x, y, 1.35f, INK_TITLE, lw);
        divider(g, x, y + 17, lw);
        y += 26;
        y = drawWrapped(g, class_2561.method_43471("guide.robot_legion.solvent.intro"),
            x, y, lw, INK_DIM, 11) + 4;
        y = drawSteps(g, x, y, lw, new String[]{"solvent.s1", "solvent.s2", "solvent.s3",
            "solvent.s4", "solvent.s5"}) + 2;
        if (y + 12 <= top + BOOK_H - 30)
            drawWrapped(g, class_2561.method_43471("guide.robot_legion.solvent.note"),
                x, y + 2, lw, INK_DIM, 11);
        drawItemPortrait(g, top, spineX, new class_1799(ModItems.SOLVENT_SPRAY_CAN),
            "solvent.name");
        // The tabs start 58 pixels above the foot (top + 168), right of the spine. A shaded
        // backing runs from 2 pixels around the first tab to the bottom of the second, 14 pixels
        // lower.
        int tx = spineX + 20, ty = top + BOOK_H - 58;
        g.method_25294(tx - 2, ty - 2, tx + 60, ty + 30, PAGE_SHADE);
        drawTabMock(g, tx, ty, false,
            class_2561.method_43471("screen.robot_legion.paint_station.mode_paint"));
        drawTabMock(g, tx, ty + 14, true,
            class_2561.method_43471("screen.robot_legion.paint_station.mode_solvent"));
    }

    /** One mode tab as drawn in the paint station screen. */
    private void drawTabMock(class_332 g, int bx, int by, boolean active, class_2561 label) {
        // A 58×13 border rectangle behind a 56×11 body, with a 2-pixel accent strip at the left
        // edge. Active and inactive tabs differ only in the body, strip and label colours.
        g.method_25294(bx - 1, by - 1, bx + 57, by + 12, BORDER);
        g.method_25294(bx, by, bx + 56, by + 11, active ? 0xFF2E3138 : 0xFF23252B);
        g.method_25294(bx, by, bx + 2, by + 11, active ? 0xFF57C4D8 : 0xFF3A3D45);
        g.method_51439(field_22793, label, bx + 6, by + 2, active ? 0xFFFFFFFF : 0xFF9A9EA6, false);
    }

    /** Tools: the robot tools and utility items as an item list. */
    private void drawTools(class_332 g, int left, int top) {
        // Six tool rows at 22 pixels starting at top + 66 end by top + 198, so no foot note is
        // passed.
        drawListPage(g, left, top, "tools.title", "tools.intro", new class_1799[]{
            new class_1799(ModItems.ROBOT_PICKAXE), new class_1799(ModItems.ROBOT_SHOVEL),
            new class_1799(ModItems.ROBOT_HOE), new class_1799(ModItems.CAPTURE_POD),
            new class_1799(ModItems.RANGE_SETTER), new class_1799(ModItems.ROBO_REPAIR_ITEM)
        }, new String[]{"tools.pickaxe", "tools.shovel", "tools.hoe", "tools.pod", "tools.range", "tools.repair"},
            new String[]{"tools.pickaxe_d", "tools.shovel_d", "tools.hoe_d", "tools.pod_d", "tools.range_d",
                "tools.repair_d"}, null, 22);
    }

    /** Vehicles page: steps on the left, tank portrait with wrench and fuel
     *  slots on the right. */
    private void drawVehicles(class_332 g, int left, int top, int spineX) {
        // Same left layout as the how-to pages with four steps. On the right are the tank portrait
        // with caption, plus two item slots above the frame.
        int x = left + 18, y = top + 20, lw = spineX - x + 8;
        drawScaledFit(g, class_2561.method_43471("guide.robot_legion.vehicles.title"),
            x, y, 1.35f, INK_TITLE, lw);
        divider(g, x, y + 17, lw);
        y += 26;
        y = drawWrapped(g, class_2561.method_43471("guide.robot_legion.vehicles.intro"),
            x, y, lw, INK_DIM, 11) + 4;
        y = drawSteps(g, x, y, lw, new String[]{"vehicles.s1", "vehicles.s2",
            "vehicles.s3", "vehicles.s4"});
        if (y + 12 <= top + BOOK_H - 30)
            drawWrapped(g, class_2561.method_43471("guide.robot_legion.vehicles.note"),
                x, y + 3, lw, INK_DIM, 11);
        drawPortrait(g, top, spineX, ModEntities.PLAYER_TANK, "vehicles.tank");
        drawSlot(g, spineX + 14, top + 20);
        g.method_51427(new class_1799(ModItems.TANK_WRENCH), spineX + 15, top + 21);
        // The second slot is placed one slot width plus 4 pixels to the right of the wrench slot.
        drawSlot(g, spineX + 14 + 18 + 4, top + 20);
        g.method_51427(new class_1799(class_1802.field_8713), spineX + 15 + 18 + 4, top + 21);
    }

    /** Builder bay page: steps on the left, build drone portrait and the bay
     *  kit on the right. */
    private void drawBuilderBay(class_332 g, int left, int top, int spineX) {
        // Same layout as the vehicles page: five steps, and a portrait with one kit slot at the
        // frame's top-left corner.
        int x = left + 18, y = top + 20, lw = spineX - x + 8;
        drawScaledFit(g, class_2561.method_43471("guide.robot_legion.builder.title"),
            x, y, 1.35f, INK_TITLE, lw);
        divider(g, x, y + 17, lw);
        y += 26;
        y = drawWrapped(g, class_2561.method_43471("guide.robot_legion.builder.intro"),
            x, y, lw, INK_DIM, 11) + 4;
        y = drawSteps(g, x, y, lw, new String[]{"builder.s1", "builder.s2", "builder.s3",
            "builder.s4", "builder.s5"});
        if (y + 12 <= top + BOOK_H - 30)
            drawWrapped(g, class_2561.method_43471("guide.robot_legion.builder.note"),
                x, y + 3, lw, INK_DIM, 11);
        drawPortrait(g, top, spineX, ModEntities.BUILD_DRONE, "builder.drone");
        drawSlot(g, spineX + 14, top + 20);
        g.method_51427(new class_1799(ModItems.BUILDER_BAY_KIT), spineX + 15, top + 21);
    }

    /** Enemies gallery: the five enemy robots + note. */

    private void drawEnemies(class_332 g, int left, int top) {
        // Five enemy robots, so like the combat gallery the note does not fit under
        // `drawRobotGrid`'s cut-off.
        drawRobotGrid(g, left, top, "enemies.title", "enemies.intro", new class_1299<?>[]{
            ModEntities.ENEMY_SWORDSMAN, ModEntities.ENEMY_TESLA_TROOPER,
            ModEntities.ENEMY_SAPPER, ModEntities.ENEMY_ENGINEER, ModEntities.ENEMY_COMMANDER
        }, new String[]{"enemies.sword", "enemies.tesla", "enemies.sapper",
            "enemies.engineer", "enemies.commander"},
            new String[]{"enemies.sword_d", "enemies.tesla_d", "enemies.sapper_d",
                "enemies.engineer_d", "enemies.commander_d"},
            "enemies.note");

    }

    /** Framed item icon at 4× scale right of the spine, with a caption. */
    private void drawItemPortrait(class_332 g, int top, int spineX, class_1799 stack,
                                  String nameKey) {
        // Uses the same 118-pixel frame and pedestal as `drawPortrait`, so item and entity
        // portraits line up on the page.
        final int fs = 118;
        int fx0 = spineX + 14, fy0 = top + 36;
        int fx1 = fx0 + fs, fy1 = fy0 + fs;
        g.method_25294(fx0, fy0, fx1, fy1, PAGE_SHADE);
        g.method_25294(fx0, fy0, fx1, fy0 + 1, BORDER);
        g.method_25294(fx0, fy1 - 1, fx1, fy1, BORDER);
        g.method_25294(fx0, fy0, fx0 + 1, fy1, BORDER);
        g.method_25294(fx1 - 1, fy0, fx1, fy1, BORDER);
        g.method_25294(fx0 + 16, fy1 - 6, fx1 - 16, fy1 - 3, RIVET);
        // The transform saved here is restored after the item is drawn. The translation to the
        // frame's centre, 6 pixels up to clear the pedestal, and the 4× scale therefore apply only
        // to this one item.
        g.method_51448().method_22903();
        g.method_51448().method_22904(fx0 + fs / 2.0, fy0 + fs / 2.0 - 6.0, 0.0);
        g.method_51448().method_22905(4f, 4f, 1f);
        // The offset (-8, -8) is scaled by 4 to become 32 pixels up and left of the translated
        // point. That puts the item's centre on that point only if its drawn size is 16 pixels.
        g.method_51427(stack, -8, -8);
        g.method_51448().method_22909();
        drawCentered(g, class_2561.method_43471("guide.robot_legion." + nameKey),
            fx0 + fs / 2, fy1 + 5, 1.0f, INK_TITLE);
    }

    /** Closing page: centered title and lines above a strip of three items. */

    private void drawOutro(class_332 g, int left, int top, int spineX) {
        // Title, flourish and three lines are centred on the spine 16 pixels apart. The item strip
        // is pinned 60 pixels above the foot.
        int cy = top + 54;
        drawCentered(g, class_2561.method_43471("guide.robot_legion.outro.title"),
            spineX, cy, 1.8f, INK_TITLE);
        flourish(g, spineX, cy + 28, 72);
        int ty = cy + 40;
        for (String k : new String[]{"outro.l1", "outro.l2", "outro.l3"}) {
            drawCentered(g, class_2561.method_43471("guide.robot_legion." + k),
                spineX, ty, 1.0f, INK);
            ty += 16;
        }
        // Final strip: the egg, the blade, the top core.
        class_1799[] strip = {new class_1799(ModItems.SWORDSMAN_SPAWN_EGG),
            new class_1799(ModItems.STEEL_MASTER_BLADE),
            new class_1799(ModItems.BOSS_CORE_LV3)};
        int gap = 24;
        int stripW = strip.length * gap - 6;
        // Same strip arithmetic as the cover: a width of 66 pixels, centred on the spine, but
        // without the shelf plate.
        int sx = spineX - stripW / 2, sy = top + BOOK_H - 60;
        for (class_1799 s : strip) {
            drawSlot(g, sx, sy);
            g.method_51427(s, sx + 1, sy + 1);

            sx += gap;
        }
    }

    /** Shared item list: icon slot with name + description to the right, an
     *  optional intro line and an optional note at the page foot.
     *  `rowH` is the vertical step between rows. */
    private void drawListPage(class_332 g, int left, int top, String titleKey, String introKey,
                              class_1799[] icons, String[] names, String[] descs, String noteKey, int rowH) {
        // List pages share this layout. The title is at 1.6×, rows start 30 pixels below the
        // title's top, and the intro, when given, adds 16 pixels.
        int x = left + 22, y = top + 20;
        drawScaled(g, class_2561.method_43471("guide.robot_legion." + titleKey), x, y, 1.6f, INK_TITLE);
        divider(g, x, y + 20, 234);
        y += 30;
        // A null intro key skips the line and its 16 pixels, so rows start higher. A null note key
        // skips the foot note.
        if (introKey != null) {
            drawFitLine(g, class_2561.method_43471("guide.robot_legion." + introKey),
                x, y, left + BOOK_W - 22 - x, INK_DIM);
            y += 16;
        }
        // Text width is from 8 pixels past the slot to 22 pixels before the right edge: 320 - 22 -
        // 48 = 250. Names and descriptions are shrunk to that width rather than wrapped.
        int mw = left + BOOK_W - 22 - (x + SLOT + 8);
        // `icons`, `names` and `descs` are read at the same index, so the two string arrays need
        // at least as many entries as `icons`.
        for (int i = 0; i < icons.length; i++) {
            drawSlot(g, x, y);
            g.method_51427(icons[i], x + 1, y + 1);

            drawFitLine(g, class_2561.method_43471("guide.robot_legion." + names[i]),
                x + SLOT + 8, y + 2, mw, INK_TITLE);
            drawFitLine(g, class_2561.method_43471("guide.robot_legion." + descs[i]),
                x + SLOT + 8, y + 12, mw, INK);
            y += rowH;
        }
        // The note's y is fixed at 38 pixels above the foot and does not depend on how many rows
        // were drawn. A long list with a small `rowH` can therefore reach it.
        if (noteKey != null)
            drawFitLine(g, class_2561.method_43471("guide.robot_legion." + noteKey),
                x, top + BOOK_H - 38, left + BOOK_W - 22 - x, INK_DIM);

    }

    /* ── live robot portraits: one client-side entity per type, cached ── */
    private final Map<class_1299<?>, class_1309> entityCache = new HashMap<>();

    /**
     * Returns this screen's cached entity for the type, building it on first request. Null input
     * returns null without touching the cache.
     */
    private class_1309 entityFor(class_1299<?> type) {
        if (type == null) return null;
        // `containsKey` is used rather than a null check on `get` because failed builds are cached
        // as null. A type that failed once is not tried again while this screen instance lives.
        if (entityCache.containsKey(type)) return entityCache.get(type);
        class_1309 built = null;
        try {
            // An entity can only be built while a client world is loaded. Without one the result
            // stays null and that null is cached too.
            class_310 mc = class_310.method_1551();
            if (mc.field_1687 != null) {
                class_1297 e = type.method_5883(mc.field_1687);
                // Only living entities can be portrayed. Any other entity the type creates is
                // discarded and null is stored.
                if (e instanceof class_1309 living) built = living;
            }
        } catch (Throwable ignored) { /* the portrait simply stays empty */ }
        // Every path past the null check stores a value, so later frames never call the factory
        // again for the same type.
        entityCache.put(type, built);
        return built;
    }

    /** Inventory-style entity render scaled to fit a square box. */

    private void drawEntity(class_332 g, class_1309 e, int x, int y, int size,
                            float padFactor) {
        if (e == null) return;
        float bbHeight = Math.max(0.5f, e.method_17682());
        float bbWidth = Math.max(0.5f, e.method_17681());
        float pad = size * padFactor;
        float scale = Math.min(pad / bbHeight, pad / bbWidth);
        int cx = x + size / 2;
        // Feet placed so the entity sits vertically centered in the box.
        float entityHeightPx = bbHeight * scale;
        int feetY = (int) (y + (size + entityHeightPx) / 2f);
        // Slight tilt and turn so the model isn't seen dead-on.
        Quaternionf bodyRot = new Quaternionf().rotationXYZ(0.16f, 3.5915928f, (float) Math.PI);

        class_490.method_48472(g, cx, feetY, scale,
            new Vector3f(), bodyRot, null, e);
    }

    /**
     * Entity render fitted to a square box with padding. A few robots get
     * hand-tuned effective box sizes and a feet offset so they stay inside
     * the frame.
     */
    private void drawEntityFitted(class_332 g, class_1309 e, int x, int y, int size,
                                   class_1299<?> type) {
        // Computes a scale and feet position so the model fits a square box, then renders it with
        // a fixed turn and tilt. A null entity draws nothing.
        if (e == null) return;
        float bbHeight = Math.max(0.5f, e.method_17682());
        float bbWidth = Math.max(0.5f, e.method_17681());
        // By default the fitted box is the bounding box plus 0.8 in height and 0.5 in width, so
        // limbs and held items stay inside the frame. Both sizes are floored at 0.5 first.
        float effH = bbHeight + 0.8f, effW = bbWidth + 0.5f, feetBias = 0f;
        // Three types replace the default box with fixed sizes or larger margins, and two of them
        // also set a negative bias that raises the feet by a share of the scaled height.
        if (type == ModEntities.PORTER) { effH = 2.7f; effW = 2.0f; feetBias = -0.34f; }
        else if (type == ModEntities.MAIL_DRONE) { effH = 1.8f; effW = 2.3f; feetBias = -0.10f; }
        else if (type == ModEntities.CRUSHER) { effH = bbHeight + 1.0f; effW = bbWidth + 0.9f; }
        // The model may use 88% of the box. The scale is whichever of height and width is the
        // tighter fit.
        float pad = size * 0.88f;
        float scale = Math.min(pad / effH, pad / effW);
        int cx = x + size / 2;
        float boxH = effH * scale;
        // Example: a 118 box with effH 2.6 and effW 1.1 gives pad = 103.84 and scale = min(39.94,
        // 94.40) = 39.94. Then boxH = 103.84 and feetY = y + (118 + 103.84) / 2 = y + 110 after
        // truncation. A bias of -0.34 would raise that by about 35 pixels.
        int feetY = (int) (y + (size + boxH) / 2f + feetBias * boxH);
        Quaternionf bodyRot = new Quaternionf().rotationXYZ(0.16f, 3.5915928f, (float) Math.PI);
        class_490.method_48472(g, cx, feetY, scale,
            new Vector3f(), bodyRot, null, e);
    }

    // ── primitives ───────────────────────────────────────────────────────────

    /** Shaded side edges plus small age spots placed by a position hash. */
    private void drawParchment(class_332 g, int left, int top) {
        // The left and right shaded bands complete the edge shading begun in the render method.
        g.method_25294(left, top, left + 2, top + BOOK_H, PAGE_SHADE);
        g.method_25294(left + BOOK_W - 2, top, left + BOOK_W, top + BOOK_H, PAGE_SHADE);
        // Candidate spots lie on a 7-pixel grid kept 8 pixels away from every parchment edge.
        for (int gx = left + 8; gx < left + BOOK_W - 8; gx += 7) {
            for (int gy = top + 8; gy < top + BOOK_H - 8; gy += 7) {
                // Integer multiplication wraps on overflow, which is expected here: the hash is
                // just a mixed bit pattern. It comes from the screen position alone, so the spots
                // stay in place from frame to frame while the window size is unchanged.
                int h = gx * 73856093 ^ gy * 19349663;
                // `>>>` binds tighter than `&`, so this takes the six bits above bit 8, giving a
                // value from 0 to 63. Only the values 0 and 1 draw a spot.
                int m = h >>> 9 & 0x3f;
                if (m < 2) {
                    // The size comes from the same bits: m = 0 gives a 1-pixel spot and m = 1
                    // gives a 2-pixel spot.
                    int s = 1 + (m & 1);
                    g.method_25294(gx, gy, gx + s, gy + s, STAIN);
                }
            }
        }
    }

    /** Thin rule with a small center diamond. */
    private void flourish(class_332 g, int cx, int y, int half) {
        // The two rule halves stop 7 pixels either side of centre. That leaves room for the
        // diamond, which is built from a rivet cross with a brass centre, and for the two separate
        // rivet dots at ±5.
        g.method_25294(cx - half, y, cx - 7, y + 1, BORDER);
        g.method_25294(cx + 7, y, cx + half, y + 1, BORDER);
        g.method_25294(cx - 1, y - 2, cx + 2, y + 3, RIVET);
        g.method_25294(cx - 3, y, cx + 4, y + 1, RIVET);
        g.method_25294(cx - 1, y - 1, cx + 2, y + 2, BRASS);
        g.method_25294(cx - 6, y, cx - 5, y + 1, RIVET);
        g.method_25294(cx + 5, y, cx + 6, y + 1, RIVET);
    }

    /**
     * Inner frame: outer and inner rule with brass studs at the corners.
     */

    private void drawDecoFrame(class_332 g, int left, int top) {
        // The outer rule is 6 pixels inside the parchment and the inner rule 3 pixels further in.
        // Both are one pixel thick.
        int m = 6;
        int x0 = left + m, y0 = top + m;
        int x1 = left + BOOK_W - m, y1 = top + BOOK_H - m;
        // Outer rule.
        g.method_25294(x0, y0, x1, y0 + 1, BORDER);
        g.method_25294(x0, y1 - 1, x1, y1, BORDER);
        g.method_25294(x0, y0, x0 + 1, y1, BORDER);
        g.method_25294(x1 - 1, y0, x1, y1, BORDER);
        // Inner rule.
        int n = m + 3;
        int ix0 = left + n, iy0 = top + n;
        int ix1 = left + BOOK_W - n, iy1 = top + BOOK_H - n;
        g.method_25294(ix0, iy0, ix1, iy0 + 1, RIVET);
        g.method_25294(ix0, iy1 - 1, ix1, iy1, RIVET);
        g.method_25294(ix0, iy0, ix0 + 1, iy1, RIVET);
        g.method_25294(ix1 - 1, iy0, ix1, iy1, RIVET);
        // Brass studs at the four corners.
        drawCornerStud(g, x0, y0);
        // Studs are placed on the outer rule's actual corner pixels. The right and bottom rule
        // lines start one pixel before x1 and y1, hence the -1.
        drawCornerStud(g, x1 - 1, y0);
        drawCornerStud(g, x0, y1 - 1);
        drawCornerStud(g, x1 - 1, y1 - 1);
    }

    /**
     * Draws a small rivet-coloured cross around the point, then a 3×3 brass square on it and a
     * single white pixel at its centre.
     */
    private void drawCornerStud(class_332 g, int cx, int cy) {
        g.method_25294(cx - 2, cy - 2, cx + 3, cy + 3, RIVET);
        g.method_25294(cx - 3, cy - 1, cx + 4, cy, RIVET);
        g.method_25294(cx - 1, cy - 3, cx, cy + 4, RIVET);
        g.method_25294(cx - 1, cy - 1, cx + 2, cy + 2, BRASS);
        g.method_25294(cx, cy, cx + 1, cy + 1, 0xFFFFFFFF);
    }

    /** Thin horizontal rule. */

    private void divider(class_332 g, int x, int y, int w) {
        // A one-pixel line `w` pixels long, starting at x.
        g.method_25294(x, y, x + w, y + 1, BORDER);
    }

    /**
     * The dark fill covers the whole 18-pixel square. The light fill, offset by one, leaves only
     * the top row and left column dark. The grey fill, inset by one on every side, leaves a light
     * bottom row and right column around a 16×16 interior that starts at (x + 1, y + 1).
     */
    private void drawSlot(class_332 g, int x, int y) {
        g.method_25294(x, y, x + SLOT, y + SLOT, SLOT_DARK);
        g.method_25294(x + 1, y + 1, x + SLOT, y + SLOT, SLOT_LIGHT);
        g.method_25294(x + 1, y + 1, x + SLOT - 1, y + SLOT - 1, SLOT_BG);
    }


    /**
     * Text is drawn at (0, 0) after moving to (x, y) and scaling. The scale therefore grows away
     * from the given corner, and the restore at the end keeps it from affecting later draws.
     */
    private void drawScaled(class_332 g, class_2561 text, int x, int y, float scale, int color) {
        g.method_51448().method_22903();
        g.method_51448().method_46416(x, y, 0f);
        g.method_51448().method_22905(scale, scale, 1f);
        g.method_51439(field_22793, text, 0, 0, color, false);
        g.method_51448().method_22909();
    }


    private void drawCentered(class_332 g, class_2561 text, int cx, int y, float scale, int color) {
        // The width is measured unscaled, then scaled and truncated before halving. Example: 100
        // pixels at 1.5× gives 150, so the text starts at cx - 75.
        int w = (int) (field_22793.method_27525(text) * scale);
        drawScaled(g, text, cx - w / 2, y, scale, color);
    }

    /** Narrow columns: shrink below the given scale only when too wide,
     *  anchored at x. */

    private void drawScaledFit(class_332 g, class_2561 text, int x, int y, float scale,
                               int color, int maxW) {
        // The text keeps `scale` unless that would exceed maxW, in which case it is sized to
        // exactly maxW. Example: 120 pixels at 1.35× is 162, which is over 142, so the scale
        // becomes 142 / 120 ≈ 1.183.
        int w = field_22793.method_27525(text);
        // The `w > 0` test keeps an empty text from dividing by zero.
        float sc = w * scale > maxW && w > 0 ? (float) maxW / w : scale;
        drawScaled(g, text, x, y, sc, color);
    }


    /**
     * Wraps to maxWidth and draws each resulting line `lineH` pixels below the last. It returns
     * the y below the final line, y + lines × lineH, which the callers use to place their next
     * block.
     */
    private int drawWrapped(class_332 g, class_2561 text, int x, int y, int maxWidth, int color, int lineH) {
        for (class_5481 line : field_22793.method_1728(text, maxWidth)) {
            g.method_51430(field_22793, line, x, y, color, false);
            y += lineH;
        }
        return y;
    }

    /** Single line, shrunk to fit a column only when too wide. */

    private void drawFitLine(class_332 g, class_2561 text, int x, int y, int maxW, int color) {
        // Unlike `drawScaledFit`, this never scales up: text that fits is drawn at 1×, and wider
        // text is scaled by maxW / w. Example: 300 pixels into a 150 column gives 0.5.
        int w = field_22793.method_27525(text);
        float sc = w > maxW && w > 0 ? (float) maxW / w : 1f;
        drawScaled(g, text, x, y, sc, color);
    }

    /** Bottom rule, back/forward arrows (highlighted on hover) and the page
     *  number centered on the spine. */

    private void drawNav(class_332 g, int left, int top, int spineX, int mouseX, int mouseY) {
        // The arrows sit 22 pixels above the foot, at top + 204, under a divider at top + 200 that
        // spans the book less 12 pixels on each side.
        int ay = top + BOOK_H - 22;
        divider(g, left + 12, ay - 4, BOOK_W - 24);
        // The back arrow is hidden on the first page and the forward arrow on the last, matching
        // the limits `turn` enforces.
        if (page > 0) {
            // Hover is tested on a 16×16 box at the arrow's drawn corner. The click test in the
            // mouse handler uses slightly larger boxes.
            boolean hov = inRect(mouseX, mouseY, left + 14, ay, 16, 16);
            drawScaled(g, class_2561.method_43470("◀"), left + 14, ay, 1.4f, hov ? ARROW_HOVER : ARROW);
        }
        if (page < PAGE_COUNT - 1) {
            boolean hov = inRect(mouseX, mouseY, left + BOOK_W - 30, ay, 16, 16);
            drawScaled(g, class_2561.method_43470("▶"), left + BOOK_W - 30, ay, 1.4f, hov ? ARROW_HOVER : ARROW);
        }
        // The counter shows one-based "page / total" centred on the spine, e.g. "1 / 43" on the
        // cover.
        String num = (page + 1) + " / " + PAGE_COUNT;
        int nw = field_22793.method_1727(num);
        g.method_51433(field_22793, num, spineX - nw / 2, ay + 4, INK_DIM, false);

    }

    // ── input ────────────────────────────────────────────────────────────────

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Left clicks are checked in this order: back arrow, forward arrow, then index rows on
        // page 2. Each handled click returns true at once.
        if (button == 0) {
            int left = left(), top = top();
            int ay = top + BOOK_H - 22;
            // The back-arrow hit box is 20×18 starting at the arrow's corner. The forward box is
            // 22×18 starting 2 pixels left of its arrow. Both are tested only when that arrow is
            // shown.
            if (page > 0 && inRect((int) mouseX, (int) mouseY, left + 14, ay, 20, 18)) {
                turn(-1);
                return true;
            }
            if (page < PAGE_COUNT - 1 && inRect((int) mouseX, (int) mouseY, left + BOOK_W - 32, ay, 22, 18)) {
                turn(1);
                return true;
            }
            // Index rows link to their chapter.
            if (page == 2) {
                // `indexHit` recomputes the rows from the current screen size, so the click
                // matches what `drawIndex` drew this frame.
                int tgt = indexHit((int) mouseX, (int) mouseY);
                // The range check discards -1 for a miss, and any chapter target that would lead
                // to a page with no painter.
                if (tgt >= 0 && tgt < PAGE_COUNT) {
                    page = tgt;
                    // The feedback call needs both the client and its player to be non-null. It is
                    // skipped otherwise, but the page still changes.
                    if (this.field_22787 != null && this.field_22787.field_1724 != null)
                        this.field_22787.field_1724.method_5783(
                            class_3417.field_17481, 0.7f, 1.1f);
                    return true;
                }
            }
        }
        // A right click anywhere toggles the bookmark: it clears the bookmark if it is on this
        // page, and otherwise moves it here. The bookmark is static, so the next opening of the
        // book starts on that page.
        if (button == 1) { // right-click: toggle the ribbon bookmark on this page
            sBookmark = (sBookmark == page) ? -1 : page;
            if (this.field_22787 != null && this.field_22787.field_1724 != null)
                this.field_22787.field_1724.method_5783(
                    class_3417.field_17481, 0.8f, 1.2f);
            return true;
        }
        // Unhandled buttons, and left clicks that hit nothing, go to the superclass.
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // The right arrow and D turn forward, the left arrow and A turn back. Both return true
        // even at the first or last page, where `turn` does nothing.
        if (keyCode == GLFW.GLFW_KEY_RIGHT || keyCode == GLFW.GLFW_KEY_D) { turn(1); return true; }
        if (keyCode == GLFW.GLFW_KEY_LEFT || keyCode == GLFW.GLFW_KEY_A) { turn(-1); return true; }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    /**
     * Moves one page by `dir`. A step that would leave 0..PAGE_COUNT-1 returns without changing
     * the page or giving feedback.
     */
    private void turn(int dir) {
        int next = page + dir;
        if (next < 0 || next >= PAGE_COUNT) return;
        page = next;
        // Feedback uses 0.7f and 1.0f here, while the index jump uses 1.1f and the bookmark toggle
        // 0.8f and 1.2f.
        if (this.field_22787 != null && this.field_22787.field_1724 != null)
            this.field_22787.field_1724.method_5783(class_3417.field_17481, 0.7f, 1.0f);

    }

    /**
     * A half-open rectangle test: the left and top edges are inside, the right and bottom edges
     * are not. An (x, y, 16, 16) box covers x to x + 15.
     */
    private static boolean inRect(double mx, double my, int x, int y, int w, int h) {
        return mx >= x && mx < x + w && my >= y && my < y + h;
    }

    /**
     * Answers false on every call, whatever page or bookmark state the screen is in.
     */
    @Override
    public boolean method_25421() {
        return false;
    }
}
