/*
 * Adapts a read-only recipe input to the Container interface that 1.20.1 recipes take:
 * implementers give only a size and a per-slot getter, and the defaults derive the rest.
 */
package com.morecubic.port1201;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * L'entrée d'une recette (1.21) : la 1.20.1 veut un {@link Container}, en lecture seule ici.
 * Reste à donner {@code m_8020_} (la pile d'une place) et {@link #size()}.
 */
public interface RecipeInput extends Container {

    int size();

    @Override
    default int m_6643_() {
        return size();
    }

    @Override
    default boolean m_7983_() {
        // Stops at the first slot whose stack reports m_41619_ as false; a size of 0 counts as
        // empty.
        for (int i = 0; i < size(); i++) {
            if (!m_8020_(i).m_41619_()) return false;
        }
        return true;
    }

    @Override
    default ItemStack m_7407_(int place, int nombre) {
        // Every removing or writing method throws, so a recipe cannot change its input.
        throw new UnsupportedOperationException("entrée de recette en lecture seule");
    }

    @Override
    default ItemStack m_8016_(int place) {
        throw new UnsupportedOperationException("entrée de recette en lecture seule");
    }

    @Override
    default void m_6836_(int place, ItemStack pile) {
        throw new UnsupportedOperationException("entrée de recette en lecture seule");
    }

    @Override
    default void m_6596_() {
    }

    @Override
    default boolean m_6542_(Player joueur) {
        // No player restriction is applied.
        return true;
    }

    @Override
    default void m_6211_() {
        throw new UnsupportedOperationException("entrée de recette en lecture seule");
    }
}
