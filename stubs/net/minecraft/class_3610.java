// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** fluid/FluidState */
public class class_3610 {
    private final class_3611 fluid;
    private final boolean still;

    public class_3610(class_3611 fluid, boolean still) {
        this.fluid = fluid;
        this.still = still;
    }

    /** getFluid */
    public class_3611 method_15772() { return fluid; }
    /** isStill */
    public boolean method_15771() { return still; }
    /** isOf */
    public boolean method_39360(class_3611 fluid) { return this.fluid == fluid; }
    /** isEmpty */
    public boolean method_15769() { return fluid.method_15794(); }
}
