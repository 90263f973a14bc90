package com.obnorel.block.mail;

import com.obnorel.menu.DronePostMenu;
import com.obnorel.registry.ModBlockEntities;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.class_1262;
import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2512;
import net.minecraft.class_2519;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3908;
import net.minecraft.class_3913;
import net.minecraft.class_3919;
import net.minecraft.class_7225;

import org.jetbrains.annotations.Nullable;

/**
 * Drone Post block entity.
 *
 * <p>18 slots total: the outbox in slots 0-8 and the inbox in slots 9-17,
 * plus a selected destination and a label. While a drone is in transit the
 * busy state blocks further dispatches.
 */
public class DronePostBlockEntity extends class_2586 implements class_1263, class_3908 {

    public static final int OUTBOX_SIZE = 9;
    public static final int INBOX_SIZE = 9;
    /**
     * Outbox slots come first (0-8) and the inbox follows (9-17), so inbox slot i sits at index
     * OUTBOX_SIZE + i.
     */
    public static final int SIZE = INBOX_SIZE + OUTBOX_SIZE;
    public static final int STATE_IDLE = 0;
    public static final int STATE_DELIVERING = 1;
    public static final int STATE_RETURNING = 2;
    public static final int STATE_FAILED = 3;

    private final class_2371<class_1799> items = class_2371.method_10213(SIZE, class_1799.field_8037);
    /**
     * Indexed by inbox position 0-8, not by container slot. Entries are not cleared when an item
     * is taken out, which is why getInboxSender also checks that the slot holds an item.
     */
    private final String[] inboxSenders = new String[INBOX_SIZE]; // sender of each inbox slot (empty if unknown)
    @Nullable private class_2338 selectedDest;
    private String label = "";
    /** Ticks spent busy since the last heartbeat(). See serverTick. */
    private int watchdog = 0;
    /**
     * Counted in serverTick calls. At 20 ticks per second, 6000 ticks is 5 minutes.
     */
    private static final int WATCHDOG_LIMIT = 6000; // 5 min without a heartbeat → force-idle

    /** ContainerData proxy — bridges BlockEntity state into the menu's syncable data slots. */
    private final class_3913 data = new class_3919(3);
    // 0: busy state, 1: ETA seconds, 2: dest present

