/*
 * Client screen for the drone post container. It draws the outbox, inbox and player slots, an
 * animated weather banner with a courier bird, and a searchable, scrollable list of the other
 * posts. On open, and every 20 ticks after, it asks the server for the post list. Replies reach
 * the open screen through onList and acceptList, which replace the entries, the inbox senders, the
 * incoming deliveries, the own label and the selection. Typing a name sends the label at once,
 * clicking a row sends the chosen destination, and the send button sends a launch request. Each
 * tick compares the menu's busy state and the incoming list with the previous tick to start bird
 * flights, and enables sending only when every condition holds.
 */
package com.obnorel.client.gui;

import com.obnorel.block.mail.DronePostBlockEntity;
import com.obnorel.menu.DronePostMenu;
import com.obnorel.network.MailLabelPayload;
import com.obnorel.network.MailPostListPayload;
import com.obnorel.network.MailPostListRequestPayload;
import com.obnorel.network.MailSelectDestPayload;
import com.obnorel.network.MailSendPayload;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_1661;
import net.minecraft.class_1735;
import net.minecraft.class_1937;
import net.minecraft.class_1959;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_465;
import org.lwjgl.glfw.GLFW;

/**
 * Drone Post screen: an outbox and an inbox storage, a "this post" panel and a
 * live, search-filterable list of the other posts with their distance.
 */
public class DronePostScreen extends class_465<DronePostMenu> {
    /**
     * Layout offsets from the screen origin. The catalogue is ROWS rows of ROW_H pixels starting
     * LIST_Y below the top, so it covers 100 pixels in height. Rendering, clicking and wheel
     * scrolling all use these same numbers, so their hit areas match the drawn rows.
     */
    private static final int PANEL_X = 192;
    private static final int PANEL_W = 100;
    private static final int BANNER_H = 34;
    private static final int LIST_Y = 106;
    private static final int ROW_H = 20;
    private static final int ROWS = 5;

    // Industrial palette.
    // Clear-sky colours.
    private static final int SKY_TOP = 0xFF5B86B5;
    private static final int SKY_BOT = 0xFFA9C6E0;
    private static final int POST_BODY = 0xFF394048;
    private static final int POST_ROOF = 0xFF2E6DA4;
    private static final int BIRD_BODY = 0xFFE8EEF5;
    private static final int BIRD_WING = 0xFF9FB6CC;
    private static final int COL_PANEL = 0xFF20242A;
    private static final int COL_FRAME = 0xFF11151A;
    private static final int COL_ROW = 0xFF2A2E34;
    private static final int COL_ROW_HOV = 0xFF39414B;
    private static final int COL_ROW_SEL = 0xFF2E6DA4;
    private static final int COL_NAME = 0xFFFFFFFF;
    private static final int COL_COORD = 0xFF9AA4AE;
    private static final int COL_DIST = 0xFF7FD4FF;
    private static final int COL_LABEL = 0xFFC8E6FF;

    // Soaring gull sprite (X feathers, B body, D beak).
    private static final String[] GULL = {
            "X       X", "XX     XX", " XXX XXX ", "  XXXXX  ",
            "   XBX   ", "    D    "
    };

    /**
     * Replaced wholesale by each server reply. selectedIndex in a reply indexes entries,
     * inboxSenders is indexed by inbox slot position, and a non-empty incoming list means
     * deliveries are on their way here.
     */
    private List<MailPostListPayload.Entry> entries = new ArrayList<>();
    private List<String> inboxSenders = new ArrayList<>();
    private List<MailPostListPayload.Incoming> incoming = new ArrayList<>();
    /**
     * Stored as a position rather than a row index, so the highlight survives filtering and
     * reordering. Null means no destination is chosen.
     */
    private class_2338 selectedPos;
    private String selfLabel = "";
    /**
     * Index of the first visible row of the filtered list. The search responder resets it, and
     * render and the wheel handler clamp it.
     */
    private int scroll = 0;

    private class_342 nameBox;
    private class_342 searchBox;
    private class_4185 sendButton;
    /**
     * Counts ticks from 0 to 19 between list requests. The status lights reuse it as their blink
     * clock.
     */
    private int refreshTimer = 0;
    /**
     * Lets acceptList focus the name box on the first reply only.
     */
    private boolean firstList = true;

    // Courier animation.
    private static final long LEG_MS = 2600;   // one-way leg ~2.6s
    /**
     * Wall-clock start of the current flight in milliseconds. -1 means no flight has been started
     * since the screen opened.
     */
    private long legStart = -1;
    private boolean legOut = true; // true = this -> chosen post, false = returning
    private boolean perchRight = false; // where the bird rests between legs
    /**
     * Values from the previous tick, used to detect the moment the busy state or the receiving
     * flag changes.
     */
    private int prevBusy = 0;
    private boolean prevReceiving = false;

