/*
 * Defines a block that faces one of the FACING directions and holds an InfuseurBlockEntity. It
 * gives that entity a two-part collision shape rotated to match its facing, a server ticker, and a
 * client ticker for sound and smoke. Clicks go through m_6227_ to ItemInteractionResult.utiliser,
 * which picks useItemOn for fluid containers or useWithoutItem to open the block entity's screen
 * on the server. versLeModele and versLeMonde convert between the 0..16 model frame and the
 * rotated block. When the block is replaced by a different block, the entity's contents are
 * dropped before the parent removal runs.
 */
package com.seltevio.infuseur;

import com.seltevio.infuseur.client.InfuseurClient;
import com.morecubic.port1201.ItemInteractionResult;
import com.morecubic.port1201.Utilisable;
import com.seltevio.presse.PresseBlock;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.fluids.FluidUtil;
import net.minecraftforge.network.NetworkHooks;

/**
 * Le bloc de l'infuseur, orienté selon {@code FACING}, avec trois tubes sur le dessus.
 */
public class InfuseurBlock extends BaseEntityBlock implements Utilisable {
    /**
     * Every state carries this property; the shape lookup, rotation, mirroring and the smoke
     * placement all read it.
     */
    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;

    /** Abscisses des 3 tubes dans le repère du modèle (0..16). */
    public static final float[] TUBES_X = {4f, 8f, 12f};
    /** Profondeur des tubes (z du modèle). */
    public static final float TUBE_Z = 8f;
    /** Ordonnée Y des tubes dans le repère du modèle. */
    public static final float TUBE_Y1 = 14f;

    /**
     * Forme : le socle (1–15 × 0–6 × 2–14) plus la partie haute
     * (1.6–14.4 × 6–15.6 × 6.2–9.8).
     */
    private static final VoxelShape FORME = Shapes.m_83110_(
            Block.m_49796_(1, 0, 2, 15, 6, 14),
            Block.m_49796_(1.6, 6, 6.2, 14.4, 15.6, 9.8));
    /**
     * m_5940_ reads one shape per facing from this map, so it must hold an entry for every FACING
     * value the state can take, or the lookup returns null.
     */
    private static final Map<Direction, VoxelShape> FORMES = PresseBlock.tournees(FORME);

    public InfuseurBlock(BlockBehaviour.Properties proprietes) {
        super(proprietes);
        // The default state faces NORTH, which is also the identity case of both coordinate
        // conversions below.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> constructeur) {
        // FACING must be registered here, before the constructor and m_5573_ can set it with
        // m_61124_ on a state.
        constructeur.m_61104_(FACING);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext contexte) {
        // The placed state takes its facing from the placement context, and the shape and smoke
        // positions follow from that value.
        return this.m_49966_().m_61124_(FACING, contexte.m_8125_().m_122424_());
    }

    @Override
    public VoxelShape m_5940_(BlockState etat, BlockGetter monde, BlockPos pos, CollisionContext contexte) {
        // The shape is not computed per call; it is read from the precomputed FORMES map for the
        // current facing.
        return FORMES.get(etat.m_61143_(FACING));
    }

    @Override
    public RenderShape m_7514_(BlockState etat) {
        return RenderShape.MODEL;
    }

    @Override
    public BlockState m_6843_(BlockState etat, Rotation rotation) {
        // Rotation turns only FACING; FORMES and the coordinate conversions then follow the new
        // value.
        return etat.m_61124_(FACING, rotation.m_55954_(etat.m_61143_(FACING)));
    }

    @Override
    public BlockState m_6943_(BlockState etat, Mirror miroir) {
        // A mirror is applied as the rotation it yields for the current facing, so FACING stays
        // one of the four horizontal directions.
        return etat.m_60717_(miroir.m_54846_(etat.m_61143_(FACING)));
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState etat) {
        return new InfuseurBlockEntity(pos, etat);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level monde, BlockState etat,
                                                                  BlockEntityType<T> type) {
        // m_152132_ returns a ticker only when the requested type is INFUSEUR_BE, so other block
        // entity types get none. The client gets the ambiance lambda and the server gets
        // InfuseurBlockEntity::tick.
        if (monde.m_5776_()) {
            // Côté client : son de la cuve et particules
            return m_152132_(type, Infuseur.INFUSEUR_BE.get(),
                    (niveau, position, etatDuBloc, be) -> ambiance(niveau, position, etatDuBloc, be));
        }
        return m_152132_(type, Infuseur.INFUSEUR_BE.get(), InfuseurBlockEntity::tick);
    }

    // --- Conversions entre le repère du modèle et celui du monde ---

    /** Ramène des coordonnées (0..16) dans le repère du modèle selon l'orientation. */
    public static double[] versLeModele(Direction face, double x, double z) {
        // Input is in 0..16 units and so is the output. For EAST, a point at (8, 4) becomes (4,
        // 8), which is the first tube's position in the model frame.
        return switch (face) {
            case EAST -> new double[]{z, 16 - x};
            case SOUTH -> new double[]{16 - x, 16 - z};
            case WEST -> new double[]{16 - z, x};
            default -> new double[]{x, z}; // NORTH
        };
    }

