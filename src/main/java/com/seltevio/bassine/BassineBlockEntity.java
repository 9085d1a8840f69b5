package com.seltevio.bassine;

import com.seltevio.machine.CuveAPortions;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

/**
 * L'entité de la bassine à confiture : une cuve à portions qui peut aussi être
 * chauffée par un bloc du tag {@code morefood_extract:chauffe_la_bassine} placé
 * dessous.
 */
public class BassineBlockEntity extends CuveAPortions {

    /** Consommation d'énergie, en FE par tick. */
    public static final int FE_PAR_TICK = 25;

    public BassineBlockEntity(BlockPos pos, BlockState etat) {
        super(Bassine.BASSINE_BE.get(), pos, etat, Bassine.GENRE, "bassine",
                BassineBlock.EN_MARCHE, FE_PAR_TICK);
    }

    /** Vrai si la cuve avance d'elle-même, sinon si un feu la chauffe par-dessous. */
    @Override
    protected boolean avancer(ServerLevel niveau, boolean simulation) {
        // The parent's answer comes first. The block below only counts when the parent returns
        // false, and checking it only reads the world, so simulation does not matter here.
        if (super.avancer(niveau, simulation)) {
            return true;
        }
        return feuDessous(niveau);
    }

    /** Le bloc sous la bassine figure au tag de chauffe. */
    public boolean feuDessous(ServerLevel niveau) {
        // Only the block directly beneath is checked. A tagged block without the lit property
        // heats as soon as it is there.
        BlockState sous = niveau.m_8055_(f_58858_.m_7495_());
        return sous.m_204336_(Bassine.CHAUFFE_LA_BASSINE)
                // Un bloc qui peut être éteint doit être allumé.
                && (!sous.m_61138_(BlockStateProperties.f_61443_)
                        || sous.m_61143_(BlockStateProperties.f_61443_));
    }

    /** Le son joué à la fin d'une cuisson. */
    @Override
    protected SoundEvent sonDeFin() {
        return SoundEvents.f_11774_;
    }
}
