// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** client/sound/SoundManager: plays nothing. */
public class class_1144 {
    /** play */
    public void method_4873(class_1113 sound) {  }
}
