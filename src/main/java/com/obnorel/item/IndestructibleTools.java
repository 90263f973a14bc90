/*
 * Builds tool items that never wear out. infinite() wraps a given tier in an anonymous tier that
 * returns Integer.MAX_VALUE from method_8025 and forwards every other method to the wrapped tier.
 * Each of the five nested tool classes passes its tier through infinite() before handing it to its
 * vanilla superclass, and returns false from method_31567 for every stack.
 */
package com.obnorel.item;

import net.minecraft.class_1743;
import net.minecraft.class_1792;
import net.minecraft.class_1794;
import net.minecraft.class_1799;
import net.minecraft.class_1810;
import net.minecraft.class_1821;
import net.minecraft.class_1829;
import net.minecraft.class_1832;
import net.minecraft.class_1856;
import net.minecraft.class_2248;
import net.minecraft.class_6862;

/**
 * Indestructible tools.
 *
 * Implementation: each tool wraps a vanilla tier whose uses are locked to
 * {@code Integer.MAX_VALUE} and hides the durability bar.
 */
public final class IndestructibleTools {

    /**
     * Private constructor: the class only holds static members and nested types, so it is never
     * instantiated.
     */
    private IndestructibleTools() {}

    /** Wrap a vanilla tier but lock its durability to MAX_VALUE. */
    public static class_1832 infinite(class_1832 base) {
        // The anonymous tier captures base and reads it on each forwarded call, so a null base
        // fails at the first forwarded call rather than here.
        return new class_1832() {
            // The uses count is the only value not taken from base.
            @Override public int method_8025()                  { return Integer.MAX_VALUE; }
            @Override public float method_8027()                { return base.method_8027(); }
            @Override public float method_8028()                { return base.method_8028(); }
            @Override public class_6862<class_2248> method_58419() {
                return base.method_58419();
            }
            @Override public int method_8026()                  { return base.method_8026(); }
            @Override public class_1856 method_8023() {
                return base.method_8023();
            }
        };
    }

    public static class Sword extends class_1829 {
        public Sword(class_1832 t, class_1792.class_1793 props) {
            // The constructor takes a plain tier and wraps it itself, so callers don't call
            // infinite() first.
            super(infinite(t), props);
        }
        /**
         * Returns false whatever the stack holds, including its damage value.
         */
        @Override public boolean method_31567(class_1799 stack) { return false; }
    }

    public static class Pickaxe extends class_1810 {
        public Pickaxe(class_1832 t, class_1792.class_1793 props) {
            super(infinite(t), props);
        }
        @Override public boolean method_31567(class_1799 stack) { return false; }
    }

    public static class Axe extends class_1743 {
        public Axe(class_1832 t, class_1792.class_1793 props) {
            super(infinite(t), props);
        }
        @Override public boolean method_31567(class_1799 stack) { return false; }
    }

    public static class Shovel extends class_1821 {
        public Shovel(class_1832 t, class_1792.class_1793 props) {
            super(infinite(t), props);
        }
        @Override public boolean method_31567(class_1799 stack) { return false; }
    }

    public static class Hoe extends class_1794 {
        public Hoe(class_1832 t, class_1792.class_1793 props) {
            super(infinite(t), props);
        }
        @Override public boolean method_31567(class_1799 stack) { return false; }
    }
}