    public DronePostScreen(DronePostMenu menu, class_1661 inv, class_2561 title) {
        super(menu, inv, title);
        // These two fields are the frame width and height. Render uses them for the outer frame,
        // and drawBanner uses the width to size the sky.
        this.field_2792 = 300;
        this.field_2779 = 226;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // Park the vanilla inventory label off-screen.
        this.field_25267 = -10000;
        this.field_25270 = -10000;

        // The name box sits 16 pixels plus the banner height below the top, in the right-hand
        // panel.
        nameBox = new class_342(this.field_22793, field_2776 + PANEL_X, field_2800 + 16 + BANNER_H, PANEL_W, 14,
                class_2561.method_43471("screen.robot_legion.drone_post.name"));
        nameBox.method_1880(24);
        nameBox.method_47404(class_2561.method_43471("screen.robot_legion.drone_post.name_hint"));
        // Runs on every text change. It updates selfLabel locally, so the status line and send
        // button react before the next server reply, and sends one label payload per edit.
        nameBox.method_1863(s -> {
            selfLabel = s;
            ClientPlayNetworking.send(new MailLabelPayload(s));
        });
        this.method_37063(nameBox);

        searchBox = new class_342(this.field_22793, field_2776 + PANEL_X, field_2800 + 54 + BANNER_H, PANEL_W, 14,
                class_2561.method_43471("screen.robot_legion.drone_post.search"));
        searchBox.method_1880(24);
        searchBox.method_47404(class_2561.method_43471("screen.robot_legion.drone_post.search_hint"));
        // A shorter filtered list could leave the old offset past its end, so each search edit
        // jumps back to the top.
        searchBox.method_1863(s -> scroll = 0);
        this.method_37063(searchBox);

        // The click sends only a fixed payload, with no slot or destination data. Whether the
        // button can be pressed is recomputed every tick.
        sendButton = class_4185.method_46430(
                class_2561.method_43471("screen.robot_legion.drone_post.send"),
                b -> ClientPlayNetworking.send(MailSendPayload.INSTANCE))
                .method_46434(field_2776 + 8, field_2800 + 70 + BANNER_H, 170, 18).method_46431();
        this.method_37063(sendButton);
        // An immediate request fills the list without waiting for the first 20-tick refresh.
        ClientPlayNetworking.send(MailPostListRequestPayload.INSTANCE);
    }

    /** Applies the server's post list reply. */
    public void acceptList(MailPostListPayload payload) {
        this.entries = payload.entries();
        this.inboxSenders = payload.inboxSenders();
        this.incoming = payload.incoming();
        this.selfLabel = payload.selfLabel();
        // A negative or out-of-range index clears the selection. For example, index 3 with two
        // entries gives null.
        this.selectedPos = payload.selectedIndex() >= 0 && payload.selectedIndex() < entries.size()
                ? entries.get(payload.selectedIndex()).pos() : null;

        // The box is only overwritten while unfocused and different from the label. Periodic
        // replies therefore never replace text the player is typing.
        if (nameBox != null && !nameBox.method_25370()
                && !nameBox.method_1882().equals(selfLabel)) {
            nameBox.method_1852(selfLabel);
        }
        // On the first reply only: if the post has no name yet, focus goes to the name box so the
        // player can type straight away. The null check covers a reply that arrives before init
        // has built the widgets.
        if (firstList) {
            firstList = false;
            if (selfLabel.isBlank() && nameBox != null) {
                this.method_25395(nameBox);
                nameBox.method_25365(true);
            }
        }
    }

    /**
     * Case-insensitive substring match on labels using the root locale. An empty or all-space
     * query returns the entries list itself, not a copy. For example, the query " Mine " becomes
     * "mine" and matches "Old Mine". Render, click and scroll each call this, so they index the
     * same list as long as the search text and entries stay unchanged.
     */
    private List<MailPostListPayload.Entry> filtered() {
        String q = searchBox == null ? "" : searchBox.method_1882().trim().toLowerCase(Locale.ROOT);
        if (q.isEmpty()) return entries;
        List<MailPostListPayload.Entry> out = new ArrayList<>();
        for (MailPostListPayload.Entry e : entries) {
            if (e.label().toLowerCase(Locale.ROOT).contains(q)) out.add(e);
        }
        return out;
    }

    @Override
    protected void method_37432() {
        super.method_37432();
        if (++refreshTimer >= 20) { // refresh ~1s so distances/deliveries stay live
            refreshTimer = 0;
            ClientPlayNetworking.send(MailPostListRequestPayload.INSTANCE);
        }

        // Detect leg starts for the courier animation.
        int busy = field_2797.getBusyState();
        boolean receiving = !incoming.isEmpty();
        if (busy == DronePostBlockEntity.STATE_DELIVERING && prevBusy != DronePostBlockEntity.STATE_DELIVERING) {
            startLeg(true);
        } else if (busy == DronePostBlockEntity.STATE_RETURNING && prevBusy != DronePostBlockEntity.STATE_RETURNING) {
            startLeg(false);
        } else if (receiving && !prevReceiving) {
            startLeg(true);
        } else if (!receiving && prevReceiving) {
            startLeg(false);
        }
        // Remembered for the next tick's comparison.
        prevBusy = busy;
        prevReceiving = receiving;

        // Send requires a name, a chosen post, some items, and NO launch in progress.
        boolean named = !selfLabel.isBlank();
        // A failed launch counts as idle, so the player can send again.
        boolean idle = field_2797.getBusyState() == DronePostBlockEntity.STATE_IDLE || field_2797.getBusyState() == DronePostBlockEntity.STATE_FAILED;
        sendButton.field_22763 = named && field_2797.hasDest() && hasOutboxItems() && idle;
    }

    /**
     * Menu slots 0 to 8 are the outbox. The tooltip code treats 9 to 17 as the inbox.
     */
    private boolean hasOutboxItems() {
        for (int i = 0; i < 9; i++) {
            if (!((class_1735) field_2797.field_7761.get(i)).method_7677().method_7960()) return true;
        }
        return false;
    }

