// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** entity/passive/VillagerEntity */
public class class_1646 extends class_1296 implements class_1915, class_3851 {
    /** villager data */
    private class_3850 villagerData = new class_3850(class_3854.field_17073, class_3852.field_17051, 1);
    private int experience;

    public class_1646(class_1299<? extends class_1646> type, class_1937 world) {
        super(type, world);
    }

    /** getVillagerData */
    public class_3850 method_7231() { return villagerData; }
    /** setVillagerData */
    public void method_7195(class_3850 villagerData) { this.villagerData = villagerData; }
    /** getExperience */
    public int method_19269() { return experience; }
    /** setExperience */
    public void method_19625(int experience) { this.experience = experience; }
    /** reinitializeBrain: the brain's memories are kept; its tasks are not scheduled here */
    public void method_19179(class_3218 world) {  }
    /** releaseTicketFor: the stand-in's points of interest keep no tickets, so there is none to release */
    public void method_19176(class_4140<class_4208> memory) {  }
    /** createChild */
    public class_1646 method_5613(class_3218 world, class_1296 entity) { return class_1299.field_6077.method_5883(world); }

    @Override
    protected void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10569("Xp", experience);
        nbt.method_10569("VillagerLevel", villagerData.method_16925());
        class_2960 id = class_7923.field_41195.method_10221(villagerData.method_16924());
        if (id != null) nbt.method_10582("Profession", id.toString());
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        this.experience = nbt.method_10550("Xp");
        class_3850 data = villagerData.method_16920(nbt.method_10545("VillagerLevel") ? nbt.method_10550("VillagerLevel") : 1);
        class_2960 id = nbt.method_10545("Profession") ? class_2960.method_12829(nbt.method_10558("Profession")) : null;
        Object profession = id == null ? null : class_7923.field_41195.method_10223(id);
        if (profession instanceof class_3852 p) data = data.method_16921(p);
        this.villagerData = data;
    }
}
