package com.seltevio.meules;

import com.seltevio.machine.BlocDeCuve;
import com.seltevio.machine.CuveAPortions;
import com.seltevio.meules.client.MeulesClient;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Le broyeur à meules : sa forme et son ambiance. Les mécaniques vivent dans
 * {@link BroyeurBlockEntity} et la cuve commune.
 */
public class BroyeurBlock extends BlocDeCuve {

    /** Deux étages de cuve et un montant étroit. */
    private static final VoxelShape FORME = Shapes.m_83124_(
            Block.m_49796_(1.5, 0.0, 1.5, 14.5, 5.0, 14.5),
            Block.m_49796_(1.5, 5.0, 1.5, 14.5, 10.0, 14.5),
            Block.m_49796_(7.0, 5.0, 7.0, 9.0, 15.6, 14.8));

    public BroyeurBlock(BlockBehaviour.Properties proprietes) {
        super(proprietes);
    }

    @Override
    protected VoxelShape forme() {
        return FORME;
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState etat) {
        return new BroyeurBlockEntity(pos, etat);
    }

    @Override
    protected BlockEntityType<? extends CuveAPortions> typeDeCuve() {
        // This must be the same type that m_142194_ creates an entity for.
        return Meules.BROYEUR_BE.get();
    }

    /**
     * L'ambiance des meules : le son partagé de {@link MeulesClient}, et des
     * particules de l'ingrédient en cours tant que la cuve tourne en début de
     * cycle.
     */
    @Override
    protected void ambiance(Level monde, BlockPos pos, BlockState etat, CuveAPortions be) {
        // The sound is called before the early return, so it runs whatever the particle conditions
        // are.
        MeulesClient.son(pos, be);

        // Particles appear only while turning, with an ingredient shown, and while the phase is no
        // more than 0.45.
        if (!be.tourne() || be.apercu().m_41619_() || be.phase() > 0.45f) return;
        RandomSource aleatoire = monde.m_213780_();
        // une chance sur quatre : un éclat de l'ingrédient jaillit sur le pourtour
        if (aleatoire.m_188503_(4) == 0) {
            // The shard spawns 0.3 blocks from the centre at a random angle, 0.6375 blocks up
            // (10.2 pixels, just above the upper tier at 10). It flies outward at 0.05 and upward
            // at 0.12.
            double angle = aleatoire.m_188500_() * Math.PI * 2;
            monde.m_7106_(new ItemParticleOption(ParticleTypes.f_123752_, be.apercu()),
                    pos.m_123341_() + 0.5 + Math.cos(angle) * 0.3, pos.m_123342_() + 0.6375,
                    pos.m_123343_() + 0.5 + Math.sin(angle) * 0.3,
                    Math.cos(angle) * 0.05, 0.12, Math.sin(angle) * 0.05);
        }
    }
}
