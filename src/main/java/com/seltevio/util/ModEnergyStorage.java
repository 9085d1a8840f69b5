package com.seltevio.util;

import net.minecraftforge.energy.EnergyStorage;

/** Réserve d'énergie qui prévient son propriétaire à chaque changement. */
public class ModEnergyStorage extends EnergyStorage {

    private final Runnable quandChange;

    public ModEnergyStorage(int capacity, int maxReceive, int maxExtract, Runnable quandChange) {
        super(capacity, maxReceive, maxExtract);
        this.quandChange = quandChange;
    }

    @Override
    public int receiveEnergy(int maxReceive, boolean simulate) {
        int recu = super.receiveEnergy(maxReceive, simulate);
        // The callback fires only on a real change: not while simulating, and not when nothing
        // moved.
        if (recu > 0 && !simulate) quandChange.run();
        return recu;
    }

    @Override
    public int extractEnergy(int maxExtract, boolean simulate) {
        int retire = super.extractEnergy(maxExtract, simulate);
        if (retire > 0 && !simulate) quandChange.run();
        return retire;
    }

    /**
     * Reads the stored amount directly; extraction limits play no part.
     */
    public boolean hasEnough(int amount) {
        return energy >= amount;
    }

    /** Retire jusqu'à {@code amount}, sans passer par la limite d'extraction. */
    public void consume(int amount) {
        // Negative amounts count as zero, and removal stops at what is stored. For example,
        // consume(500) with 300 stored removes 300.
        int retire = Math.min(Math.max(0, amount), energy);
        if (retire == 0) return;
        energy -= retire;
        quandChange.run();
    }

    /** Règle la réserve (chargement), bornée entre zéro et la capacité. */
    public void setEnergy(int value) {
        // Example: with capacity 32000, setEnergy(40000) stores 32000 and setEnergy(-5) stores 0.
        // There is no callback when the value is unchanged.
        int borne = Math.max(0, Math.min(value, capacity));
        if (borne == energy) return;
        energy = borne;
        quandChange.run();
    }
}
