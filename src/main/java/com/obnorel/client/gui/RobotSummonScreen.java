/*
 * Shows a centred panel listing the robots from the client's latest inventory snapshot, sorted
 * nearest first, with a Summon button per row. Drawing and clicks both rebuild the same sorted row
 * list and lay it out the same way, so a click finds the row that was drawn under the pointer. A
 * click sends a summon request and records a 30-second cooldown in a static map, which persists
 * across screen instances. While the screen renders, it re-requests the snapshot whenever more
 * than a second has passed since the last request.
 */
package com.obnorel.client.gui;

import com.obnorel.client.network.RobotInventoryClient;
import com.obnorel.network.RobotInventoryRequestPayload;
import com.obnorel.network.RobotInventorySnapshotPayload;
import com.obnorel.network.SummonRobotPayload;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_437;
import net.minecraft.class_746;

/**
 * Scrollable list of the robots in the inventory snapshot, nearest first; "Summon" sends a
 * summon request for that robot and puts it on a per-robot cooldown shown on its button.
 * The snapshot is re-requested about once a second while the screen is open.
 */
@Environment(EnvType.CLIENT)
public class RobotSummonScreen extends class_437 {
	private static final int PANEL_W = 250, PANEL_H = 200;
	private static final int ROW_H = 26, FACE = 20, BTN_W = 56, BTN_H = 18;
	private static final int BAR_H = 26;
	/**
	 * Milliseconds added to the click time to get the cooldown end stored in COOLDOWN.
	 */
	private static final long COOLDOWN_MS = 30_000L;

	/**
	 * ARGB colours with full alpha, so every fill is opaque.
	 */
	private static final int TRAY_BG = 0xFF4E6275, CHASSIS_BG = 0xFF1A2129, BORDER = 0xFF080B10;
	private static final int ROW_BG = 0xFF222C36, ROW_ALT = 0xFF1A222B;
	private static final int LABEL = 0xFFE0F0F8, LABEL_DIM = 0xFF8FA9BC;
	private static final int CAP_SUMMON = 0xFF2E8B57;

	/** Session-global: robot uuid → next time (ms, {@link System#currentTimeMillis}) it can be summoned again. */
	private static final Map<UUID, Long> COOLDOWN = new HashMap<>();

	/**
	 * Pixel offset of the list's top edge, kept between 0 and the overflow height by clampScroll.
	 */
	private double scroll = 0;
	private long lastRequestMs = 0L;

	public RobotSummonScreen() {
		super(class_2561.method_43471("screen.robot_legion.robot_summon"));
	}

	public boolean method_25421() { return false; }
	protected void method_57734(float partialTick) {}

	/**
	 * The background is drawn once at the start of method_25394; the base render must not draw it
	 * again over the panel.
	 */
	@Override
	public void method_25420(class_332 g, int mouseX, int mouseY, float partialTick) {}

	@Override
	protected void method_25426() {
		super.method_25426();
		requestSnapshot();
		int px = (this.field_22789 - PANEL_W) / 2;
		int py = (this.field_22790 - PANEL_H) / 2;
		int by = py + PANEL_H - 20;
		// Both buttons sit at py + 180, 20 pixels above the panel bottom. For a screen 450 wide,
		// px = (450 - 250) / 2 = 100, so Back starts at x 112.
		this.method_37063(new RemoteButton(px + 12, by, 90, 14,
				class_2561.method_43471("screen.robot_legion.robot_summon.back"), 0xFF6E9DDC,
				b -> this.field_22787.method_1507(new RobotRemoteScreen())));
		this.method_37063(new RemoteButton(px + PANEL_W - 12 - 60, by, 60, 14,
				class_2561.method_43471("gui.done"), 0xFF555E68, b -> this.method_25419()));
	}

	private void requestSnapshot() {
		ClientPlayNetworking.send(RobotInventoryRequestPayload.INSTANCE);
		lastRequestMs = System.currentTimeMillis();
	}

