// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** network/RegistryByteBuf: a packet buffer that knows the registries */
public class class_9129 extends class_2540 {
    private final class_5455 registryManager;

    public class_9129(class_5455 registryManager) { this.registryManager = registryManager; }

    /** getRegistryManager */
    public class_5455 method_56349() { return registryManager; }
}