    @Override
    protected void method_2389(class_332 g, float partialTick, int mouseX, int mouseY) {
        int x = field_2776, y = field_2800;

        // Outer frame + inset dark panel.
        g.method_25294(x, y, x + field_2792, y + field_2779, COL_FRAME);
        g.method_25294(x + 1, y + 1, x + field_2792 - 1, y + field_2779 - 1, 0xFF2B2F35);
        g.method_25294(x + 2, y + 2, x + field_2792 - 2, y + field_2779 - 2, 0xFF3A3F47);

        drawBanner(g, x, y);

        // Storages: outbox row, inbox row, then the player's inventory and hotbar.
        drawSlots(g, x + 8, y + 54, 9); // outbox
        drawSlots(g, x + 8, y + 84, 9); // inbox
        for (int r = 0; r < 3; r++) drawSlots(g, x + 8, y + 138 + r * 18, 9); // player
        drawSlots(g, x + 8, y + 198, 9); // hotbar

        g.method_51439(field_22793, class_2561.method_43471("screen.robot_legion.drone_post.outbox"),
                x + 8, y + 44, COL_LABEL, false);
        accent(g, x + 8, y + 53, 168);
        g.method_51439(field_22793, class_2561.method_43471("screen.robot_legion.drone_post.inbox"),
                x + 8, y + 74, COL_LABEL, false);
        accent(g, x + 8, y + 83, 168);

        // The status line and its three lights share y+125. The lights start at x+168, inside the
        // slot column width.
        g.method_51439(field_22793, statusText(), x + 8, y + 125, statusColor(), false);
        drawStatusLights(g, x + 168, y + 125);

        // ---- Right side
        // Divider between the storages and the network panel.
        g.method_25294(x + 184, y + 40, x + 185, y + 134, COL_ROW_SEL);
        // Two soaring gulls.
        drawGull(g, x + 168, y + 52, 2);
        // The second gull is placed 20 pixels in from the panel's right edge.
        drawGull(g, x + PANEL_X + PANEL_W - 20, y + 38, 2);
        int px = x + PANEL_X;
        g.method_51439(field_22793, class_2561.method_43471("screen.robot_legion.drone_post.this_post"),
                px, y + 40, COL_LABEL, false);
        // A red hint under the name box while the post has no label.
        if (selfLabel.isBlank()) {
            g.method_51439(field_22793, class_2561.method_43471("screen.robot_legion.drone_post.name_required"),
                    px, y + 66, 0xFFFF6060, false);
        }
        g.method_51439(field_22793, class_2561.method_43471("screen.robot_legion.drone_post.dest"),
                px, y + 78, COL_LABEL, false);

        int ly = y + LIST_Y;
        // Catalogue frame.
        g.method_25294(px - 2, ly - 2, px + PANEL_W + 2, ly + ROWS * ROW_H + 2, COL_FRAME);
        g.method_25294(px - 1, ly - 1, px + PANEL_W + 1, ly + ROWS * ROW_H + 1, COL_PANEL);
        // Control-panel bracket corners around the catalogue.
        bracket(g, px - 2, ly - 2, px + PANEL_W + 2, ly + ROWS * ROW_H + 2, 5);

        // Clamped every frame because a refresh or search can shrink the list between ticks. max
        // is size minus ROWS, or 0. With 7 entries max is 2, so a scroll of 4 becomes 2.
        List<MailPostListPayload.Entry> list = filtered();
        int max = Math.max(0, list.size() - ROWS);
        if (scroll > max) scroll = max;

        if (list.isEmpty()) {
            g.method_51439(field_22793, class_2561.method_43471("screen.robot_legion.drone_post.no_posts"),
                    px + 4, ly + 6, COL_COORD, false);
        }
        // Row r shows entry scroll+r, and the loop stops at the end of the list, leaving the
        // remaining rows empty.
        for (int r = 0; r < ROWS; r++) {
            int idx = scroll + r;
            if (idx >= list.size()) break;
            MailPostListPayload.Entry e = list.get(idx);
            int ry = ly + r * ROW_H;
            boolean sel = e.pos().equals(selectedPos);
            // Half-open bounds, the same test the click handler uses, so a pixel is never in two
            // rows.
            boolean hover = mouseX >= px && mouseX < px + PANEL_W
                    && mouseY >= ry && mouseY < ry + ROW_H;
            g.method_25294(px, ry, px + PANEL_W, ry + ROW_H - 1,
                    sel ? COL_ROW_SEL : (hover ? COL_ROW_HOV : COL_ROW));
            // The selected row also gets a two-pixel cyan stripe on its left edge.
            if (sel) g.method_25294(px, ry, px + 2, ry + ROW_H - 1, COL_DIST);

            // Name on top; coords below with the distance right-aligned.
            String name = e.label().isEmpty() ? "?" : e.label();
            g.method_51433(field_22793, field_22793.method_27523(name, PANEL_W - 6), px + 5, ry + 3, COL_NAME, false);
            String coord = e.pos().method_10263() + ", " + e.pos().method_10264() + ", " + e.pos().method_10260();
            String dist = e.distance() + "m";
            // The distance is measured first so the coordinate text can be trimmed to the space
            // left. With a 20-pixel distance, the coordinates get 71 pixels and the distance
            // starts at px+77, three pixels from the right edge.
            int distW = field_22793.method_1727(dist);
            g.method_51433(field_22793, field_22793.method_27523(coord, PANEL_W - distW - 9), px + 5, ry + 12, COL_COORD, false);
            g.method_51433(field_22793, dist, px + PANEL_W - distW - 3, ry + 12, COL_DIST, false);
        }
        // Slim scroll indicator.
        if (list.size() > ROWS) {
            int trackX = px + PANEL_W + 1;
            int trackTop = ly, trackH = ROWS * ROW_H;
            g.method_25294(trackX, trackTop, trackX + 2, trackTop + trackH, 0xFF15191E);
            // The thumb height is proportional to the visible share, with a minimum of 12. 10
            // entries give 100*5/10 = 50 pixels, and 50 entries give 10, raised to 12.
            int thumbH = Math.max(12, trackH * ROWS / list.size());
            // The thumb moves over the free track in proportion to scroll/max. With 10 entries,
            // max is 5, and at scroll 5 the thumb sits 50 pixels down, touching the bottom.
            int thumbY = trackTop + (trackH - thumbH) * scroll / Math.max(1, max);
            g.method_25294(trackX, thumbY, trackX + 2, thumbY + thumbH, COL_DIST);
        }
    }

