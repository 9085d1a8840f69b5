package net.minecraft.server.packs.resources;

// Stand-in of Minecraft 1.20.1 (ResourceProvider): only the members this mod calls.
import java.util.Optional;
import net.minecraft.resources.ResourceLocation;

@FunctionalInterface
public interface ResourceProvider {
    /** getResource */
    Optional<Resource> m_213713_(ResourceLocation location);
}
