package com.morecubic.port1201;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.ItemStack;

/** Les composants de données d'une pile, gardés dans son NBT sous l'identifiant de leur genre. */
public final class Composants {

    private Composants() {}

    /** La valeur du composant, ou {@code null} si la pile ne le porte pas. */
    public static <T> T get(ItemStack pile, DataComponentType<T> genre) {
        CompoundTag tag = pile.m_41783_();
        String cle = genre.id().toString();
        if (tag == null || !tag.m_128441_(cle)) return null;
        return genre.codec().parse(NbtOps.f_128958_, tag.m_128423_(cle)).result().orElse(null);
    }

    public static <T> void set(ItemStack pile, DataComponentType<T> genre, T valeur) {
        Tag ecrit = genre.codec().encodeStart(NbtOps.f_128958_, valeur).result()
                .orElseThrow(() -> new IllegalArgumentException("Composant " + genre + " illisible : " + valeur));
        pile.m_41784_().m_128365_(genre.id().toString(), ecrit);
    }
}
