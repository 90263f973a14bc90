// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

/** world/World: blocks, block entities, entities and time kept in maps */
public abstract class class_1937 implements class_1936, AutoCloseable {
    /** OVERWORLD */
    public static final class_5321<class_1937> field_25179 = class_5321.method_29179(class_7924.field_41223, class_2960.method_60656("overworld"));

    /** isClient */
    public final boolean field_9236;
    /** random */
    public final class_5819 field_9229 = class_5819.method_43047();
    /** registryKey */
    private final class_5321<class_1937> field_25176;
    private final Map<Long, class_2680> blocks = new HashMap<>();
    /** the heights of the blocks set in each column, for the heightmap */
    private final Map<Long, java.util.TreeSet<Integer>> columns = new HashMap<>();
    private final Map<Long, class_2586> blockEntities = new LinkedHashMap<>();
    private final Map<UUID, class_1297> entities = new LinkedHashMap<>();
    private long time;
    private long timeOfDay;
    private class_1267 difficulty = class_1267.field_5802;
    /** ambientDarkness: a kept value (0 by day, up to 11 at night); the day cycle that sets it is not simulated */
    public int field_9226;
    /** the one biome this stand-in world is made of; plains unless a caller sets another */
    public class_5321<class_1959> biome = class_5321.method_29179(class_7924.field_41236, class_2960.method_60656("plains"));
    private final class_1959 biomeValue = new class_1959();

    protected class_1937(class_5321<class_1937> registryKey, boolean isClient) {
        this.field_25176 = registryKey;
        this.field_9236 = isClient;
    }

    private static long key(class_2338 pos) { return pos.method_10063(); }
    private static long columnKey(int x, int z) { return ((long) x << 32) | (z & 0xFFFFFFFFL); }

    @Override
    public class_6880<class_1959> method_23753(class_2338 pos) { return new class_6880.class_6883<>(biome, biomeValue); }

    // ---- blocks

    @Override
    public class_2680 method_8320(class_2338 pos) {
        class_2680 state = blocks.get(key(pos));
        return state != null ? state : class_2246.field_10124.method_9564();
    }

    /** canPlayerModifyAt: spawn protection and the world border are not modelled, so every position may be changed */
    public boolean method_8505(class_1657 player, class_2338 pos) { return true; }

