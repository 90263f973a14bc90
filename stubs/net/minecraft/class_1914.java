// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

import java.util.Optional;

/** village/TradeOffer */
public class class_1914 {
    /** firstBuyItem */
    private final class_9306 field_9146;
    /** secondBuyItem */
    private final Optional<class_9306> field_9143;
    /** sellItem */
    private final class_1799 field_9148;
    /** uses */
    private int field_9147;
    /** maxUses */
    private final int field_9144;
    /** merchantExperience */
    private final int field_18679;
    /** priceMultiplier */
    private final float field_18678;

    public class_1914(class_9306 firstBuyItem, Optional<class_9306> secondBuyItem, class_1799 sellItem, int maxUses, int merchantExperience, float priceMultiplier) {
        this.field_9146 = firstBuyItem;
        this.field_9143 = secondBuyItem;
        this.field_9148 = sellItem;
        this.field_9144 = maxUses;
        this.field_18679 = merchantExperience;
        this.field_18678 = priceMultiplier;
    }

    /** getFirstBuyItem */
    public class_9306 method_57556() { return field_9146; }
    /** getSecondBuyItem */
    public Optional<class_9306> method_57557() { return field_9143; }
    /** getSellItem */
    public class_1799 method_8250() { return field_9148; }
    /** getMaxUses */
    public int method_8248() { return field_9144; }
    /** getMerchantExperience */
    public int method_19279() { return field_18679; }
    /** getPriceMultiplier */
    public float method_19278() { return field_18678; }
}
