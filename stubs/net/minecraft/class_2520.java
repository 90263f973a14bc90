// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** nbt/NbtElement */
public interface class_2520 {
    /** END_TYPE */
    byte field_33250 = 0;
    /** BYTE_TYPE */
    byte field_33251 = 1;
    /** SHORT_TYPE */
    byte field_33252 = 2;
    /** INT_TYPE */
    byte field_33253 = 3;
    /** LONG_TYPE */
    byte field_33254 = 4;
    /** FLOAT_TYPE */
    byte field_33255 = 5;
    /** DOUBLE_TYPE */
    byte field_33256 = 6;
    /** BYTE_ARRAY_TYPE */
    byte field_33257 = 7;
    /** STRING_TYPE */
    byte field_33258 = 8;
    /** LIST_TYPE */
    byte field_33259 = 9;
    /** COMPOUND_TYPE */
    byte field_33260 = 10;
    /** INT_ARRAY_TYPE */
    byte field_33261 = 11;
    /** LONG_ARRAY_TYPE */
    byte field_33262 = 12;
    /** NUMBER_TYPE: matches any numeric type in contains(key, type) */
    byte field_33263 = 99;

    /** write */
    void method_10713(java.io.DataOutput output) throws java.io.IOException;
    /** getType */
    byte method_10711();
    /** copy */
    class_2520 method_10707();
    /** asString */
    String method_10714();

    /** The stand-in's reader of one element's payload of the given type (Minecraft's NbtTypes). */
    static class_2520 read(byte type, java.io.DataInput in) throws java.io.IOException {
        switch (type) {
            case field_33251: return class_2481.method_23233(in.readByte());
            case field_33252: return class_2516.method_23254(in.readShort());
            case field_33253: return class_2497.method_23247(in.readInt());
            case field_33254: return class_2503.method_23251(in.readLong());
            case field_33255: return class_2494.method_23244(in.readFloat());
            case field_33256: return class_2489.method_23241(in.readDouble());
            case field_33258: return class_2519.method_23256(in.readUTF());
            case field_33261: {
                int[] a = new int[in.readInt()];
                for (int i = 0; i < a.length; i++) a[i] = in.readInt();
                return new class_2495(a);
            }
            case field_33259: {
                byte elementType = in.readByte();
                int n = in.readInt();
                class_2499 list = new class_2499();
                for (int i = 0; i < n; i++) list.add(read(elementType, in));
                return list;
            }
            case field_33260: {
                class_2487 c = new class_2487();
                byte t;
                while ((t = in.readByte()) != field_33250) {
                    String key = in.readUTF();
                    c.method_10566(key, read(t, in));
                }
                return c;
            }
            default: throw new java.io.IOException("Unknown NBT type " + type);
        }
    }
}
