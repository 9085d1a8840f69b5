package net.minecraftforge.fml.config;
// Stand-in of Forge 47 (ModConfig): only the members this mod calls.
import net.minecraftforge.fml.ModContainer;

public class ModConfig {
    public enum Type {
        COMMON, CLIENT, SERVER;
    }

    private final Type type;
    private final IConfigSpec<?> spec;
    private final ModContainer container;

    public ModConfig(Type type, IConfigSpec<?> spec, ModContainer container) {
        this.type = type;
        this.spec = spec;
        this.container = container;
        ConfigTracker.INSTANCE.trackConfig(this);
    }

    public Type getType() { return type; }
    public IConfigSpec<?> getSpec() { return spec; }
    public String getModId() { return container.getModId(); }
}
