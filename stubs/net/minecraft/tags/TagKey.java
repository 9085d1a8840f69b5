package net.minecraft.tags;

// Stand-in of Minecraft 1.20.1 (TagKey): only the members this mod calls.
//
// Tag contents live here, in one static table that the host's tag loader fills:
//   TagKey.bind(key, ids)        -- the host, once per tag file (ids of the elements, tags already expanded)
//   key.contains(elementId)      -- ItemStack.is(tag), BlockState.is(tag), Fluid.is(tag) ask this
import com.mojang.serialization.Codec;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(ResourceKey<? extends Registry<T>> f_203867_, ResourceLocation f_203868_) {
    private static final Map<TagKey<?>, Set<ResourceLocation>> CONTENTS = new ConcurrentHashMap<>();

    /** create */
    public static <T> TagKey<T> m_203882_(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        return new TagKey<>(registry, location);
    }

    /** codec: a tag's id, written "ns:path" (a leading '#' is accepted) */
    public static <T> Codec<TagKey<T>> m_203877_(ResourceKey<? extends Registry<T>> registry) {
        return Codec.STRING.comapFlatMap(
                s -> ResourceLocation.read(s.startsWith("#") ? s.substring(1) : s).map(rl -> m_203882_(registry, rl)),
                t -> t.f_203868_().toString());
    }

    /** The host's tag loader: the element ids of this tag (replaces what was bound before). */
    public static void bind(TagKey<?> key, Set<ResourceLocation> ids) {
        CONTENTS.put(key, Set.copyOf(ids));
    }

    /** Is the element with this id (in this tag's registry) in the tag? */
    public boolean contains(ResourceLocation elementId) {
        return CONTENTS.getOrDefault(this, Set.of()).contains(elementId);
    }

    @Override
    public String toString() {
        return "TagKey[" + f_203867_.m_135782_() + " / " + f_203868_ + "]";
    }
}
