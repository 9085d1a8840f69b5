package com.seltevio.util;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

/**
 * Limite la synchronisation d'une machine vers le client.
 *
 * On ne vérifie l'état qu'une fois tous les {@code interval} tics, et on
 * n'envoie une mise à jour que si les valeurs surveillées ont changé depuis
 * la dernière synchronisation.
 */
public class MachineSync {

    public static final int DEFAULT_INTERVAL = 5;

    private final int interval;
    private int timer = 0;

    /** L'empreinte des valeurs à la dernière synchro. */
    private long lastFingerprint = Long.MIN_VALUE;

    public MachineSync() {
        this(DEFAULT_INTERVAL);
    }

    public MachineSync(int interval) {
        this.interval = interval;
    }

    public void tick(BlockEntity be, int watched) {
        tick(be, (long) watched);
    }

    public void tick(BlockEntity be, int first, int second) {
        // The second value is masked so that a negative number cannot overwrite the high 32 bits
        // taken by the first.
        tick(be, ((long) first << 32) | (second & 0xFFFFFFFFL));
    }

    /** Trois valeurs : les deux premières empaquetées, puis combinées à la troisième par un facteur 31. */
    public void tick(BlockEntity be, int first, int second, int third) {
        tick(be, (((long) first << 32) | (second & 0xFFFFFFFFL)) * 31L + third);
    }

    /**
     * Envoie une mise à jour du bloc au client si l'empreinte a changé, au plus
     * une fois par intervalle.
     */
    private void tick(BlockEntity be, long fingerprint) {
        // The first check comes on the interval-th call. With an interval of 1 or less, every call
        // checks.
        if (++timer < interval) return;
        timer = 0;

        // Starting from Long.MIN_VALUE means the first check sends, unless the fingerprint is
        // itself that value.
        if (fingerprint == lastFingerprint) return;
        lastFingerprint = fingerprint;

        Level level = be.m_58904_();
        // Updates are only sent from the server side.
        if (level != null && !level.m_5776_()) {
            level.m_7260_(be.m_58899_(), be.m_58900_(), be.m_58900_(), 3);
        }
    }
}
