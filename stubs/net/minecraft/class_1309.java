// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;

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
    /** deathTime */
    public int field_6213;
    /** jumping */
    protected boolean field_6282;

    private final Map<class_6880<class_1320>, class_1324> attributes = new LinkedHashMap<>();
    private final Map<class_6880<class_1291>, class_1293> activeStatusEffects = new LinkedHashMap<>();
    private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    private float health;
    private float lastDamageTaken;
    private boolean dead;
    private class_1799 activeItemStack = class_1799.field_8037;
    private final class_4095<?> brain = new class_4095<>();

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        class_5132 defaults = FabricDefaultAttributeRegistry.ATTRIBUTES.get(type);
        if (defaults == null) defaults = method_26827().method_26866();
        defaults.attributes().forEach((attribute, base) -> {
            class_1324 instance = new class_1324(attribute);
            instance.method_6192(base);
            attributes.put(attribute, instance);
        });
        this.health = this.method_6063();
    }

    /** createLivingAttributes */
    public static class_5132.class_5133 method_26827() {
        return class_5132.method_26861()
                .method_26867(class_5134.field_23716)
                .method_26867(class_5134.field_23718)
                .method_26867(class_5134.field_23719)
                .method_26867(class_5134.field_23724)
                .method_26867(class_5134.field_47761)
                .method_26867(class_5134.field_47760);
    }

    /**
     * Registers no tracked data, unlike vanilla LivingEntity, which registers health and other
     * synced values there. Health in this stub is a plain field and is not synced through the data
     * tracker.
     */
    @Override
    protected void method_5693(class_2945.class_9222 builder) {  }

    /** canSee: line of sight is not traced here; an entity in the same world within 128 blocks is seen */
    public boolean method_6057(class_1297 entity) {
        return entity.method_37908() == this.method_37908() && entity.method_5858(this) < 128.0 * 128.0;
    }
    /** drop */
    protected void method_16080(class_3218 world, class_1282 source) {
        // Only equipment drops. causedByPlayer comes from whether the source's attacker is a
        // player, while vanilla drop bases it on a recent player hit and also rolls the loot table
        // and experience.
        this.method_6099(world, source, source.method_5529() instanceof class_1657);
    }
    /** dropEquipment */
    protected void method_6099(class_3218 world, class_1282 source, boolean causedByPlayer) {  }
    /** swingHand */
    public void method_6104(class_1268 hand) {  }
    /** swingHand */
    public void method_23667(class_1268 hand, boolean fromServerPlayer) {  }
    /** setStackInHand */
    public void method_6122(class_1268 hand, class_1799 stack) {
        this.method_5673(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171, stack);
    }
    /** getStackInHand */
    public class_1799 method_5998(class_1268 hand) {
        return this.method_6118(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171);
    }
    /** getMainHandStack */
    public class_1799 method_6047() { return this.method_6118(class_1304.field_6173); }
    /** getOffHandStack */
    public class_1799 method_6079() { return this.method_6118(class_1304.field_6171); }
    /** getEquippedStack */
    public class_1799 method_6118(class_1304 slot) { return equipment.getOrDefault(slot, class_1799.field_8037); }
    /** equipStack */
    public void method_5673(class_1304 slot, class_1799 stack) { equipment.put(slot, stack); }

    /** getHealth */
    public float method_6032() { return health; }
    /** setHealth */
    public void method_6033(float health) { this.health = Math.max(0.0F, Math.min(health, this.method_6063())); }
    /** getMaxHealth */
    public float method_6063() { return (float) this.method_45325(class_5134.field_23716); }
    /** heal */
    public void method_6025(float amount) {
        if (this.health > 0.0F) this.method_6033(this.health + amount);
    }
    /** isDead */
    public boolean method_29504() { return this.health <= 0.0F; }
    @Override
    public boolean method_5805() { return !this.method_31481() && this.health > 0.0F; }

    /** damage: lowers health (armor is not counted); a hit during the invulnerability ticks only deals what exceeds the last one */
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (this.method_5679(source) || this.method_37908() == null || this.method_37908().field_9236 || this.method_29504()) return false;
        if (amount < 0.0F) amount = 0.0F;
        if (this.field_6008 > 10) {
            if (amount <= this.lastDamageTaken) return false;
            this.method_6033(this.health - (amount - this.lastDamageTaken));
            this.lastDamageTaken = amount;
        } else {
            this.lastDamageTaken = amount;
            this.field_6008 = 20;
            this.method_6033(this.health - amount);
            this.field_6254 = 10;
            this.field_6235 = 10;
        }
        // Vanilla damage also handles shield blocking, knockback from the attacker and hurt sounds
        // before this death check. Here only health and the hurt timers change.
        if (this.method_29504()) this.method_6078(source);
        return true;
    }
    /** onDeath */
    public void method_6078(class_1282 source) {
        if (this.method_31481() || this.dead) return;
        this.dead = true;
        if (this.method_37908() instanceof class_3218 world) this.method_16080(world, source);
    }
    /** updatePostDeath: removed 20 ticks after dying */
    protected void method_6108() {
        ++this.field_6213;
        if (this.field_6213 >= 20 && !this.method_31481()) this.method_5650(class_1297.class_5529.field_26998);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (this.field_6008 > 0) --this.field_6008;
        if (this.field_6235 > 0) --this.field_6235;
        this.field_6220 = this.field_6283;
        this.field_6259 = this.field_6241;
        if (this.method_29504()) this.method_6108();
        this.tickStatusEffects();
        this.method_6007();
    }

    private void tickStatusEffects() {
        for (class_1293 effect : new ArrayList<>(activeStatusEffects.values())) {
            if (activeStatusEffects.get(effect.method_5579()) != effect) continue;
            if (!effect.method_5585(this, () -> {})) {
                activeStatusEffects.remove(effect.method_5579());
                this.method_6129(effect);
            }
        }
    }

    /** addStatusEffect */
    public boolean method_6092(class_1293 effect) { return this.method_37222(effect, null); }
    /** addStatusEffect */
    public boolean method_37222(class_1293 effect, class_1297 source) {
        if (!this.method_6049(effect)) return false;
        class_1293 old = activeStatusEffects.get(effect.method_5579());
        if (old == null) {
            activeStatusEffects.put(effect.method_5579(), effect);
            this.method_6020(effect, source);
            return true;
        }
        if (old.method_5590(effect)) {
            removeModifiers(old);
            applyModifiers(old);
            return true;
        }
        return false;
    }
    /** onStatusEffectApplied */
    protected void method_6020(class_1293 effect, class_1297 source) { applyModifiers(effect); }
    /** onStatusEffectRemoved */
    protected void method_6129(class_1293 effect) { removeModifiers(effect); }

    private void applyModifiers(class_1293 effect) {
        for (class_1291.Modifier m : effect.method_5579().comp_349().modifiers()) {
            class_1324 instance = this.method_5996(m.attribute());
            if (instance != null) {
                instance.method_6200(m.id());
                instance.method_26835(m.create(effect.method_5578()));
            }
        }
    }

    private void removeModifiers(class_1293 effect) {
        for (class_1291.Modifier m : effect.method_5579().comp_349().modifiers()) {
            class_1324 instance = this.method_5996(m.attribute());
            if (instance != null) instance.method_6200(m.id());
        }
    }

    /** canHaveStatusEffect */
    public boolean method_6049(class_1293 effect) { return true; }
    /** hasStatusEffect */
    public boolean method_6059(class_6880<class_1291> effect) { return activeStatusEffects.containsKey(effect); }
    /** getStatusEffect */
    public class_1293 method_6112(class_6880<class_1291> effect) { return activeStatusEffects.get(effect); }
    /** removeStatusEffect */
    public boolean method_6016(class_6880<class_1291> type) {
        class_1293 effect = activeStatusEffects.remove(type);
        if (effect == null) return false;
        this.method_6129(effect);
        return true;
    }

    /** getAttributeInstance */
    public class_1324 method_5996(class_6880<class_1320> attribute) { return attributes.get(attribute); }
    /** getAttributeValue */
    public double method_45325(class_6880<class_1320> attribute) {
        class_1324 instance = attributes.get(attribute);
        if (instance == null) throw new IllegalArgumentException("Can't find attribute " + attribute.comp_349().method_26830());
        return instance.method_6194();
    }
    /** getScale */
    public float method_55693() {
        class_1324 instance = attributes.get(class_5134.field_47760);
        return instance == null ? 1.0F : (float) instance.method_6194();
    }

    /** teleport */
    public boolean method_6082(double x, double y, double z, boolean particleEffects) {
        // Moves to the spot every time and reports success. Vanilla teleport looks for ground
        // below the target and returns false when the spot collides.
        this.method_5859(x, y, z);
        return true;
    }
    /** getControlledMovementInput */
    protected class_243 method_49482(class_1657 controllingPlayer, class_243 movementInput) { return movementInput; }
    /** setCurrentHand */
    public void method_6019(class_1268 hand) { this.activeItemStack = this.method_5998(hand); }
    /** getActiveItem */
    public class_1799 method_6030() { return activeItemStack; }
    /** isBlocking */
    public boolean method_6039() { return false; }
    /** canTarget */
    public boolean method_18395(class_1309 target) { return target.method_5805(); }
    /** getBrain */
    public class_4095<?> method_18868() { return brain; }
    /** getSaddledSpeed */
    protected float method_49485(class_1657 controllingPlayer) { return (float) this.method_45325(class_5134.field_23719); }
    /** getSoundVolume */
    protected float method_6107() { return 1.0F; }
    /** getSoundPitch */
    public float method_6017() { return 1.0F; }
    /** getMainArm: the second constant, by the table's order */
    public class_1306 method_6068() { return class_1306.field_6183; }
    /** tickMovement: movement is not simulated here */
    public void method_6007() {  }
    /** takeKnockback */
    public void method_6005(double strength, double x, double z) {
        strength *= 1.0 - (attributes.containsKey(class_5134.field_23718) ? this.method_45325(class_5134.field_23718) : 0.0);
        if (strength <= 0.0) return;
        this.field_6007 = true;
        double len = Math.sqrt(x * x + z * z);
        // A near-zero direction gives no push here, although velocityDirty is already set; vanilla
        // picks a small random direction instead. A missing knockback-resistance attribute counts
        // as 0 above, where vanilla getAttributeValue would throw.
        if (len < 1.0E-4) return;
        double kx = x / len * strength;
        double kz = z / len * strength;
        class_243 v = this.method_18798();
        this.method_18800(v.field_1352 / 2.0 - kx, this.method_24828() ? Math.min(0.4, v.field_1351 / 2.0 + strength) : v.field_1351, v.field_1350 / 2.0 - kz);
    }
    /** setJumping */
    public void method_6100(boolean jumping) { this.field_6282 = jumping; }

    @Override
    protected void method_5652(class_2487 nbt) {
        nbt.method_10548("Health", this.health);
        nbt.method_10569("DeathTime", this.field_6213);
        class_2487 bases = new class_2487();
        // Only base values are saved, keyed by each attribute's translation key under this stub's
        // own tag. Vanilla saves attributes by registry id together with their modifiers, and also
        // saves active status effects, which this stub loses on reload.
        attributes.forEach((attribute, instance) -> bases.method_10549(attribute.comp_349().method_26830(), instance.method_6201()));
        nbt.method_10566("AttributeBases", bases);
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        class_2487 bases = nbt.method_10562("AttributeBases");
        attributes.forEach((attribute, instance) -> {
            String key = attribute.comp_349().method_26830();
            if (bases.method_10545(key)) instance.method_6192(bases.method_10574(key));
        });
        // Assigned directly with no clamp to max health, unlike vanilla, which reads it through
        // setHealth. A missing tag keeps the health set in the constructor.
        if (nbt.method_10545("Health")) this.health = nbt.method_10583("Health");
        this.field_6213 = nbt.method_10550("DeathTime");
    }
}
