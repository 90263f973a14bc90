// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** item/Item */
public class class_1792 implements class_1935 {
    /** getMaxUseTime */
    public int method_7881(class_1799 p0, class_1309 p1) { return 0; }
    /** postHit */
    public boolean method_7873(class_1799 p0, class_1309 p1, class_1309 p2) { return false; }
    /** useOnEntity */
    public class_1269 method_7847(class_1799 p0, class_1657 p1, class_1309 p2, class_1268 p3) { return null; }
    /** appendTooltip */
    public void method_7851(class_1799 p0, class_1792.class_9635 p1, java.util.List p2, class_1836 p3) {  }
    /** onStoppedUsing */
    public void method_7840(class_1799 p0, class_1937 p1, class_1309 p2, int p3) {  }
    /** useOnBlock */
    public class_1269 method_7884(class_1838 p0) { return null; }
    /** usageTick */
    public void method_7852(class_1937 p0, class_1309 p1, class_1799 p2, int p3) {  }
    /** use */
    public class_1271 method_7836(class_1937 p0, class_1657 p1, class_1268 p2) { return null; }
    /** raycast */
    public class_3965 method_7872(class_1937 p0, class_1657 p1, class_3959.class_242 p2) { return null; }
    /** getUseAction */
    public class_1839 method_7853(class_1799 p0) { return null; }
    /** isItemBarVisible */
    public boolean method_31567(class_1799 p0) { return false; }
    /** hasGlint */
    public boolean method_7886(class_1799 p0) { return false; }
    /** getItemBarStep */
    public int method_31569(class_1799 p0) { return 0; }
    /** getItemBarColor */
    public int method_31571(class_1799 p0) { return 0; }
    /** getName */
    public class_2561 method_7864(class_1799 p0) { return null; }
    /** getName */
    public class_2561 method_7848() { return null; }
    /** getRecipeRemainder */
    public class_1792 method_7858() { return null; }

    /** item/Item$Settings */
    public static class class_1793 {
        /** fireproof */
        public class_1792.class_1793 method_24359() { return null; }
        /** maxCount */
        public class_1792.class_1793 method_7889(int p0) { return null; }
        /** rarity */
        public class_1792.class_1793 method_7894(class_1814 p0) { return null; }
        /** attributeModifiers */
        public class_1792.class_1793 method_57348(class_9285 p0) { return null; }
        /** maxDamage */
        public class_1792.class_1793 method_7895(int p0) { return null; }
    }

    /** item/Item$TooltipContext */
    public static interface class_9635 {
    }
}