    /** Passe du repère du modèle (0..16) aux coordonnées dans le bloc (0..1) selon l'orientation. */
    public static double[] versLeMonde(Direction face, double x, double z) {
        // This is the inverse turn of versLeModele, but it also divides by 16, so results are in
        // 0..1 inside the block. For EAST, tube (4, 8) gives ((16-8)/16, 4/16) = (0.5, 0.25). For
        // SOUTH it gives (0.75, 0.5).
        return switch (face) {
            case EAST -> new double[]{(16 - z) / 16.0, x / 16.0};
            case SOUTH -> new double[]{(16 - x) / 16.0, (16 - z) / 16.0};
            case WEST -> new double[]{z / 16.0, (16 - x) / 16.0};
            default -> new double[]{x / 16.0, z / 16.0}; // NORTH
        };
    }

    // Un contenant de fluide interagit avec les réservoirs ; sinon, interaction par défaut.
    protected ItemInteractionResult useItemOn(ItemStack tenu, BlockState etat, Level monde, BlockPos pos,
                                              Player joueur, InteractionHand main, BlockHitResult vise) {
        // The && short-circuits, so an item with no contained fluid never reaches the fluid
        // handler and falls through to the default interaction. A container with fluid that the
        // handler refuses also falls through.
        return FluidUtil.getFluidContained(tenu).isPresent()
                && FluidUtil.interactWithFluidHandler(joueur, main, monde, pos, vise.m_82434_())
                ? ItemInteractionResult.sidedSuccess(monde.m_5776_())
                : ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
    }

    // Main nue : ouvre l'interface côté serveur.
    protected InteractionResult useWithoutItem(BlockState etat, Level monde, BlockPos pos, Player joueur,
                                               BlockHitResult vise) {
        // The screen opens only on the server and only when the entity at pos is an infuseur. The
        // buffer carries pos so the client side can find the same block.
        if (joueur instanceof ServerPlayer serveur && monde.m_7702_(pos) instanceof InfuseurBlockEntity infuseur) {
            NetworkHooks.openScreen(serveur, infuseur, tampon -> tampon.m_130064_(pos));
        }
        return InteractionResult.m_19078_(monde.m_5776_());
    }

    /**
     * Côté client : son de la cuve, et fumée au-dessus des tubes qui brûlent tant que
     * l'infuseur chauffe au-delà de 100.
     */
    private static void ambiance(Level monde, BlockPos pos, BlockState etat, InfuseurBlockEntity be) {
        InfuseurClient.son(pos, be);
        // Nothing is shown unless the infuseur is heating and its temperature is strictly above
        // 100; at exactly 100 there is no smoke. The sound call above runs on every client tick
        // regardless.
        if (!be.chauffe() || be.temperature() <= 100.0F) {
            return;
        }
        RandomSource r = monde.m_213780_();
        Direction face = etat.m_61143_(FACING);
        // Un tube sans brûlure ne fume pas ; sinon une chance sur 4 par tick.
        for (int i = 0; i < InfuseurBlockEntity.TUBES; i++) {
            InfuseurBlockEntity.Tube t = be.tube(i);
            if (t.brulure() <= 0f) {
                continue;
            }
            // m_188503_(4) returns 0 to 3, so only a 0 lets a tube smoke, about one tick in four.
            if (r.m_188503_(4) != 0) {
                continue;
            }
            double[] p = versLeMonde(face, TUBES_X[i], TUBE_Z);
            // 0.975 is 15.6/16, the top of the upper part of FORME. The smoke starts there above
            // the tube and drifts upward at 0.03 per tick.
            monde.m_7106_(ParticleTypes.f_123762_,
                    pos.m_123341_() + p[0], pos.m_123342_() + 0.975, pos.m_123343_() + p[1], 0, 0.03, 0);
        }
    }

    // Quand le bloc est remplacé, son contenu est lâché au sol.
    @Override
    public void m_6810_(BlockState etat, Level monde, BlockPos pos, BlockState nouvel, boolean deplace) {
        // Contents are dropped only when the new state belongs to another block, not on a simple
        // state change. This runs before super, while the block entity can still be fetched at
        // pos.
        if (!etat.m_60713_(nouvel.m_60734_()) && monde.m_7702_(pos) instanceof InfuseurBlockEntity infuseur) {
            infuseur.viderDans(pile -> Block.m_49840_(monde, pos, pile));
        }
        super.m_6810_(etat, monde, pos, nouvel, deplace);
    }

    @Override
    public ItemInteractionResult port$avecObjet(ItemStack objet, BlockState etat, Level monde, BlockPos pos,
                                               Player joueur, InteractionHand main, BlockHitResult vis) {
        // Adapter for the Utilisable interface that forwards the call unchanged to useItemOn.
        return useItemOn(objet, etat, monde, pos, joueur, main, vis);
    }

    @Override
    public InteractionResult port$sansObjet(BlockState etat, Level monde, BlockPos pos, Player joueur, BlockHitResult vis) {
        // Adapter for the Utilisable interface that forwards the call unchanged to useWithoutItem.
        return useWithoutItem(etat, monde, pos, joueur, vis);
    }

    /** Aiguille le clic vers useItemOn ou useWithoutItem. */
    @Override
    public InteractionResult m_6227_(BlockState etat, Level monde, BlockPos pos, Player joueur,
                                     InteractionHand main, BlockHitResult vis) {
        // utiliser receives both handlers; the file shows only that it chooses between them.
        return ItemInteractionResult.utiliser(this::useItemOn, this::useWithoutItem,
                etat, monde, pos, joueur, main, vis);
    }
}
