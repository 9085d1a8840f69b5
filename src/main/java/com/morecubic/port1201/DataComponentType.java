package com.morecubic.port1201;

import com.mojang.serialization.Codec;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;

/**
 * Genre de composant de données (1.21) : en 1.20.1, sa valeur vit dans le NBT de la pile,
 * sous son identifiant, écrite par son codec (voir {@link Composants}).
 */
public final class DataComponentType<T> {

    /** Le registre propre au portage : identifiant -> genre. */
    static final Map<ResourceLocation, DataComponentType<?>> REGISTRE = new ConcurrentHashMap<>();

    private final Codec<T> codec;
    private ResourceLocation id;

    private DataComponentType(Codec<T> codec) {
        this.codec = codec;
    }

    public static <T> Builder<T> builder() {
        return new Builder<>();
    }

    static void nommer(DataComponentType<?> genre, ResourceLocation id) {
        genre.id = id;
        REGISTRE.put(id, genre);
    }

    ResourceLocation id() {
        if (id == null) throw new IllegalStateException("Genre de composant pas encore enregistré");
        return id;
    }

    Codec<T> codec() {
        if (codec == null) throw new IllegalStateException("Composant " + id + " non persistant");
        return codec;
    }

    @Override
    public String toString() {
        return "DataComponentType[" + id + "]";
    }

    public static final class Builder<T> {
        private Codec<T> codec;

        public Builder<T> persistent(Codec<T> codec) {
            this.codec = codec;
            return this;
        }

        /** En 1.20.1 la valeur voyage dans le NBT de la pile : le codec de flux ne sert pas. */
        public Builder<T> networkSynchronized(StreamCodec<? super FriendlyByteBuf, T> streamCodec) {
            return this;
        }

        public DataComponentType<T> build() {
            return new DataComponentType<>(codec);
        }
    }
}
