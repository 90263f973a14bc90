// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** block/entity/ChestLidAnimator */
public class class_5560 {
    /** open */
    private boolean field_27212;
    /** progress */
    private float field_27213;
    /** lastProgress */
    private float field_27214;

    /** step: the lid moves a tenth of the way per tick */
    public void method_31672() {
        this.field_27214 = field_27213;
        if (!field_27212 && field_27213 > 0.0F) field_27213 = Math.max(field_27213 - 0.1F, 0.0F);
        else if (field_27212 && field_27213 < 1.0F) field_27213 = Math.min(field_27213 + 0.1F, 1.0F);
    }
    /** getProgress */
    public float method_31673(float delta) { return field_27214 + delta * (field_27213 - field_27214); }
    /** setOpen */
    public void method_31674(boolean open) { this.field_27212 = open; }
}
