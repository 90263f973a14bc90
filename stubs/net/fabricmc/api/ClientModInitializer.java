// Plain stand-in for Fabric API, which can't be had here: only what the mod calls, written from its callers.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
