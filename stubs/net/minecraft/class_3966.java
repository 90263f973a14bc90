// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** util/hit/EntityHitResult */
public class class_3966 extends class_239 {
    /** entity */
    private final class_1297 field_17592;

    public class_3966(class_1297 entity, class_243 pos) {
        super(pos);
        this.field_17592 = entity;
    }

    /** getEntity */
    public class_1297 method_17782() { return field_17592; }
    @Override
    public class_239.class_240 method_17783() { return class_239.class_240.field_1331; }
}
