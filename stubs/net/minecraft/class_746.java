// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** client/network/ClientPlayerEntity */
public class class_746 extends class_1657 {
    /** client */
    protected final class_310 field_3937;
    /** input */
    public class_744 field_3913 = new class_744();

    /** A stand-in constructor: the client's player in its world, named as on the server. */
    public class_746(class_310 client, class_638 world, String name) {
        super(world, name);
        this.field_3937 = client;
    }
}