    private void drawSlots(class_332 g, int x, int y, int count) {
        for (int i = 0; i < count; i++) {
            g.method_25294(x + i * 18 - 1, y - 1, x + i * 18 + 17, y + 17, COL_FRAME);
            g.method_25294(x + i * 18, y, x + i * 18 + 16, y + 16, 0xFF53606B);
        }
    }

    /** Gunmetal accent rule under a section label. */
    private void accent(class_332 g, int x, int y, int w) {
        // The whole rule is drawn first, then its first third is overdrawn brighter.
        g.method_25294(x, y, x + w, y + 1, 0xFF3A7FB0);
        g.method_25294(x, y, x + w / 3, y + 1, COL_DIST);
    }

    /** Control-panel corner brackets framing the catalogue window. */
    private void bracket(class_332 g, int x0, int y0, int x1, int y1, int len) {
        // Eight one-pixel strokes of length len, two at each corner, kept inside the rectangle. x1
        // and y1 are exclusive edges.
        int c = COL_DIST;
        g.method_25294(x0, y0, x0 + len, y0 + 1, c);
        g.method_25294(x0, y0, x0 + 1, y0 + len, c);
        g.method_25294(x1 - len, y0, x1, y0 + 1, c);
        g.method_25294(x1 - 1, y0, x1, y0 + len, c);
        g.method_25294(x0, y1 - 1, x0 + len, y1, c);
        g.method_25294(x0, y1 - len, x0 + 1, y1, c);
        g.method_25294(x1 - len, y1 - 1, x1, y1, c);
        g.method_25294(x1 - 1, y1 - len, x1, y1, c);
    }

    /** Blinking status light segments next to the status line. */
    private void drawStatusLights(class_332 g, int x, int y) {
        // statusColor returns colours without an alpha byte, so full opacity is forced here.
        int on = statusColor() | 0xFF000000;
        int off = COL_PANEL;
        boolean busy = field_2797.getBusyState() == DronePostBlockEntity.STATE_DELIVERING || field_2797.getBusyState() == DronePostBlockEntity.STATE_RETURNING;
        // While busy, one segment is lit at a time: refreshTimer 0 to 6 lights the first, 7 to 13
        // the second, 14 to 19 the third, then it wraps at 20. When not busy, lit is -1 and all
        // three glow steadily.
        int lit = busy ? (refreshTimer / 7) % 3 : -1;
        for (int i = 0; i < 3; i++) {
            g.method_25294(x + i * 5, y, x + i * 5 + 3, y + 3, (lit == -1 || lit == i) ? on : off);
        }
    }

    /** Tiny soaring-gull glyph. */
    private void drawGull(class_332 g, int ox, int oy, int s) {
        // Each non-space character becomes an s-by-s square, and the default colour 0 is skipped
        // as transparent. At s=2 the 9 by 6 pattern covers 18 by 12 pixels.
        for (int r = 0; r < GULL.length; r++) {
            String row = GULL[r];
            for (int c = 0; c < row.length(); c++) {
                int col = switch (row.charAt(c)) {
                    case 'X' -> COL_DIST; case 'B' -> 0xFFBFF0FF; case 'D' -> 0xFFCAA233; default -> 0;
                };
                if (col != 0) g.method_25294(ox + c * s, oy + r * s, ox + c * s + s, oy + r * s + s, col);
            }
        }
    }

    // ---- Courier animation: a bird flies between the two posts along the sky.
    private void startLeg(boolean out) {
        // Wall-clock time lets the flight move every frame rather than every tick. Calling this
        // during a flight restarts it from the beginning.
        legStart = System.currentTimeMillis();
        legOut = out;
        perchRight = out; // after a leg it rests at the post it flew to
    }

