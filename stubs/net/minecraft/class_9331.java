// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** component/ComponentType */
public interface class_9331<T> {
    /** builder */
    static <T> class_9331.class_9332<T> method_57873() { return new class_9332<>(); }

    /** getCodec */
    com.mojang.serialization.Codec<T> method_57875();

    /** getPacketCodec */
    class_9139<? super class_9129, T> method_57878();

    /** component/ComponentType$Builder */
    public static class class_9332<T> {
        /** codec */
        private com.mojang.serialization.Codec<T> field_49602;
        /** packetCodec */
        private class_9139<? super class_9129, T> field_49603;

        /** codec */
        public class_9331.class_9332<T> method_57881(com.mojang.serialization.Codec<T> codec) { this.field_49602 = codec; return this; }
        /** packetCodec */
        public class_9331.class_9332<T> method_57882(class_9139<? super class_9129, T> packetCodec) { this.field_49603 = packetCodec; return this; }
        /** build */
        public class_9331<T> method_57880() { return new class_9333<>(field_49602, field_49603); }

        /** component/ComponentType$Builder$SimpleDataComponentType */
        static class class_9333<T> implements class_9331<T> {
            /** codec */
            private final com.mojang.serialization.Codec<T> field_49604;
            /** packetCodec */
            private final class_9139<? super class_9129, T> field_49605;

            class_9333(com.mojang.serialization.Codec<T> codec, class_9139<? super class_9129, T> packetCodec) {
                this.field_49604 = codec;
                this.field_49605 = packetCodec;
            }

            public com.mojang.serialization.Codec<T> method_57875() { return field_49604; }

            /**
             * A packet codec never set on the builder is returned here as null, unlike Minecraft,
             * whose builder derives one from the codec when none is given.
             */
            public class_9139<? super class_9129, T> method_57878() { return field_49605; }

            public String toString() {
                Object id = class_7923.field_49658 == null ? null : class_7923.field_49658.method_10221(this);
                return String.valueOf(id);
            }
        }
    }
}
