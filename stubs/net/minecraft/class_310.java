// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** client/MinecraftClient */
public class class_310 {
    /** textRenderer */
    public class_327 field_1772;
    /** gameRenderer */
    public class_757 field_1773;
    /** options */
    public class_315 field_1690;
    /** interactionManager */
    public class_636 field_1761;
    /** world */
    public class_638 field_1687;
    /** player */
    public class_746 field_1724;
    /** crosshairTarget */
    public class_239 field_1765;
    /** currentScreen */
    public class_437 field_1755;
    /** getInstance */
    public static class_310 method_1551() { return null; }
    /** setScreen */
    public void method_1507(class_437 p0) {  }
    /** getBakedModelManager */
    public class_1092 method_1554() { return null; }
    /** getWindow */
    public class_1041 method_22683() { return null; }
    /** getBufferBuilders */
    public class_4599 method_22940() { return null; }
    /** getSoundManager */
    public class_1144 method_1483() { return null; }
    /** getBlockRenderManager */
    public class_776 method_1541() { return null; }
    /** getEntityRenderDispatcher */
    public class_898 method_1561() { return null; }
}
