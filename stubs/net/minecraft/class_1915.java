// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** village/Merchant */
public interface class_1915 {
    /** getExperience */
    int method_19269();
}
