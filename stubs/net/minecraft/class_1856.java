// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** recipe/Ingredient: the items it matches */
public final class class_1856 implements java.util.function.Predicate<class_1799> {
    /** EMPTY */
    public static final class_1856 field_9017 = new class_1856(java.util.List.of());

    private final java.util.List<class_1792> items;

    private class_1856(java.util.List<class_1792> items) { this.items = items; }

    /** ofItems */
    public static class_1856 method_8091(class_1935... items) {
        java.util.List<class_1792> list = new java.util.ArrayList<>();
        for (class_1935 item : items) list.add(item.method_8389());
        return new class_1856(java.util.List.copyOf(list));
    }

    public boolean test(class_1799 stack) {
        return stack != null && !stack.method_7960() && items.contains(stack.method_7909());
    }
}
