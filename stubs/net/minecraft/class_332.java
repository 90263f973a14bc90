// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

import java.util.List;
import java.util.Optional;

/** client/gui/DrawContext: draws nothing; its size is the client window's scaled size. */
public class class_332 {
    /** client */
    private final class_310 field_44656;
    /** matrices */
    private final class_4587 field_44657 = new class_4587();
    /** vertexConsumers */
    private final class_4597.class_4598 field_44658;

    /**
     * Unlike Minecraft's DrawContext, where drawText returns the x just past the drawn text, every
     * drawText overload here returns 0, and the fill, texture, item, tooltip and scissor calls
     * have empty bodies, so nothing is ever written to these vertex consumers.
     */
    public class_332(class_310 client, class_4597.class_4598 vertexConsumers) {
        this.field_44656 = client;
        this.field_44658 = vertexConsumers;
    }

    /** getScaledWindowWidth */
    public int method_51421() { return field_44656.method_22683().method_4486(); }
    /** getScaledWindowHeight */
    public int method_51443() { return field_44656.method_22683().method_4502(); }
    /** getMatrices */
    public class_4587 method_51448() { return field_44657; }
    /** setShaderColor */
    public void method_51422(float red, float green, float blue, float alpha) {  }
    /** fill */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {  }
    /** fill */
    public void method_51737(int x1, int y1, int x2, int y2, int z, int color) {  }
    /** drawTexture */
    public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {  }
    /** drawTexture */
    public void method_25293(class_2960 texture, int x, int y, int width, int height, float u, float v, int regionWidth, int regionHeight, int textureWidth, int textureHeight) {  }
    /** drawGuiTexture */
    public void method_52708(class_2960 texture, int i, int j, int k, int l, int x, int y, int width, int height) {  }
    /** drawItem */
    public void method_51427(class_1799 item, int x, int y) {  }
    /** drawItemWithoutEntity */
    public void method_51445(class_1799 stack, int x, int y) {  }
    /** drawItemInSlot */
    public void method_51431(class_327 textRenderer, class_1799 stack, int x, int y) {  }
    /** drawText */
    public int method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) { return 0; }
    /** drawText */
    public int method_51430(class_327 textRenderer, class_5481 text, int x, int y, int color, boolean shadow) { return 0; }
    /** drawText */
    public int method_51439(class_327 textRenderer, class_2561 text, int x, int y, int color, boolean shadow) { return 0; }
    /** drawCenteredTextWithShadow */
    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {  }
    /** drawTooltip */
    public void method_51438(class_327 textRenderer, class_2561 text, int x, int y) {  }
    /** drawTooltip */
    public void method_51434(class_327 textRenderer, List<class_2561> text, int x, int y) {  }
    /** drawTooltip */
    public void method_51437(class_327 textRenderer, List<class_2561> text, Optional<?> data, int x, int y) {  }
    /** drawItemTooltip */
    public void method_51446(class_327 textRenderer, class_1799 stack, int x, int y) {  }
    /** enableScissor */
    public void method_44379(int x1, int y1, int x2, int y2) {  }
    /** disableScissor */
    public void method_44380() {  }
}
