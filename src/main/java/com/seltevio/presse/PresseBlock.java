/*
 * Defines the oil press block: a shape turned toward its facing, a block entity ticked on one side
 * of the level check, and the player interactions. An item the entity accepts for pressing is
 * poured into it. A fluid container exchanges with the entity's fluid handler. On a server level,
 * useWithoutItem makes the press turn. Both paths are reached through m_6227_ and through the
 * Utilisable ports alike, and on removal the entity's contents can be dropped at its position.
 */
package com.seltevio.presse;

import com.morecubic.port1201.ItemInteractionResult;
import com.morecubic.port1201.Utilisable;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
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
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.fluids.FluidUtil;

public class PresseBlock extends BaseEntityBlock implements Utilisable {

    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;

    /** Socle et trois pièces posées dessus. */
    private static final VoxelShape FORME = Shapes.m_83124_(
            Block.m_49796_(1, 0, 2, 15, 5, 14),
            Block.m_49796_(2.5, 5, 5.5, 14, 11.5, 10.5),
            Block.m_49796_(6, 11, 4.5, 12, 16, 11.5),
            Block.m_49796_(5.5, 5, 0.5, 10.5, 9, 5));
    /**
     * Computed once at class load for all six directions; UP and DOWN fall to the default branch
     * of versLeMonde, so they get the north shape.
     */
    private static final Map<Direction, VoxelShape> FORMES = tournees(FORME);

    public PresseBlock(BlockBehaviour.Properties proprietes) {
        super(proprietes);
        m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    /** Tourne des coordonnées locales (en seizièmes, prévues plein nord) vers la
     *  face donnée ; rend x et z en fractions de bloc. */
    public static double[] versLeMonde(Direction face, double x, double z) {
        // Rotates about the block's centre. With x=1, z=2: EAST gives {14/16, 1/16}, SOUTH gives
        // {15/16, 14/16} and WEST gives {2/16, 15/16}. Any other face keeps the north coordinates.
        return switch (face) {
            case NORTH -> new double[]{x / 16.0, z / 16.0};
            case SOUTH -> new double[]{(16 - x) / 16.0, (16 - z) / 16.0};
            case WEST -> new double[]{z / 16.0, (16 - x) / 16.0};
            case EAST -> new double[]{(16 - z) / 16.0, x / 16.0};
            default -> new double[]{x / 16.0, z / 16.0};
        };
    }

    /** Une forme prévue plein nord, tournée vers chaque face comme {@link #versLeMonde}. */
    public static Map<Direction, VoxelShape> tournees(VoxelShape nord) {
        Map<Direction, VoxelShape> formes = new EnumMap<>(Direction.class);
        for (Direction face : Direction.values()) {
            VoxelShape forme = null;
            // Each box is turned separately: two corners are scaled to sixteenths, rotated and
            // rebuilt into a box with the same height.
            for (AABB b : nord.m_83299_()) {
                double[] a = versLeMonde(face, b.f_82288_ * 16, b.f_82290_ * 16);
                double[] c = versLeMonde(face, b.f_82291_ * 16, b.f_82293_ * 16);
                // Turning can swap which corner is smaller, but AABB orders each axis itself. The
                // base box 1..15, 2..14 turned EAST gives corners (14/16, 1/16) and (2/16, 15/16),
                // that is x 2/16..14/16 and z 1/16..15/16.
                VoxelShape boite = Shapes.m_83064_(new AABB(a[0], b.f_82289_, a[1], c[0], b.f_82292_, c[1]));
                // The first box starts the union; a source shape with no boxes would leave null
                // for that face.
                forme = forme == null ? boite : Shapes.m_83110_(forme, boite);
            }
            formes.put(face, forme);
        }
        return formes;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> constructeur) {
        constructeur.m_61104_(FACING);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext contexte) {
        return this.m_49966_().m_61124_(FACING, contexte.m_8125_().m_122424_());
    }

    @Override
    public VoxelShape m_5940_(BlockState etat, BlockGetter monde, BlockPos pos,
                            CollisionContext contexte) {
        // Looks up the precomputed shape, so no rotation is done per query.
        return FORMES.get(etat.m_61143_(FACING));
    }

    @Override
    public RenderShape m_7514_(BlockState etat) {
        return RenderShape.MODEL;
    }

    @Override
    public BlockState m_6843_(BlockState etat, Rotation rotation) {
        return etat.m_61124_(FACING, rotation.m_55954_(etat.m_61143_(FACING)));
    }

    @Override
    public BlockState m_6943_(BlockState etat, Mirror miroir) {
        return etat.m_60717_(miroir.m_54846_(etat.m_61143_(FACING)));
    }

    /* === Entité et serveur === */

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState etat) {
        return new PresseBlockEntity(pos, etat);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level monde, BlockState etat,
                                                                   BlockEntityType<T> type) {
        // No ticker when the level check is true; otherwise the helper gets PRESSE_BE and a lambda
        // that forwards to the static tick.
        if (monde.m_5776_()) return null;
        return m_152132_(type, Presse.PRESSE_BE.get(), (niveau, position, etatCourant, entite) ->
                PresseBlockEntity.tick(niveau, position, etatCourant, entite));
    }

