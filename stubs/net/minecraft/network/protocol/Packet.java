package net.minecraft.network.protocol;

// Stand-in of Minecraft 1.20.1 (Packet): only the members this mod calls.
public interface Packet<T> {
}
