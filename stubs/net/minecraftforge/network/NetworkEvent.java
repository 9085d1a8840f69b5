package net.minecraftforge.network;
// Stand-in of Forge 47 (NetworkEvent): only the members this mod calls.
import java.util.concurrent.CompletableFuture;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.server.ServerLifecycleHooks;

public class NetworkEvent {
    public static class Context {
        private final ServerPlayer sender;
        private boolean packetHandled;

        public Context(ServerPlayer sender) { this.sender = sender; }

        /** The player who sent the message to the server; null for a message to the client. */
        public ServerPlayer getSender() { return sender; }

        /** Hands the work to the server's work queue (its executor; one thread, so it runs now). */
        public CompletableFuture<Void> enqueueWork(Runnable work) {
            ServerLifecycleHooks.getCurrentServer().execute(work);
            return CompletableFuture.completedFuture(null);
        }

        public void setPacketHandled(boolean handled) { this.packetHandled = handled; }
    }
}
