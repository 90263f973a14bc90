// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** client/gui/widget/TextFieldWidget */
public class class_342 extends class_339 {
    /** getText */
    public java.lang.String method_1882() { return null; }
    /** setText */
    public void method_1852(java.lang.String p0) {  }
    /** setChangedListener */
    public void method_1863(java.util.function.Consumer p0) {  }
    /** setPlaceholder */
    public void method_47404(class_2561 p0) {  }
    /** setMaxLength */
    public void method_1880(int p0) {  }
}
