/*
 * Holds stream codecs that move values across network buffers: fixed-width ints, variable-length
 * ints, item stacks, ingredients, and a list operation that wraps any element codec. The
 * variable-length helpers serve both VAR_INT and the list codec, which uses them for its size
 * prefix.
 */
package com.morecubic.port1201;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

/** Les codecs de flux de base. */
public final class ByteBufCodecs {

    private ByteBufCodecs() {}

    public static final StreamCodec<ByteBuf, Integer> INT = StreamCodec.of(ByteBuf::writeInt, ByteBuf::readInt);

    public static final StreamCodec<ByteBuf, Integer> VAR_INT = StreamCodec.of(ByteBufCodecs::ecrireVarInt,
            ByteBufCodecs::lireVarInt);

    public static final StreamCodec<FriendlyByteBuf, ItemStack> ITEM_STACK = StreamCodec.of(
            (tampon, pile) -> tampon.m_130055_(pile), FriendlyByteBuf::m_130267_);

    public static final StreamCodec<FriendlyByteBuf, Ingredient> INGREDIENT = StreamCodec.of(
            (tampon, ingredient) -> ingredient.m_43923_(tampon), Ingredient::m_43940_);

    /** Une liste : sa taille, puis chaque élément. */
    public static <B extends ByteBuf, V> StreamCodec.CodecOperation<B, V, List<V>> list() {
        // Encoding writes the size as a VarInt and then each element in order. Decoding reads the
        // size and then exactly that many elements, so both sides must use the same element codec.
        return codec -> StreamCodec.of((tampon, liste) -> {
            ecrireVarInt(tampon, liste.size());
            for (V v : liste) codec.encode(tampon, v);
        }, tampon -> {
            int n = lireVarInt(tampon);
            List<V> liste = new ArrayList<>(Math.min(n, 65536)); // la taille lue n'est pas crue d'avance
            for (int i = 0; i < n; i++) liste.add(codec.decode(tampon));
            return liste;
        });
    }

    static void ecrireVarInt(ByteBuf tampon, int valeur) {
        // Each byte carries seven bits, and the high bit stays set while more bytes follow. For
        // example, 300 is written as 0xAC then 0x02. The unsigned shift makes any negative value
        // take five bytes.
        while ((valeur & ~0x7F) != 0) {
            tampon.writeByte((valeur & 0x7F) | 0x80);
            valeur >>>= 7;
        }
        tampon.writeByte(valeur);
    }

    static int lireVarInt(ByteBuf tampon) {
        int valeur = 0;
        // Shifts from 0 to 28 allow at most five bytes; if the fifth byte still has its high bit
        // set, the method throws.
        for (int decalage = 0; decalage < 35; decalage += 7) {
            byte b = tampon.readByte();
            valeur |= (b & 0x7F) << decalage;
            if ((b & 0x80) == 0) return valeur;
        }
        throw new IllegalStateException("VarInt trop long");
    }
}
