package com.seltevio.presse;

import net.minecraftforge.energy.EnergyStorage;

/** Réserve d'électricité de la presse : elle en reçoit, elle n'en rend pas. */
public class Courant extends EnergyStorage {

    private final Runnable quandChange;

    public Courant(int capacite, Runnable quandChange) {
        // Accepts at most a tenth of the capacity per call and gives nothing back. With capacity
        // 10000, 1000 per receive, no extraction, starting empty.
        super(capacite, capacite / 10, 0, 0);
        this.quandChange = quandChange;
    }

    /** Règle d'autorité la réserve, bornée entre zéro et la capacité. */
    public void poser(int valeur) {
        this.energy = Math.max(0, Math.min(valeur, this.capacity));
    }

    /** Consomme une portion, tout ou rien. Vrai si elle a été payée. */
    public boolean consommer(int combien) {
        if (this.energy < combien) return false;
        this.energy -= combien;
        // The callback runs only when the portion was actually paid.
        quandChange.run();
        return true;
    }

    public boolean suffit(int combien) {
        return this.energy >= combien;
    }

    @Override
    public int receiveEnergy(int propose, boolean simulation) {
        int recu = super.receiveEnergy(propose, simulation);
        // Simulated or zero receipts never notify.
        if (recu > 0 && !simulation) quandChange.run();
        return recu;
    }
}
