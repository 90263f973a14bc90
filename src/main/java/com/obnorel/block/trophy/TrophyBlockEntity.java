package com.obnorel.block.trophy;

import com.obnorel.registry.ModBlockEntities;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2512;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_7225;

import org.jetbrains.annotations.Nullable;

/**
 * Trophy block entity. Keeps the trophy's level, the position of its linked
 * chest and, on the client, the tick count of the LV2 barrel's shot.
 */
public class TrophyBlockEntity extends class_2586 {

    /** Block event id of a barrel shot. */
    public static final int EVENT_SHOT = 1;
    /** Length of the shot animation; the renderer's curve is back at rest here. */
    public static final int SHOT_TICKS = 50;

    private final TrophyLevel trophyLevel;
    @Nullable private class_2338 linkedChestPos;
    /** Client ticks since the shot began, or -1 while idle. Never saved. */
    private int animTicks = -1;

    public TrophyBlockEntity(class_2338 pos, class_2680 state, TrophyLevel level) {
        super(ModBlockEntities.TROPHY, pos, state);
        this.trophyLevel = level;
    }

    public TrophyLevel trophyLevel() {
        return trophyLevel;
    }

    @Nullable
    public class_2338 getLinkedChestPos() {
        return linkedChestPos;
    }

    public void setLinkedChestPos(@Nullable class_2338 pos) {
        this.linkedChestPos = pos == null ? null : pos.method_10062();
        method_5431();
    }

    /** Negative while idle, else client ticks since the barrel's shot began. */
    public int getClientAnimTicks() {
        return animTicks;
    }

    public static void clientTick(class_1937 level, class_2338 pos, class_2680 state, TrophyBlockEntity be) {
        // Counts up from 0 and returns to idle once the animation has run its length.
        if (be.animTicks >= 0 && ++be.animTicks >= SHOT_TICKS) {
            be.animTicks = -1;
        }
    }

    @Override
    public boolean method_11004(int id, int data) {
        if (id == EVENT_SHOT) {
            // Only clients animate. A shot already running is not restarted.
            if (field_11863 != null && field_11863.method_8608() && animTicks < 0) {
                animTicks = 0;
            }
            // True on the server too, so the event is passed on to clients.
            return true;
        }
        return super.method_11004(id, data);
    }

    @Override
    protected void method_11007(class_2487 tag, class_7225.class_7874 registries) {
        super.method_11007(tag, registries);
        // "LinkedChest" is left out when no chest is linked, and loading reads that as null.
        if (linkedChestPos != null) {
            tag.method_10566("LinkedChest", class_2512.method_10692(linkedChestPos));
        }
    }

    @Override
    protected void method_11014(class_2487 tag, class_7225.class_7874 registries) {
        super.method_11014(tag, registries);
        linkedChestPos = null;
        if (tag.method_10545("LinkedChest")) {
            class_2512.method_10691(tag, "LinkedChest").ifPresent(p -> linkedChestPos = p);
        }
    }
}
