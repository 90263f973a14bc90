// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** item/ItemGroup */
public class class_1761 {
    /** displayName */
    private final class_2561 field_26391;
    /** iconSupplier */
    private final java.util.function.Supplier<class_1799> field_41036;
    /** entryCollector */
    private final class_1761.class_7914 field_41037;
    /** icon */
    private class_1799 field_7934;
    /** displayStacks */
    private java.util.Collection<class_1799> field_40859 = java.util.List.of();

    class_1761(class_2561 displayName, java.util.function.Supplier<class_1799> iconSupplier, class_1761.class_7914 entryCollector) {
        this.field_26391 = displayName;
        this.field_41036 = iconSupplier;
        this.field_41037 = entryCollector;
    }

    /** getDisplayName */
    public class_2561 method_7737() { return field_26391; }

    /** getIcon */
    public class_1799 method_7747() {
        if (field_7934 == null) field_7934 = field_41036.get();
        return field_7934;
    }

    /** updateEntries: runs the entry collector and keeps what it adds, in order */
    public void method_47306(class_1761.class_8128 displayContext) {
        java.util.List<class_1799> stacks = new java.util.ArrayList<>();
        field_41037.accept(displayContext, (stack, visibility) -> {
            if (stack.method_7947() != 1) throw new IllegalArgumentException("Stack size must be exactly 1");
            // Visibility is ignored and duplicates are kept; Minecraft skips items whose feature
            // is disabled, keeps search-tab-only stacks out of the display list and throws
            // IllegalStateException when a stack is added twice to the tab.
            stacks.add(stack);
        });
        this.field_40859 = java.util.Collections.unmodifiableList(stacks);
    }

    /** getDisplayStacks */
    public java.util.Collection<class_1799> method_47313() { return field_40859; }

    /** item/ItemGroup$Entries */
    public static interface class_7704 {
        /** add */
        void method_45417(class_1799 stack, class_1761.class_7705 visibility);
        /** add */
        default void method_45420(class_1799 stack) { method_45417(stack, class_7705.field_40191); }
        /** add */
        default void method_45421(class_1935 item) { method_45420(new class_1799(item)); }
    }

    /** item/ItemGroup$StackVisibility */
    public static enum class_7705 {
        field_40191, field_40192, field_40193;
    }

    /** item/ItemGroup$DisplayContext */
    public static record class_8128(class_7699 comp_1251, boolean comp_1252, class_7225.class_7874 comp_1253) {
    }

    /** item/ItemGroup$Builder */
    public static class class_7913 {
        /** displayName */
        private class_2561 field_41041 = class_2561.method_43473();
        /** iconSupplier */
        private java.util.function.Supplier<class_1799> field_41042 = () -> class_1799.field_8037;
        /** entryCollector */
        private class_1761.class_7914 field_41043 = (context, entries) -> {};

        /** entries */
        public class_1761.class_7913 method_47317(class_1761.class_7914 entryCollector) { this.field_41043 = entryCollector; return this; }
        /** icon */
        public class_1761.class_7913 method_47320(java.util.function.Supplier<class_1799> iconSupplier) { this.field_41042 = iconSupplier; return this; }
        /** displayName */
        public class_1761.class_7913 method_47321(class_2561 displayName) { this.field_41041 = displayName; return this; }
        /** build */
        public class_1761 method_47324() { return new class_1761(field_41041, field_41042, field_41043); }
    }

    /** item/ItemGroup$EntryCollector */
    @FunctionalInterface
    public static interface class_7914 {
        void accept(class_1761.class_8128 displayContext, class_1761.class_7704 entries);
    }
}
