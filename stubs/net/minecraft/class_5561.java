// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** block/entity/ViewerCountManager */
public abstract class class_5561 {
    /** viewerCount */
    private int field_27215;

    /** onContainerOpen */
    protected abstract void method_31681(class_1937 world, class_2338 pos, class_2680 state);
    /** onContainerClose */
    protected abstract void method_31683(class_1937 world, class_2338 pos, class_2680 state);
    /** onViewerCountUpdate */
    protected abstract void method_31682(class_1937 world, class_2338 pos, class_2680 state, int oldViewerCount, int newViewerCount);
    /** isPlayerViewing */
    protected abstract boolean method_31679(class_1657 player);

    /** getViewerCount */
    public int method_31678() { return field_27215; }
    /** openContainer */
    public void method_31684(class_1657 player, class_1937 world, class_2338 pos, class_2680 state) {
        int old = field_27215++;
        if (old == 0) method_31681(world, pos, state);
        method_31682(world, pos, state, old, field_27215);
    }
    /** closeContainer */
    public void method_31685(class_1657 player, class_1937 world, class_2338 pos, class_2680 state) {
        if (field_27215 == 0) return;
        int old = field_27215--;
        if (field_27215 == 0) method_31683(world, pos, state);
        method_31682(world, pos, state, old, field_27215);
    }
    /** updateViewerCount: recounts the players of the world that view this container */
    public void method_31686(class_1937 world, class_2338 pos, class_2680 state) {
        int count = 0;
        for (class_1657 player : world.method_18456()) if (method_31679(player)) count++;
        int old = field_27215;
        if (old == count) return;
        field_27215 = count;
        if (count == 0) method_31683(world, pos, state);
        else if (old == 0) method_31681(world, pos, state);
        method_31682(world, pos, state, old, count);
    }
}
