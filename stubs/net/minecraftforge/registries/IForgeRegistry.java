package net.minecraftforge.registries;
// Stand-in of Forge 47 (IForgeRegistry): only the members this mod calls.
import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> {
    void register(ResourceLocation key, V value);

    ResourceLocation getKey(V value);
}
