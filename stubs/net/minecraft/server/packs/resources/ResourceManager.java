package net.minecraft.server.packs.resources;

// Stand-in of Minecraft 1.20.1 (ResourceManager): only the members this mod calls.
import java.util.Map;
import java.util.function.Predicate;
import net.minecraft.resources.ResourceLocation;

public interface ResourceManager extends ResourceProvider {
    /** listResources: every resource under the folder {@code path} (of any namespace) whose id passes the filter */
    Map<ResourceLocation, Resource> m_214159_(String path, Predicate<ResourceLocation> filter);
}
