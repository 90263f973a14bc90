// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** entity/boss/BossBar */
public abstract class class_1259 {
    /** setPercent */
    public void method_5408(float p0) {  }
    /** setDarkenSky */
    public class_1259 method_5406(boolean p0) { return null; }
    /** setDragonMusic */
    public class_1259 method_5410(boolean p0) { return null; }
    /** setThickenFog */
    public class_1259 method_5411(boolean p0) { return null; }

    /** entity/boss/BossBar$Color */
    public static enum class_1260 {
        field_5788, field_5780, field_5784, field_5785, field_5782, field_5783, field_5786;
    }

    /** entity/boss/BossBar$Style */
    public static enum class_1261 {
        field_5795, field_5796, field_5791, field_5793, field_5790;
    }
}
