package net.minecraftforge.fml;
// Stand-in of Forge 47 (ModList): the mods are minecraft, forge and each [[mods]] of the META-INF/mods.toml files on the classpath,
// and of META-INF/standin/mods.toml (the stand-ins of the other mods, shipped from stubs/ beside the mod's own classes).
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.minecraftforge.fml.javafmlmod.FMLModContainer;

public class ModList {
    private static ModList instance;
    private static final Pattern KEY = Pattern.compile("^\\s*modId\\s*=\\s*\"([^\"]*)\"");
    private final Map<String, ModContainer> mods = new LinkedHashMap<>();

    public static synchronized ModList get() {
        if (instance == null) instance = new ModList();
        return instance;
    }

    private ModList() {
        mods.put("minecraft", new ModContainer("minecraft"));
        mods.put("forge", new ModContainer("forge"));
        try {
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            if (loader == null) loader = ModList.class.getClassLoader();
            for (String name : List.of("META-INF/mods.toml", "META-INF/standin/mods.toml")) {
                for (URL url : Collections.list(loader.getResources(name))) {
                    try (InputStream in = url.openStream()) {
                        read(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read META-INF/mods.toml", e);
        }
    }

    /**
     * Only modId keys inside [[mods]] tables are read, and lines inside '''-quoted text are
     * skipped. A modId seen a second time is kept once, where FML stops loading with a
     * duplicate-mod error.
     */
    private void read(String toml) {
        boolean inMods = false, inText = false;
        String modId = null;
        for (String line : (toml + "\n[end]").split("\n")) {
            int quotes = line.split("'''", -1).length - 1;
            if (inText) { if (quotes % 2 == 1) inText = false; continue; }
            if (quotes % 2 == 1) inText = true;
            String t = line.trim();
            if (t.startsWith("[")) {
                if (modId != null) mods.putIfAbsent(modId, new FMLModContainer(modId));
                modId = null;
                inMods = t.equals("[[mods]]");
                continue;
            }
            Matcher m = KEY.matcher(line);
            if (inMods && m.find()) modId = m.group(1);
        }
    }

    public boolean isLoaded(String modId) { return mods.containsKey(modId); }

    public Optional<? extends ModContainer> getModContainerById(String modId) { return Optional.ofNullable(mods.get(modId)); }
}
