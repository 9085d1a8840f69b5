package net.minecraft.core;
// Stand-in of Minecraft 1.20.1 (HolderLookup): only the members this mod calls.
public interface HolderLookup<T> {
    interface Provider {
    }
}
