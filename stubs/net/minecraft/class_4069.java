// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

import java.util.List;

/** client/gui/ParentElement */
public interface class_4069 extends class_364 {
    /** children */
    List<? extends class_364> method_25396();

    /** getFocused */
    class_364 method_25399();

    /** setFocused */
    void method_25395(class_364 focused);

    /** mouseClicked: the first child that takes the click gets the focus. */
    @Override
    default boolean method_25402(double mouseX, double mouseY, int button) {
        for (class_364 child : method_25396()) {
            if (child.method_25402(mouseX, mouseY, button)) {
                method_25395(child);
                return true;
            }
        }
        return false;
    }

    /** keyPressed: handed to the focused child. */
    @Override
    default boolean method_25404(int keyCode, int scanCode, int modifiers) {
        class_364 focused = method_25399();
        return focused != null && focused.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    default void method_25365(boolean focused) {
    }

    @Override
    default boolean method_25370() {
        return method_25399() != null;
    }
}
