/*
 * Registers the shocked effect at class load and keeps the class_6880 registry entry, the handle
 * that applying an effect takes. init only forces the loading.
 */
package com.obnorel.registry;

import com.obnorel.effect.ShockedMobEffect;

import net.minecraft.class_1291;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

public final class ModMobEffects {
    public static final class_6880<class_1291> SHOCKED =
            register("shocked", new ShockedMobEffect());

    private ModMobEffects() {}

    private static class_6880<class_1291> register(String name, class_1291 effect) {
        return class_2378.method_47985(class_7923.field_41174,
                class_2960.method_60655("robot_legion", name), effect);
    }

    public static void init() {}
}
