// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** util/TypedActionResult */
public class class_1271<T> {
    /** result */
    private final class_1269 field_5815;
    /** value */
    private final T field_5816;

    public class_1271(class_1269 result, T value) {
        this.field_5815 = result;
        this.field_5816 = value;
    }

    /** getResult */
    public class_1269 method_5467() { return field_5815; }
    /** getValue */
    public T method_5466() { return field_5816; }
    /** success */
    public static <T> class_1271<T> method_22427(T data) { return new class_1271<>(class_1269.field_5812, data); }
    /** success */
    public static <T> class_1271<T> method_29237(T data, boolean swingHand) { return swingHand ? method_22427(data) : method_22428(data); }
    /** consume */
    public static <T> class_1271<T> method_22428(T data) { return new class_1271<>(class_1269.field_21466, data); }
    /** pass */
    public static <T> class_1271<T> method_22430(T data) { return new class_1271<>(class_1269.field_5811, data); }
    /** fail */
    public static <T> class_1271<T> method_22431(T data) { return new class_1271<>(class_1269.field_5814, data); }
}
