// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** client/util/InputUtil */
public class class_3675 {
    /** client/util/InputUtil$Type */
    public static enum class_307 {
        field_1668, field_1671, field_1672;

        /** map: one key per code */
        private final java.util.Map<Integer, class_306> field_1674 = new java.util.HashMap<>();

        /** createFromCode */
        public class_306 method_1447(int code) { return field_1674.computeIfAbsent(code, c -> new class_306(this, c)); }
    }

    /** client/util/InputUtil$Key */
    public static final class class_306 {
        /** type */
        private final class_307 field_1666;
        /** code */
        private final int field_1665;

        private class_306(class_307 type, int code) {
            this.field_1666 = type;
            this.field_1665 = code;
        }

        /** getCode */
        public int method_1444() { return field_1665; }
    }
}
