// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** entity/LivingEntity */
public abstract class class_1309 extends class_1297 {
    /** hurtTime */
    public int field_6235;
    /** maxHurtTime */
    public int field_6254;
    /** bodyYaw */
    public float field_6283;
    /** prevBodyYaw */
    public float field_6220;
    /** headYaw */
    public float field_6241;
    /** prevHeadYaw */
    public float field_6259;
    /** sidewaysSpeed */
    public float field_6212;
    /** forwardSpeed */
    public float field_6250;
    /** canSee */
    public boolean method_6057(class_1297 p0) { return false; }
    /** dropEquipment */
    protected void method_6099(class_3218 p0, class_1282 p1, boolean p2) {  }
    /** swingHand */
    public void method_6104(class_1268 p0) {  }
    /** setStackInHand */
    public void method_6122(class_1268 p0, class_1799 p1) {  }
    /** swingHand */
    public void method_23667(class_1268 p0, boolean p1) {  }
    /** onDeath */
    public void method_6078(class_1282 p0) {  }
    /** getEquippedStack */
    public class_1799 method_6118(class_1304 p0) { return null; }
    /** equipStack */
    public void method_5673(class_1304 p0, class_1799 p1) {  }
    /** teleport */
    public boolean method_6082(double p0, double p1, double p2, boolean p3) { return false; }
    /** getStackInHand */
    public class_1799 method_5998(class_1268 p0) { return null; }
    /** addStatusEffect */
    public boolean method_6092(class_1293 p0) { return false; }
    /** addStatusEffect */
    public boolean method_37222(class_1293 p0, class_1297 p1) { return false; }
    /** getControlledMovementInput */
    protected class_243 method_49482(class_1657 p0, class_243 p1) { return null; }
    /** heal */
    public void method_6025(float p0) {  }
    /** setCurrentHand */
    public void method_6019(class_1268 p0) {  }
    /** canHaveStatusEffect */
    public boolean method_6049(class_1293 p0) { return false; }
    /** canTarget */
    public boolean method_18395(class_1309 p0) { return false; }
    /** getBrain */
    public class_4095 method_18868() { return null; }
    /** getSaddledSpeed */
    protected float method_49485(class_1657 p0) { return 0; }
    /** getMaxHealth */
    public float method_6063() { return 0; }
    /** getMainHandStack */
    public class_1799 method_6047() { return null; }
    /** getOffHandStack */
    public class_1799 method_6079() { return null; }
    /** getScale */
    public float method_55693() { return 0; }
    /** getHealth */
    public float method_6032() { return 0; }
    /** getAttributeInstance */
    public class_1324 method_5996(class_6880 p0) { return null; }
    /** getSoundVolume */
    protected float method_6107() { return 0; }
    /** getSoundPitch */
    public float method_6017() { return 0; }
    /** getMainArm */
    public class_1306 method_6068() { return null; }
    /** getActiveItem */
    public class_1799 method_6030() { return null; }
    /** isBlocking */
    public boolean method_6039() { return false; }
    /** getAttributeValue */
    public double method_45325(class_6880 p0) { return 0; }
    /** tickMovement */
    public void method_6007() {  }
    /** takeKnockback */
    public void method_6005(double p0, double p1, double p2) {  }
    /** setJumping */
    public void method_6100(boolean p0) {  }
    /** setHealth */
    public void method_6033(float p0) {  }
}
