package net.minecraft.core;
// Stand-in of Minecraft 1.20.1 (Registry): only the members this mod calls.
import java.util.Optional;
import java.util.Set;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface Registry<T> extends Iterable<T> {
    /** key */
    ResourceKey<? extends Registry<T>> m_123023_();

    /** getKey */
    ResourceLocation m_7981_(T value);

    /** get */
    T m_7745_(ResourceLocation id);

    /** containsKey */
    boolean m_7804_(ResourceLocation id);

    /** keySet */
    Set<ResourceLocation> m_6566_();

    /** getOptional */
    default Optional<T> m_6612_(ResourceLocation id) { return Optional.ofNullable(m_7745_(id)); }

    /** byNameCodec: an element written as its id */
    default com.mojang.serialization.Codec<T> m_194605_() {
        return ResourceLocation.f_135803_.comapFlatMap(
                id -> m_7804_(id) ? com.mojang.serialization.DataResult.success(m_7745_(id))
                        : com.mojang.serialization.DataResult.error(() -> "Unknown registry key in " + m_123023_() + ": " + id),
                this::m_7981_);
    }

    /** Stand-in: adds an entry (an id or an object given twice is refused). */
    <V extends T> V standin$add(ResourceLocation id, V value);

    /** register */
    static <V, T extends V> T m_122965_(Registry<V> registry, ResourceLocation id, T value) {
        registry.standin$add(id, value);
        return value;
    }
}