    /** setBlockState: the replaced block's entity goes, and a block with a provider gets its entity */
    @Override
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        if (method_31606(pos)) return false;
        pos = pos.method_10062();
        class_2680 old = method_8320(pos);
        if (old == state) return false;
        long column = columnKey(pos.method_10263(), pos.method_10260());
        if (state.method_26215()) {
            blocks.remove(key(pos));
            java.util.TreeSet<Integer> ys = columns.get(column);
            if (ys != null) ys.remove(pos.method_10264());
        } else {
            blocks.put(key(pos), state);
            columns.computeIfAbsent(column, k -> new java.util.TreeSet<>()).add(pos.method_10264());
        }
        old.method_26197(this, pos, state, (flags & 64) != 0);
        if (state.method_31709()) {
            class_2586 existing = blockEntities.get(key(pos));
            if (existing != null && old.method_27852(state.method_26204())) {
                existing.method_31664(state);
            } else {
                class_2586 created = ((class_2343) state.method_26204()).method_10123(pos, state);
                if (created != null) method_8438(created);
            }
        }
        if ((flags & 2) != 0 && (flags & 16) == 0) updateNeighborShapes(pos, state, flags);
        return true;
    }

    /** the shape update of updateNeighbors: each neighbour is asked for its state beside the new one; one that turns to air is broken */
    private void updateNeighborShapes(class_2338 pos, class_2680 state, int flags) {
        for (class_2350 dir : class_2350.values()) {
            class_2338 np = pos.method_10093(dir);
            class_2680 neighbor = method_8320(np);
            class_2680 updated = neighbor.method_26191(dir.method_10153(), state, this, np, pos);
            if (updated == neighbor) continue;
            if (updated.method_26215()) method_8651(np, (flags & 32) == 0, null);
            else method_8652(np, updated, flags & ~32);
        }
    }

    /** setBlockState */
    public boolean method_8501(class_2338 pos, class_2680 state) { return method_8652(pos, state, 3); }

    /** removeBlock */
    @Override
    public boolean method_8650(class_2338 pos, boolean move) {
        return method_8652(pos, method_8316(pos).method_15769() ? class_2246.field_10124.method_9564() : method_8320(pos), 3 | (move ? 64 : 0));
    }

    /** breakBlock: loot tables are not loaded, so nothing drops */
    @Override
    public boolean method_8651(class_2338 pos, boolean drop, class_1297 breakingEntity) {
        class_2680 state = method_8320(pos);
        if (state.method_26215()) return false;
        return method_8652(pos, class_2246.field_10124.method_9564(), 3);
    }

    /** canSetBlock */
    public boolean method_8477(class_2338 pos) { return !method_31606(pos); }

    @Override
    public int method_8624(class_2902.class_2903 heightmap, int x, int z) {
        java.util.TreeSet<Integer> ys = columns.get(columnKey(x, z));
        return ys == null || ys.isEmpty() ? method_31607() : Math.max(method_31607(), ys.last() + 1);
    }

    // ---- block entities

    @Override
    public class_2586 method_8321(class_2338 pos) { return blockEntities.get(key(pos)); }

    /** addBlockEntity */
    public void method_8438(class_2586 blockEntity) {
        blockEntity.method_31662(this);
        blockEntity.method_10996();
        class_2586 old = blockEntities.put(key(blockEntity.method_11016()), blockEntity);
        if (old != null && old != blockEntity) old.method_11012();
    }

    /** removeBlockEntity */
    public void method_8544(class_2338 pos) {
        class_2586 old = blockEntities.remove(key(pos));
        if (old != null) old.method_11012();
    }

    /** tickBlockEntities: each block entity still in place runs the ticker its block gives */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void method_18471() {
        for (class_2586 be : new ArrayList<>(blockEntities.values())) {
            if (be.method_11015() || blockEntities.get(key(be.method_11016())) != be) continue;
            class_2680 state = method_8320(be.method_11016());
            if (!(state.method_26204() instanceof class_2343 provider)) continue;
            class_5558 ticker = provider.method_31645(this, state, be.method_11017());
            if (ticker != null) ticker.tick(this, be.method_11016(), state, be);
        }
    }

    /** the block entities, by position */
    public Iterable<class_2586> blockEntities() { return new ArrayList<>(blockEntities.values()); }

    /** addSyncedBlockEvent: handed to the block at once; one the server handles goes on to the client's world of the same key */
    public void method_8427(class_2338 pos, class_2248 block, int type, int data) {
        class_2680 state = method_8320(pos);
        if (!state.method_27852(block) || !block.method_9592(state, this, pos, type, data) || field_9236) return;
        class_638 client = class_310.method_1551().field_1687;
        if (client != null && client.method_27983().equals(method_27983())) client.method_8427(pos, block, type, data);
    }
    /** updateListeners: no renderer listens here */
    public void method_8413(class_2338 pos, class_2680 oldState, class_2680 newState, int flags) { }
    /** setBlockBreakingInfo */
    public void method_8517(int entityId, class_2338 pos, int progress) { }

    // ---- entities

    /** spawnEntity */
    @Override
    public boolean method_8649(class_1297 entity) {
        if (entity.method_31481()) return false;
        if (entities.putIfAbsent(entity.method_5667(), entity) != null) return false;
        if (entity.method_37908() != this) entity.method_51502(this);
        return true;
    }

    /** the entities of the world that are not removed */
    protected List<class_1297> liveEntities() {
        entities.values().removeIf(class_1297::method_31481);
        return new ArrayList<>(entities.values());
    }

    /** getEntityById */
    public class_1297 method_8469(int id) {
        for (class_1297 e : liveEntities()) if (e.method_5628() == id) return e;
        return null;
    }

    @Override
    public List<class_1297> method_8333(class_1297 except, class_238 box, Predicate<? super class_1297> predicate) {
        List<class_1297> out = new ArrayList<>();
        for (class_1297 e : liveEntities()) {
            if (e != except && e.method_5829().method_994(box) && (predicate == null || predicate.test(e))) out.add(e);
        }
        return out;
    }

    @Override
    public <T extends class_1297> List<T> method_8390(Class<T> entityClass, class_238 box, Predicate<? super T> predicate) {
        List<T> out = new ArrayList<>();
        for (class_1297 e : liveEntities()) {
            if (entityClass.isInstance(e) && e.method_5829().method_994(box)) {
                T t = entityClass.cast(e);
                if (predicate == null || predicate.test(t)) out.add(t);
            }
        }
        return out;
    }

    @Override
    public List<? extends class_1657> method_18456() {
        List<class_1657> out = new ArrayList<>();
        for (class_1297 e : liveEntities()) if (e instanceof class_1657 p) out.add(p);
        return out;
    }

    /** sendEntityStatus: no client to send it to */
    public void method_8421(class_1297 entity, byte status) { }

    // ---- time, random, key

    /** getTime */
    public long method_8510() { return time; }
    /** getTimeOfDay */
    public long method_8532() { return timeOfDay; }
    /** tickTime: a plain stand-in that MinecraftServer.tick calls once per tick */
    public void tickTime() {
        time++;
        timeOfDay++;
    }

    @Override
    public class_5819 method_8409() { return field_9229; }
    /** getRegistryKey */
    public class_5321<class_1937> method_27983() { return field_25176; }
    @Override
    public boolean method_8608() { return field_9236; }
    @Override
    public class_1267 method_8407() { return difficulty; }
    @Override
    public int method_8594() { return field_9226; }

    // ---- weather, sound, explosions, damage: neutral

    /** isThundering */
    public boolean method_8546() { return false; }
    /** isRaining */
    public boolean method_8419() { return false; }
    /** playSound */
    public void method_43128(class_1657 source, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) { }
    /** playSound */
    public void method_60511(class_1657 source, double x, double y, double z, class_6880<class_3414> sound, class_3419 category, float volume, float pitch) { }
    /** createExplosion: the physics of explosions are not simulated */
    public class_1927 method_8437(class_1297 entity, double x, double y, double z, float power, class_1937.class_7867 sourceType) { return new class_1927(this, entity, x, y, z, power); }
    /** getDamageSources */
    public class_8109 method_48963() { return new class_8109(this.method_30349()); }

    @Override
    public void close() { }

    /** world/World$ExplosionSourceType */
    public static enum class_7867 {
        field_40888, field_40889, field_40890, field_40891, field_51779;
    }
}