    /** Sky mood: 0 clear, 1 rain, 2 thunder, 3 snow. */
    private int weather() {
        class_310 mc = class_310.method_1551();
        class_1937 lvl = mc.field_1687;
        // With no world loaded, or no rain, the banner shows clear sky.
        if (lvl == null || !lvl.method_8419()) return 0;
        try {
            // The lookup uses the player's block position, or the origin when there is no player.
            // Any throwable from it is swallowed, so drawing falls through to rain or thunder.
            class_2338 pp = mc.field_1724 != null ? mc.field_1724.method_24515() : class_2338.field_10980;
            if (((class_1959) lvl.method_23753(pp).comp_349()).method_48162(pp) == class_1959.class_1963.field_9383) return 3;
        } catch (Throwable ignored) {}
        return lvl.method_8546() ? 2 : 1;
    }

    private void drawBanner(class_332 g, int x, int y) {
        // The sky spans from five pixels inside each side and three pixels below the top to six
        // pixels above the banner height.
        int bx0 = x + 5, by0 = y + 3, bx1 = x + field_2792 - 5, by1 = y + BANNER_H - 6;
        long t = System.currentTimeMillis();
        int w = bx1 - bx0;
        int wx = weather();

        int top, bot;
        switch (wx) {
            case 1 -> { top = 0xFF5A6470; bot = 0xFF818C98; }
            case 2 -> { top = 0xFF31363F; bot = 0xFF4D535D; }
            case 3 -> { top = 0xFF8D96A3; bot = 0xFFC4CCD6; }
            default -> { top = SKY_TOP; bot = SKY_BOT; }
        }
        // One fill per pixel row. The fraction i/bands never reaches 1, so the last row stops just
        // short of the bottom colour.
        int bands = by1 - by0;
        for (int i = 0; i < bands; i++) {
            g.method_25294(bx0, by0 + i, bx1, by0 + i + 1, lerp(top, bot, (float) i / bands));
        }
        // The sun is drawn only under clear sky, as three nested squares with rising alpha.
        if (wx == 0) {
            int sunX = bx1 - 34, sunY = by0 + 6;
            g.method_25294(sunX - 4, sunY - 4, sunX + 8, sunY + 8, 0x33FFF2C0);
            g.method_25294(sunX - 2, sunY - 2, sunX + 6, sunY + 6, 0x55FFF4CC);
            g.method_25294(sunX, sunY, sunX + 4, sunY + 4, 0xCCFFF6D8);
        }
        int cloudCol = wx == 0 ? 0x77FFFFFF : wx == 3 ? 0x88C8D2DE : 0x99565D68;
        // The offsets wrap over the banner width plus 60 or 80 pixels and are shifted left by 30
        // or 40. Clouds therefore drift out past the right edge and re-enter from beyond the left.
        int c1 = (int) ((t / 70) % (w + 60));
        int c2 = (int) ((t / 130) % (w + 80));
        drawCloud(g, bx0 + (c1 % (w + 60)) - 30, by0 + 4, cloudCol);
        // ANDing with these masks changes only the alpha byte, giving fainter copies of the same
        // cloud colour.
        drawCloud(g, bx0 + ((c1 + 120) % (w + 60)) - 30, by0 + 9, cloudCol & 0x77FFFFFF);
        drawCloud(g, bx0 + ((c2 + 60) % (w + 80)) - 40, by0 + 6, cloudCol & 0x66FFFFFF);

        int hill = wx == 3 ? 0xFFB7C2CF : wx >= 1 ? 0xFF3F5566 : 0xFF4F6F8A;
        // Hills are two-pixel columns whose height swings between 3 and 5 pixels along a sine of
        // the x position.
        for (int i = 0; i < w; i += 2) {
            int h = 3 + (int) (2 * Math.abs(Math.sin((bx0 + i) * 0.07)));
            g.method_25294(bx0 + i, by1 - 3 - h, bx0 + i + 2, by1 - 3, hill);
        }
        // A three-pixel ground strip with a one-pixel highlight on its top row. Tufts every 13
        // pixels are skipped under snow.
        int ground = wx == 3 ? 0xFFE6ECF2 : wx >= 1 ? 0xFF4C6340 : 0xFF5F7A48;
        int groundHi = wx == 3 ? 0xFFFFFFFF : wx >= 1 ? 0xFF6F8A55 : 0xFF86A766;
        g.method_25294(bx0, by1 - 3, bx1, by1, ground);
        g.method_25294(bx0, by1 - 3, bx1, by1 - 2, groundHi);
        if (wx != 3) {
            for (int i = bx0 + 6; i < bx1; i += 13) g.method_25294(i, by1 - 4, i + 1, by1 - 3, 0xFF9BC06F);
        }
        if (wx == 1 || wx == 2) {
            // Rain is a streak every 5 pixels. Its fall offset adds a per-column phase, so drops
            // don't move in step. Streaks still above the sky are skipped, and the bottoms are
            // clipped at the ground.
            int rainCol = wx == 2 ? 0xBBAA4BC8 : 0x99B4BECD;
            for (int i = bx0 + 2; i < bx1; i += 5) {
                int off = (int) ((t / 22 + i * 7) % (bands + 6));
                int ry = by0 + off - 6;
                if (ry >= by0) g.method_25294(i, ry, i + 1, Math.min(by1 - 3, ry + 4), rainCol);
            }
        } else if (wx == 3) {
            // Snow is one flake every 7 pixels, falling slower than rain and swaying up to two
            // pixels sideways on a sine of time.
            for (int i = bx0 + 3; i < bx1; i += 7) {
                int off = (int) ((t / 45 + i * 11) % (bands - 2));
                int sx2 = i + (int) (Math.sin(t / 320.0 + i) * 2);
                int sy2 = by0 + off;
                g.method_25294(sx2, sy2, sx2 + 1, sy2 + 1, 0xEEFFFFFF);
            }
        }
        // In thunder, the first 130 ms of every 3.2 s show a pale flash over the sky and a zigzag
        // bolt 70 pixels from the left.
        if (wx == 2 && (t % 3200) < 130) {
            g.method_25294(bx0, by0, bx1, by1 - 3, 0x44FFFFFF);
            int lx = bx0 + 70;
            g.method_25294(lx, by0 + 1, lx + 2, by0 + 6, 0xFFFFF6A0);
            g.method_25294(lx - 2, by0 + 6, lx + 1, by0 + 10, 0xFFFFF6A0);
            g.method_25294(lx + 1, by0 + 10, lx + 3, by0 + 15, 0xFFFFF6A0);
        }

        bracket(g, bx0 - 1, by0 - 1, bx1 + 1, by1 + 1, 5);

        // Two tiny posts.
        int leftX = bx0 + 12;
        int rightX = bx1 - 22;
        int baseY = by1 - 3;
        drawMiniPost(g, leftX, baseY, false);
        drawMiniPost(g, rightX, baseY, true);

        // Bird: flies arc between the posts during a leg, else sits on its perch.
        int bayY = baseY - 14;
        int leftBay = leftX + 9;
        int rightBay = rightX + 1;
        // A flight plays until LEG_MS has passed; legStart of -1 means none has started.
        boolean playing = legStart >= 0 && (t - legStart) < LEG_MS;
        if (playing) {
            // p grows linearly, x follows its smoothstep and height follows a sine hump. At p=0.5
            // the bird is halfway across and 13 pixels above bay height; at p=0.25 it has covered
            // about 16% of the distance.
            double p = (t - legStart) / (double) LEG_MS;            // 0..1
            double fromX = legOut ? leftBay : rightBay, toX = legOut ? rightBay : leftBay;
            double bxp = fromX + (toX - fromX) * ease(p);
            double arc = Math.sin(p * Math.PI);                     // lift mid-leg
            int byp = (int) (bayY - 4 - arc * 9);
            boolean faceLeft = toX < fromX;
            // Only outward flights carry the envelope, and the bird faces the way it flies.
            drawBird(g, (int) Math.round(bxp), byp, faceLeft, legOut, true);
        } else {
            int bob = (int) Math.sin(t / 380.0);
            // Between flights the bird rests at the post it last flew to, facing the other post.
            if (perchRight) {
                drawBird(g, rightX + 2, bayY - 2 + bob, true, false, false); // perched at the right post
            } else {
                drawBird(g, leftX + 6, bayY - 2 + bob, false, false, false); // perched at the left post
            }
        }

        // ---- Caption below the sky.
        boolean sending = field_2797.getBusyState() == DronePostBlockEntity.STATE_DELIVERING || field_2797.getBusyState() == DronePostBlockEntity.STATE_RETURNING;
        boolean receiving = !incoming.isEmpty();
        if (sending) {
            class_2561 line = class_2561.method_43469("screen.robot_legion.drone_post.delivering",
                    field_2797.getEtaSeconds());
            g.method_51439(field_22793, line, x + 8, by1 + 3, 0xFF6CD0FF, false);
        } else if (receiving) {
            var nx = incoming.get(0);
            class_2561 line = class_2561.method_43469("screen.robot_legion.drone_post.incoming", nx.fromLabel(), nx.etaSeconds());
            g.method_51439(field_22793, line, x + 8, by1 + 3, COL_DIST, false);
            if (incoming.size() > 1) {
                class_2561 more = class_2561.method_43469("screen.robot_legion.drone_post.incoming_more", incoming.size() - 1);
                g.method_51439(field_22793, more, x + field_2792 - 6 - field_22793.method_27525(more), by1 + 3, COL_COORD, false);
            }
        }
    }

