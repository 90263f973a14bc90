// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** network/PacketByteBuf */
public class class_2540 {
    /** writeDouble */
    public class_2540 method_52940(double p0) { return null; }
    /** writeString */
    public class_2540 method_10788(java.lang.String p0, int p1) { return null; }
    /** writeUuid */
    public class_2540 method_10797(java.util.UUID p0) { return null; }
    /** writeBlockPos */
    public class_2540 method_10807(class_2338 p0) { return null; }
    /** writeBoolean */
    public class_2540 method_52964(boolean p0) { return null; }
    /** writeVarInt */
    public class_2540 method_10804(int p0) { return null; }
    /** readString */
    public java.lang.String method_10800(int p0) { return null; }
    /** readBlockPos */
    public class_2338 method_10811() { return null; }
    /** readVarInt */
    public int method_10816() { return 0; }
    /** readUuid */
    public java.util.UUID method_10790() { return null; }
}
