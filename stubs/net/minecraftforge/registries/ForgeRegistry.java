package net.minecraftforge.registries;
// Stand-in of Forge 47 (ForgeRegistry): Forge's view of a registry (the same entries), with aliases.
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final MappedRegistry<V> registry;

    public ForgeRegistry(Registry<V> registry) { this.registry = (MappedRegistry<V>) registry; }

    @Override public void register(ResourceLocation key, V value) { registry.standin$add(key, value); }

    @Override public ResourceLocation getKey(V value) { return registry.m_7981_(value); }

    /** An old id resolving to the entry of a new one. */
    public void addAlias(ResourceLocation from, ResourceLocation to) { registry.addAlias(from, to); }
}