    private static double ease(double p) {
        // The clamp keeps the result in 0..1. The curve 3p²-2p³ maps 0, 0.5 and 1 to themselves
        // with flat ends, so the bird speeds up and slows down.
        p = Math.max(0, Math.min(1, p));
        return p * p * (3 - 2 * p); // smoothstep
    }

    private void drawCloud(class_332 g, int cx, int cy, int col) {
        // Three stacked bars, 14, 8 and 4 pixels wide, form a rounded cloud.
        g.method_25294(cx, cy + 1, cx + 14, cy + 3, col);
        g.method_25294(cx + 3, cy, cx + 11, cy + 1, col);
        g.method_25294(cx + 5, cy - 1, cx + 9, cy, col);
    }

    /** Tiny post with a lit bay and a perch facing the centre. */
    private void drawMiniPost(class_332 g, int cx, int baseY, boolean bayLeft) {
        int dark = 0xFF2B313A;
        int body = 0xFF454E59;
        int lite = 0xFF5B6772;
        int roof = 0xFF2E6DA4;
        int glow = 0xFF7FD4FF;
        // foot / base
        g.method_25294(cx + 3, baseY - 6, cx + 7, baseY, dark);
        g.method_25294(cx + 4, baseY - 6, cx + 5, baseY, lite);
        // body shaft
        g.method_25294(cx, baseY - 16, cx + 10, baseY - 5, dark);
        g.method_25294(cx + 1, baseY - 15, cx + 9, baseY - 6, body);
        g.method_25294(cx + 1, baseY - 15, cx + 9, baseY - 14, lite); // light top edge
        // corner rivets
        g.method_25294(cx + 2, baseY - 14, cx + 3, baseY - 13, dark);
        g.method_25294(cx + 7, baseY - 14, cx + 8, baseY - 13, dark);
        // peaked roof
        g.method_25294(cx - 1, baseY - 18, cx + 11, baseY - 16, roof);
        g.method_25294(cx + 3, baseY - 20, cx + 7, baseY - 18, roof);
        // bay opening with glow
        int bx = bayLeft ? cx + 1 : cx + 5;
        g.method_25294(bx, baseY - 13, bx + 4, baseY - 9, 0xFF0D1014);
        g.method_25294(bx + 1, baseY - 12, bx + 3, baseY - 10, glow);
        // perch facing the centre
        int perch = bayLeft ? cx - 2 : cx + 10;
        // min and max keep the rectangle ordered for either side. For the right post it spans cx-2
        // to cx+1, and for the left post cx to cx+12.
        g.method_25294(Math.min(perch, cx), baseY - 10, Math.max(perch + 2, cx + 1), baseY - 9, 0xFF8A6A3A);
        // footprint below
        g.method_25294(cx + 4, baseY - 7, cx + 6, baseY - 5, 0xFF4ABF6A);
    }

