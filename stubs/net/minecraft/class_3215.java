// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** server/world/ServerChunkManager */
public class class_3215 extends class_2802 {
    /** world */
    private final class_3218 field_13945;

    public class_3215(class_3218 world) {
        this.field_13945 = world;
    }

    @Override
    public class_3218 method_16399() { return field_13945; }
    /** the tickets added, as (type, pos, radius, argument); chunk loading itself is not simulated, every chunk is loaded */
    public final java.util.List<Object[]> tickets = new java.util.ArrayList<>();

    /** addTicket */
    public <T> void method_17297(class_3230<T> ticketType, class_1923 pos, int radius, T argument) {
        tickets.add(new Object[]{ticketType, pos, radius, argument});
    }
}
