package net.minecraftforge.fml.config;
// Stand-in of Forge 47 (ConfigTracker): keeps the registered configs by type.
import java.util.*;

public class ConfigTracker {
    public static final ConfigTracker INSTANCE = new ConfigTracker();
    private final EnumMap<ModConfig.Type, Set<ModConfig>> configSets = new EnumMap<>(ModConfig.Type.class);

    /**
     * Forge also rejects a second config with the same file name; this stub keeps both.
     */
    void trackConfig(ModConfig config) {
        configSets.computeIfAbsent(config.getType(), t -> new LinkedHashSet<>()).add(config);
    }

    public Map<ModConfig.Type, Set<ModConfig>> configSets() { return configSets; }
}
