package com.seltevio.util;

import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;

/**
 * Les valeurs d'énergie peuvent dépasser {@code Short.MAX_VALUE}. Chaque valeur est
 * synchronisée serveur→client en deux shorts (bas, haut) via {@code ContainerData}.
 */
public final class WideContainerData implements ContainerData {

    private final ContainerData values;

    private WideContainerData(ContainerData values) {
        this.values = values;
    }

    /** Enveloppe un stockage de valeurs larges côté serveur. */
    public static ContainerData wrap(ContainerData values) {
        return new WideContainerData(values);
    }

    /** Côté client : le stockage qui recevra {@code count} valeurs larges. */
    public static ContainerData client(int count) {
        // Each wide value takes two slots, low half then high half.
        return new SimpleContainerData(count * 2);
    }

    /**
     * Lit les shorts bruts d'un menu et rend la valeur large {@code index}.
     */
    public static int read(ContainerData raw, int index) {
        // The mask clears any sign the low half carries. The shift restores the high half.
        // Example: 100000 is split into 34464 and 1, and 34464 | 1 << 16 gives it back.
        return (raw.m_6413_(index * 2) & 0xFFFF) | (raw.m_6413_(index * 2 + 1) << 16);
    }

    @Override
    public int m_6413_(int index) {
        int value = values.m_6413_(index / 2);
        // Even index is the low 16 bits, odd index is the high 16 bits by unsigned shift.
        return index % 2 == 0 ? value & 0xFFFF : value >>> 16;
    }

    @Override
    public void m_8050_(int index, int value) {
        // Lecture seule : les valeurs viennent du stockage enveloppé
    }

    @Override
    public int m_6499_() {
        // Two slots are exposed for each wrapped value.
        return values.m_6499_() * 2;
    }
}
