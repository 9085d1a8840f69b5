package net.minecraft.client.server;
// Stand-in of Minecraft 1.20.1 (IntegratedServer): only the members this mod calls. The server of a single-player game, on the client's machine.

import net.minecraft.server.MinecraftServer;

public class IntegratedServer extends MinecraftServer {
}
