// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/** network/PacketByteBuf: a growable big-endian byte buffer with a reader and a writer index (netty's ByteBuf names where Minecraft keeps them) */
public class class_2540 {
    private byte[] data = new byte[64];
    private int readerIndex;
    private int writerIndex;

    /**
     * Minecraft's PacketByteBuf wraps a netty ByteBuf passed to its constructor, while this stub
     * is no ByteBuf and keeps its own array.
     */
    public class_2540() {}

    private void ensure(int extra) {
        if (writerIndex + extra > data.length) data = java.util.Arrays.copyOf(data, Math.max(data.length * 2, writerIndex + extra));
    }

    private void need(int n) {
        if (readerIndex + n > writerIndex) throw new IndexOutOfBoundsException("readerIndex(" + readerIndex + ") + length(" + n + ") exceeds writerIndex(" + writerIndex + ")");
    }

    public int readableBytes() { return writerIndex - readerIndex; }
    public boolean isReadable() { return writerIndex > readerIndex; }
    public int readerIndex() { return readerIndex; }
    public int writerIndex() { return writerIndex; }

    public class_2540 writeByte(int v) {
        ensure(1);
        data[writerIndex++] = (byte) v;
        return this;
    }
    public class_2540 writeBytes(byte[] bytes) {
        ensure(bytes.length);
        System.arraycopy(bytes, 0, data, writerIndex, bytes.length);
        writerIndex += bytes.length;
        return this;
    }
    public class_2540 writeShort(int v) { return writeByte(v >> 8).writeByte(v); }
    public class_2540 writeInt(int v) { return writeShort(v >> 16).writeShort(v); }
    public class_2540 writeLong(long v) { return writeInt((int) (v >> 32)).writeInt((int) v); }
    public class_2540 writeFloat(float v) { return writeInt(Float.floatToIntBits(v)); }
    public class_2540 writeDouble(double v) { return writeLong(Double.doubleToLongBits(v)); }
    public class_2540 writeBoolean(boolean v) { return writeByte(v ? 1 : 0); }

    public byte readByte() {
        need(1);
        return data[readerIndex++];
    }
    public short readUnsignedByte() { return (short) (readByte() & 0xFF); }
    /**
     * Returns a byte array, whereas netty's readBytes(int) returns a new ByteBuf.
     */
    public byte[] readBytes(int n) {
        need(n);
        byte[] out = java.util.Arrays.copyOfRange(data, readerIndex, readerIndex + n);
        readerIndex += n;
        return out;
    }
    public short readShort() { return (short) ((readUnsignedByte() << 8) | readUnsignedByte()); }
    public int readInt() { return (readShort() << 16) | (readShort() & 0xFFFF); }
    public long readLong() { return ((long) readInt() << 32) | (readInt() & 0xFFFFFFFFL); }
    public float readFloat() { return Float.intBitsToFloat(readInt()); }
    public double readDouble() { return Double.longBitsToDouble(readLong()); }
    public boolean readBoolean() { return readByte() != 0; }

    /** writeDouble */
    public class_2540 method_52940(double v) { return writeDouble(v); }
    /** writeBoolean */
    public class_2540 method_52964(boolean v) { return writeBoolean(v); }
    /** writeVarInt: seven bits a byte, low first */
    public class_2540 method_10804(int v) {
        while ((v & ~0x7F) != 0) {
            writeByte((v & 0x7F) | 0x80);
            v >>>= 7;
        }
        return writeByte(v);
    }
    /** readVarInt */
    public int method_10816() {
        int result = 0, shift = 0;
        byte b;
        do {
            b = readByte();
            result |= (b & 0x7F) << shift;
            shift += 7;
            if (shift > 35) throw new RuntimeException("VarInt too big");
        } while ((b & 0x80) != 0);
        return result;
    }
    /** writeString: UTF-8 with its byte length first */
    public class_2540 method_10788(String s, int maxLength) {
        // Throws IllegalArgumentException, where Minecraft throws netty's EncoderException.
        if (s.length() > maxLength) throw new IllegalArgumentException("String too big (was " + s.length() + " characters, max " + maxLength + ")");
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        method_10804(bytes.length);
        return writeBytes(bytes);
    }
    /** writeString */
    public class_2540 method_10814(String s) { return method_10788(s, 32767); }
    /** readString */
    public String method_10800(int maxLength) {
        int n = method_10816();
        // Bad lengths give IllegalArgumentException here, and a short buffer gives
        // IndexOutOfBoundsException, where Minecraft throws netty's DecoderException for each.
        if (n < 0 || n > maxLength * 3) throw new IllegalArgumentException("The received encoded string buffer length is invalid: " + n);
        String s = new String(readBytes(n), StandardCharsets.UTF_8);
        if (s.length() > maxLength) throw new IllegalArgumentException("The received string is longer than the maximum allowed (" + s.length() + " > " + maxLength + ")");
        return s;
    }
    /** readString */
    public String method_19772() { return method_10800(32767); }
    /** writeUuid */
    public class_2540 method_10797(UUID uuid) { return writeLong(uuid.getMostSignificantBits()).writeLong(uuid.getLeastSignificantBits()); }
    /** readUuid */
    public UUID method_10790() { return new UUID(readLong(), readLong()); }
    /** writeBlockPos */
    public class_2540 method_10807(class_2338 pos) { return writeLong(pos.method_10063()); }
    /** readBlockPos */
    public class_2338 method_10811() { return class_2338.method_10092(readLong()); }
    /** writeIdentifier */
    public class_2540 method_10812(class_2960 id) { return method_10814(id.toString()); }
    /** readIdentifier */
    public class_2960 method_10810() { return class_2960.method_60654(method_19772()); }
    /** writeNbt: a compound with its type byte first, or the end type for null */
    public class_2540 method_10794(class_2520 nbt) {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (java.io.DataOutputStream out = new java.io.DataOutputStream(bytes)) {
            if (nbt == null) {
                out.writeByte(class_2520.field_33250);
            } else {
                out.writeByte(nbt.method_10711());
                nbt.method_10713(out);
            }
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
        return writeBytes(bytes.toByteArray());
    }
    /** readNbt */
    public class_2487 method_10798() {
        // Reads with no size tracker, so no byte limit applies, unlike Minecraft, which bounds the
        // NBT it reads from a packet.
        java.io.DataInput in = new java.io.DataInputStream(new java.io.InputStream() {
            @Override
            public int read() { return readableBytes() > 0 ? readUnsignedByte() : -1; }
        });
        try {
            byte type = in.readByte();
            if (type == class_2520.field_33250) return null;
            if (type != class_2520.field_33260) throw new RuntimeException("Root tag must be a named compound tag");
            return (class_2487) class_2520.read(type, in);
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }
}
