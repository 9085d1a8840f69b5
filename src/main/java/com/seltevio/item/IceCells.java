package com.seltevio.item;

import com.seltevio.registry.ModDataComponents;
import com.morecubic.port1201.Composants;

import net.minecraft.world.item.ItemStack;

/**
 * Le timer de vie d'une cellule de glace (les {@link ModDataComponents#CELL_TICKS} restants).
 */
public final class IceCells {
    /** 60 minutes de refroidissement, en ticks (20 ticks/s). */
    public static final int LIFETIME_TICKS = 72000;
    /** Intervalle de vidange, en ticks. */
    public static final int DRAIN_INTERVAL = 20;

    private IceCells() {
    }

    /** Ticks de glace restants d'une cellule (une cellule neuve vaut {@link #LIFETIME_TICKS}). */
    public static int remaining(ItemStack cell) {
        Integer ticks = Composants.get(cell, ModDataComponents.CELL_TICKS.get());
        // A stack without the component counts as a fresh cell, and negative stored values read as
        // 0.
        return ticks == null ? LIFETIME_TICKS : Math.max(0, ticks);
    }

    /**
     * Vieillit une cellule de {@code ticks}. Renvoie {@code true} quand elle est épuisée ;
     * le composant reste alors à {@code 0}.
     */
    public static boolean drain(ItemStack cell, int ticks) {
        int remaining = remaining(cell) - ticks;
        // Overshooting ends at 0 rather than going negative: 15 left, drained by 20, stores 0 and
        // returns true. An exhausted cell returns true on every later call.
        if (remaining <= 0) {
            Composants.set(cell, ModDataComponents.CELL_TICKS.get(), 0);
            return true;
        }
        // Even a fresh cell gets the component written here, so one drain of 20 stores 71980.
        Composants.set(cell, ModDataComponents.CELL_TICKS.get(), remaining);
        return false;
    }
}
