package net.minecraftforge.fml;
// Stand-in of Forge 47 (ModLoadingContext): only the members this mod calls.
import java.util.function.Supplier;
import net.minecraftforge.fml.config.IConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    /**
     * This stub shares one instance across all threads, while Forge keeps a separate context for
     * each thread.
     */
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    private ModContainer active;

    public static ModLoadingContext get() { return INSTANCE; }

    public ModContainer getActiveContainer() {
        return active != null ? active : ModList.get().getModContainerById("minecraft").orElseThrow();
    }

    /** Set by the host around the construction of a mod. */
    public void standin$setActiveContainer(ModContainer container) { this.active = container; }

    public String getActiveNamespace() { return getActiveContainer().getNamespace(); }

    public <T extends Record & IExtensionPoint<T>> void registerExtensionPoint(Class<? extends IExtensionPoint<T>> point, Supplier<T> extension) {
        getActiveContainer().registerExtensionPoint(point, extension);
    }

    public void registerConfig(ModConfig.Type type, IConfigSpec<?> spec) {
        getActiveContainer().addConfig(new ModConfig(type, spec, getActiveContainer()));
    }
}