	private List<RobotInventorySnapshotPayload.Entry> rows() {
		class_746 p = class_310.method_1551().field_1724;
		// The snapshot is copied before sorting, so RobotInventoryClient's list keeps its own
		// order.
		List<RobotInventorySnapshotPayload.Entry> list = new ArrayList<>(RobotInventoryClient.getSnapshot());
		if (p != null) {
			// Sorting by squared distance gives the same order as true distance without a square
			// root. With no player, the snapshot order is kept.
			list.sort(Comparator.comparingDouble(e -> {
				double dx = e.x() - p.method_23317(), dy = e.y() - p.method_23318(), dz = e.z() - p.method_23321();
				return dx*dx + dy*dy + dz*dz;
			}));
		}
		return list;
	}

	/** Scrollable list viewport (screen coords). */
	private int listX() { return (this.field_22789 - PANEL_W) / 2 + 12; }
	private int listY() { return (this.field_22790 - PANEL_H) / 2 + BAR_H; }
	private int listW() { return PANEL_W - 24; }
	/**
	 * With the current sizes the viewport is 226 wide and 200 - 26 - 26 = 148 tall.
	 */
	private int listH() { return PANEL_H - BAR_H - 26; }

	@Override
	public void method_25394(class_332 g, int mouseX, int mouseY, float partialTick) {
		// Calls the superclass background directly, since this class's own override draws nothing.
		super.method_25420(g, mouseX, mouseY, partialTick);
		if (System.currentTimeMillis() - lastRequestMs > 1000L) requestSnapshot();

		int x = (this.field_22789 - PANEL_W) / 2, y = (this.field_22790 - PANEL_H) / 2;
		g.method_25294(x - 6, y - 6, x + PANEL_W + 6, y + PANEL_H + 6, TRAY_BG);
		g.method_25294(x - 1, y - 1, x + PANEL_W + 1, y + PANEL_H + 1, BORDER);
		g.method_25294(x, y, x + PANEL_W, y + PANEL_H, CHASSIS_BG);
		g.method_51439(this.field_22793, class_2561.method_43471("screen.robot_legion.robot_summon"),
				x + 12, y + 9, LABEL, false);

		List<RobotInventorySnapshotPayload.Entry> rows = rows();
		int lx = listX(), ly = listY(), lw = listW(), lh = listH();
		// The snapshot can shrink between frames, so the scroll is re-clamped before each draw.
		clampScroll(rows.size(), lh);
		// Rows are drawn between method_44379 and method_44380 with the viewport rectangle, so
		// rows scrolled partly out are cut at its edges.
		g.method_44379(lx, ly, lx + lw, ly + lh);
		class_746 p = class_310.method_1551().field_1724;
		long nowMs = System.currentTimeMillis();
		// A scroll of 26 starts the first row one full row above the viewport.
		int yc = ly - (int) Math.round(scroll);
		for (int i = 0; i < rows.size(); i++) {
			drawRow(g, rows.get(i), lx, yc, lw, (i & 1) == 0, p, mouseX, mouseY, nowMs);
			yc += ROW_H;
		}
		g.method_44380();
		if (rows.isEmpty()) {
			g.method_51439(this.field_22793, class_2561.method_43471("screen.robot_legion.robot_summon.empty"),
					lx + 6, ly + 8, LABEL_DIM, false);
		}
		// The superclass pass runs last, after the panel and rows.
		super.method_25394(g, mouseX, mouseY, partialTick);
	}

