// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** component/type/ContainerComponent: copies of the stacks of a container, by slot */
public final class class_9288 {
    /** stacks */
    final class_2371<class_1799> field_49338;

    private class_9288(class_2371<class_1799> stacks) { this.field_49338 = stacks; }

    /** fromStacks */
    public static class_9288 method_57493(java.util.List<class_1799> stacks) {
        class_2371<class_1799> copy = class_2371.method_10213(stacks.size(), class_1799.field_8037);
        for (int i = 0; i < stacks.size(); i++) copy.set(i, stacks.get(i).method_7972());
        return new class_9288(copy);
    }

    /** copyTo */
    public void method_57492(class_2371<class_1799> stacks) {
        for (int i = 0; i < stacks.size(); i++) {
            stacks.set(i, i < field_49338.size() ? field_49338.get(i).method_7972() : class_1799.field_8037);
        }
    }

    public boolean equals(Object o) {
        if (!(o instanceof class_9288 other) || other.field_49338.size() != field_49338.size()) return false;
        for (int i = 0; i < field_49338.size(); i++) {
            if (!class_1799.method_7973(field_49338.get(i), other.field_49338.get(i))) return false;
        }
        return true;
    }

    public int hashCode() {
        int hash = 0;
        for (class_1799 stack : field_49338) hash = 31 * hash + (stack.method_7960() ? 0 : stack.method_7909().hashCode() * 31 + stack.method_7947());
        return hash;
    }
}
