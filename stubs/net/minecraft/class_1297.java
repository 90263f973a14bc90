// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** entity/Entity */
public abstract class class_1297 implements class_1275, class_5568, class_9015, class_9221 {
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
    public class_5819 field_5974;
    /** age */
    public int field_6012;
    /** timeUntilRegen */
    public int field_6008;
    /** dataTracker */
    public class_2945 field_6011;
    /** velocityDirty */
    public boolean field_6007;
    /** isSpectator */
    public boolean method_7325() { return false; }
    /** shouldRender */
    public boolean method_5640(double p0) { return false; }
    /** handleFallDamage */
    public boolean method_5747(float p0, float p1, class_1282 p2) { return false; }
    /** initDataTracker */
    protected void method_5693(class_2945.class_9222 p0) {  }
    /** createSpawnPacket */
    public class_2596 method_18002(class_3231 p0) { return null; }
    /** playSound */
    public void method_5783(class_3414 p0, float p1, float p2) {  }
    /** damage */
    public boolean method_5643(class_1282 p0, float p1) { return false; }
    /** remove */
    public void method_5650(class_1297.class_5529 p0) {  }
    /** getPassengerAttachmentPos */
    protected class_243 method_52533(class_1297 p0, class_4048 p1, float p2) { return null; }
    /** addCommandTag */
    public boolean method_5780(java.lang.String p0) { return false; }
    /** readCustomDataFromNbt */
    protected void method_5749(class_2487 p0) {  }
    /** isOnGround */
    public boolean method_24828() { return false; }
    /** hasNoGravity */
    public boolean method_5740() { return false; }
    /** getGravity */
    protected double method_7490() { return 0; }
    /** setPosition */
    public void method_5814(double p0, double p1, double p2) {  }
    /** getType */
    public class_1299 method_5864() { return null; }
    /** getCommandTags */
    public java.util.Set method_5752() { return null; }
    /** discard */
    public void method_31472() {  }
    /** refreshPositionAndAngles */
    public void method_5808(double p0, double p1, double p2, float p3, float p4) {  }
    /** isInvulnerableTo */
    public boolean method_5679(class_1282 p0) { return false; }
    /** dropStack */
    public class_1542 method_5775(class_1799 p0) { return null; }
    /** writeCustomDataToNbt */
    protected void method_5652(class_2487 p0) {  }
    /** canHit */
    public boolean method_5863() { return false; }
    /** isPushable */
    public boolean method_5810() { return false; }
    /** isAlive */
    public boolean method_5805() { return false; }
    /** isInsideWall */
    public boolean method_5757() { return false; }
    /** isCollidable */
    public boolean method_30948() { return false; }
    /** removeAllPassengers */
    public void method_5772() {  }
    /** getRotationVector */
    public class_243 method_5720() { return null; }
    /** hasPassengers */
    public boolean method_5782() { return false; }
    /** isSneaking */
    public boolean method_5715() { return false; }
    /** isSneaky */
    public boolean method_21751() { return false; }
    /** isTouchingWater */
    public boolean method_5799() { return false; }
    /** isSubmergedInWater */
    public boolean method_5869() { return false; }
    /** resetPosition */
    public void method_22862() {  }
    /** getEyePos */
    public class_243 method_33571() { return null; }
    /** requestTeleport */
    public void method_5859(double p0, double p1, double p2) {  }
    /** isPushedByFluids */
    public boolean method_5675() { return false; }
    /** getStandingEyeHeight */
    public float method_5751() { return 0; }
    /** getServer */
    public net.minecraft.server.MinecraftServer method_5682() { return null; }
    /** getControllingPassenger */
    public class_1309 method_5642() { return null; }
    /** getPassengerList */
    public java.util.List method_5685() { return null; }
    /** getFirstPassenger */
    public class_1297 method_31483() { return null; }
    /** isAttackable */
    public boolean method_5732() { return false; }
    /** isInvulnerable */
    public boolean method_5655() { return false; }
    /** doesRenderOnFire */
    public boolean method_5862() { return false; }
    /** setOnFireFor */
    public void method_5639(float p0) {  }
    /** onStartedTrackingBy */
    public void method_5837(class_3222 p0) {  }
    /** getYaw */
    public float method_36454() { return 0; }
    /** getPitch */
    public float method_36455() { return 0; }
    /** isRemoved */
    public boolean method_31481() { return false; }
    /** getWorld */
    public class_1937 method_37908() { return null; }
    /** getDamageSources */
    public class_8109 method_48923() { return null; }
    /** getRegistryManager */
    public class_5455 method_56673() { return null; }
    /** getRandom */
    public class_5819 method_59922() { return null; }
    /** getVehicle */
    public class_1297 method_5854() { return null; }
    /** getSoundCategory */
    public class_3419 method_5634() { return null; }
    /** getWidth */
    public float method_17681() { return 0; }
    /** getHeight */
    public float method_17682() { return 0; }
    /** getAttachments */
    public class_9066 method_56072() { return null; }
    /** getPos */
    public class_243 method_19538() { return null; }
    /** getVelocity */
    public class_243 method_18798() { return null; }
    /** getX */
    public double method_23317() { return 0; }
    /** getBlockY */
    public int method_31478() { return 0; }
    /** getY */
    public double method_23318() { return 0; }
    /** getEyeY */
    public double method_23320() { return 0; }
    /** getZ */
    public double method_23321() { return 0; }
    /** onStoppedTrackingBy */
    public void method_5742(class_3222 p0) {  }
    /** distanceTo */
    public float method_5739(class_1297 p0) { return 0; }
    /** refreshPositionAfterTeleport */
    public void method_29495(class_243 p0) {  }
    /** writeNbt */
    public class_2487 method_5647(class_2487 p0) { return null; }
    /** setNoGravity */
    public void method_5875(boolean p0) {  }
    /** getRotationVec */
    public class_243 method_5828(float p0) { return null; }
    /** squaredDistanceTo */
    public double method_5858(class_1297 p0) { return 0; }
    /** squaredDistanceTo */
    public double method_5707(class_243 p0) { return 0; }
    /** readNbt */
    public void method_5651(class_2487 p0) {  }
    /** setSneaking */
    public void method_5660(boolean p0) {  }
    /** setFireTicks */
    public void method_20803(int p0) {  }
    /** setSprinting */
    public void method_5728(boolean p0) {  }
    /** squaredDistanceTo */
    public double method_5649(double p0, double p1, double p2) { return 0; }
    /** setVelocity */
    public void method_18799(class_243 p0) {  }
    /** addVelocity */
    public void method_5762(double p0, double p1, double p2) {  }
    /** tick */
    public void method_5773() {  }
    /** setVelocity */
    public void method_18800(double p0, double p1, double p2) {  }
    /** startRiding */
    public boolean method_5804(class_1297 p0) { return false; }
    /** setHeadYaw */
    public void method_5847(float p0) {  }
    /** setBodyYaw */
    public void method_5636(float p0) {  }
    /** isTeammate */
    public boolean method_5722(class_1297 p0) { return false; }
    /** setYaw */
    public void method_36456(float p0) {  }
    /** setPitch */
    public void method_36457(float p0) {  }

    /** entity/Entity$RemovalReason */
    public static enum class_5529 {
        field_26998, field_26999, field_27000, field_27001, field_27002;
        /** shouldDestroy */
        public boolean method_31486() { return false; }
    }
}