	private void drawRow(class_332 g, RobotInventorySnapshotPayload.Entry e, int x, int y, int w,
						 boolean alt, class_746 p, int mouseX, int mouseY, long nowMs) {
		g.method_25294(x, y, x + w, y + ROW_H - 2, alt ? ROW_BG : ROW_ALT);
		// (26 - 2 - 20) / 2 = 2, so the icon sits 2 pixels below the row top.
		int iconY = y + (ROW_H - 2 - FACE) / 2;
		g.method_25294(x + 3, iconY - 1, x + 4 + FACE + 1, iconY + FACE + 1, 0xFF000000);
		// The 16×16 texture is drawn at FACE×FACE, so it is scaled up to 20×20.
		g.method_25293(faceIconFor(e.typeKey()), x + 4, iconY, FACE, FACE, 0.0F, 0.0F, 16, 16, 16, 16);

		int textX = x + 4 + FACE + 6;
		g.method_51439(this.field_22793,
				class_2561.method_43471("robot_legion.robot_tracker.type." + e.typeKey()), textX, y + 4, LABEL, false);
		int dist = 0;
		if (p != null) {
			double dx = e.x() - p.method_23317(), dy = e.y() - p.method_23318(), dz = e.z() - p.method_23321();
			// The distance is rounded to whole blocks and shows 0 when there is no player.
			dist = (int) Math.round(Math.sqrt(dx*dx + dy*dy + dz*dz));
		}
		g.method_51439(this.field_22793,
				class_2561.method_43469("screen.robot_legion.robot_summon.dist", dist), textX, y + 14, LABEL_DIM, false);

		int bx = x + w - BTN_W - 4, by = y + 3;
		Long until = COOLDOWN.get(e.uuid());
		long remain = until == null ? 0L : until - nowMs;
		boolean cooling = remain > 0L;
		// Besides the button bounds, the pointer must lie inside the viewport, so a button partly
		// cut off shows no highlight over the hidden part.
		boolean hover = !cooling && mouseX >= bx && mouseX < bx + BTN_W && mouseY >= by && mouseY < by + BTN_H
				&& mouseY >= listY() && mouseY < listY() + listH();
		class_2561 label = cooling
				? class_2561.method_43470((int) Math.ceil(remain / 1000.0) + "s")
				: class_2561.method_43471("screen.robot_legion.robot_summon.button");
		RemoteButton.drawCap(g, bx, by, BTN_W, BTN_H, label, CAP_SUMMON, !cooling, hover);
	}

	@Override
	public boolean method_25402(double mouseX, double mouseY, int button) {
		if (button == 0) {
			List<RobotInventorySnapshotPayload.Entry> rows = rows();
			int lx = listX(), ly = listY(), lw = listW(), lh = listH();
			long nowMs = System.currentTimeMillis();
			int yc = ly - (int) Math.round(scroll);
			for (RobotInventorySnapshotPayload.Entry e : rows) {
				int bx = lx + lw - BTN_W - 4, by = yc + 3;
				// Only a button lying wholly inside the viewport can be clicked, which is stricter
				// than the highlight test in drawRow.
				boolean inList = (by >= ly && by + BTN_H <= ly + lh);
				Long until = COOLDOWN.get(e.uuid());
				boolean cooling = until != null && until - nowMs > 0L;
				if (inList && !cooling && mouseX >= bx && mouseX < bx + BTN_W && mouseY >= by && mouseY < by + BTN_H) {
					ClientPlayNetworking.send(new SummonRobotPayload(e.uuid()));
					// The cooldown starts on the client as the request is sent, whatever the
					// server does with it.
					COOLDOWN.put(e.uuid(), nowMs + COOLDOWN_MS);
					if (this.field_22787 != null && this.field_22787.field_1724 != null)
						this.field_22787.field_1724.method_5783((class_3414) class_3417.field_15015.comp_349(), 0.6f, 1.4f);
					// Returns on the first matching row, so one click summons at most one robot.
					return true;
				}
				yc += ROW_H;
			}
		}
		// Clicks that hit no Summon button fall through to the superclass, so the Back and Done
		// buttons still work.
		return super.method_25402(mouseX, mouseY, button);
	}

	@Override
	public boolean method_25401(double mouseX, double mouseY, double scrollX, double scrollY) {
		// Each wheel step moves one row. A positive scrollY lowers the offset, moving the list
		// back toward its top.
		scroll -= scrollY * ROW_H;
		clampScroll(rows().size(), listH());
		return true;
	}

	private void clampScroll(int rowCount, int lh) {
		// Ten rows are 260 pixels tall, so with a 148-pixel viewport the maximum offset is 112. A
		// list that fits gives 0.
		double max = Math.max(0, rowCount * ROW_H - lh);
		if (scroll < 0) scroll = 0;
		if (scroll > max) scroll = max;
	}

	private static class_2960 faceIconFor(String typeKey) {
		// A typeKey of "scout" maps to robot_legion:textures/gui/robot_face/scout.png.
		return class_2960.method_60655("robot_legion", "textures/gui/robot_face/" + typeKey + ".png");
	}
}
