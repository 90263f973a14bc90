// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** text/MutableText */
public class class_5250 implements class_2561 {
    /** styled */
    public class_5250 method_27694(java.util.function.UnaryOperator p0) { return null; }
    /** formatted */
    public class_5250 method_27692(class_124 p0) { return null; }
    /** formatted */
    public class_5250 method_27695(class_124[] p0) { return null; }
    /** append */
    public class_5250 method_10852(class_2561 p0) { return null; }
    /** fillStyle */
    public class_5250 method_27696(class_2583 p0) { return null; }
    /** append */
    public class_5250 method_27693(java.lang.String p0) { return null; }
}
