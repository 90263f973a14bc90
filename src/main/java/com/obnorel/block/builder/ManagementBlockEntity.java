/*
 * Holds a builder block's state: a stored blueprint tag, a selected index, an owner, an
 * in-progress BuildSession, and a record of the last finished build for undo. Server ticks drive
 * the session. Every 100 game ticks an unfinished session's drone is activated. Once the session
 * is complete it is finished with the owner player, the undo clock is stamped and the session is
 * cleared. All fields round-trip through NBT, and the session is rebuilt from its tag on load or
 * dropped if that fails.
 */
package com.obnorel.block.builder;

import com.obnorel.menu.builder.BuildSession;
import com.obnorel.registry.ModBlockEntities;
import com.obnorel.util.Blueprint;

import java.util.UUID;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7225;

import org.jetbrains.annotations.Nullable;

public class ManagementBlockEntity extends class_2586 {

    /**
     * Kept as a raw tag; it is not parsed into a Blueprint here.
     */
    @Nullable private class_2487 blueprintTag;
    @Nullable private BuildSession activeBuild;
    @Nullable private UUID ownerUUID;
    private int selectedIndex = 0;

    /** Last completed build, kept for the undo window. */
    @Nullable private class_2487 lastBuildBlueprintTag;
    @Nullable private class_2338 lastBuildAnchor;
    private int lastBuildRotation = 0;
    /**
     * -1 means no recorded build; isWithinUndoWindow treats any value of zero or below as no
     * build.
     */
    private long lastBuildGameTime = -1;

    /** 600 ticks = 30 seconds. */
    public static final long UNDO_WINDOW_TICKS = 600;

