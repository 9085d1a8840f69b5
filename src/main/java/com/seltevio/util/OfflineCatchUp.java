package com.seltevio.util;

import java.util.function.BooleanSupplier;

/**
 * Rattrape les tics passés hors champ.
 *
 * Une machine endormie a pu manquer de nombreux tics. On calcule combien
 * d'opérations elle aurait faites, dans la limite de l'énergie stockée.
 * L'énergie consommée vaut le nombre de tics travaillés multiplié par
 * {@code energyPerTick}.
 */
public final class OfflineCatchUp {

    /** Ce qu'il y a à faire : combien d'opérations, et où reprendre pour la suite. */
    public record Plan(int operations, int energyConsumed, int newProgress) {
        /**
         * NOTHING also resets progress to 0, unlike the case with no missed ticks.
         */
        static final Plan NOTHING = new Plan(0, 0, 0);

        public boolean isEmpty() {
            return operations == 0 && energyConsumed == 0;
        }
    }

    /**
     * Les opérations à faire pour des tics manqués.
     *
     * @param elapsedTicks          tics manqués
     * @param currentProgress       avancement courant de l'opération en cours
     * @param maxProgress           durée d'une opération
     * @param energyPerTick         FE consommés à chaque tic de travail
     * @param energyStored          FE en réserve au moment du réveil
     * @param maxOperations         nombre maximal d'opérations
     */
    public static Plan plan(long elapsedTicks, int currentProgress, int maxProgress,
                            int energyPerTick, int energyStored, int maxOperations) {
        if (maxProgress <= 0) {
            throw new IllegalArgumentException("maxProgress must be positive, was " + maxProgress);
        }
        // Aucun tic manqué : l'avancement reste tel quel.
        if (elapsedTicks < 1) {
            return new Plan(0, 0, currentProgress);
        }
        // Invalid limits or a negative store give NOTHING, and progress is reset.
        if (maxOperations <= 0 || energyPerTick < 0 || energyStored < 0) {
            return Plan.NOTHING;
        }

        // L'électricité d'abord : on ne travaille que les tics qu'on peut payer.
        long affordableTicks = energyPerTick > 0 ? (long) energyStored / energyPerTick : Long.MAX_VALUE;
        // An energyPerTick of 0 means energy is unlimited. Example: 1000 FE at 20 per tick pays
        // for 50 ticks.
        long workTicks = Math.min(elapsedTicks, affordableTicks);
        if (workTicks < 1) return Plan.NOTHING;

        // Example: progress 30 with maxProgress 100 and 250 work ticks gives 280, so 2 operations
        // with 80 left over.
        long progressAvailable = currentProgress + workTicks;
        long operations = progressAvailable / maxProgress;
        // L'énergie a manqué avant la fin des tics manqués.
        boolean ranDry = workTicks < elapsedTicks;

        int newProgress;
        if (operations >= maxOperations) {
            // Au plafond, on s'arrête : on ne débite que ce qui a été fait.
            operations = maxOperations;
            // At the cap, only the ticks up to the last operation are charged. Example: 1
            // operation from progress 30 is 70 ticks.
            workTicks = operations * maxProgress - currentProgress;
            newProgress = 0;
        } else if (ranDry) {
            // À sec, l'opération en cours est perdue.
            newProgress = 0;
        } else {
            newProgress = (int) (progressAvailable % maxProgress);
        }

        // This goes negative when currentProgress is above maxOperations × maxProgress.
        if (workTicks < 0) return Plan.NOTHING;
        return new Plan((int) operations, (int) (workTicks * energyPerTick), newProgress);
    }

    /**
     * Ce qui s'est réellement passé.
     *
     * @param energyConsumed l'énergie à débiter pour les opérations réellement faites
     */
    public record Outcome(int operations, int energyConsumed, int newProgress) {}

    /**
     * Rattrape les tics manqués en exécutant les opérations prévues.
     *
     * {@link #plan} ne sait pas si chaque opération pourra vraiment se faire.
     * Si l'exécution s'arrête avant la fin, l'avancement repart de zéro et seule
     * l'énergie des opérations faites est débitée.
     *
     * @param canPerform vrai tant que la prochaine opération peut se faire
     * @param perform    exécute UNE opération
     */
    public static Outcome run(long elapsedTicks, int currentProgress, int maxProgress,
                              int energyPerTick, int energyStored, int maxOperations,
                              BooleanSupplier canPerform, Runnable perform) {
        Plan planned = plan(elapsedTicks, currentProgress, maxProgress,
                energyPerTick, energyStored, maxOperations);

        int completed = 0;
        // Stops early as soon as canPerform turns false.
        for (int i = 0; i < planned.operations() && canPerform.getAsBoolean(); i++) {
            perform.run();
            completed++;
        }

        // A full run keeps the planned result. A short run resets progress.
        int newProgress = completed == planned.operations() ? planned.newProgress() : 0;
        if (completed == planned.operations()) return new Outcome(completed, planned.energyConsumed(), newProgress);
        // newProgress is 0 here, so this is completed × maxProgress - currentProgress. Example: 1
        // of 2 from 30 is 70 ticks. If nothing completes, the result is negative and no energy is
        // charged.
        long ticksWorked = (long) completed * maxProgress + newProgress - currentProgress;
        return new Outcome(completed,
                ticksWorked > 0 ? (int) Math.min(Integer.MAX_VALUE, ticksWorked * energyPerTick) : 0,
                newProgress);
    }

    private OfflineCatchUp() {}
}
