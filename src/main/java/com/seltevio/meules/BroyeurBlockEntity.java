package com.seltevio.meules;

import com.seltevio.machine.CuveAPortions;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Le broyeur à meules sur cuve : tout est dans la cuve commune.
 */
public class BroyeurBlockEntity extends CuveAPortions {

    /** Consommation d'énergie par tick de marche. */
    public static final int FE_PAR_TICK = 30;

    /**
     * The type, recipe genre and running property passed here must match the ones Meules registers
     * and BroyeurBlock uses.
     */
    public BroyeurBlockEntity(BlockPos pos, BlockState etat) {
        super(Meules.BROYEUR_BE.get(), pos, etat, Meules.GENRE,
                "meules", BroyeurBlock.EN_MARCHE, FE_PAR_TICK);
    }
}
