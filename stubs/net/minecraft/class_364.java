// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** client/gui/Element */
public interface class_364 {
    /** mouseScrolled */
    default boolean method_25401(double p0, double p1, double p2, double p3) { return false; }
    /** mouseClicked */
    default boolean method_25402(double p0, double p1, int p2) { return false; }
    /** keyPressed */
    default boolean method_25404(int p0, int p1, int p2) { return false; }
    /** setFocused */
    default void method_25365(boolean p0) {  }
    /** isFocused */
    default boolean method_25370() { return false; }
}
