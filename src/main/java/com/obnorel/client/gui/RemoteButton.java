package com.obnorel.client.gui;

import net.minecraft.class_1109;
import net.minecraft.class_1144;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_4185;

/**
 * A button that mimics Minecraft's vanilla widget button (light bevel around
 * a face, dark outline, raised at rest and pushed down when pressed) but
 * with a caller-chosen base colour.
 *
 * The click sound is played at a higher pitch than vanilla's.
 */
public class RemoteButton extends class_4185 {

    /** Milliseconds the button stays visually pushed down after a press. */
    private static final long PRESS_VISUAL_MS = 120L;

    /**
     * This is an ARGB colour; its alpha is carried through to every derived shade.
     */
    private final int baseColor;

    /** System time (ms) of the last mouse press; drives the pushed-down visual. */
    private long lastPressMs = 0L;

    public RemoteButton(int x, int y, int w, int h, class_2561 msg, int baseColor, class_4185.class_4241 onPress) {
        super(x, y, w, h, msg, onPress, field_40754);
        this.baseColor = baseColor;
    }

    /**
     * Record press time and let the base class fire its onPress callback.
     */
    @Override
    public void method_25348(double mouseX, double mouseY) {
        // The press time is stamped before the base class fires onPress, so the pushed-down look
        // starts on the same press.
        lastPressMs = System.currentTimeMillis();
        super.method_25348(mouseX, mouseY);
    }

    /** Higher-pitched click sound. */
    @Override
    public void method_25354(class_1144 soundManager) {
        // This replaces the inherited sound outright at pitch 1.6.
        soundManager.method_4873(class_1109.method_47978(class_3417.field_15015, 1.6f));
    }

    @Override
    protected void method_48579(class_332 g, int mouseX, int mouseY, float partialTick) {
        // For a short time after a press the face sits at its normal y;
        // otherwise it is lifted by 1 px above the shadow.
        boolean pressed = System.currentTimeMillis() - lastPressMs < PRESS_VISUAL_MS;

        boolean hovered = method_49606();
        int x = method_46426();
        int y = method_46427();
        int w = method_25368();
        int h = method_25364();
        // When inactive every channel is scaled by 0.55 (200 becomes 110), and the bevel shades
        // below are derived from that dimmed base.
        int base = this.field_22763 ? baseColor : darken(baseColor, 0.55f);

        // Vanilla button styling: light top edge, base fill in the middle,
        // dim bottom edge, near-black outline.
        int topLight = lighten(base, hovered ? 0.55f : 0.42f); // white-ish bevel
        int botDim   = darken(base, 0.45f);                    // bottom edge shading
        int shadow   = 0xFF000000;                              // crisp dark border and shadow
        int lift     = pressed ? 0 : 1;
        // At rest ey = y - 1, so the face is drawn one row above the widget's own y. When pressed
        // it sits exactly on y.
        int ey = y - lift;           // final face y

        // ── Shadow: one row directly below the button ───────────────────────
        g.method_25294(x, y + h, x + w, y + h + 1, shadow);

        // ── Face: outer outline ─────────────────────────────────────────────
        g.method_25294(x,         ey,         x + w,     ey + 1,     shadow);
        g.method_25294(x,         ey + h - 1, x + w,     ey + h,     shadow);
        g.method_25294(x,         ey,         x + 1,     ey + h,     shadow);
        g.method_25294(x + w - 1, ey,         x + w,     ey + h,     shadow);

        // ── Face: fill ──────────────────────────────────────────────────────
        g.method_25294(x + 1, ey + 1, x + w - 1, ey + h - 1, base);

        // ── Face: bevel ─────────────────────────────────────────────────────
        g.method_25294(x + 1, ey + 1, x + w - 1, ey + 2, topLight);                       // top
        g.method_25294(x + 1, ey + 2, x + w - 1, ey + 3, lighten(base, hovered ? 0.30f : 0.20f)); // 2nd row
        // The bevel is drawn after the fill so it paints over it. Below h = 6 the top and bottom
        // rows overlap, and the bottom rows, drawn last, win.
        g.method_25294(x + 1, ey + h - 3, x + w - 1, ey + h - 2, botDim);                 // nearly bottom
        g.method_25294(x + 1, ey + h - 2, x + w - 1, ey + h - 1, darken(base, 0.60f));    // bottom

        // ── Label ───────────────────────────────────────────────────────────
        class_2561 msg = method_25369();
        class_310 mc = class_310.method_1551();
        int textColor = field_22763 ? 0xFFFFFFFF : 0xFF8090A0; // dimmed when disabled
        // The label is centred on x + w/2, and the vertical offset assumes 8 px text: h = 20 puts
        // it 7 px below the face top.
        g.method_27534(mc.field_1772, msg, x + w / 2, ey + (h - 8) / 2 + 1, textColor);
    }

