// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** block/entity/ViewerCountManager */
public abstract class class_5561 {
    /** isPlayerViewing */
    protected boolean method_31679(class_1657 p0) { return false; }
    /** openContainer */
    public void method_31684(class_1657 p0, class_1937 p1, class_2338 p2, class_2680 p3) {  }
    /** onContainerOpen */
    protected void method_31681(class_1937 p0, class_2338 p1, class_2680 p2) {  }
    /** onViewerCountUpdate */
    protected void method_31682(class_1937 p0, class_2338 p1, class_2680 p2, int p3, int p4) {  }
    /** closeContainer */
    public void method_31685(class_1657 p0, class_1937 p1, class_2338 p2, class_2680 p3) {  }
    /** onContainerClose */
    protected void method_31683(class_1937 p0, class_2338 p1, class_2680 p2) {  }
    /** updateViewerCount */
    public void method_31686(class_1937 p0, class_2338 p1, class_2680 p2) {  }
}
