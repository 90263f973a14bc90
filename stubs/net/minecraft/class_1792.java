// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** item/Item */
public class class_1792 implements class_1935 {
    /** BLOCK_ITEMS */
    public static final java.util.Map<class_2248, class_1792> field_8003 = new java.util.HashMap<>();
    /** components: the defaults every stack of this item starts with */
    private final java.util.Map<class_9331<?>, Object> field_49263;
    private final boolean fireproof;
    /** translationKey */
    private String field_8014;

    public class_1792(class_1792.class_1793 settings) {
        this.field_49263 = java.util.Collections.unmodifiableMap(new java.util.LinkedHashMap<>(settings.field_49265));
        this.fireproof = settings.fireproof;
    }

    /** fromBlock */
    public static class_1792 method_7867(class_2248 block) {
        return field_8003.getOrDefault(block, class_1802.field_8162);
    }

    /** Stand-in for getComponents: the default components of this item's stacks. */
    public java.util.Map<class_9331<?>, Object> defaultComponents() { return field_49263; }

    /** isFireproof */
    public boolean method_24358() { return fireproof; }

    public class_1792 method_8389() { return this; }

    /** getTranslationKey */
    public String method_7876() {
        if (field_8014 == null) {
            class_2960 id = class_7923.field_41178.method_10221(this);
            field_8014 = id == null ? "item.unregistered" : "item." + id.method_12836() + "." + id.method_12832().replace('/', '.');
        }
        return field_8014;
    }

    /** getMiningSpeed */
    public float method_58404(class_1799 stack, class_2680 state) { return 1.0F; }
    /** isCorrectForDrops */
    public boolean method_58405(class_1799 stack, class_2680 state) { return false; }
    /** getMaxUseTime */
    public int method_7881(class_1799 stack, class_1309 user) { return 0; }
    /** postHit */
    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) { return false; }
    /** useOnEntity */
    public class_1269 method_7847(class_1799 stack, class_1657 user, class_1309 entity, class_1268 hand) { return class_1269.field_5811; }
    /** appendTooltip */
    public void method_7851(class_1799 stack, class_1792.class_9635 context, java.util.List<class_2561> tooltip, class_1836 type) {  }
    /** onStoppedUsing */
    public void method_7840(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks) {  }
    /** useOnBlock */
    public class_1269 method_7884(class_1838 context) { return class_1269.field_5811; }
    /** usageTick */
    public void method_7852(class_1937 world, class_1309 user, class_1799 stack, int remainingUseTicks) {  }
    /** use */
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        // This stub always passes and hands back the held stack, unlike the game, where an item
        // with a food component starts being eaten (or fails when the user can't eat) before it
        // passes.
        return class_1271.method_22430(user.method_5998(hand));
    }
    /** raycast: from the player's eyes along its look, as far as it can reach a block (4.5) */
    protected static class_3965 method_7872(class_1937 world, class_1657 player, class_3959.class_242 fluidHandling) {
        class_243 start = player.method_33571();
        // The reach here is a fixed 4.5, unlike the game, which reads the player's block
        // interaction range attribute (4.5 by default), so a changed attribute has no effect on
        // this raycast.
        class_243 end = start.method_1019(player.method_5720().method_1021(4.5));
        return world.method_17742(new class_3959(start, end, class_3959.class_3960.field_17559, fluidHandling, player));
    }
    /** getUseAction */
    public class_1839 method_7853(class_1799 stack) { return class_1839.field_8952; }
    /** isItemBarVisible */
    public boolean method_31567(class_1799 stack) { return stack.method_7986(); }
    /** hasGlint */
    public boolean method_7886(class_1799 stack) { return false; }
    /** getItemBarStep */
    public int method_31569(class_1799 stack) {
        return Math.max(0, Math.min(13, Math.round(13.0F - stack.method_7919() * 13.0F / stack.method_7936())));
    }
    /** getItemBarColor */
    public int method_31571(class_1799 stack) {
        float left = Math.max(0.0F, (stack.method_7936() - (float) stack.method_7919()) / stack.method_7936());
        return java.awt.Color.HSBtoRGB(left / 3.0F, 1.0F, 1.0F) & 0xFFFFFF;
    }
    /** getName */
    public class_2561 method_7864(class_1799 stack) { return class_2561.method_43471(method_7876()); }
    /** getName */
    public class_2561 method_7848() { return class_2561.method_43471(method_7876()); }
    /** getRecipeRemainder */
    public class_1792 method_7858() { return null; }

    /** item/Item$Settings */
    public static class class_1793 {
        /** components */
        final java.util.Map<class_9331<?>, Object> field_49265 = new java.util.LinkedHashMap<>();
        boolean fireproof;

        public class_1793() {
            // Only stack size and rarity are default components in this stub, unlike the game,
            // whose items also start with empty lore, enchantments, repair cost and attribute
            // modifiers, so those are absent from stacks and from their encoded defaults here.
            field_49265.put(class_9334.MAX_STACK_SIZE, 64);
            field_49265.put(class_9334.RARITY, class_1814.field_8906);
        }

        /** component */
        public <T> class_1792.class_1793 method_57349(class_9331<T> type, T value) {
            if (value == null) field_49265.remove(type); else field_49265.put(type, value);
            return this;
        }
        /** fireproof */
        public class_1792.class_1793 method_24359() { this.fireproof = true; return this; }
        /** maxCount */
        public class_1792.class_1793 method_7889(int maxCount) { return method_57349(class_9334.MAX_STACK_SIZE, maxCount); }
        /** rarity */
        public class_1792.class_1793 method_7894(class_1814 rarity) { return method_57349(class_9334.RARITY, rarity); }
        /** attributeModifiers */
        public class_1792.class_1793 method_57348(class_9285 modifiers) { return method_57349(class_9334.ATTRIBUTE_MODIFIERS, modifiers); }
        /** maxDamage */
        public class_1792.class_1793 method_7895(int maxDamage) {
            method_57349(class_9334.MAX_DAMAGE, maxDamage);
            method_57349(class_9334.MAX_STACK_SIZE, 1);
            return method_57349(class_9334.DAMAGE, 0);
        }
    }

    /** item/Item$TooltipContext */
    public static interface class_9635 {
    }
}