    /**
     * Static helper that draws the same button cap at a fixed position,
     * without the press lift or shadow.
     */
    public static void drawCap(class_332 g, int x, int y, int w, int h,
                               class_2561 label, int baseColor, boolean active, boolean hovered) {
        // These colours and offsets mirror method_48579, so a style change must be made in both
        // places.
        int base = active ? baseColor : darken(baseColor, 0.55f);
        int topLight = lighten(base, hovered ? 0.55f : 0.42f);
        int botDim   = darken(base, 0.45f);
        int outline  = 0xFF000000;

        // Outer outline
        g.method_25294(x,         y,         x + w,     y + 1,     outline);
        g.method_25294(x,         y + h - 1, x + w,     y + h,     outline);
        g.method_25294(x,         y,         x + 1,     y + h,     outline);
        g.method_25294(x + w - 1, y,         x + w,     y + h,     outline);
        // Fill
        g.method_25294(x + 1, y + 1, x + w - 1, y + h - 1, base);
        // Bevel
        g.method_25294(x + 1, y + 1, x + w - 1, y + 2, topLight);
        g.method_25294(x + 1, y + 2, x + w - 1, y + 3, lighten(base, hovered ? 0.30f : 0.20f));
        g.method_25294(x + 1, y + h - 3, x + w - 1, y + h - 2, botDim);
        g.method_25294(x + 1, y + h - 2, x + w - 1, y + h - 1, darken(base, 0.60f));

        // Label
        class_310 mc = class_310.method_1551();
        int textColor = active ? 0xFFFFFFFF : 0xFF8090A0;
        g.method_27534(mc.field_1772, label, x + w / 2, y + (h - 8) / 2 + 1, textColor);
    }

    /** Lighten an ARGB colour toward white by the given factor (0..1). */
    private static int lighten(int argb, float factor) {
        // This adds 255 * factor to each channel rather than blending toward white, so 100 with
        // 0.42 gives 207, and anything past 255 clamps. Alpha passes through unchanged.
        int a = (argb >> 24) & 0xFF;
        int r = clamp((int) (((argb >> 16) & 0xFF) + 255 * factor));
        int g = clamp((int) (((argb >>  8) & 0xFF) + 255 * factor));
        int b = clamp((int) (( argb        & 0xFF) + 255 * factor));
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    /** Darken an ARGB colour by the given factor (0..1, e.g. 0.5 = half bright). */
    private static int darken(int argb, float factor) {
        int a = (argb >> 24) & 0xFF;
        // This scales each channel, so 0.45 keeps 45%: 200 becomes 90. Alpha is unchanged.
        int r = clamp((int) (((argb >> 16) & 0xFF) * factor));
        int g = clamp((int) (((argb >>  8) & 0xFF) * factor));
        int b = clamp((int) (( argb        & 0xFF) * factor));
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    /**
     * Clamping keeps each channel within 8 bits, so the shifts that rebuild the colour cannot
     * spill into neighbouring channels.
     */
    private static int clamp(int v) {
        return v < 0 ? 0 : (v > 255 ? 255 : v);
    }
}
