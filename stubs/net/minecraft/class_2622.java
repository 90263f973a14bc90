// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** network/packet/s2c/play/BlockEntityUpdateS2CPacket: keeps the block entity's position, type and update NBT */
public class class_2622 implements class_2596<class_2602> {
    /** pos */
    private final class_2338 field_12040;
    /** blockEntityType */
    private final class_2591<?> field_12038;
    /** nbt */
    private final class_2487 field_12039;

    private class_2622(class_2338 pos, class_2591<?> type, class_2487 nbt) {
        this.field_12040 = pos;
        this.field_12038 = type;
        this.field_12039 = nbt;
    }

    /** create */
    public static class_2622 method_38585(class_2586 blockEntity) {
        return new class_2622(blockEntity.method_11016(), blockEntity.method_11017(), blockEntity.method_16887(class_5455.method_40302(class_7923.field_41167)));
    }

    /** getPos */
    public class_2338 method_11293() { return field_12040; }
    /** getBlockEntityType */
    public class_2591<?> method_11291() { return field_12038; }
    /** getNbt */
    public class_2487 method_11290() { return field_12039; }
}
