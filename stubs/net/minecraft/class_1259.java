// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

import java.util.UUID;

/** entity/boss/BossBar */
public abstract class class_1259 {
    /** uuid */
    private final UUID field_5772;
    /** name */
    protected class_2561 field_5777;
    /** percent */
    protected float field_5774;
    /** color */
    protected class_1259.class_1260 field_5778;
    /** style */
    protected class_1259.class_1261 field_5779;
    /** darkenSky */
    protected boolean field_5776;
    /** dragonMusic */
    protected boolean field_5775;
    /** thickenFog */
    protected boolean field_5773;

    public class_1259(UUID uuid, class_2561 name, class_1259.class_1260 color, class_1259.class_1261 style) {
        this.field_5772 = uuid;
        this.field_5777 = name;
        this.field_5778 = color;
        this.field_5779 = style;
        this.field_5774 = 1.0F;
    }

    /** getName */
    public class_2561 method_5414() { return field_5777; }
    /** getPercent */
    public float method_5412() { return field_5774; }
    /** setPercent */
    public void method_5408(float percent) { this.field_5774 = percent; }
    /** setDarkenSky */
    public class_1259 method_5406(boolean darkenSky) {
        this.field_5776 = darkenSky;
        return this;
    }
    /** setDragonMusic */
    public class_1259 method_5410(boolean dragonMusic) {
        this.field_5775 = dragonMusic;
        return this;
    }
    /** setThickenFog */
    public class_1259 method_5411(boolean thickenFog) {
        this.field_5773 = thickenFog;
        return this;
    }

    /** entity/boss/BossBar$Color */
    public static enum class_1260 {
        field_5788, field_5780, field_5784, field_5785, field_5782, field_5783, field_5786;
    }

    /** entity/boss/BossBar$Style */
    public static enum class_1261 {
        field_5795, field_5796, field_5791, field_5793, field_5790;
    }
}
