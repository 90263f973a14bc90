// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;
import net.minecraft.server.MinecraftServer;

/** server/world/ServerWorld */
public class class_3218 extends class_1937 implements class_5281 {
    /** server */
    private final MinecraftServer field_13959;
    /** chunkManager */
    private final class_3215 field_24624 = new class_3215(this);
    private final class_4153 pointOfInterestStorage = new class_4153();
    private final class_26 persistentStateManager = new class_26();

    /** a stand-in constructor: an empty server world */
    public class_3218(MinecraftServer server, class_5321<class_1937> registryKey) {
        super(registryKey, false);
        this.field_13959 = server;
    }

    @Override
    public MinecraftServer method_8503() { return field_13959; }
    @Override
    public class_3218 method_8410() { return this; }

    /** iterateEntities */
    public Iterable<class_1297> method_27909() { return liveEntities(); }
    /** getEntity */
    public class_1297 method_14190(UUID uuid) {
        for (class_1297 e : liveEntities()) if (uuid.equals(e.method_5667())) return e;
        return null;
    }
    /** getEntitiesByType */
    public <T extends class_1297> List<? extends T> method_18198(class_5575<class_1297, T> filter, Predicate<? super T> predicate) {
        List<T> out = new ArrayList<>();
        for (class_1297 e : liveEntities()) {
            T t = filter.method_31796(e);
            if (t != null && predicate.test(t)) out.add(t);
        }
        return out;
    }
    /** getPlayers */
    @Override
    public List<class_3222> method_18456() {
        List<class_3222> out = new ArrayList<>();
        for (class_1297 e : liveEntities()) if (e instanceof class_3222 p) out.add(p);
        return out;
    }

    /** locateStructure: structures are not generated here */
    public class_2338 method_8487(class_6862<class_3195> structureTag, class_2338 pos, int radius, boolean skipReferencedStructures) { return null; }
    /** spawnParticles: particles are not simulated; the count of players that would see them */
    public <T extends class_2394> int method_14199(T particle, double x, double y, double z, int count, double deltaX, double deltaY, double deltaZ, double speed) { return 0; }
    /** getChunkManager */
    public class_3215 method_14178() { return field_24624; }
    /** getPersistentStateManager */
    public class_26 method_17983() { return persistentStateManager; }
    /** getPointOfInterestStorage */
    public class_4153 method_19494() { return pointOfInterestStorage; }
    @Override
    public long method_8412() { return 0; }
}
