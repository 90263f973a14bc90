// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** text/Text */
public interface class_2561 extends class_5348 {
    /** The plain string of this text and its siblings (translatable texts give their key, then their arguments). */
    String getString();
    /** getStyle */
    class_2583 method_10866();
    /** getSiblings */
    java.util.List<class_2561> method_10855();
    /** copy */
    class_5250 method_27661();

    /** literal */
    static class_5250 method_43470(String string) { return class_5250.literal(string); }
    /** translatable */
    static class_5250 method_43471(String key) { return class_5250.translatable(key, new Object[0]); }
    /** translatable */
    static class_5250 method_43469(String key, Object... args) { return class_5250.translatable(key, args); }
    /** empty */
    static class_5250 method_43473() { return class_5250.literal(""); }
}
