// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** entity/effect/StatusEffect */
public class class_1291 {
    /** category */
    private final class_4081 category;
    /** color */
    private final int color;
    private final List<Modifier> modifiers = new ArrayList<>();

    /** one attribute modifier of the effect; its value is scaled by amplifier + 1 */
    public record Modifier(class_6880<class_1320> attribute, class_2960 id, double amount, class_1322.class_1323 operation) {
        public class_1322 create(int amplifier) { return new class_1322(id, amount * (amplifier + 1), operation); }
    }

    protected class_1291(class_4081 category, int color) {
        this.category = category;
        this.color = color;
    }

    /** canApplyUpdateEffect */
    public boolean method_5552(int duration, int amplifier) { return false; }
    /** applyUpdateEffect */
    public boolean method_5572(class_1309 entity, int amplifier) { return true; }
    /** addAttributeModifier */
    public class_1291 method_5566(class_6880<class_1320> attribute, class_2960 id, double amount, class_1322.class_1323 operation) {
        modifiers.add(new Modifier(attribute, id, amount, operation));
        return this;
    }
    /** the attribute modifiers added to the effect */
    public List<Modifier> modifiers() { return modifiers; }
}
