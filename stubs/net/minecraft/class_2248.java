// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

import com.mojang.serialization.MapCodec;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/** block/Block */
public class class_2248 extends class_4970 implements class_1935 {
    /** STATE_IDS: every state of every block, numbered in creation order */
    private static final List<class_2680> STATES = new ArrayList<>();
    private static final Map<class_2680, Integer> STATE_IDS = new IdentityHashMap<>();

    /** stateManager */
    protected final class_2689<class_2248, class_2680> field_10647;
    /** defaultState */
    private class_2680 field_10646;

    public class_2248(class_4970.class_2251 settings) {
        super(settings);
        class_2689.class_2690<class_2248, class_2680> builder = new class_2689.class_2690<>(this);
        method_9515(builder);
        this.field_10647 = builder.method_11668(class_2248::method_9564, class_2680::new);
        synchronized (STATES) {
            for (class_2680 state : field_10647.method_11662()) {
                STATE_IDS.put(state, STATES.size());
                STATES.add(state);
            }
        }
        // boolean properties start false (a subclass sets its own default state after this)
        class_2680 initial = field_10647.method_11664();
        for (class_2769<?> property : field_10647.method_11659()) {
            if (property instanceof class_2746 flag) initial = initial.method_11657(flag, false);
        }
        method_9590(initial);
    }

    @Override
    protected MapCodec<? extends class_2248> method_53969() { return null; }

    /** createCuboidShape: pixel coordinates (0..16) */
    public static class_265 method_9541(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        return class_259.method_1081(minX / 16.0, minY / 16.0, minZ / 16.0, maxX / 16.0, maxY / 16.0, maxZ / 16.0);
    }
    /** getPlacementState */
    public class_2680 method_9605(class_1750 context) { return method_9564(); }
    /** dropStack: the stack becomes an item entity at the block's center */
    public static void method_9577(class_1937 world, class_2338 pos, class_1799 stack) {
        if (world.field_9236 || stack.method_7960()) return;
        world.method_8649(new class_1542(world, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, stack));
    }
    /** onPlaced */
    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, class_1309 placer, class_1799 stack) { }
    /** getDroppedStacks: loot tables are data that isn't loaded here */
    public static List<class_1799> method_9609(class_2680 state, class_3218 world, class_2338 pos, class_2586 blockEntity, class_1297 entity, class_1799 tool) { return new ArrayList<>(); }
    /** randomDisplayTick */
    public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) { }
    /** appendProperties */
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { }
    /** getName */
    public class_5250 method_9518() { return class_2561.method_43471(method_9539()); }
    /** getTranslationKey */
    public String method_9539() {
        class_2960 id = class_7923.field_41175.method_10221(this);
        return id == null ? "block.unregistered" : "block." + id.method_12836() + "." + id.method_12832().replace('/', '.');
    }
    /** getRawIdFromState */
    public static int method_9507(class_2680 state) {
        synchronized (STATES) {
            Integer id = state == null ? null : STATE_IDS.get(state);
            return id == null ? 0 : id;
        }
    }
    /** getStateFromRawId */
    public static class_2680 method_9531(int id) {
        synchronized (STATES) {
            return id >= 0 && id < STATES.size() ? STATES.get(id) : null;
        }
    }
    /** setDefaultState */
    protected final void method_9590(class_2680 state) { this.field_10646 = state; }
    /** getStateManager */
    public class_2689<class_2248, class_2680> method_9595() { return field_10647; }
    /** getStateWithProperties: the default state, with every property that the given state also has copied over */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public class_2680 method_34725(class_2680 state) {
        class_2680 result = method_9564();
        for (class_2769 property : state.method_26204().method_9595().method_11659()) {
            if (result.method_28498(property)) result = result.method_11657(property, state.method_11654(property));
        }
        return result;
    }
    /** getDefaultState */
    public final class_2680 method_9564() { return field_10646; }

    @Override
    public class_1792 method_8389() { return class_1792.field_8003.getOrDefault(this, class_1802.field_8162); }
    @Override
    protected class_2248 method_26160() { return this; }

    @Override
    public String toString() {
        class_2960 id = class_7923.field_41175 == null ? null : class_7923.field_41175.method_10221(this);
        return "Block{" + (id == null ? "unregistered" : id) + "}";
    }
}
