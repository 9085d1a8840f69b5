package net.minecraft.resources;

// Stand-in of Minecraft 1.20.1 (ResourceLocation): only the members this mod calls.
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

public class ResourceLocation implements Comparable<ResourceLocation> {
    /** CODEC */
    public static final Codec<ResourceLocation> f_135803_ = Codec.STRING.comapFlatMap(ResourceLocation::read, ResourceLocation::toString);

    private final String namespace;
    private final String path;

    public ResourceLocation(String namespace, String path) {
        // Bad characters throw IllegalArgumentException here; Minecraft throws its own
        // ResourceLocationException.
        if (!validNamespace(namespace)) throw new IllegalArgumentException("Non [a-z0-9_.-] character in namespace of location: " + namespace + ":" + path);
        if (!validPath(path)) throw new IllegalArgumentException("Non [a-z0-9/._-] character in path of location: " + namespace + ":" + path);
        this.namespace = namespace;
        this.path = path;
    }

    /** "namespace:path", the namespace "minecraft" when left out */
    public ResourceLocation(String location) {
        this(namespaceOf(location), pathOf(location));
    }

    private static String namespaceOf(String location) {
        int i = location.indexOf(':');
        return i > 0 ? location.substring(0, i) : "minecraft";
    }

    private static String pathOf(String location) {
        int i = location.indexOf(':');
        return i >= 0 ? location.substring(i + 1) : location;
    }

    /** tryParse: null when the text is no valid location */
    public static ResourceLocation m_135820_(String location) {
        try {
            return new ResourceLocation(location);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static DataResult<ResourceLocation> read(String location) {
        try {
            return DataResult.success(new ResourceLocation(location));
        } catch (IllegalArgumentException e) {
            return DataResult.error(() -> "Not a valid resource location: " + location + " " + e.getMessage());
        }
    }

    private static boolean validNamespace(String s) {
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (!(c == '_' || c == '-' || c == '.' || c >= 'a' && c <= 'z' || c >= '0' && c <= '9')) return false;
        }
        return true;
    }

    private static boolean validPath(String s) {
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (!(c == '_' || c == '-' || c == '.' || c == '/' || c >= 'a' && c <= 'z' || c >= '0' && c <= '9')) return false;
        }
        return true;
    }

    /** getNamespace */
    public String m_135827_() {
        return namespace;
    }

    /** getPath */
    public String m_135815_() {
        return path;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof ResourceLocation r && r.namespace.equals(namespace) && r.path.equals(path);
    }

    @Override
    public int hashCode() {
        return 31 * namespace.hashCode() + path.hashCode();
    }

    @Override
    public int compareTo(ResourceLocation other) {
        int c = path.compareTo(other.path);
        return c != 0 ? c : namespace.compareTo(other.namespace);
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
