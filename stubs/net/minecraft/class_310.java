// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** client/MinecraftClient */
public class class_310 {
    /** instance */
    private static class_310 field_1700;
    /** window */
    private final class_1041 field_1704 = new class_1041();
    /** textRenderer */
    public final class_327 field_1772 = new class_327();
    /** gameRenderer */
    public final class_757 field_1773 = new class_757();
    /** options */
    public final class_315 field_1690 = new class_315();
    /** interactionManager */
    public class_636 field_1761 = new class_636();
    /** world */
    public class_638 field_1687;
    /** player */
    public class_746 field_1724;
    /** crosshairTarget */
    public class_239 field_1765;
    /** currentScreen */
    public class_437 field_1755;
    /** bakedModelManager */
    private final class_1092 field_1763 = new class_1092();
    /** bufferBuilders */
    private final class_4599 field_20909 = new class_4599();
    /** soundManager */
    private final class_1144 field_1727 = new class_1144();
    /** blockRenderManager */
    private final class_776 field_1756 = new class_776();
    /** entityRenderDispatcher */
    private final class_898 field_1731 = new class_898();

    /** getInstance: the one client, made on first use. */
    public static class_310 method_1551() {
        if (field_1700 == null) field_1700 = new class_310();
        return field_1700;
    }

    /** setScreen: the old screen is told it was removed; the new one is initialised at the window's scaled size. */
    public void method_1507(class_437 screen) {
        if (this.field_1755 != null) this.field_1755.method_25432();
        this.field_1755 = screen;
        if (screen != null) screen.method_25423(this, field_1704.method_4486(), field_1704.method_4502());
    }

    /** Runs the task at once: there is only one thread here. */
    public void execute(Runnable task) {
        task.run();
    }

    /** getBakedModelManager */
    public class_1092 method_1554() { return field_1763; }
    /** getWindow */
    public class_1041 method_22683() { return field_1704; }
    /** getBufferBuilders */
    public class_4599 method_22940() { return field_20909; }
    /** getSoundManager */
    public class_1144 method_1483() { return field_1727; }
    /** getBlockRenderManager */
    public class_776 method_1541() { return field_1756; }
    /** getEntityRenderDispatcher */
    public class_898 method_1561() { return field_1731; }
}
