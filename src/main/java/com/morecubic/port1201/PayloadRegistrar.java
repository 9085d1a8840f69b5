/*
 * Registers a mod's client-to-server payloads on one Forge channel per mod id and moves them
 * across it. playToServer creates the channel lazily, stores the payload type's codec and handler
 * under its id, and records that id in PAR_GENRE, which PacketDistributor uses to find the channel
 * when sending. Each message is an envelope whose bytes are the type id followed by the payload.
 * Decoding reads the id first to pick the codec, and receiving hands the payload to its handler on
 * the main thread. A type must be registered before it is sent or received, or the lookup throws.
 */
package com.morecubic.port1201;

import java.util.Map;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * Inscrit les charges utiles d'un mod sur un {@link SimpleChannel} Forge 1.20.1 qui lui est propre :
 * un seul message, l'{@link Enveloppe}, porte l'identifiant du genre puis la charge écrite par son codec.
 */
public final class PayloadRegistrar {

    /** Un canal par mod. */
    private static final Map<String, Canal> CANAUX = new ConcurrentHashMap<>();
    /** Genre de charge -> le canal qui la porte. */
    static final Map<ResourceLocation, Canal> PAR_GENRE = new ConcurrentHashMap<>();

    private final String modid;
    private final String version;
    private final boolean optionnel;

    PayloadRegistrar(String modid, String version, boolean optionnel) {
        this.modid = modid;
        this.version = version;
        this.optionnel = optionnel;
    }

    /** Le canal peut manquer de l'autre côté. */
    public PayloadRegistrar optional() {
        // Returns a new registrar; the one it was called on stays non-optional.
        return new PayloadRegistrar(modid, version, true);
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToServer(
            CustomPacketPayload.Type<T> genre, StreamCodec<? super FriendlyByteBuf, T> codec, IPayloadHandler<T> gestion) {
        // Only the first registrar to reach a mod id creates its channel, so a later registrar's
        // version or optional flag has no effect on that channel.
        Canal canal = CANAUX.computeIfAbsent(modid, m -> new Canal(m, version, optionnel));
        // Registering the same id again replaces its codec and handler.
        canal.genres.put(genre.id(), new Genre<>(codec, gestion));
        PAR_GENRE.put(genre.id(), canal);
        return this;
    }

    @FunctionalInterface
    public interface IPayloadHandler<T extends CustomPacketPayload> {
        void handle(T charge, IPayloadContext contexte);
    }

    /** Le seul message du canal : une charge utile. */
    record Enveloppe(CustomPacketPayload charge) {}

    private record Genre<T extends CustomPacketPayload>(StreamCodec<? super FriendlyByteBuf, T> codec,
                                                        IPayloadHandler<T> gestion) {
        /**
         * The casts hold because a Genre is only looked up by the id of the payload's own type.
         */
        @SuppressWarnings("unchecked")
        void ecrire(FriendlyByteBuf tampon, CustomPacketPayload charge) {
            codec.encode(tampon, (T) charge);
        }

        @SuppressWarnings("unchecked")
        void traiter(CustomPacketPayload charge, IPayloadContext contexte) {
            gestion.handle((T) charge, contexte);
        }
    }

    static final class Canal {
        final SimpleChannel canal;
        final Map<ResourceLocation, Genre<?>> genres = new ConcurrentHashMap<>();

        Canal(String modid, String version, boolean optionnel) {
            // With optional set, a peer that lacks the channel is accepted, as well as one
            // reporting the same version. Otherwise the two version strings must be equal.
            Predicate<String> accepte = optionnel ? NetworkRegistry.acceptMissingOr(version) : version::equals;
            canal = NetworkRegistry.newSimpleChannel(new ResourceLocation(modid, "port1201"),
                    () -> version, accepte, accepte);
            canal.registerMessage(0, Enveloppe.class, this::encoder, this::decoder, this::recevoir);
        }

        private Genre<?> genre(ResourceLocation id) {
            Genre<?> g = genres.get(id);
            if (g == null) throw new IllegalArgumentException("Charge utile inconnue : " + id);
            return g;
        }

        private void encoder(Enveloppe enveloppe, FriendlyByteBuf tampon) {
            ResourceLocation id = enveloppe.charge().type().id();
            tampon.m_130085_(id);
            genre(id).ecrire(tampon, enveloppe.charge());
        }

        private Enveloppe decoder(FriendlyByteBuf tampon) {
            // Reads the id before the payload, in the order encoder wrote them.
            return new Enveloppe(genre(tampon.m_130281_()).codec().decode(tampon));
        }

        private void recevoir(Enveloppe enveloppe, Supplier<NetworkEvent.Context> fournisseur) {
            NetworkEvent.Context ctx = fournisseur.get();
            // Comme en 1.21, la charge est traitée sur le fil principal.
            ctx.enqueueWork(() -> genre(enveloppe.charge().type().id()).traiter(enveloppe.charge(), new IPayloadContext() {
                @Override public CompletableFuture<Void> enqueueWork(Runnable travail) { return ctx.enqueueWork(travail); }
                @Override public Player player() { return ctx.getSender(); }
            }));
            // The packet is marked handled at once; the handler itself runs later, from the queued
            // work.
            ctx.setPacketHandled(true);
        }

        void envoyer(CustomPacketPayload charge) {
            canal.sendToServer(new Enveloppe(charge));
        }
    }
}
