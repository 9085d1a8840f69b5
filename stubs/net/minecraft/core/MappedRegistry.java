package net.minecraft.core;
// Stand-in of Minecraft 1.20.1 (MappedRegistry): a registry keyed by ResourceLocation, with Forge's aliases.
import java.util.*;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class MappedRegistry<T> implements Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, T> byLocation = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> byValue = new IdentityHashMap<>();
    private final List<T> byId = new ArrayList<>();
    private final Map<ResourceLocation, ResourceLocation> aliases = new LinkedHashMap<>();

    public MappedRegistry(ResourceKey<? extends Registry<T>> key) { this.key = key; }

    /** Adds an entry; an id or an object given twice is refused. */
    @Override
    public synchronized <V extends T> V standin$add(ResourceLocation id, V value) {
        // Unlike Minecraft, which refuses additions once the registry is frozen, this stub never
        // freezes.
        Objects.requireNonNull(value, "null value for " + id);
        if (byLocation.containsKey(id)) throw new IllegalStateException("duplicate id " + id + " in " + key.m_135782_());
        if (byValue.containsKey(value)) throw new IllegalStateException("object registered twice in " + key.m_135782_() + ": " + id + " and " + byValue.get(value));
        byLocation.put(id, value);
        byValue.put(value, id);
        byId.add(value);
        return value;
    }

    /** Forge's alias: an old id resolving to the entry of a new one. */
    public synchronized void addAlias(ResourceLocation from, ResourceLocation to) {
        if (!from.equals(to)) aliases.put(from, to);
    }

    private ResourceLocation resolve(ResourceLocation id) {
        Set<ResourceLocation> seen = new HashSet<>();
        while (id != null && !byLocation.containsKey(id) && seen.add(id)) id = aliases.get(id);
        return id;
    }

    @Override public ResourceKey<? extends Registry<T>> m_123023_() { return key; }
    @Override public ResourceLocation m_7981_(T value) { return byValue.get(value); }
    @Override public T m_7745_(ResourceLocation id) { ResourceLocation r = resolve(id); return r == null ? null : byLocation.get(r); }
    @Override public boolean m_7804_(ResourceLocation id) { ResourceLocation r = resolve(id); return r != null && byLocation.containsKey(r); }
    @Override public Set<ResourceLocation> m_6566_() { return Collections.unmodifiableSet(byLocation.keySet()); }

    @Override public Iterator<T> iterator() { return Collections.unmodifiableList(byId).iterator(); }

    @Override public String toString() { return "Registry[" + key.m_135782_() + "]"; }
}
