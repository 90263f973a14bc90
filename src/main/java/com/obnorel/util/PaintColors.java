package com.obnorel.util;

import java.util.List;

import net.minecraft.class_1767;
import net.minecraft.class_2561;

import org.jetbrains.annotations.Nullable;

/** Colour helpers shared by the paint jobs: dye colours, mixes, can
 *  names and the animated rainbow paint. */
public final class PaintColors {

    private PaintColors() {}

    /**
     * Marker colour of the animated rainbow paint. Its alpha byte is 0x01, which no mixed or dye
     * colour has, so it can never be mistaken for a real colour.
     */
    public static final int RAINBOW_ARGB = 0x01000000;

    /** Length of one full rainbow cycle, in milliseconds. */
    private static final long RAINBOW_PERIOD_MS = 4000L;

    /**
     * Paint colour of each dye, opaque, in the declaration order of class_1767 (white, orange,
     * magenta, light blue, yellow, lime, pink, gray, light gray, cyan, purple, blue, brown, green,
     * red, black). Indexed by ordinal.
     */
    private static final int[] DYE_ARGB = {
            0xFFF9FFFE, 0xFFF9801D, 0xFFC74EBD, 0xFF3AB3DA,
            0xFFFED83D, 0xFF80C71F, 0xFFF38BAA, 0xFF474F52,
            0xFF9D9D97, 0xFF169C9C, 0xFF8932B8, 0xFF3C44AA,
            0xFF835432, 0xFF5E7C16, 0xFFB02E26, 0xFF1D1D21
    };

    /**
     * Colours no dye mix gives, offered as their own cans in the creative tab: the animated
     * rainbow first, then gold, chrome and neon green.
     */
    public static final int[] RARE_ARGB = {
            RAINBOW_ARGB, 0xFFD4AF37, 0xFFC8CDD2, 0xFF39FF14
    };

    /**
     * Opaque paint colour of {@code dye}. The alpha byte is always 0xFF, so the result is never 0.
     * A constant past the table (none in this version) wraps around it rather than failing.
     */
    public static int fromDye(class_1767 dye) {
        return DYE_ARGB[dye.ordinal() % DYE_ARGB.length];
    }

    /**
     * Mix of 1–3 dyes: the plain average of their colours, channel by channel, made opaque. A
     * single dye gives exactly its own colour; an empty or null list gives 0 (no colour).
     */
    public static int resultArgb(List<class_1767> dyes) {
        if (dyes == null || dyes.isEmpty()) return 0;
        int r = 0, g = 0, b = 0;
        for (class_1767 dye : dyes) {
            int c = fromDye(dye);
            r += (c >> 16) & 0xFF;
            g += (c >> 8) & 0xFF;
            b += c & 0xFF;
        }
        int n = dyes.size();
        return 0xFF000000 | ((r / n) << 16) | ((g / n) << 8) | (b / n);
    }

    /**
     * Colour to show for a stored paint colour at {@code timeMs}. Only {@link #RAINBOW_ARGB} is
     * animated: its hue turns once every {@value #RAINBOW_PERIOD_MS} ms and the result is opaque.
     * Every other value, -1 (a can without a colour) and 0 included, comes back unchanged.
     */
    public static int displayRgb(int argb, long timeMs) {
        if (argb != RAINBOW_ARGB) return argb;
        // floorMod keeps the hue in range for negative times too.
        float hue = Math.floorMod(timeMs, RAINBOW_PERIOD_MS) / (float) RAINBOW_PERIOD_MS;
        return 0xFF000000 | hsvToRgb(hue, 1.0F, 1.0F);
    }

    /** The dye whose paint colour has exactly these RGB bits (alpha ignored), or null. */
    @Nullable
    public static class_1767 exactDye(int argb) {
        int rgb = argb & 0xFFFFFF;
        for (class_1767 dye : class_1767.values()) {
            if ((fromDye(dye) & 0xFFFFFF) == rgb) return dye;
        }
        return null;
    }

    /**
     * The dye whose paint colour is closest to {@code argb} by squared RGB distance (alpha
     * ignored). Ties go to the dye declared first.
     */
    public static class_1767 nearestDye(int argb) {
        int r = (argb >> 16) & 0xFF, g = (argb >> 8) & 0xFF, b = argb & 0xFF;
        class_1767 best = null;
        int bestDist = Integer.MAX_VALUE;
        for (class_1767 dye : class_1767.values()) {
            int c = fromDye(dye);
            int dr = ((c >> 16) & 0xFF) - r, dg = ((c >> 8) & 0xFF) - g, db = (c & 0xFF) - b;
            int dist = dr * dr + dg * dg + db * db;
            if (dist < bestDist) {
                bestDist = dist;
                best = dye;
            }
        }
        return best;
    }

    /**
     * Name of a coloured spray can: plain for -1 (no colour), "rainbow" for the animated paint,
     * the dye's name for an exact dye colour and the hex code for any other colour.
     */
    public static class_2561 canName(int argb) {
        if (argb == -1) {
            return class_2561.method_43471("item.robot_legion.colored_spray_can");
        }
        if (argb == RAINBOW_ARGB) {
            return class_2561.method_43471("item.robot_legion.colored_spray_can.rainbow");
        }
        class_1767 dye = exactDye(argb);
        if (dye != null) {
            return class_2561.method_43469("item.robot_legion.colored_spray_can.dye",
                    class_2561.method_43471("color.minecraft." + dye.method_7792()));
        }
        return class_2561.method_43469("item.robot_legion.colored_spray_can.custom",
                String.format("#%06X", argb & 0xFFFFFF));
    }

    /** HSV (each 0..1) to 0xRRGGBB. */
    private static int hsvToRgb(float hue, float sat, float val) {
        float h = (hue - (float) Math.floor(hue)) * 6.0F;
        int sector = (int) h;
        float f = h - sector;
        float p = val * (1.0F - sat);
        float q = val * (1.0F - f * sat);
        float t = val * (1.0F - (1.0F - f) * sat);
        float r, g, b;
        switch (sector) {
            case 0 -> { r = val; g = t; b = p; }
            case 1 -> { r = q; g = val; b = p; }
            case 2 -> { r = p; g = val; b = t; }
            case 3 -> { r = p; g = q; b = val; }
            case 4 -> { r = t; g = p; b = val; }
            default -> { r = val; g = p; b = q; }
        }
        return (Math.round(r * 255.0F) << 16) | (Math.round(g * 255.0F) << 8) | Math.round(b * 255.0F);
    }
}
