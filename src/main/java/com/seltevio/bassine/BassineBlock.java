/*
 * Defines the basin block on top of the shared tank block: a two-box shape, the BassineBlockEntity
 * it creates, the entity type it reports and the client effects while cooking. ambiance receives
 * the tank entity and places every particle at one random point on the liquid surface.
 */
package com.seltevio.bassine;

import com.seltevio.bassine.client.BassineClient;
import com.seltevio.machine.BlocDeCuve;
import com.seltevio.machine.CuveAPortions;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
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

import org.joml.Vector3f;

/**
 * Le bloc de la bassine à confiture : sa forme, son entité et l'ambiance pendant la
 * cuisson.
 */
public class BassineBlock extends BlocDeCuve {

    /** Un pied étroit surmonté d'une cuve plus large. */
    private static final VoxelShape FORME = Shapes.m_83110_(
            Block.m_49796_(1.8D, 0.0D, 1.8D, 14.2D, 3.6D, 14.2D),
            Block.m_49796_(0.6D, 3.6D, 0.6D, 15.4D, 8.4D, 15.4D));

    /** Hauteur de la surface du contenu, en seizièmes de bloc. */
    private static final float SURFACE_Y = 5.4F;

    public BassineBlock(BlockBehaviour.Properties proprietes) {
        super(proprietes);
    }

    @Override
    protected VoxelShape forme() {
        return FORME;
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState etat) {
        return new BassineBlockEntity(pos, etat);
    }

    /**
     * Reports the same entity type that Bassine registers for this block.
     */
    @Override
    protected BlockEntityType<? extends CuveAPortions> typeDeCuve() {
        return Bassine.BASSINE_BE.get();
    }

    /**
     * Son de marche et, pendant la cuisson, bulles, fumée et éclaboussures de la
     * couleur du contenu à la surface.
     */
    @Override
    protected void ambiance(Level monde, BlockPos pos, BlockState etat, CuveAPortions be) {
        // The sound call comes before the running check, so the sound helper is also called on
        // idle ticks, when tourne() is false.
        BassineClient.son(pos, be);
        if (!be.tourne()) {
            return;
        }
        // Picks a point in a disc of radius up to 0.3 block around the block centre, at a height
        // of SURFACE_Y / 16 = 0.3375 block above its base.
        RandomSource aleatoire = monde.m_213780_();
        double angle = aleatoire.m_188500_() * Math.PI * 2.0D;
        double rayon = aleatoire.m_188500_() * 0.3D;
        double x = pos.m_123341_() + 0.5D + Math.cos(angle) * rayon;
        double y = pos.m_123342_() + SURFACE_Y / 16.0F;
        double z = pos.m_123343_() + 0.5D + Math.sin(angle) * rayon;
        // Each effect rolls on its own: about one call in 2 spawns the first particle, one in 5
        // spawns the second 0.15 higher, and one in 12 spawns the dust.
        if (aleatoire.m_188503_(2) == 0) {
            monde.m_7106_(ParticleTypes.f_123772_, x, y, z, 0.0D, 0.02D, 0.0D);
        }
        if (aleatoire.m_188503_(5) == 0) {
            monde.m_7106_(ParticleTypes.f_123796_, x, y + 0.15D, z, 0.0D, 0.03D, 0.0D);
        }
        if (aleatoire.m_188503_(12) == 0) {
            int couleur = be.couleur();
            // Splits 0xRRGGBB into 0–1 channels; for example, 0xFF8000 gives (1.0, 0.502, 0.0).
            Vector3f teinte = new Vector3f((couleur >> 16 & 0xFF) / 255.0F,
                    (couleur >> 8 & 0xFF) / 255.0F,
                    (couleur & 0xFF) / 255.0F);
            DustParticleOptions poussiere = new DustParticleOptions(teinte, 0.9F);
            // The dust flies outward along the same angle used to place it, at 0.6 sideways and
            // 0.6 upward.
            monde.m_7106_(poussiere, x, y + 0.05D, z,
                    Math.cos(angle) * 0.6D, 0.6D, Math.sin(angle) * 0.6D);
        }
    }
}
