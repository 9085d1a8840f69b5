package net.minecraft.network.protocol.game;

// Stand-in of Minecraft 1.20.1 (ClientGamePacketListener): only the members this mod calls.
public interface ClientGamePacketListener {
}
