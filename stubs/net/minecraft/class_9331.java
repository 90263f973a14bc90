// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** component/ComponentType */
public interface class_9331<T> {
    /** builder */
    default class_9331.class_9332 method_57873() { return null; }

    /** component/ComponentType$Builder */
    public static class class_9332<T> {
        /** codec */
        public class_9331.class_9332 method_57881(com.mojang.serialization.Codec p0) { return null; }
        /** packetCodec */
        public class_9331.class_9332 method_57882(class_9139 p0) { return null; }
        /** build */
        public class_9331 method_57880() { return null; }
    }
}
