// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** client/gui/DrawContext */
public class class_332 {
    /** getScaledWindowWidth */
    public int method_51421() { return 0; }
    /** setShaderColor */
    public void method_51422(float p0, float p1, float p2, float p3) {  }
    /** fill */
    public void method_25294(int p0, int p1, int p2, int p3, int p4) {  }
    /** fill */
    public void method_51737(int p0, int p1, int p2, int p3, int p4, int p5) {  }
    /** drawTexture */
    public void method_25290(class_2960 p0, int p1, int p2, float p3, float p4, int p5, int p6, int p7, int p8) {  }
    /** drawTexture */
    public void method_25293(class_2960 p0, int p1, int p2, int p3, int p4, float p5, float p6, int p7, int p8, int p9, int p10) {  }
    /** drawGuiTexture */
    public void method_52708(class_2960 p0, int p1, int p2, int p3, int p4, int p5, int p6, int p7, int p8) {  }
    /** drawItem */
    public void method_51427(class_1799 p0, int p1, int p2) {  }
    /** drawText */
    public int method_51430(class_327 p0, class_5481 p1, int p2, int p3, int p4, boolean p5) { return 0; }
    /** drawItemInSlot */
    public void method_51431(class_327 p0, class_1799 p1, int p2, int p3) {  }
    /** drawText */
    public int method_51433(class_327 p0, java.lang.String p1, int p2, int p3, int p4, boolean p5) { return 0; }
    /** drawTooltip */
    public void method_51434(class_327 p0, java.util.List p1, int p2, int p3) {  }
    /** drawTooltip */
    public void method_51437(class_327 p0, java.util.List p1, java.util.Optional p2, int p3, int p4) {  }
    /** drawTooltip */
    public void method_51438(class_327 p0, class_2561 p1, int p2, int p3) {  }
    /** drawCenteredTextWithShadow */
    public void method_27534(class_327 p0, class_2561 p1, int p2, int p3, int p4) {  }
    /** drawText */
    public int method_51439(class_327 p0, class_2561 p1, int p2, int p3, int p4, boolean p5) { return 0; }
    /** getScaledWindowHeight */
    public int method_51443() { return 0; }
    /** drawItemWithoutEntity */
    public void method_51445(class_1799 p0, int p1, int p2) {  }
    /** drawItemTooltip */
    public void method_51446(class_327 p0, class_1799 p1, int p2, int p3) {  }
    /** getMatrices */
    public class_4587 method_51448() { return null; }
    /** enableScissor */
    public void method_44379(int p0, int p1, int p2, int p3) {  }
    /** disableScissor */
    public void method_44380() {  }
}
