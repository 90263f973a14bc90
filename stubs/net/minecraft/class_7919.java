// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** client/gui/tooltip/Tooltip */
public class class_7919 {
    /** content */
    private final class_2561 content;

    private class_7919(class_2561 content) {
        this.content = content;
    }

    /** of */
    public static class_7919 method_47407(class_2561 content) {
        return new class_7919(content);
    }
}
