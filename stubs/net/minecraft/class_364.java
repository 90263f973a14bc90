// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** client/gui/Element */
public interface class_364 {
    /** mouseScrolled */
    default boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) { return false; }
    /** mouseClicked */
    default boolean method_25402(double mouseX, double mouseY, int button) { return false; }
    /** keyPressed */
    default boolean method_25404(int keyCode, int scanCode, int modifiers) { return false; }
    /** setFocused */
    void method_25365(boolean focused);
    /** isFocused */
    boolean method_25370();
}