    public ManagementBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.BUILDER_MANAGEMENT, pos, state);
    }

    @Nullable public class_2487 getBlueprintTag() { return blueprintTag; }

    public void setBlueprintTag(@Nullable class_2487 tag) {
        this.blueprintTag = tag;
        // Flags the entity as changed so the new value is saved; the other setters do the same.
        method_5431();
    }

    @Nullable public BuildSession getActiveBuild() { return activeBuild; }

    public void setActiveBuild(@Nullable BuildSession session) {
        this.activeBuild = session;
        method_5431();
    }

    public void setOwner(class_3222 player) {
        this.ownerUUID = player.method_5667();
    }

    public int getSelectedIndex() { return selectedIndex; }
    public void setSelectedIndex(int idx) { this.selectedIndex = idx; method_5431(); }

    /**
     * Stores an immutable copy of the anchor. serverTick later overwrites the game time with the
     * tick on which the session completes.
     */
    public void recordLastBuild(Blueprint blueprint, class_2338 anchor, int rotationSteps, long gameTime) {
        this.lastBuildBlueprintTag = blueprint.toTag();
        this.lastBuildAnchor = anchor.method_10062();
        this.lastBuildRotation = rotationSteps;
        this.lastBuildGameTime = gameTime;
        method_5431();
    }

    @Nullable public Blueprint getLastBuildBlueprint() {
        // Returns null when there is no record, when no world is attached (the registry lookup
        // comes from the world), or when parsing throws.
        if (lastBuildBlueprintTag == null || field_11863 == null) return null;
        try { return Blueprint.fromTag(lastBuildBlueprintTag, field_11863.method_30349()); }
        catch (Exception e) { return null; }
    }

    @Nullable public class_2338 getLastBuildAnchor() { return lastBuildAnchor; }
    public int getLastBuildRotation() { return lastBuildRotation; }
    public long getLastBuildGameTime() { return lastBuildGameTime; }

    /**
     * Example: stamped at 1000, a current time of 1600 gives 600, which is inside the window; 1601
     * is outside. Any current time earlier than the stamp also passes.
     */
    public boolean isWithinUndoWindow(long currentGameTime) {
        return lastBuildGameTime > 0 && (currentGameTime - lastBuildGameTime) <= UNDO_WINDOW_TICKS;
    }

    public void clearLastBuild() {
        this.lastBuildBlueprintTag = null;
        this.lastBuildAnchor = null;
        this.lastBuildRotation = 0;
        this.lastBuildGameTime = -1;
        method_5431();
    }

    @Nullable
    public class_3222 getOwnerPlayer(class_3218 sw) {
        // Null when no owner is recorded or that player is not found in the given world.
        return ownerUUID == null ? null : (class_3222) sw.method_18470(ownerUUID);
    }

    public static void serverTick(class_1937 world, class_2338 pos, class_2680 state, ManagementBlockEntity be) {
        BuildSession sess = be.activeBuild;
        // With no session there is nothing to tick, and nothing is flagged for saving.
        if (sess == null) return;

        if (sess.isComplete() && world instanceof class_3218 sw) {
            sess.finish(sw, be.getOwnerPlayer(sw));
            // The undo window of the last build starts now that it is completed.
            be.lastBuildGameTime = world.method_8510();
            be.activeBuild = null;
        } else if (world instanceof class_3218 sw && world.method_8510() % 100 == 0) {
            sess.activateDrone(sw);
        }
        // Reached on every tick that has a session, so the session's progress is saved.
        be.method_5431();
    }

    @Override
    protected void method_11007(class_2487 nbt, class_7225.class_7874 lookup) {
        super.method_11007(nbt, lookup);
        if (blueprintTag != null) nbt.method_10566("Blueprint", blueprintTag);
        if (ownerUUID != null)    nbt.method_25927("Owner", ownerUUID);
        nbt.method_10569("SelectedIndex", selectedIndex);

        if (lastBuildBlueprintTag != null) nbt.method_10566("LastBuildBlueprint", lastBuildBlueprintTag);
        // The anchor is written as a compound of x, y and z ints, which method_11014 reads back.
        if (lastBuildAnchor != null) {
            class_2487 a = new class_2487();
            a.method_10569("x", lastBuildAnchor.method_10263());
            a.method_10569("y", lastBuildAnchor.method_10264());
            a.method_10569("z", lastBuildAnchor.method_10260());
            nbt.method_10566("LastBuildAnchor", a);
        }
        nbt.method_10569("LastBuildRotation", lastBuildRotation);
        nbt.method_10544("LastBuildGameTime", lastBuildGameTime);

        if (activeBuild != null) nbt.method_10566("ActiveBuild", activeBuild.toTag());
    }

    @Override
    protected void method_11014(class_2487 nbt, class_7225.class_7874 lookup) {
        super.method_11014(nbt, lookup);
        // Nested tags are copied on read. Absent keys fall back to null, 0 or -1, matching a fresh
        // entity.
        blueprintTag = nbt.method_10545("Blueprint") ? nbt.method_10562("Blueprint").method_10553() : null;
        ownerUUID    = nbt.method_25928("Owner") ? nbt.method_25926("Owner") : null;
        selectedIndex = nbt.method_10545("SelectedIndex") ? nbt.method_10550("SelectedIndex") : 0;

        lastBuildBlueprintTag = nbt.method_10545("LastBuildBlueprint")
                ? nbt.method_10562("LastBuildBlueprint").method_10553() : null;
        if (nbt.method_10545("LastBuildAnchor")) {
            class_2487 a = nbt.method_10562("LastBuildAnchor");
            lastBuildAnchor = new class_2338(a.method_10550("x"), a.method_10550("y"), a.method_10550("z"));
        } else lastBuildAnchor = null;
        lastBuildRotation = nbt.method_10545("LastBuildRotation") ? nbt.method_10550("LastBuildRotation") : 0;
        lastBuildGameTime = nbt.method_10545("LastBuildGameTime") ? nbt.method_10537("LastBuildGameTime") : -1L;

        if (nbt.method_10545("ActiveBuild")) {
            try {
                // The session is rebuilt against this block's position; any exception discards it
                // instead of failing the load.
                activeBuild = BuildSession.fromTag(field_11867, nbt.method_10562("ActiveBuild"), lookup);
            } catch (Exception e) {
                activeBuild = null;
            }
        } else {
            activeBuild = null;
        }
    }
}
