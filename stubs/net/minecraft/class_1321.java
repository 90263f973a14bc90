// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

import java.util.UUID;

/** entity/passive/TameableEntity: owner, tamed and sitting */
public abstract class class_1321 extends class_1429 implements class_6025 {
    private UUID ownerUuid;
    private boolean tamed;
    /** sitting */
    private boolean field_21974;

    protected class_1321(class_1299<? extends class_1321> type, class_1937 world) {
        super(type, world);
    }

    /** getOwnerUuid */
    public UUID method_6139() { return ownerUuid; }
    /** setOwnerUuid */
    public void method_6174(UUID uuid) { this.ownerUuid = uuid; }
    /** getWorld */
    public class_1924 method_48926() { return this.method_37908(); }
    /** setOwner */
    public void method_6170(class_1657 player) {
        this.method_6173(true, true);
        this.method_6174(player.method_5667());
    }
    /** isOwner */
    public boolean method_6171(class_1309 entity) { return entity == this.method_35057(); }
    /** isTamed */
    public boolean method_6181() { return tamed; }
    /** setTamed */
    public void method_6173(boolean tamed, boolean updateAttributes) { this.tamed = tamed; }
    /** isSitting */
    public boolean method_24345() { return field_21974; }
    /** setSitting */
    public void method_24346(boolean sitting) { this.field_21974 = sitting; }

    /** isTeammate: a tamed entity counts its owner, and its owner's teammates, as its own */
    @Override
    public boolean method_5722(class_1297 other) {
        class_1309 owner = this.method_6181() ? this.method_35057() : null;
        if (owner != null && (other == owner || owner.method_5722(other))) return true;
        return super.method_5722(other);
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        if (ownerUuid != null) nbt.method_25927("Owner", ownerUuid);
        nbt.method_10556("Sitting", field_21974);
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        if (nbt.method_25928("Owner")) {
            this.ownerUuid = nbt.method_25926("Owner");
            this.tamed = true;
        } else {
            this.ownerUuid = null;
            this.tamed = false;
        }
        this.field_21974 = nbt.method_10577("Sitting");
    }
}
