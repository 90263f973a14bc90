// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/** entity/Entity */
public abstract class class_1297 implements class_1275, class_5568, class_9015, class_9221 {
    private static final AtomicInteger CURRENT_ID = new AtomicInteger();

    /** prevYaw */
    public float field_5982;
    /** prevPitch */
    public float field_6004;
    /** velocityModified */
    public boolean field_6037;
    /** lastRenderX */
    public double field_6038;
    /** lastRenderY */
    public double field_5971;
    /** lastRenderZ */
    public double field_5989;
    /** noClip */
    public boolean field_5960;
    /** random */
    public class_5819 field_5974 = class_5819.method_43047();
    /** age */
    public int field_6012;
    /** timeUntilRegen */
    public int field_6008;
    /** dataTracker */
    public class_2945 field_6011;
    /** velocityDirty */
    public boolean field_6007;

    private final class_1299<?> type;
    private class_1937 world;
    private final int id = CURRENT_ID.incrementAndGet();
    protected UUID uuid = UUID.randomUUID();
    private double x;
    private double y;
    private double z;
    private class_243 velocity = new class_243(0, 0, 0);
    private float yaw;
    private float pitch;
    private class_238 boundingBox;
    private class_4048 dimensions;
    private class_1297.class_5529 removalReason;
    private class_2561 customName;
    private boolean onGround;
    private boolean noGravity;
    private boolean sneaking;
    private boolean sprinting;
    private boolean invulnerable;
    private int fireTicks;
    private final Set<String> commandTags = new HashSet<>();
    private final List<class_1297> passengers = new ArrayList<>();
    private class_1297 vehicle;

