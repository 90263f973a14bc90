// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

import java.util.function.Supplier;

/** client/gui/widget/ButtonWidget */
public class class_4185 extends class_339 {
    /** DEFAULT_NARRATION_SUPPLIER */
    protected static final class_4185.class_7841 field_40754 = Supplier::get;
    /** onPress */
    protected final class_4185.class_4241 field_22767;
    /** narrationSupplier */
    protected final class_4185.class_7841 field_40755;

    protected class_4185(int x, int y, int width, int height, class_2561 message, class_4185.class_4241 onPress, class_4185.class_7841 narrationSupplier) {
        super(x, y, width, height, message);
        this.field_22767 = onPress;
        this.field_40755 = narrationSupplier;
    }

    /** builder */
    public static class_4185.class_7840 method_46430(class_2561 message, class_4185.class_4241 onPress) {
        return new class_7840(message, onPress);
    }

    /** onPress */
    public void method_25306() {
        this.field_22767.onPress(this);
    }

    /** onClick: a click presses the button. */
    @Override
    public void method_25348(double mouseX, double mouseY) {
        method_25306();
    }

    /** renderWidget: nothing is drawn. */
    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {  }

    /** client/gui/widget/ButtonWidget$PressAction */
    @FunctionalInterface
    public static interface class_4241 {
        void onPress(class_4185 button);
    }

    /** client/gui/widget/ButtonWidget$Builder */
    public static class class_7840 {
        /** message */
        private final class_2561 field_40756;
        /** onPress */
        private final class_4185.class_4241 field_40757;
        /** tooltip */
        private class_7919 field_41099;
        /** x */
        private int field_40759;
        /** y */
        private int field_40760;
        /** width */
        private int field_40761 = 150;
        /** height */
        private int field_40762 = 20;

        public class_7840(class_2561 message, class_4185.class_4241 onPress) {
            this.field_40756 = message;
            this.field_40757 = onPress;
        }

        /** dimensions */
        public class_4185.class_7840 method_46434(int x, int y, int width, int height) {
            this.field_40759 = x;
            this.field_40760 = y;
            this.field_40761 = width;
            this.field_40762 = height;
            return this;
        }

        /** tooltip */
        public class_4185.class_7840 method_46436(class_7919 tooltip) {
            this.field_41099 = tooltip;
            return this;
        }

        /** build */
        public class_4185 method_46431() {
            // The builder always hands the button the default narration supplier. Minecraft's
            // builder does the same unless its narration-supplier setter was called, and this stub
            // has no such setter.
            class_4185 button = new class_4185(field_40759, field_40760, field_40761, field_40762, field_40756, field_40757, field_40754);
            button.method_47400(field_41099);
            return button;
        }
    }

    /** client/gui/widget/ButtonWidget$NarrationSupplier */
    @FunctionalInterface
    public static interface class_7841 {
        class_5250 createNarrationMessage(Supplier<class_5250> textSupplier);
    }
}
