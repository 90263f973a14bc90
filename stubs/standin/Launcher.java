// Plain stand-in for Fabric Loader, which can't be had here: it plays the loader's part in starting the mod and no more.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.BlockEntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_2378;
import net.minecraft.class_3929;
import net.minecraft.class_7923;

/** Reads fabric.mod.json from the class path, runs the main then the client entrypoints, and lists what the mod registered. */
public final class Launcher {
    private Launcher() {}

    private static String modId;

    public static void main(String[] args) {
        start();
        for (String line : registered(modId)) System.out.println(line);
        System.out.println("client: " + class_3929.field_17409.size() + " screens, "
                + EntityRendererRegistry.RENDERERS.size() + " entity renderers, "
                + BlockEntityRendererRegistry.RENDERERS.size() + " block-entity renderers, "
                + EntityModelLayerRegistry.PROVIDERS.size() + " model layers");
    }

    /** Starts the mod once, as the loader would: every main entrypoint, then every client entrypoint. */
    public static synchronized void start() {
        if (modId != null) return;
        JsonObject mod;
        try (InputStream in = Launcher.class.getClassLoader().getResourceAsStream("fabric.mod.json")) {
            if (in == null) throw new IllegalStateException("fabric.mod.json is not on the class path");
            mod = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            System.err.println("Could not read fabric.mod.json: " + e);
            System.exit(1);
            return;
        }
        String id = mod.get("id").getAsString();
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        for (String name : entrypoints(entrypoints, "main")) {
            ((ModInitializer) create(name)).onInitialize();
        }
        // Client entrypoints run every time here, whereas Fabric Loader runs them only in a client
        // environment.
        for (String name : entrypoints(entrypoints, "client")) {
            ((ClientModInitializer) create(name)).onInitializeClient();
        }
        modId = id;
    }

    private static List<String> entrypoints(JsonObject entrypoints, String side) {
        List<String> names = new ArrayList<>();
        JsonArray list = entrypoints == null ? null : entrypoints.getAsJsonArray(side);
        // An object entry gives only its value here: its adapter key is ignored, and create loads
        // the value as a plain class name with a no-argument constructor, whereas Fabric Loader's
        // default adapter also accepts a Class::member reference.
        if (list != null) for (JsonElement e : list) names.add(e.isJsonObject() ? e.getAsJsonObject().get("value").getAsString() : e.getAsString());
        return names;
    }

    private static Object create(String name) {
        try {
            return Class.forName(name).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | LinkageError e) {
            System.err.println("Could not load entrypoint " + name + ": " + e);
            System.exit(1);
            return null;
        }
    }

    /** One line a registry of class_7923 that holds entries of the mod: its field and how many. */
    public static List<String> registered(String modId) {
        List<String> lines = new ArrayList<>();
        for (Field f : class_7923.class.getFields()) {
            if (!Modifier.isStatic(f.getModifiers()) || !class_2378.class.isAssignableFrom(f.getType())) continue;
            try {
                @SuppressWarnings("unchecked")
                class_2378<Object> registry = (class_2378<Object>) f.get(null);
                if (registry == null) continue;
                long count = registry.method_10220().filter(v -> modId.equals(registry.method_10221(v).method_12836())).count();
                if (count > 0) lines.add(f.getName() + " (" + registry + "): " + count + " under " + modId);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return lines;
    }
}
