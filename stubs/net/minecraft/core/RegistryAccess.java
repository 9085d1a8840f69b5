package net.minecraft.core;
// Stand-in of Minecraft 1.20.1 (RegistryAccess): only the members this mod calls.

public interface RegistryAccess extends HolderLookup.Provider {
    interface Frozen extends RegistryAccess {
    }

    /** fromRegistryOfRegistries */
    static Frozen m_206165_(Registry<? extends Registry<?>> registries) {
        return new Frozen() { };
    }
}
