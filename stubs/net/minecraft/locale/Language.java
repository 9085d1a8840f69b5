package net.minecraft.locale;

// Stand-in of Minecraft 1.20.1 (Language): only the members this mod calls.
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.server.packs.resources.ClasspathResources;
import net.minecraft.server.packs.resources.Resource;

/** The translations: every assets/<ns>/lang/en_us.json on the classpath, loaded on first use. */
public class Language {
    private static volatile Language instance;

    private final Map<String, String> translations;

    public Language(Map<String, String> translations) {
        this.translations = Map.copyOf(translations);
    }

    /** getInstance */
    public static Language m_128107_() {
        Language current = instance;
        if (current == null) {
            synchronized (Language.class) {
                if (instance == null) instance = load("en_us");
                current = instance;
            }
        }
        return current;
    }

    /** The lang files of one language code, from every namespace on the classpath. */
    public static Language load(String code) {
        Map<String, String> map = new HashMap<>();
        String file = "lang/" + code + ".json";
        for (Resource r : new ClasspathResources("assets").m_214159_("lang", rl -> rl.m_135815_().equals(file)).values()) {
            try (Reader reader = r.m_215508_()) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                    map.put(e.getKey(), e.getValue().getAsString());
                }
            } catch (Exception e) {
                org.slf4j.LoggerFactory.getLogger(Language.class).warn("Unreadable language file {}: {}", r, e.toString());
            }
        }
        return new Language(map);
    }

    /** getOrDefault: the translation, or the key itself */
    public String m_6834_(String key) {
        return translations.getOrDefault(key, key);
    }
}
