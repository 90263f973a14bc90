// Plain stand-in for Minecraft 1.21.1, which can't be had here: the part of its tag loading that the tag checks the mod calls need.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

/** registry/tag/TagGroupLoader: the tag files data/<namespace>/tags/<registry>/<path>.json on the class path, read when the
 * server starts; a tag holds the ids its files list and, for a "#" entry, the ids of the tag it names; no file, no ids */
public final class class_3503 {
    /** the values of each tag's files, by "<namespace>:<registry>/<path>"; a file with "replace" drops the ones read before it */
    private static Map<String, List<String>> values = Map.of();
    private static boolean loaded;

    private class_3503() {}

    /** Reads every tag file on the class path; the class path does not change, so later starts keep what the first read. */
    public static synchronized void load() {
        if (loaded) return;
        Map<String, List<String>> read = new HashMap<>();
        try {
            Enumeration<URL> roots = class_3503.class.getClassLoader().getResources("data");
            while (roots.hasMoreElements()) {
                URI uri = roots.nextElement().toURI();
                if ("jar".equals(uri.getScheme())) {
                    try { FileSystems.newFileSystem(uri, Map.of()); } catch (FileSystemAlreadyExistsException alreadyOpen) { }
                }
                Path root = Path.of(uri);
                try (Stream<Path> files = Files.walk(root)) {
                    for (Path file : (Iterable<Path>) files::iterator) {
                        String[] parts = root.relativize(file).toString().replace('\\', '/').split("/", 3);
                        if (parts.length < 3 || !parts[1].equals("tags") || !parts[2].endsWith(".json")) continue;
                        JsonObject json = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
                        List<String> list = read.computeIfAbsent(parts[0] + ":" + parts[2].substring(0, parts[2].length() - 5), k -> new ArrayList<>());
                        if (json.has("replace") && json.get("replace").getAsBoolean()) list.clear();
                        for (JsonElement value : json.getAsJsonArray("values")) {
                            list.add(value.isJsonObject() ? value.getAsJsonObject().get("id").getAsString() : value.getAsString());
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        values = read;
        loaded = true;
    }

    /** Whether the tag holds the id, itself or through the tags it names. */
    public static boolean contains(class_6862<?> tag, class_2960 id) {
        return contains(tag.comp_326().method_29177().method_12832(), tag.comp_327(), id, new HashSet<>());
    }

    private static boolean contains(String registry, class_2960 tag, class_2960 id, Set<class_2960> seen) {
        if (!seen.add(tag)) return false;
        for (String value : values.getOrDefault(tag.method_12836() + ":" + registry + "/" + tag.method_12832(), List.of())) {
            if (value.startsWith("#") ? contains(registry, class_2960.method_60654(value.substring(1)), id, seen)
                    : class_2960.method_60654(value).equals(id)) return true;
        }
        return false;
    }
}
