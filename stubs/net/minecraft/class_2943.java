// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

import java.util.Optional;

/** entity/data/TrackedDataHandlerRegistry */
public class class_2943 {
    /** BYTE */
    public static final class_2941<Byte> field_13319 = new class_2941<>() {};
    /** INTEGER */
    public static final class_2941<Integer> field_13327 = new class_2941<>() {};
    /** FLOAT */
    public static final class_2941<Float> field_13320 = new class_2941<>() {};
    /** STRING */
    public static final class_2941<String> field_13326 = new class_2941<>() {};
    /** BLOCK_STATE */
    public static final class_2941<class_2680> field_13312 = new class_2941<>() {};
    /** BOOLEAN */
    public static final class_2941<Boolean> field_13323 = new class_2941<>() {};
    /** OPTIONAL_BLOCK_POS */
    public static final class_2941<Optional<class_2338>> field_13315 = new class_2941<>() {};
}
