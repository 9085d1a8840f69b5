package com.seltevio.util;

import java.util.function.Function;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

/**
 * Partage de FE entre machines voisines.
 *
 * Chaque machine égalise son énergie avec les voisines du type donné qui
 * passent le filtre : elle leur cède la moitié de l'écart, dans la limite
 * du transfert maximal.
 */
public final class EnergyChain {

    private EnergyChain() {}

    /** @see #equalize(Level, BlockPos, ModEnergyStorage, int, Class, Function, Predicate) */
    public static <T extends BlockEntity> void equalize(Level level, BlockPos pos, ModEnergyStorage energy,
                                                        int maxTransfer, Class<T> neighborType,
                                                        Function<T, ModEnergyStorage> neighborEnergy) {
        equalize(level, pos, energy, maxTransfer, neighborType, neighborEnergy, neighbor -> true);
    }

    public static <T extends BlockEntity> void equalize(Level level, BlockPos pos, ModEnergyStorage energy,
                                                        int maxTransfer, Class<T> neighborType,
                                                        Function<T, ModEnergyStorage> neighborEnergy,
                                                        Predicate<T> neighborFilter) {
        for (Direction dir : Direction.values()) {
            BlockEntity neighborBe = level.m_7702_(pos.m_121945_(dir));
            // A missing neighbour fails isInstance. The filter only sees neighbours of the right
            // type.
            if (!neighborType.isInstance(neighborBe) || !neighborFilter.test(neighborType.cast(neighborBe))) continue;
            ModEnergyStorage neighborStorage = neighborEnergy.apply(neighborType.cast(neighborBe));
            int diff = energy.getEnergyStored() - neighborStorage.getEnergyStored();
            // Only the richer side gives; the poorer neighbour evens out on its own call. A gap of
            // 1 is skipped because diff / 2 would be 0. Example: 1000 against 200 sends
            // min(maxTransfer, 400).
            if (diff > 1) {
                int transfer = Math.min(maxTransfer, diff / 2);
                int accepted = neighborStorage.receiveEnergy(transfer, false);
                if (accepted > 0) {
                    // Only what the neighbour accepted is debited, so a full neighbour costs
                    // nothing. Later directions see the already reduced store.
                    energy.consume(accepted);
                }
            }
        }
    }
}
