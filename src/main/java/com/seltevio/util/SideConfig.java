package com.seltevio.util;

import java.util.function.Predicate;

/**
 * Configuration d'un côté de machine.
 */
public enum SideConfig {
    NONE,
    ITEM_INPUT,
    ITEM_OUTPUT,
    ENERGY_INPUT;

    public SideConfig next() {
        SideConfig[] values = values();
        // Wraps around: ENERGY_INPUT goes back to NONE. The cycle follows declaration order.
        return values[(this.ordinal() + 1) % values.length];
    }

    /**
     * Passe à l'état suivant (en bouclant) jusqu'à tomber sur un état
     * {@code supported} ; {@link #NONE} si aucun ne l'est.
     */
    public SideConfig next(Predicate<SideConfig> supported) {
        SideConfig[] values = values();
        SideConfig candidate = this;
        // Takes at most one full turn, with the current value tested last. If only the current
        // value is supported, it comes back unchanged.
        for (int i = 0; i < values.length; i++) {
            candidate = values[(candidate.ordinal() + 1) % values.length];
            if (supported.test(candidate)) return candidate;
        }
        return NONE;
    }
}
