package com.seltevio.util;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/**
 * La température du lieu où se trouve la machine.
 *
 * On regarde les blocs autour : le feu, la lave et le magma réchauffent,
 * la glace refroidit.
 */
public final class AmbientTemperature {

    /**
     * scan only ever returns one of these three values.
     */
    public static final int COLD = -5;
    public static final int NORMAL = 20;
    public static final int HOT = 30;

    /** Toutes les trois secondes environ : l'environnement change lentement. */
    public static final int SCAN_INTERVAL = 60;

    /**
     * A radius of 5 covers an 11 × 11 × 11 cube, 1331 blocks per scan, which is why scans are
     * spaced by SCAN_INTERVAL.
     */
    private static final int SCAN_RADIUS = 5;

    private AmbientTemperature() {}

    public static int scan(Level level, BlockPos pos) {
        // With no level, the machine is treated as being at the normal temperature.
        if (level == null) return NORMAL;

        boolean hot = false;
        boolean cold = false;
        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();

        // All three loops stop once heat is found. Heat wins over cold, so a cold find keeps the
        // scan going.
        for (int dx = -SCAN_RADIUS; dx <= SCAN_RADIUS && !hot; dx++)
        for (int dy = -SCAN_RADIUS; dy <= SCAN_RADIUS && !hot; dy++)
        for (int dz = -SCAN_RADIUS; dz <= SCAN_RADIUS && !hot; dz++) {
            cursor.m_122154_(pos, dx, dy, dz);
            BlockState state = level.m_8055_(cursor);
            if (state.m_60713_(Blocks.f_50083_) || state.m_60713_(Blocks.f_50084_) // feu, feu des âmes
                    || state.m_60713_(Blocks.f_49991_) || state.m_60713_(Blocks.f_50450_)) { // lave, bloc de magma
                hot = true;
            } else if (state.m_60713_(Blocks.f_50126_) || state.m_60713_(Blocks.f_50354_) // glace, glace compactée
                    || state.m_60713_(Blocks.f_50568_)) { // glace bleue
                cold = true;
            }
        }

        if (hot) return HOT;
        if (cold) return COLD;
        return NORMAL;
    }

    /** À zéro degré ou moins, l'eau gèle. */
    public static boolean isFreezing(int celsius) {
        // Of the three levels, only COLD (-5) freezes.
        return celsius <= 0;
    }
}
