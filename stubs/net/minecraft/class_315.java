// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

import org.lwjgl.glfw.GLFW;

/** client/option/GameOptions */
public class class_315 {
    /** forwardKey */
    public final class_304 field_1894 = key("key.forward", GLFW.GLFW_KEY_W, "key.categories.movement");
    /** leftKey */
    public final class_304 field_1913 = key("key.left", GLFW.GLFW_KEY_A, "key.categories.movement");
    /** backKey */
    public final class_304 field_1881 = key("key.back", GLFW.GLFW_KEY_S, "key.categories.movement");
    /** rightKey */
    public final class_304 field_1849 = key("key.right", GLFW.GLFW_KEY_D, "key.categories.movement");
    /** jumpKey */
    public final class_304 field_1903 = key("key.jump", GLFW.GLFW_KEY_SPACE, "key.categories.movement");
    /** sneakKey */
    public final class_304 field_1832 = key("key.sneak", GLFW.GLFW_KEY_LEFT_SHIFT, "key.categories.movement");
    /** attackKey */
    public final class_304 field_1886 = new class_304("key.attack", class_3675.class_307.field_1672, GLFW.GLFW_MOUSE_BUTTON_LEFT, "key.categories.gameplay");
    /** useKey */
    public final class_304 field_1904 = new class_304("key.use", class_3675.class_307.field_1672, GLFW.GLFW_MOUSE_BUTTON_RIGHT, "key.categories.gameplay");
    /** hudHidden */
    public boolean field_1842;

    private static class_304 key(String translationKey, int code, String category) {
        return new class_304(translationKey, class_3675.class_307.field_1668, code, category);
    }

    /** getTextBackgroundOpacity: the fallback, as no opacity is set here. */
    public float method_19343(float fallback) { return fallback; }
}
