package com.obnorel.client.gui;

import java.util.function.BooleanSupplier;

import net.minecraft.class_1109;
import net.minecraft.class_1144;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_4185;

/**
 * Mechanical toggle switch. Drawn as a slot with an icon on top and a small
 * LED strip at the bottom that glows when the state is "on".
 */
public class RemoteToggleButton extends class_4185 {

    private static final int SLOT_BG = 0xFF0F1B22;
    private static final int SLOT_BORDER = 0xFF2C4756;
    private static final int LED_OFF = 0xFF1F3A28;
    private static final int LED_ON = 0xFF66FF99;
    private static final int LED_GLOW = 0x80B6FFC4;

    /**
     * The state is read from the supplier on every draw and sound, and this button keeps no copy
     * of it.
     */
    private final BooleanSupplier stateSupplier;
    private final class_2960 icon;

    public RemoteToggleButton(int x, int y, int w, int h, class_2960 icon, class_2561 narration,
                              BooleanSupplier stateSupplier, class_4185.class_4241 onPress) {
        super(x, y, w, h, narration, onPress, field_40754);
        this.stateSupplier = stateSupplier;
        this.icon = icon;
    }

    /** Pick pitch based on the state the click will switch to: higher when
     * turning on, lower when turning off. */
    @Override
    public void method_25354(class_1144 soundManager) {
        // This relies on the supplier still reporting the pre-click state when the sound plays, so
        // a state already flipped would give the opposite pitch.
        boolean newState = !stateSupplier.getAsBoolean();
        float pitch = newState ? 1.7f : 1.2f;
        soundManager.method_4873(class_1109.method_47978(class_3417.field_15015, pitch));
    }

    @Override
    protected void method_48579(class_332 g, int mouseX, int mouseY, float partialTick) {
        boolean on = stateSupplier.getAsBoolean();
        int x = method_46426();
        int y = method_46427();
        int w = method_25368();
        int h = method_25364();

        // Outer slot frame
        g.method_25294(x, y, x + w, y + h, SLOT_BG);
        g.method_25294(x, y, x + w, y + 1, SLOT_BORDER);
        g.method_25294(x, y + h - 1, x + w, y + h, SLOT_BORDER);
        g.method_25294(x, y, x + 1, y + h, SLOT_BORDER);
        g.method_25294(x + w - 1, y, x + w, y + h, SLOT_BORDER);

        // Hover wash (very subtle)
        if (method_49606() && field_22763) {
            // The wash is white at alpha 0x14 and appears only while hovered and active.
            g.method_25294(x + 1, y + 1, x + w - 1, y + h - 1, 0x14FFFFFF);
        }

        // Icon: centered horizontally, pinned near the top so there is room below
        // for the LED strip. 16x16 source texture scaled to fit.
        int iconSize = Math.min(w - 4, h - 8);
        int ix = x + (w - iconSize) / 2;
        int iy = y + 2;
        // A 1 px black frame is drawn first, and the icon then covers its interior.
        g.method_25294(ix - 1, iy - 1, ix + iconSize + 1, iy + iconSize + 1, 0xFF000000);
        // The whole 16x16 texture is scaled into the iconSize square.
        g.method_25293(icon, ix, iy, iconSize, iconSize, 0.0f, 0.0f, 16, 16, 16, 16);
        if (!on) {
            // Darken the icon slightly when off so on/off state reads without text.
            g.method_25294(ix, iy, ix + iconSize, iy + iconSize, 0x60000000);
        }

        // LED strip across the bottom
        int ledY = y + h - 4;
        int ledX1 = x + 3;
        int ledX2 = x + w - 3;
        g.method_25294(ledX1, ledY, ledX2, ledY + 2, on ? LED_ON : LED_OFF);
        if (on) {
            // Soft glow fringe
            g.method_25294(ledX1 - 1, ledY - 1, ledX2 + 1, ledY + 3, LED_GLOW);
            // The LED is redrawn because the half-transparent glow just covered it.
            g.method_25294(ledX1, ledY, ledX2, ledY + 2, LED_ON);
        }
        class_310.method_1551();
    }
}
