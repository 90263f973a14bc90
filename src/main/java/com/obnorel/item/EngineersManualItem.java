/*
 * Opens the guide screen on use and builds the manual text from translation keys. Use opens
 * GuideBookScreen only on the client, while the sound plays on both sides. The private helpers
 * build a fixed front section with a clickable table of contents, then a loop of numbered body
 * pages, all under one key prefix.
 */
package com.obnorel.item;

import com.obnorel.client.gui.GuideBookScreen;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2558;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3417;
import net.minecraft.class_5250;

/**
 * Engineer's Manual — a knowledge compendium shown in a dedicated GUI.
 *
 * <p>Right-click opens the guide book screen on the client.
 *
 * <p>Strings are stored in the {@code item.robot_legion.engineers_manual.*}
 * translation namespace so they can be localised independently of the code.
 * TOC entries change to their page number when clicked.
 */
public class EngineersManualItem extends class_1792 {

    /** Page-key prefix shared by every translatable page. */
    private static final String K = "item.robot_legion.engineers_manual.";

    /** First numbered body page. */
    private static final int FIRST_BODY_PAGE = 9;
    /** Last numbered body page. */
    private static final int LAST_BODY_PAGE = 52;

    public EngineersManualItem(class_1792.class_1793 properties) {
        super(properties);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player,
                                              class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        // The screen exists only on the client, so the server side skips it but still plays the
        // sound and returns a result.
        if (level.method_8608()) {
            openManual();
        }
        level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_17481, player.method_5634(), 0.7f, 1.0f);
        // The boolean argument is the client-side flag, so the result differs between client and
        // server.
        return class_1271.method_29237(stack, level.method_8608());
    }

    /**
     * Client-only, so it must be called only from client-side code, as method_7836 does.
     */
    @Environment(EnvType.CLIENT)
    public static void openManual() {
        class_310.method_1551().method_1507(new GuideBookScreen());
    }

    // ----------------------------------------------------------------
    // Page assembly
    // ----------------------------------------------------------------

    private static List<class_2561> buildPages() {
        // Holds page1, the TOC, and page3 to page8 with page5b after page5, then page9 to page52:
        // 53 entries in all. Because page5b takes an extra slot, every key from page6 on sits one
        // place after its number, so page9 is the tenth entry.
        List<class_2561> pages = new ArrayList<>(52);

        // Front pages.
        pages.add(t("page1"));
        pages.add(buildToc());
        pages.add(t("page3"));
        pages.add(t("page4"));
        pages.add(t("page5"));
        pages.add(t("page5b"));
        pages.add(t("page6"));
        pages.add(t("page7"));
        pages.add(t("page8"));

        // Body pages.
        for (int i = FIRST_BODY_PAGE; i <= LAST_BODY_PAGE; i++) {
            pages.add(t("page" + i));
        }
        return pages;
    }

    private static class_5250 t(String key) {
        return class_2561.method_43471(K + key);
    }

    private static class_5250 tocEntry(String labelKey, int page) {
        // The arrow prefix is literal and untranslated, and the label is appended to it as a
        // translatable sibling.
        class_5250 c = class_2561.method_43470("\u25b6 ");
        c.method_10852(class_2561.method_43471(K + labelKey));
        // The style covers the whole entry, so the arrow and the label share the click action,
        // colour and underline. The click value is the page number as text, so 14 becomes "14".
        return c.method_27694(s -> s
                .method_10958(new class_2558(class_2558.class_2559.field_11748, String.valueOf(page)))
                .method_10977(class_124.field_1078)
                .method_30938(true));
    }

    private static class_2561 buildToc() {
        // Starts from an empty root, so each line is a sibling with its own formatting.
        class_5250 c = class_2561.method_43473();
        c.method_10852(t("toc.title").method_27692(class_124.field_1067)).method_27693("\n");
        // The double newline leaves a blank line between the subtitle and the entries.
        c.method_10852(t("toc.subtitle").method_27692(class_124.field_1080)).method_27693("\n\n");
        c.method_10852(tocEntry("toc.legend", 3)).method_27693("\n");
        c.method_10852(tocEntry("toc.quickstart", 7)).method_27693("\n");
        c.method_10852(tocEntry("toc.materials", 10)).method_27693("\n");
        c.method_10852(tocEntry("toc.workshops", 14)).method_27693("\n");
        c.method_10852(tocEntry("toc.combat", 16)).method_27693("\n");
        c.method_10852(tocEntry("toc.worker", 21)).method_27693("\n");
        c.method_10852(tocEntry("toc.weapons", 25)).method_27693("\n");
        c.method_10852(tocEntry("toc.watering", 33)).method_27693("\n");
        c.method_10852(tocEntry("toc.utility", 34)).method_27693("\n");
        c.method_10852(tocEntry("toc.blocks", 40)).method_27693("\n");
        c.method_10852(tocEntry("toc.structures", 44)).method_27693("\n");
        c.method_10852(tocEntry("toc.enemies", 46)).method_27693("\n");
        c.method_10852(tocEntry("toc.bosses", 48)).method_27693("\n");
        // The last entry has no trailing newline, and the page targets rise from 3 to 51.
        c.method_10852(tocEntry("toc.strategy", 51));
        return c;
    }
}
