// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** util/Identifier: namespace:path */
public final class class_2960 implements Comparable<class_2960> {
    /** namespace */
    private final String field_13353;
    /** path */
    private final String field_13355;

    private class_2960(String namespace, String path) {
        this.field_13353 = namespace;
        this.field_13355 = path;
    }

    /** of */
    public static class_2960 method_60655(String namespace, String path) {
        // These checks throw IllegalArgumentException, where Minecraft throws its own
        // InvalidIdentifierException.
        if (!method_20209(namespace)) throw new IllegalArgumentException("Non [a-z0-9_.-] character in namespace of location: " + namespace + ":" + path);
        if (!method_20208(path)) throw new IllegalArgumentException("Non [a-z0-9/._-] character in path of location: " + namespace + ":" + path);
        return new class_2960(namespace, path);
    }
    /** of: "namespace:path", or "path" in the minecraft namespace */
    public static class_2960 method_60654(String id) {
        int colon = id.indexOf(':');
        return colon < 0 ? method_60656(id) : method_60655(colon == 0 ? "minecraft" : id.substring(0, colon), id.substring(colon + 1));
    }
    /** ofVanilla */
    public static class_2960 method_60656(String path) { return method_60655("minecraft", path); }
    /** tryParse: null where the string is no valid identifier */
    public static class_2960 method_12829(String id) {
        try {
            return method_60654(id);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
    /** getNamespace */
    public String method_12836() { return field_13353; }
    /** getPath */
    public String method_12832() { return field_13355; }

    /** isPathValid */
    public static boolean method_20208(String path) {
        for (int i = 0; i < path.length(); i++) {
            char c = path.charAt(i);
            if (!(c == '_' || c == '-' || c >= 'a' && c <= 'z' || c >= '0' && c <= '9' || c == '/' || c == '.')) return false;
        }
        return true;
    }
    /** isNamespaceValid */
    public static boolean method_20209(String namespace) {
        for (int i = 0; i < namespace.length(); i++) {
            char c = namespace.charAt(i);
            if (!(c == '_' || c == '-' || c >= 'a' && c <= 'z' || c >= '0' && c <= '9' || c == '.')) return false;
        }
        return true;
    }

    @Override
    public boolean equals(Object o) { return o instanceof class_2960 id && id.field_13353.equals(field_13353) && id.field_13355.equals(field_13355); }

    @Override
    public int hashCode() { return 31 * field_13353.hashCode() + field_13355.hashCode(); }

    @Override
    public int compareTo(class_2960 o) {
        int c = field_13355.compareTo(o.field_13355);
        return c != 0 ? c : field_13353.compareTo(o.field_13353);
    }

    @Override
    public String toString() { return field_13353 + ":" + field_13355; }
}
