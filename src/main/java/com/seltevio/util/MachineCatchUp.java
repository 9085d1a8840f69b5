package com.seltevio.util;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;

/**
 * Tient le compte des tics manqués.
 *
 * Un bloc-entité ne tique que tant que son bloc est chargé. Quand il reprend,
 * le temps du monde a avancé d'un bond. Cette classe compare à chaque tic
 * l'heure du monde à celle notée au tic précédent ; l'écart donne le nombre
 * de tics manqués.
 *
 * Elle ne fait pas le travail elle-même : c'est à chaque machine de décider
 * quoi faire de ces tics.
 */
public final class MachineCatchUp {

    private static final String KEY = "LastTick";

    /** L'heure du monde notée au tic précédent, en tics. */
    private long lastTickGameTime;

    /**
     * @return les tics manqués depuis le tic précédent
     */
    public long elapsedSince(Level level) {
        long now = level.m_46467_();

        long missed = 0;
        // Zero means no time recorded yet, either a fresh machine or no saved key, so the first
        // tick catches up nothing. A clock that did not move forward also gives 0. Example: last
        // 100, now 105 gives 4 missed ticks.
        if (lastTickGameTime > 0 && now > lastTickGameTime) {
            // Seuls les tics ENTRE les deux comptent : celui-ci est un tic normal.
            missed = now - lastTickGameTime - 1;
        }

        // The time is recorded on every call, even when nothing was missed.
        lastTickGameTime = now;
        return Math.max(0, missed);
    }

    public void save(CompoundTag tag) {
        // Saving this time lets the gap survive an unload and reload.
        tag.m_128356_(KEY, lastTickGameTime);
    }

    public void load(CompoundTag tag) {
        lastTickGameTime = tag.m_128454_(KEY);
    }
}
