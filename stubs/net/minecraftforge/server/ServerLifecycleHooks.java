package net.minecraftforge.server;
// Stand-in of Forge 47 (ServerLifecycleHooks): only the members this mod calls.
import net.minecraft.server.MinecraftServer;

public class ServerLifecycleHooks {
    private static MinecraftServer currentServer;

    public static MinecraftServer getCurrentServer() { return currentServer; }

    /** Set by the host when it starts a server. */
    public static void standin$setCurrentServer(MinecraftServer server) { currentServer = server; }
}