    public DronePostBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.DRONE_POST, pos, state);
    }

    public class_3913 getData() {
        return data;
    }

    @Nullable
    public class_2338 getSelectedDest() {
        return selectedDest;
    }

    public void setSelectedDest(@Nullable class_2338 dest) {
        this.selectedDest = dest == null ? null : dest.method_10062();
        // Slot 2 only says whether a destination is set. The position itself never reaches the
        // menu through this data.
        data.method_17391(2, dest == null ? 0 : 1);
        method_5431();
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label == null ? "" : label;
        method_5431();
    }

    public int getBusyState() {
        return data.method_17390(0);
    }

    public void setBusyState(int s) {
        data.method_17391(0, s);
        method_5431();
    }

    /** ETA shown to the player while the drone is in flight. */
    public void setEtaSeconds(int sec) {
        // ContainerData set → propagated to the client menu on the next broadcast.
        data.method_17391(1, Math.max(0, sec));
    }

    public boolean isBusy() {
        // STATE_FAILED and STATE_IDLE both count as not busy, so a failed post can dispatch again.
        int s = getBusyState();
        return s == STATE_DELIVERING || s == STATE_RETURNING;
    }

    /** The drone confirmed it still exists. Resets the watchdog. */
    public void heartbeat() {
        watchdog = 0;
    }

    public void serverTick() {
        if (isBusy()) {
            // Runs only while busy. The counter is never saved, so after a reload a busy post gets
            // the full 6000 ticks again.
            if (++watchdog > WATCHDOG_LIMIT) {
                watchdog = 0;
                setBusyState(STATE_IDLE);
                setEtaSeconds(0);
            }
        } else {
            // Resetting while idle means the next trip starts from zero, even if it never calls
            // heartbeat().
            watchdog = 0;
        }
    }

    /** Whether a drone can be launched right now: not busy, a destination selected, outbox filled and the post named. */
    public boolean canDispatch() {
        // Every condition must hold: not busy, destination set, at least one outbox item, and a
        // non-blank label.
        return !isBusy() && selectedDest != null && !outboxEmpty() && !label.isBlank();
    }

    public boolean isNamed() {
        return !label.isBlank();
    }

    private boolean outboxEmpty() {
        for (int i = 0; i < OUTBOX_SIZE; i++) {
            if (!items.get(i).method_7960()) return false;
        }
        return true;
    }

    /** Snapshots the outbox as cargo for a delivery drone; clears it from the block. */
    public List<class_1799> takeOutboxCargo() {
        List<class_1799> cargo = new ArrayList<>();
        for (int i = 0; i < OUTBOX_SIZE; i++) {
            class_1799 s = items.get(i);
            if (!s.method_7960()) {
                // Cargo holds copies and the slots are then emptied. Empty slots are skipped, so
                // an empty outbox gives an empty list.
                cargo.add(s.method_7972());
                items.set(i, class_1799.field_8037);
            }
        }
        method_5431();
        return cargo;
    }

    /**
     * Called when a delivery drone lands here. Cargo goes into the inbox; returns
     * any overflow the inbox couldn't hold. Inbox slots whose count rose during
     * this delivery record {@code sender} for the inbox UI.
     */
    public List<class_1799> receiveDelivery(List<class_1799> cargo, String sender) {
        final int base = OUTBOX_SIZE;
        // Inbox counts are taken before inserting, so afterwards a higher count marks a slot this
        // delivery touched.
        int[] before = new int[INBOX_SIZE];
        for (int i = 0; i < INBOX_SIZE; i++) {
            before[i] = items.get(base + i).method_7947();
        }
        List<class_1799> leftover = new ArrayList<>();
        for (class_1799 stack : cargo) {
            // Inserts a copy, so the caller's cargo stacks are left unchanged. The range
            // [OUTBOX_SIZE, SIZE) is the inbox only.
            class_1799 remaining = insertInto(stack.method_7972(), base, SIZE);
            if (!remaining.method_7960()) {
                leftover.add(remaining);
            }
        }
        // Record the sender into any inbox slot that received items this delivery.
        for (int i = 0; i < INBOX_SIZE; i++) {
            if (items.get(base + i).method_7947() > before[i]) {
                // A slot that was merged into gets the newest sender, even though it already held
                // items from someone else. A null sender is stored as "".
                inboxSenders[i] = sender == null ? "" : sender;
            }
        }
        method_5431();
        return leftover;
    }

    /** Sender of inbox slot {@code inboxIndex}, or "" if the slot is empty or the sender unknown. */
    public String getInboxSender(int inboxIndex) {
        if (inboxIndex < 0 || inboxIndex >= INBOX_SIZE) return "";
        // An emptied slot may still have an old sender stored, and this check hides it.
        if (items.get(OUTBOX_SIZE + inboxIndex).method_7960()) return "";
        String s = inboxSenders[inboxIndex];
        return s == null ? "" : s;
    }

    /**
     * Puts cargo back into the outbox, then the inbox, when a delivery failed.
     * Anything neither can hold is returned as leftover.
     */
    public List<class_1799> returnCargo(List<class_1799> cargo) {
        List<class_1799> leftover = new ArrayList<>();
        for (class_1799 stack : cargo) {
            // The outbox is tried first so returned items land where they can be sent again. Only
            // what doesn't fit goes to the inbox.
            class_1799 r = insertInto(stack.method_7972(), 0, OUTBOX_SIZE);
            if (!r.method_7960()) {
                r = insertInto(r, OUTBOX_SIZE, SIZE);
            }
            if (!r.method_7960()) {
                leftover.add(r);
            }
        }
        method_5431();
        return leftover;
    }

    /** Merges {@code stack} into slots in [from, to); returns what doesn't fit. */
    private class_1799 insertInto(class_1799 stack, int from, int to) {
        // pass 1: top up matching stacks
        for (int i = from; i < to && !stack.method_7960(); i++) {
            class_1799 slot = items.get(i);
            // Pass 1 fills partial stacks of the same item before any empty slot is used. For
            // example, 10 items arriving at a slot holding 60 of 64 move 4 there, and the other 6
            // go to the first empty slot in pass 2.
            if (!slot.method_7960() && class_1799.method_31577(slot, stack)) {
                int move = Math.min(stack.method_7947(), slot.method_7914() - slot.method_7947());
                if (move > 0) {
                    slot.method_7933(move);
                    stack.method_7934(move);
                }
            }
        }
        // pass 2: empty slots
        for (int i = from; i < to && !stack.method_7960(); i++) {
            if (items.get(i).method_7960()) {
                items.set(i, stack.method_7972());
                // The whole remainder goes into one empty slot. Zeroing the count ends the loop,
                // so at most one empty slot is filled.
                stack.method_7939(0);
            }
        }
        return stack;
    }

    // ----- Container (vanilla menus) -----

    @Override
    public int method_5439() {
        return SIZE;
    }

    @Override
    public boolean method_5442() {
        for (class_1799 s : items) {
            if (!s.method_7960()) return false;
        }
        return true;
    }

    @Override
    public class_1799 method_5438(int slot) {
        return items.get(slot);
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        class_1799 r = class_1262.method_5430(items, slot, amount);
        // Marks the block changed only when something was actually removed.
        if (!r.method_7960()) method_5431();
        return r;
    }

    @Override
    public class_1799 method_5441(int slot) {
        // Unlike method_5434, this path does not mark the block changed.
        return class_1262.method_5428(items, slot);
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        items.set(slot, stack);
        method_5431();
    }

    @Override
    public boolean method_5443(class_1657 player) {
        return class_1263.method_49105(this, player);
    }

    @Override
    public void method_5448() {
        items.clear();
    }

    // ----- persistence -----

    @Override
    protected void method_11014(class_2487 tag, class_7225.class_7874 registries) {
        super.method_11014(tag, registries);
        // Slots are cleared first because the load only fills the slots present in the tag.
        // Without this, items from before the load would stay in the other slots.
        items.clear();
        class_1262.method_5429(tag, items, registries);
        label = tag.method_10558("Label");
        // Senders reset to "" so a missing or short list leaves blanks. Entries past the ninth are
        // ignored.
        Arrays.fill(inboxSenders, "");
        if (tag.method_10545("InboxSenders")) {
            class_2499 sl = tag.method_10554("InboxSenders", 8); // 8 = string tag
            for (int i = 0; i < sl.size() && i < INBOX_SIZE; i++) {
                inboxSenders[i] = sl.method_10608(i);
            }
        }
        if (tag.method_10545("Dest")) {
            class_2512.method_10691(tag, "Dest").ifPresent(p -> selectedDest = p);
        } else {
            // A save without "Dest" clears any destination held in memory.
            selectedDest = null;
        }
        // Only the busy state is restored. ETA (slot 1) is not saved and reads 0 after a load.
        data.method_17391(0, tag.method_10550("Busy"));
        data.method_17391(2, selectedDest == null ? 0 : 1);
    }

    @Override
    protected void method_11007(class_2487 tag, class_7225.class_7874 registries) {
        super.method_11007(tag, registries);
        class_1262.method_5426(tag, items, registries);
        tag.method_10582("Label", label);
        class_2499 sl = new class_2499();
        for (int i = 0; i < INBOX_SIZE; i++) {
            // Always 9 entries with null written as "", so the list matches the inbox positions on
            // load.
            sl.add(class_2519.method_23256(inboxSenders[i] == null ? "" : inboxSenders[i]));
        }
        tag.method_10566("InboxSenders", sl);
        // "Dest" is left out when no destination is set, and loading reads that as null.
        if (selectedDest != null) {
            tag.method_10566("Dest", class_2512.method_10692(selectedDest));
        }
        tag.method_10569("Busy", data.method_17390(0));
    }

    @Override
    public class_2561 method_5476() {
        return class_2561.method_43471("container.robot_legion.drone_post");
    }

    @Nullable
    @Override
    public class_1703 createMenu(int id, class_1661 inv, class_1657 player) {
        // The menu gets the same data object, so state, ETA and destination flag changes reach the
        // client menu.
        return new DronePostMenu(id, inv, this, data);
    }
}