    /**
     * Unlike Minecraft, the builder gets none of Entity's own entries before initDataTracker runs,
     * because the custom name, gravity and sneaking state are plain fields in this stub, so the
     * tracker holds only what the subclass registers. The override runs before the subclass's
     * field initializers, as in any Java constructor.
     */
    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        this.dimensions = type.method_18386();
        this.method_5814(0, 0, 0);
        class_2945.class_9222 builder = new class_2945.class_9222(this);
        this.method_5693(builder);
        this.field_6011 = builder.method_56911();
    }

    /** getId */
    public int method_5628() { return id; }
    /** getUuid */
    public UUID method_5667() { return uuid; }
    /** getBoundingBox */
    public final class_238 method_5829() { return boundingBox; }
    /** getBlockPos */
    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }
    /** shouldSave */
    public boolean method_31746() { return removalReason == null || !removalReason.method_31486(); }

    /** getName */
    public class_2561 method_5477() { return customName != null ? customName : type.method_5897(); }
    /** getDisplayName */
    public class_2561 method_5476() { return method_5477(); }
    /** getCustomName */
    public class_2561 method_5797() { return customName; }
    /** hasCustomName */
    public boolean method_16914() { return customName != null; }
    /** setCustomName */
    public void method_5665(class_2561 name) { this.customName = name; }

    /** isSpectator */
    public boolean method_7325() { return false; }
    /** shouldRender */
    public boolean method_5640(double distance) { return true; }
    /** handleFallDamage */
    public boolean method_5747(float fallDistance, float damageMultiplier, class_1282 source) { return false; }
    /** initDataTracker */
    protected abstract void method_5693(class_2945.class_9222 builder);
    /** createSpawnPacket */
    public class_2596<class_2602> method_18002(class_3231 entry) { return null; }
    /** playSound */
    public void method_5783(class_3414 sound, float volume, float pitch) {  }
    /** damage */
    public boolean method_5643(class_1282 source, float amount) { return false; }
    /** remove */
    public void method_5650(class_1297.class_5529 reason) {
        if (this.removalReason == null) this.removalReason = reason;
        this.method_5772();
        if (this.vehicle != null) {
            this.vehicle.passengers.remove(this);
            this.vehicle = null;
        }
    }
    /** getPassengerAttachmentPos */
    protected class_243 method_52533(class_1297 passenger, class_4048 dimensions, float scaleFactor) {
        // The offset is fixed at the entity's full height above its feet, and the passenger and
        // scale factor are ignored. Minecraft takes this position from the passenger attachment
        // points of the dimensions.
        return new class_243(0, this.dimensions.comp_2186(), 0);
    }
    /** addCommandTag */
    public boolean method_5780(String tag) { return commandTags.size() < 1024 && commandTags.add(tag); }
    /** readCustomDataFromNbt */
    protected abstract void method_5749(class_2487 nbt);
    /** isOnGround */
    public boolean method_24828() { return onGround; }
    /** setOnGround */
    public void method_24830(boolean onGround) { this.onGround = onGround; }
    /** hasNoGravity */
    public boolean method_5740() { return noGravity; }
    /** getGravity */
    protected double method_7490() { return 0; }
    /** setPosition */
    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.boundingBox = this.dimensions.method_30231(x, y, z);
    }
    /** getType */
    public class_1299<?> method_5864() { return type; }
    /** getCommandTags */
    public Set<String> method_5752() { return commandTags; }
    /** discard */
    public void method_31472() { this.method_5650(class_1297.class_5529.field_26999); }
    /** refreshPositionAndAngles */
    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        this.method_5814(x, y, z);
        this.field_6038 = x;
        this.field_5971 = y;
        this.field_5989 = z;
        this.method_36456(yaw);
        this.method_36457(pitch);
        this.field_5982 = this.yaw;
        this.field_6004 = this.pitch;
    }
    /** isInvulnerableTo */
    public boolean method_5679(class_1282 source) { return this.isRemoved() || this.invulnerable; }
    /**
     * In this stub, isInvulnerableTo above ignores its source. In Minecraft, some damage types and
     * creative players get past the invulnerable flag, and fire and fall immunity are checked too.
     */
    private boolean isRemoved() { return removalReason != null; }
    /** dropStack */
    public class_1542 method_5775(class_1799 stack) {
        if (stack.method_7960() || world == null || world.field_9236) return null;
        class_1542 item = new class_1542(world, x, y, z, stack);
        item.method_6988();
        world.method_8649(item);
        return item;
    }
    /** writeCustomDataToNbt */
    protected abstract void method_5652(class_2487 nbt);
    /** canHit */
    public boolean method_5863() { return false; }
    /** isPushable */
    public boolean method_5810() { return false; }
    /** isAlive */
    public boolean method_5805() { return !isRemoved(); }
    /** isInsideWall */
    public boolean method_5757() { return false; }
    /** isCollidable */
    public boolean method_30948() { return false; }
    /** removeAllPassengers */
    public void method_5772() {
        for (class_1297 passenger : new ArrayList<>(passengers)) passenger.method_5848();
    }
    /** stopRiding */
    public void method_5848() {
        if (vehicle != null) {
            vehicle.passengers.remove(this);
            vehicle = null;
        }
    }
    /** getRotationVector */
    public final class_243 method_5720() { return method_5828(1.0F); }
    /** hasPassengers */
    public boolean method_5782() { return !passengers.isEmpty(); }
    /** isSneaking */
    public boolean method_5715() { return sneaking; }
    /** isSneaky */
    public boolean method_21751() { return sneaking; }
    /** isTouchingWater */
    public boolean method_5799() { return false; }
    /** isSubmergedInWater */
    public boolean method_5869() { return false; }
    /** resetPosition */
    public void method_22862() {
        this.field_6038 = x;
        this.field_5971 = y;
        this.field_5989 = z;
        this.field_5982 = yaw;
        this.field_6004 = pitch;
    }
    /** getEyePos */
    public final class_243 method_33571() { return new class_243(x, method_23320(), z); }
    /** requestTeleport */
    public void method_5859(double x, double y, double z) { this.method_5808(x, y, z, yaw, pitch); }
    /** isPushedByFluids */
    public boolean method_5675() { return true; }
    /** getStandingEyeHeight */
    public float method_5751() { return dimensions.comp_2187(); }
    /** getServer */
    public net.minecraft.server.MinecraftServer method_5682() { return world == null ? null : world.method_8503(); }
    /** getControllingPassenger */
    public class_1309 method_5642() { return null; }
    /** getPassengerList */
    public List<class_1297> method_5685() { return List.copyOf(passengers); }
    /** getFirstPassenger */
    public class_1297 method_31483() { return passengers.isEmpty() ? null : passengers.get(0); }
    /** isAttackable */
    public boolean method_5732() { return true; }
    /** isInvulnerable */
    public boolean method_5655() { return invulnerable; }
    /** doesRenderOnFire */
    public boolean method_5862() { return fireTicks > 0; }
    /** setOnFireFor */
    public void method_5639(float seconds) { this.method_20803(Math.max(fireTicks, (int) (seconds * 20))); }
    /** onStartedTrackingBy */
    public void method_5837(class_3222 player) {  }
    /** getYaw */
    public float method_36454() { return yaw; }
    /** getPitch */
    public float method_36455() { return pitch; }
    /** isRemoved */
    public boolean method_31481() { return isRemoved(); }
    /** getWorld */
    public class_1937 method_37908() { return world; }
    /** setWorld */
    public void method_51502(class_1937 world) { this.world = world; }
    /** getDamageSources */
    public class_8109 method_48923() { return world.method_48963(); }
    /** getRegistryManager */
    public class_5455 method_56673() { return world.method_30349(); }
    /** getRandom */
    public class_5819 method_59922() { return field_5974; }
    /** getVehicle */
    public class_1297 method_5854() { return vehicle; }
    /** getSoundCategory */
    public class_3419 method_5634() { return class_3419.field_15254; }
    /** getWidth */
    public float method_17681() { return dimensions.comp_2185(); }
    /** getHeight */
    public float method_17682() { return dimensions.comp_2186(); }
    /** getAttachments */
    public class_9066 method_56072() { return dimensions.comp_2188(); }
    /** getPos */
    public final class_243 method_19538() { return new class_243(x, y, z); }
    /** getVelocity */
    public class_243 method_18798() { return velocity; }
    /** getX */
    public final double method_23317() { return x; }
    /** getBlockY */
    public int method_31478() { return (int) Math.floor(y); }
    /** getY */
    public final double method_23318() { return y; }
    /** getEyeY */
    public double method_23320() { return y + method_5751(); }
    /** getZ */
    public final double method_23321() { return z; }
    /** onStoppedTrackingBy */
    public void method_5742(class_3222 player) {  }
    /** distanceTo */
    public float method_5739(class_1297 entity) { return (float) Math.sqrt(method_5858(entity)); }
    /** refreshPositionAfterTeleport */
    public void method_29495(class_243 pos) { this.method_5808(pos.field_1352, pos.field_1351, pos.field_1350, yaw, pitch); }
    /** writeNbt */
    public class_2487 method_5647(class_2487 nbt) {
        // Position, motion and rotation use flat keys such as PosX, MotionX and Yaw, and
        // CustomName is a plain string. Minecraft stores Pos, Motion and Rotation as lists and the
        // name as serialized text, so this layout round-trips only with this stub's own readNbt.
        nbt.method_10549("PosX", x);
        nbt.method_10549("PosY", y);
        nbt.method_10549("PosZ", z);
        nbt.method_10549("MotionX", velocity.field_1352);
        nbt.method_10549("MotionY", velocity.field_1351);
        nbt.method_10549("MotionZ", velocity.field_1350);
        nbt.method_10548("Yaw", yaw);
        nbt.method_10548("Pitch", pitch);
        nbt.method_10556("OnGround", onGround);
        nbt.method_10569("Fire", fireTicks);
        nbt.method_10556("Invulnerable", invulnerable);
        nbt.method_25927("UUID", uuid);
        if (customName != null) nbt.method_10582("CustomName", customName.getString());
        if (noGravity) nbt.method_10556("NoGravity", true);
        if (!commandTags.isEmpty()) {
            class_2499 tags = new class_2499();
            for (String tag : commandTags) tags.add(class_2519.method_23256(tag));
            nbt.method_10566("Tags", tags);
        }
        this.method_5652(nbt);
        return nbt;
    }
    /** setNoGravity */
    public void method_5875(boolean noGravity) { this.noGravity = noGravity; }
    /** getRotationVec */
    public class_243 method_5828(float tickDelta) {
        // tickDelta is ignored and the current angles are used, whereas Minecraft interpolates
        // from the previous ones. For example, yaw 0 and pitch 0 give (0, 0, 1); yaw 90 gives
        // sin(-π/2) = -1, so (-1, 0, 0).
        float p = pitch * ((float) Math.PI / 180F);
        float yw = -yaw * ((float) Math.PI / 180F);
        double h = Math.cos(yw);
        double i = Math.sin(yw);
        double j = Math.cos(p);
        double k = Math.sin(p);
        return new class_243(i * j, -k, h * j);
    }
    /** squaredDistanceTo */
    public double method_5858(class_1297 entity) { return method_5649(entity.x, entity.y, entity.z); }
    /** squaredDistanceTo */
    public double method_5707(class_243 pos) { return method_5649(pos.field_1352, pos.field_1351, pos.field_1350); }
    /** readNbt */
    public void method_5651(class_2487 nbt) {
        this.method_5808(nbt.method_10574("PosX"), nbt.method_10574("PosY"), nbt.method_10574("PosZ"),
                nbt.method_10583("Yaw"), nbt.method_10583("Pitch"));
        this.method_18800(nbt.method_10574("MotionX"), nbt.method_10574("MotionY"), nbt.method_10574("MotionZ"));
        this.onGround = nbt.method_10577("OnGround");
        this.fireTicks = nbt.method_10550("Fire");
        this.invulnerable = nbt.method_10577("Invulnerable");
        if (nbt.method_25928("UUID")) this.uuid = nbt.method_25926("UUID");
        this.customName = nbt.method_10545("CustomName") ? class_2561.method_43470(nbt.method_10558("CustomName")) : null;
        this.noGravity = nbt.method_10577("NoGravity");
        commandTags.clear();
        if (nbt.method_10573("Tags", 9)) {
            class_2499 tags = nbt.method_10554("Tags", 8);
            for (int i = 0; i < tags.size(); i++) commandTags.add(tags.method_10608(i));
        }
        this.method_5749(nbt);
    }
    /** setSneaking */
    public void method_5660(boolean sneaking) { this.sneaking = sneaking; }
    /** setFireTicks */
    public void method_20803(int fireTicks) { this.fireTicks = fireTicks; }
    /** setSprinting */
    public void method_5728(boolean sprinting) { this.sprinting = sprinting; }
    /** squaredDistanceTo */
    public double method_5649(double x, double y, double z) {
        double dx = this.x - x;
        double dy = this.y - y;
        double dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }
    /** setVelocity */
    public void method_18799(class_243 velocity) { this.velocity = velocity; }
    /** addVelocity */
    public void method_5762(double dx, double dy, double dz) {
        this.method_18800(velocity.field_1352 + dx, velocity.field_1351 + dy, velocity.field_1350 + dz);
        this.field_6007 = true;
    }
    /** tick; movement and collisions are not simulated here */
    public void method_5773() {
        // Fire ticks only count down here and no burn damage is dealt, unlike Minecraft's base
        // tick.
        this.field_6038 = x;
        this.field_5971 = y;
        this.field_5989 = z;
        this.field_5982 = yaw;
        this.field_6004 = pitch;
        this.field_6012++;
        if (fireTicks > 0) fireTicks--;
    }
    /** setVelocity */
    public void method_18800(double x, double y, double z) { this.method_18799(new class_243(x, y, z)); }
    /** startRiding */
    public boolean method_5804(class_1297 entity) {
        // Only riding itself or its current vehicle is refused. Unlike Minecraft, nothing checks
        // that the new vehicle is not already riding this entity, or that either side accepts the
        // pairing, so riding loops can form.
        if (entity == this || entity == vehicle) return false;
        this.method_5848();
        this.vehicle = entity;
        entity.passengers.add(this);
        return true;
    }
    /** setHeadYaw */
    public void method_5847(float headYaw) {  }
    /** setBodyYaw */
    public void method_5636(float bodyYaw) {  }
    /** isTeammate */
    public boolean method_5722(class_1297 other) { return false; }
    /** setYaw */
    public void method_36456(float yaw) { this.yaw = yaw; }
    /** setPitch */
    public void method_36457(float pitch) { this.pitch = pitch; }

    /** entity/Entity$RemovalReason */
    public static enum class_5529 {
        field_26998(true, false), field_26999(true, false), field_27000(false, true), field_27001(false, false), field_27002(false, false);

        private final boolean destroy;

        /**
         * The save flag is dropped, and shouldSave above tests destroy instead. A reason built
         * with (false, false) therefore still counts as saved here, whereas Minecraft checks the
         * save flag and would not save it.
         */
        class_5529(boolean destroy, boolean save) {
            this.destroy = destroy;
        }

        /** shouldDestroy */
        public boolean method_31486() { return destroy; }
    }
    /** interact */
    public class_1269 method_5688(class_1657 player, class_1268 hand) { return class_1269.field_5811; }
}
