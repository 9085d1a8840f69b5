package net.minecraftforge.network;
// Stand-in of Forge 47 (NetworkRegistry): only the members this mod calls.
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkRegistry {
    public static final String ABSENT = "ABSENT \uD83E\uDD14";
    private static final Map<ResourceLocation, SimpleChannel> CHANNELS = new LinkedHashMap<>();

    public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> networkProtocolVersion,
                                                 Predicate<String> clientAcceptedVersions, Predicate<String> serverAcceptedVersions) {
        if (CHANNELS.containsKey(name)) throw new IllegalArgumentException("Network channel already registered: " + name);
        String version = networkProtocolVersion.get();
        if (!clientAcceptedVersions.test(version) || !serverAcceptedVersions.test(version))
            throw new IllegalStateException("channel " + name + " refuses its own version " + version);
        // Forge checks the accepted versions against the other side during the login handshake.
        // This stub has no handshake and only tests its own version once, at creation.
        SimpleChannel channel = new SimpleChannel(name);
        CHANNELS.put(name, channel);
        return channel;
    }

    public static Predicate<String> acceptMissingOr(String protocolVersion) {
        return v -> ABSENT.equals(v) || protocolVersion.equals(v);
    }
}
