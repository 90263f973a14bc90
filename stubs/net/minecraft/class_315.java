// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** client/option/GameOptions */
public class class_315 {
    /** jumpKey */
    public class_304 field_1903;
    /** sneakKey */
    public class_304 field_1832;
    /** useKey */
    public class_304 field_1904;
    /** attackKey */
    public class_304 field_1886;
    /** hudHidden */
    public boolean field_1842;
    /** forwardKey */
    public class_304 field_1894;
    /** leftKey */
    public class_304 field_1913;
    /** backKey */
    public class_304 field_1881;
    /** rightKey */
    public class_304 field_1849;
    /** getTextBackgroundOpacity */
    public float method_19343(float p0) { return 0; }
}