    /** Draws a sprite-local rectangle, mirrored horizontally when facing left. */
    private void birdRect(class_332 g, int cx, int cy, int lx, int ly, int bw, int bh, int col, boolean faceLeft) {
        // Mirroring flips the offset around cx and grows the rectangle leftward. lx=6 with bw=2
        // spans cx+6 to cx+8 facing right, but cx-8 to cx-6 facing left.
        int x0 = faceLeft ? cx - lx - bw : cx + lx;
        g.method_25294(x0, cy + ly, x0 + bw, cy + ly + bh, col);
    }

    /** Courier bird: tail, wing, visored head and beak, optionally carrying an envelope. */
    private void drawBird(class_332 g, int cx, int cy, boolean faceLeft, boolean carrying, boolean flying) {
        long t = System.currentTimeMillis();
        // Wing phase: 0 down, 1 mid, 2 up — animated flapping while flying.
        int phase = flying ? (int) ((t / 90) % 3) : 0;
        int steel = 0xFFE2EBF4;   // body
        int shade = 0xFFA9BCCF;   // shadow / edge
        int dark = 0xFF6C7F93;   // outline / feet
        int cyan = 0xFF7FD4FF;   // eye / visor
        int brass = 0xFFF0C040;   // beak / seal

        // Tail trailing behind its travel direction.
        birdRect(g, cx, cy, -6, 0, 3, 2, dark, faceLeft); // tail fork
        birdRect(g, cx, cy, -6, 1, 4, 1, shade, faceLeft); // tail tip

        // Body / wings — wedge wing sweeping up or down per phase.
        birdRect(g, cx, cy, -3, -1, 6, 4, steel, faceLeft);  // wing root
        birdRect(g, cx, cy, -3, 2, 6, 1, shade, faceLeft);   // wing rear edge (level)
        birdRect(g, cx, cy, -2, 0, 4, 1, cyan, faceLeft);   // wing highlight stripe
        // Head (polished metal head with a narrow cyan visor).
        birdRect(g, cx, cy, 2, -3, 4, 4, steel, faceLeft);
        birdRect(g, cx, cy, 3, -2, 2, 1, cyan, faceLeft);    // visor/eye
        birdRect(g, cx, cy, 6, -1, 2, 2, brass, faceLeft);   // beak
        // The wing overlay is drawn after the body and head so it lies on top of them.
        if (phase == 2) {                                   // wing up
            birdRect(g, cx, cy, -2, -4, 5, 3, shade, faceLeft);
            birdRect(g, cx, cy, -2, -4, 5, 1, dark, faceLeft);
        } else if (phase == 1) {                            // wing mid
            birdRect(g, cx, cy, -3, -1, 6, 2, shade, faceLeft);
            birdRect(g, cx, cy, -3, -1, 6, 1, dark, faceLeft);
        } else {                                             // wing down
            birdRect(g, cx, cy, -2, 2, 5, 3, shade, faceLeft);
            birdRect(g, cx, cy, -2, 4, 5, 1, dark, faceLeft);
        }

        // Envelope slung below while carrying; otherwise just the feet.
        if (carrying) {
            birdRect(g, cx, cy, 0, 5, 5, 4, 0xFF8A5A26, faceLeft); // envelope face
            birdRect(g, cx, cy, 1, 6, 3, 2, brass, faceLeft);      // brass seal
            birdRect(g, cx, cy, 0, 4, 1, 1, dark, faceLeft);       // clip rivets
            birdRect(g, cx, cy, 4, 4, 1, 1, dark, faceLeft);
        } else {
            birdRect(g, cx, cy, 0, 4, 1, 2, dark, faceLeft);
            birdRect(g, cx, cy, 3, 4, 1, 2, dark, faceLeft);
        }
    }

