package net.minecraftforge.network;
// Stand-in of Forge 47 (NetworkEvent): only the members this mod calls.
import java.util.concurrent.CompletableFuture;
import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    public static class Context {
        private final ServerPlayer sender;
        private boolean packetHandled;

        public Context(ServerPlayer sender) { this.sender = sender; }

        /** The player who sent the message to the server; null for a message to the client. */
        public ServerPlayer getSender() { return sender; }

        /** Runs the work now: the stand-in has a single thread. */
        public CompletableFuture<Void> enqueueWork(Runnable work) {
            work.run();
            return CompletableFuture.completedFuture(null);
        }

        public void setPacketHandled(boolean handled) { this.packetHandled = handled; }
    }
}
