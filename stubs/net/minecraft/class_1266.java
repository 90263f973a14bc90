// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** world/LocalDifficulty */
public class class_1266 {
    /** globalDifficulty */
    private final class_1267 field_5798;

    public class_1266(class_1267 difficulty) {
        this.field_5798 = difficulty;
    }

    /** getGlobalDifficulty */
    public class_1267 method_5454() { return field_5798; }
}