    /* === Interaction : verser, seau, ou tourner === */

    protected ItemInteractionResult useItemOn(ItemStack tenu, BlockState etat, Level monde,
                                              BlockPos pos, Player joueur, InteractionHand main,
                                              BlockHitResult vise) {
        // Any block entity other than a press at pos, including none, passes on to the default
        // block interaction.
        if (!(monde.m_7702_(pos) instanceof PresseBlockEntity presse)) {
            return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
        }
        if (PresseBlockEntity.sePresse(tenu)) {
            if (!monde.m_5776_()) {
                // verser gets a copy, so the held stack changes only here, from the remainder; if
                // the remainder matches the held stack, nothing was taken and the call ends with
                // CONSUME and no sound.
                ItemStack reste = presse.verser(tenu.m_41777_());
                if (reste.m_41613_() == tenu.m_41613_()) return ItemInteractionResult.CONSUME;
                // When the player flag tested here is set, the held stack is left as it was;
                // otherwise it takes the remainder's size.
                if (!joueur.m_150110_().f_35937_) tenu.m_41764_(reste.m_41613_());
                monde.m_5594_(null, pos, SoundEvents.f_11839_,
                        SoundSource.BLOCKS, 0.8f, 0.8f);
            }
            return ItemInteractionResult.sidedSuccess(monde.m_5776_());
        }
        // An item with a fluid handler is exchanged through FluidUtil with the press's handler on
        // the clicked face; a failed exchange still returns CONSUME, so the default interaction
        // does not run.
        if (FluidUtil.getFluidHandler(tenu).isPresent()) {
            if (FluidUtil.interactWithFluidHandler(joueur, main, monde, pos, vise.m_82434_()))
                return ItemInteractionResult.sidedSuccess(monde.m_5776_());
            return ItemInteractionResult.CONSUME;
        }
        return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
    }

    protected InteractionResult useWithoutItem(BlockState etat, Level monde, BlockPos pos,
                                               Player joueur, BlockHitResult vise) {
        // Turning needs both a ServerLevel and a press entity at pos; either way, the same sided
        // result is returned.
        if (monde instanceof ServerLevel serveur
                && monde.m_7702_(pos) instanceof PresseBlockEntity presse) {
            presse.tourner(serveur, joueur);
        }
        return InteractionResult.m_19078_(monde.m_5776_());
    }

    @Override
    public void m_6810_(BlockState etat, Level monde, BlockPos pos, BlockState nouvel,
                           boolean deplace) {
        // Contents are emptied only when the new state fails the same-block check, and before the
        // super call, while the entity can still be fetched at pos; each stack passed to the
        // callback is dropped there.
        if (!etat.m_60713_(nouvel.m_60734_()) && monde.m_7702_(pos) instanceof PresseBlockEntity presse) {
            presse.viderDans(pile -> Block.m_49840_(monde, pos, pile));
        }
        super.m_6810_(etat, monde, pos, nouvel, deplace);
    }

    @Override
    public InteractionResult m_6227_(BlockState etat, Level monde, BlockPos pos, Player joueur,
                                     InteractionHand main, BlockHitResult vise) {
        // Both interaction methods are handed to the shared router with the original arguments,
        // and the Utilisable ports below forward to the same two methods.
        return ItemInteractionResult.utiliser(this::useItemOn, this::useWithoutItem,
                etat, monde, pos, joueur, main, vise);
    }

    /* === Ports Utilisable === */

    @Override
    public ItemInteractionResult port$avecObjet(ItemStack objet, BlockState etat, Level monde,
                                                BlockPos pos, Player joueur, InteractionHand main,
                                                BlockHitResult vise) {
        return useItemOn(objet, etat, monde, pos, joueur, main, vise);
    }

    @Override
    public InteractionResult port$sansObjet(BlockState etat, Level monde, BlockPos pos,
                                            Player joueur, BlockHitResult vise) {
        return useWithoutItem(etat, monde, pos, joueur, vise);
    }
}
