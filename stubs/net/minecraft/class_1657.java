// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;
import java.util.UUID;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;

/** entity/player/PlayerEntity */
public abstract class class_1657 extends class_1309 {
    /** the player entity type; players are not made by the type's factory */
    public static final class_1299<class_1657> PLAYER_TYPE = class_1299.class_1300.<class_1657>method_5903((type, world) -> null, class_1311.field_17715)
            .method_17687(0.6F, 1.8F).method_5905("player");

    static {
        FabricDefaultAttributeRegistry.register(PLAYER_TYPE, method_26956());
    }

    /** inventory */
    private final class_1661 field_7514;
    /** abilities */
    private final class_1656 field_7503 = new class_1656();
    /** itemCooldownManager */
    private final class_1796 field_7484 = new class_1796();
    /** playerScreenHandler */
    public final class_1723 field_7498;
    /** currentScreenHandler */
    public class_1703 field_7512;
    private final String name;
    /** messages sent to this player, in order */
    public final List<class_2561> sentMessages = new ArrayList<>();

    /** a stand-in for the GameProfile constructor: the UUID is derived from the name as for offline players */
    protected class_1657(class_1937 world, String name) {
        super(PLAYER_TYPE, world);
        this.name = name;
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        this.field_7514 = new class_1661(this);
        this.field_7498 = new class_1723(this.field_7514, !world.field_9236, this);
        this.field_7512 = this.field_7498;
    }

    /** createPlayerAttributes */
    public static class_5132.class_5133 method_26956() {
        return class_1309.method_26827().method_26868(class_5134.field_23721, 1.0).method_26868(class_5134.field_23719, 0.1);
    }

    @Override
    public class_2561 method_5477() { return class_2561.method_43470(name); }

    /** openHandledScreen */
    public OptionalInt method_17355(class_3908 factory) { return OptionalInt.empty(); }
    /** dropItem */
    public class_1542 method_7328(class_1799 stack, boolean retainOwnership) {
        if (stack.method_7960() || this.method_37908() == null) return null;
        class_1542 item = new class_1542(this.method_37908(), this.method_23317(), this.method_23320() - 0.3, this.method_23321(), stack);
        item.method_6982(40);
        this.method_37908().method_8649(item);
        return item;
    }
    /** sendMessage */
    public void method_7353(class_2561 message, boolean overlay) { sentMessages.add(message); }
    /** incrementStat */
    public void method_7259(class_3445<?> stat) {  }
    /** shouldCancelInteraction */
    public boolean method_21823() { return this.method_5715(); }
    /** getInventory */
    public class_1661 method_31548() { return field_7514; }
    /** getAbilities */
    public class_1656 method_31549() { return field_7503; }
    /** getItemCooldownManager */
    public class_1796 method_7357() { return field_7484; }
    /** closeHandledScreen */
    public void method_7346() {
        this.field_7512.method_7595(this);
        this.field_7512 = this.field_7498;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        field_7484.method_7903();
    }

    /** the hands are the selected hotbar slot and the off-hand slot; armor slots are the inventory's armor list */
    @Override
    public class_1799 method_6118(class_1304 slot) {
        return switch (slot) {
            case field_6173 -> field_7514.field_7547.get(field_7514.field_7545);
            case field_6171 -> field_7514.field_7544.get(0);
            case field_6166 -> field_7514.field_7548.get(0);
            case field_6172 -> field_7514.field_7548.get(1);
            case field_6174 -> field_7514.field_7548.get(2);
            case field_6169 -> field_7514.field_7548.get(3);
            default -> super.method_6118(slot);
        };
    }

    @Override
    public void method_5673(class_1304 slot, class_1799 stack) {
        switch (slot) {
            case field_6173 -> field_7514.field_7547.set(field_7514.field_7545, stack);
            case field_6171 -> field_7514.field_7544.set(0, stack);
            case field_6166 -> field_7514.field_7548.set(0, stack);
            case field_6172 -> field_7514.field_7548.set(1, stack);
            case field_6174 -> field_7514.field_7548.set(2, stack);
            case field_6169 -> field_7514.field_7548.set(3, stack);
            default -> super.method_5673(slot, stack);
        }
    }
    /** interact: the entity answers first; if it passes, the held stack is used on a living entity */
    public class_1269 method_7287(class_1297 entity, class_1268 hand) {
        class_1269 result = entity.method_5688(this, hand);
        if (result != class_1269.field_5811) return result;
        class_1799 stack = this.method_5998(hand);
        if (stack.method_7960() || !(entity instanceof class_1309 living)) return class_1269.field_5811;
        return stack.method_7909().method_7847(stack, this, living, hand);
    }
}
