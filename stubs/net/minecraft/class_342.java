// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

import java.util.function.Consumer;

/** client/gui/widget/TextFieldWidget */
public class class_342 extends class_339 {
    /** textRenderer */
    private final class_327 field_2105;
    /** text */
    private String field_2092 = "";
    /** maxLength */
    private int field_2108 = 32;
    /** changedListener */
    private Consumer<String> field_2088;
    /** placeholder */
    private class_2561 field_41100;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 text) {
        super(x, y, width, height, text);
        this.field_2105 = textRenderer;
    }

    /** getText */
    public String method_1882() { return field_2092; }

    /** setText: cut to the maximum length; the changed listener hears of it. */
    public void method_1852(String text) {
        this.field_2092 = text.length() > field_2108 ? text.substring(0, field_2108) : text;
        if (field_2088 != null) field_2088.accept(this.field_2092);
    }

    /** setChangedListener */
    public void method_1863(Consumer<String> changedListener) { this.field_2088 = changedListener; }

    /** setPlaceholder */
    public void method_47404(class_2561 placeholder) { this.field_41100 = placeholder; }

    /** setMaxLength */
    public void method_1880(int maxLength) {
        this.field_2108 = maxLength;
        if (field_2092.length() > maxLength) method_1852(field_2092);
    }

    /** renderWidget: nothing is drawn. */
    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {  }
}