    private static int lerp(int a, int b, float t) {
        // Each colour channel is interpolated separately and truncated, and alpha is forced
        // opaque. Halfway between channel values 0x00 and 0xFF gives 127.
        int ar = (a >> 16) & 0xFF, ag = (a >> 8) & 0xFF, ab = a & 0xFF;
        int br = (b >> 16) & 0xFF, bg = (b >> 8) & 0xFF, bb = b & 0xFF;
        int r = (int) (ar + (br - ar) * t), green = (int) (ag + (bg - ag) * t), blue = (int) (ab + (bb - ab) * t);
        return 0xFF000000 | (r << 16) | (green << 8) | blue;
    }

    private class_2561 statusText() {
        int s = field_2797.getBusyState();
        return switch (s) {
            case DronePostBlockEntity.STATE_DELIVERING -> class_2561.method_43469("screen.robot_legion.drone_post.delivering", field_2797.getEtaSeconds());
            case DronePostBlockEntity.STATE_RETURNING -> class_2561.method_43469("screen.robot_legion.drone_post.returning", field_2797.getEtaSeconds());
            case DronePostBlockEntity.STATE_FAILED -> class_2561.method_43471("screen.robot_legion.drone_post.failed");
            // Idle, and any state not listed, reads as "name required" until a label exists, then
            // "ready".
            default -> selfLabel.isBlank()
                    ? class_2561.method_43471("screen.robot_legion.drone_post.name_required")
                    : class_2561.method_43471("screen.robot_legion.drone_post.ready");
        };
    }

    private int statusColor() {
        // An idle post without a name is shown in red, like a failure. Only the status lights add
        // an alpha byte to these values.
        if (field_2797.getBusyState() == DronePostBlockEntity.STATE_IDLE && selfLabel.isBlank()) return 0xFF6060;
        return switch (field_2797.getBusyState()) {
            case DronePostBlockEntity.STATE_DELIVERING -> 0x6CD0FF;
            case DronePostBlockEntity.STATE_RETURNING -> 0xFFD24A;
            case DronePostBlockEntity.STATE_FAILED -> 0xFF6060;
            default -> 0x88FF88;
        };
    }

    // ---- Clicks / scroll

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // The hit test matches render. The row is the floor of (mouseY-ly)/20, so mouseY at ly+45
        // picks row 2, which is entry scroll+2.
        int px = field_2776 + PANEL_X;
        int ly = field_2800 + LIST_Y;
        if (mouseX >= px && mouseX < px + PANEL_W && mouseY >= ly && mouseY < ly + ROWS * ROW_H) {
            List<MailPostListPayload.Entry> list = filtered();
            int r = (int) ((mouseY - ly) / ROW_H);
            int idx = scroll + r;
            if (idx >= 0 && idx < list.size()) {
                // The highlight is set locally at once, then sent to the server. Clicks outside
                // the rows, or on empty rows, fall through to the normal slot handling.
                selectedPos = list.get(idx).pos();
                ClientPlayNetworking.send(new MailSelectDestPayload(selectedPos));
                return true;
            }
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double dx, double dy) {
        int px = field_2776 + PANEL_X;
        int ly = field_2800 + LIST_Y;
        if (mouseX >= px && mouseX < px + PANEL_W && mouseY >= ly && mouseY < ly + ROWS * ROW_H) {
            int max = Math.max(0, filtered().size() - ROWS);
            // One row per wheel event, whatever its size. Scrolling up (positive dy) moves toward
            // the top, clamped to 0..max.
            scroll = Math.max(0, Math.min(max, scroll - (int) Math.signum(dy)));
            return true;
        }
        return super.method_25401(mouseX, mouseY, dx, dy);
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // While a text box has focus, keys go to it instead of the container shortcuts; Escape still closes.
        class_342 box = nameBox != null && nameBox.method_25370() ? nameBox
                : searchBox != null && searchBox.method_25370() ? searchBox : null;
        if (box != null && keyCode != GLFW.GLFW_KEY_ESCAPE) {
            box.method_25404(keyCode, scanCode, modifiers);
            return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public void method_25394(class_332 g, int mouseX, int mouseY, float partialTick) {
        super.method_25394(g, mouseX, mouseY, partialTick);
        // The tooltip is drawn after the full screen so it stays on top.
        method_2380(g, mouseX, mouseY);
    }

    /** Hover tooltip: in/out slots show the item; inbox slots also show who sent it. */
    @Override
    protected void method_2380(class_332 g, int x, int y) {
        if (this.field_2787 != null && this.field_2787.method_7681()) {
            int idx = this.field_2787.field_7874;
            // Menu indices 9 to 17 are the inbox; subtracting 9 gives the inbox position used to
            // index inboxSenders. Only a non-blank sender replaces the normal tooltip with the
            // item lines plus a "from" line.
            if (idx >= 9 && idx < 18) {
                int si = idx - 9;
                String sender = si >= 0 && si < inboxSenders.size() ? inboxSenders.get(si) : "";
                if (!sender.isBlank()) {
                    List<class_2561> lines = method_51454(this.field_2787.method_7677());
                    lines.add(class_2561.method_43469("screen.robot_legion.drone_post.from", sender)
                            .method_27692(class_124.field_1075));
                    g.method_51434(field_22793, lines, x, y);
                    return;
                }
            }
        }
        super.method_2380(g, x, y);
    }

    public static void onList(MailPostListPayload payload) {
        // A reply that arrives while another screen is open is dropped.
        if (class_310.method_1551().field_1755 instanceof DronePostScreen scr) scr.acceptList(payload);
    }
}
