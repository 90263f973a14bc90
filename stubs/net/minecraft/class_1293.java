// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** entity/effect/StatusEffectInstance */
public class class_1293 implements Comparable<class_1293> {
    /** type */
    private final class_6880<class_1291> type;
    /** duration */
    private int duration;
    /** amplifier */
    private int amplifier;
    /** ambient */
    private boolean ambient;
    /** showParticles */
    private boolean showParticles;
    /** showIcon */
    private boolean showIcon;

    public class_1293(class_6880<class_1291> type, int duration) {
        this(type, duration, 0, false, true);
    }

    public class_1293(class_6880<class_1291> type, int duration, int amplifier) {
        this(type, duration, amplifier, false, true);
    }

    public class_1293(class_6880<class_1291> type, int duration, int amplifier, boolean ambient, boolean visible) {
        this(type, duration, amplifier, ambient, visible, visible);
    }

    public class_1293(class_6880<class_1291> type, int duration, int amplifier, boolean ambient, boolean showParticles, boolean showIcon) {
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
        this.showParticles = showParticles;
        this.showIcon = showIcon;
    }

    /** getEffectType */
    public class_6880<class_1291> method_5579() { return type; }
    /** getDuration */
    public int method_5584() { return duration; }
    /** getAmplifier */
    public int method_5578() { return amplifier; }
    /** isInfinite */
    public boolean method_48559() { return duration == -1; }
    /** upgrade: takes a stronger amplifier, or the longer duration at the same amplifier */
    public boolean method_5590(class_1293 that) {
        boolean changed = false;
        if (that.amplifier > this.amplifier) {
            this.amplifier = that.amplifier;
            this.duration = that.duration;
            changed = true;
        } else if (that.amplifier == this.amplifier && !method_48559() && (that.method_48559() || that.duration > this.duration)) {
            this.duration = that.duration;
            changed = true;
        }
        if (that.ambient != this.ambient || that.showParticles != this.showParticles || that.showIcon != this.showIcon) {
            this.ambient = that.ambient;
            this.showParticles = that.showParticles;
            this.showIcon = that.showIcon;
            changed = true;
        }
        return changed;
    }
    /** update: applies the effect when due and counts the duration down; false once it has run out */
    public boolean method_5585(class_1309 entity, Runnable overwriteCallback) {
        if (duration == 0) return false;
        class_1291 effect = type.comp_349();
        if (effect.method_5552(duration, amplifier) && !effect.method_5572(entity, amplifier)) {
            entity.method_6016(type);
        }
        if (!method_48559()) duration--;
        return duration != 0;
    }

    @Override
    public int compareTo(class_1293 other) {
        if (this.duration > 32147 && other.duration > 32147 || this.ambient && other.ambient) {
            return Boolean.compare(this.ambient, other.ambient);
        }
        return Integer.compare(this.duration, other.duration);
    }
}
