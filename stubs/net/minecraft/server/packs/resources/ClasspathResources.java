package net.minecraft.server.packs.resources;

// Stand-in of Minecraft 1.20.1 (no such class in Minecraft): the stand-in's one resource manager, over the classpath.
//   new ClasspathResources("assets")  -- client resources: assets/<ns>/<path>
//   new ClasspathResources("data")    -- server data: data/<ns>/<path> (recipes, tags)
import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.BiConsumer;
import java.util.function.Predicate;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceLocation;

public class ClasspathResources implements ResourceManager {
    private final String root;

    public ClasspathResources(String root) {
        this.root = root;
    }

    private static ClassLoader loader() {
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        return cl != null ? cl : ClasspathResources.class.getClassLoader();
    }

    @Override
    public Optional<Resource> m_213713_(ResourceLocation location) {
        // Only the class loader's first match for the path counts. Minecraft's resource manager
        // instead takes the file from the highest pack that has it.
        URL url = loader().getResource(root + "/" + location.m_135827_() + "/" + location.m_135815_());
        return url == null ? Optional.empty() : Optional.of(new Resource(url.toString(), url::openStream));
    }

    @Override
    public Map<ResourceLocation, Resource> m_214159_(String path, Predicate<ResourceLocation> filter) {
        Map<ResourceLocation, Resource> found = new TreeMap<>();
        String folder = path.endsWith("/") ? path : path + "/";
        walk((entry, url) -> {
            int slash = entry.indexOf('/');
            if (slash <= 0 || !entry.startsWith(folder, slash + 1)) return;
            ResourceLocation id = ResourceLocation.m_135820_(entry.substring(0, slash) + ":" + entry.substring(slash + 1));
            // An id already found is skipped, so the first classpath folder or jar wins. Minecraft
            // lists resources across packs, and a later pack overrides an earlier one.
            if (id != null && !found.containsKey(id) && filter.test(id)) found.put(id, new Resource(url.toString(), url::openStream));
        });
        return found;
    }

    /** Every file under root/ on the classpath, as "ns/path" and its URL; folders and jars in classpath order. */
    private void walk(BiConsumer<String, URL> visitor) {
        for (File base : bases()) {
            try {
                if (base.isDirectory()) {
                    Path top = base.toPath().resolve(root);
                    if (!Files.isDirectory(top)) continue;
                    try (Stream<Path> files = Files.walk(top)) {
                        for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile).sorted()::iterator) {
                            visitor.accept(top.relativize(file).toString().replace(File.separatorChar, '/'), file.toUri().toURL());
                        }
                    }
                } else if (base.isFile()) {
                    try (JarFile jar = new JarFile(base)) {
                        String prefix = root + "/";
                        for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                            JarEntry entry = e.nextElement();
                            if (entry.isDirectory() || !entry.getName().startsWith(prefix)) continue;
                            visitor.accept(entry.getName().substring(prefix.length()),
                                    new URL("jar:" + base.toURI() + "!/" + entry.getName()));
                        }
                    }
                }
            } catch (IOException ignored) {
                // an unreadable classpath entry holds no resources
            }
        }
    }

    /** The classpath folders and jars that hold root/: those the class loader finds, then java.class.path. */
    private List<File> bases() {
        Set<File> bases = new LinkedHashSet<>();
        try {
            for (Enumeration<URL> e = loader().getResources(root); e.hasMoreElements(); ) {
                URL url = e.nextElement();
                if (url.getProtocol().equals("file")) {
                    bases.add(new File(url.toURI()).getParentFile());
                } else if (url.getProtocol().equals("jar")) {
                    bases.add(new File(((JarURLConnection) url.openConnection()).getJarFileURL().toURI()));
                }
            }
        } catch (IOException | URISyntaxException | IllegalArgumentException ignored) {
            // fall back on java.class.path below
        }
        for (String entry : System.getProperty("java.class.path", "").split(File.pathSeparator)) {
            if (!entry.isEmpty()) bases.add(new File(entry));
        }
        List<File> canonical = new ArrayList<>();
        Set<String> seen = new LinkedHashSet<>();
        for (File f : bases) {
            File c = f.getAbsoluteFile();
            try {
                c = f.getCanonicalFile();
            } catch (IOException ignored) {
            }
            if (seen.add(c.getPath())) canonical.add(c);
        }
        return canonical;
    }

    @Override
    public String toString() {
        return "ClasspathResources[" + root + "]";
    }
}
