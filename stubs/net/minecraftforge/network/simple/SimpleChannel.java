package net.minecraftforge.network.simple;
// Stand-in of Forge 47 (SimpleChannel): a message to the server is encoded, decoded and handled there for the one player.
import io.netty.buffer.Unpooled;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

public class SimpleChannel {
    private record Message<M>(int index, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                              BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {}

    private final ResourceLocation name;
    private final Map<Class<?>, Message<?>> byClass = new HashMap<>();
    private final Map<Integer, Message<?>> byIndex = new HashMap<>();

    public SimpleChannel(ResourceLocation name) { this.name = name; }

    public <M> void registerMessage(int index, Class<M> messageType, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        if (byIndex.containsKey(index)) throw new IllegalArgumentException("message index " + index + " used twice on " + name);
        Message<M> message = new Message<>(index, encoder, decoder, handler);
        byClass.put(messageType, message);
        byIndex.put(index, message);
    }

    /** To the server: written to a buffer, read back, handled for the server's player. */
    @SuppressWarnings("unchecked")
    public <M> void sendToServer(M message) {
        Message<M> type = (Message<M>) byClass.get(message.getClass());
        if (type == null) throw new IllegalArgumentException("unregistered message " + message.getClass().getName() + " on " + name);
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.writeByte(type.index());
        type.encoder().accept(message, buf);
        Message<Object> received = (Message<Object>) byIndex.get((int) buf.readUnsignedByte());
        Object decoded = received.decoder().apply(buf);
        NetworkEvent.Context context = new NetworkEvent.Context(sender());
        received.handler().accept(decoded, () -> context);
    }

    private static ServerPlayer sender() {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null) throw new IllegalStateException("no server to send to");
        List<ServerPlayer> players = server.m_6846_().m_11314_();
        // The sender is the first player in the server's list, or null when no one is online. In
        // Forge it is the player whose connection carried the message.
        return players.isEmpty() ? null : players.get(0);
    }
}
