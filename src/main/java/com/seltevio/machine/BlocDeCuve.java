/*
 * Base block for orientable vats whose machine behaviour lives in a CuveAPortions block entity.
 * The block holds a facing and a running flag, serves a shape rotated to the facing, and hands the
 * right click to ItemInteractionResult.utiliser along with both use paths. The item path fills a
 * held bottle from ready output, or pours the held stack in. The itemless path toggles the vat or,
 * when sneaking, takes its contents back. Subclasses supply the north-facing shape, the block
 * entity type and the client ambience.
 */
package com.seltevio.machine;

import com.morecubic.port1201.ItemInteractionResult;
import com.morecubic.port1201.Utilisable;
import com.seltevio.presse.PresseBlock;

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
import net.minecraft.world.item.Items;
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
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Bloc de base des cuves orientables. Le comportement de machine vient de
 * {@link CuveAPortions} : remplissage, versement, reprise et marche/arrêt.
 */
public abstract class BlocDeCuve extends BaseEntityBlock implements Utilisable {
    /** Orientation horizontale, tournée vers le joueur qui pose la cuve. */
    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;
    /** État visuel : la cuve travaille. */
    public static final BooleanProperty EN_MARCHE = BooleanProperty.m_61465_("en_marche");

    protected BlocDeCuve(BlockBehaviour.Properties proprietes) {
        super(proprietes);
        // Default state: facing north and not running, so a fresh state never shows the working
        // look.
        m_49959_(f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH).m_61124_(EN_MARCHE, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> constructeur) {
        constructeur.m_61104_(FACING, EN_MARCHE);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext contexte) {
        // The facing is the opposite of the placer's horizontal look direction: a player looking
        // east places a vat facing west, toward them.
        return m_49966_().m_61124_(FACING, contexte.m_8125_().m_122424_());
    }

    /** Forme du bloc, plein nord. */
    protected abstract VoxelShape forme();

    /** La forme tournée vers chaque face, faite une fois. */
    private final Map<Direction, VoxelShape> formes = PresseBlock.tournees(forme());

    @Override
    public VoxelShape m_5940_(BlockState etat, BlockGetter monde, BlockPos pos,
                              CollisionContext contexte) {
        // Looks up the shape precomputed for each facing instead of rotating it on every query.
        return formes.get(etat.m_61143_(FACING));
    }

    @Override
    public RenderShape m_7514_(BlockState etat) {
        return RenderShape.MODEL;
    }

    @Override
    public BlockState m_6843_(BlockState etat, Rotation rotation) {
        // Only the facing turns; the running flag is kept.
        return etat.m_61124_(FACING, rotation.m_55954_(etat.m_61143_(FACING)));
    }

    @Override
    public BlockState m_6943_(BlockState etat, Mirror miroir) {
        // The mirror is turned into a rotation relative to the current facing and then applied.
        return etat.m_60717_(miroir.m_54846_(etat.m_61143_(FACING)));
    }

    /** Type de l'entité de cuve de ce bloc. */
    protected abstract BlockEntityType<? extends CuveAPortions> typeDeCuve();

    /** Effets côté client, appelés à chaque tick (spécialisés par cuve). */
    protected abstract void ambiance(Level monde, BlockPos pos, BlockState etat, CuveAPortions cuve);

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level monde, BlockState etat,
                                                                  BlockEntityType<T> type) {
        // No ticker for any other entity type, so only this block's own vat entity is ticked.
        if (type != typeDeCuve()) {
            return null;
        }
        // The client runs only the visual ambience, while the server runs the machine logic in
        // CuveAPortions.tick.
        if (monde.m_5776_()) {
            return (m, p, e, be) -> ambiance(m, p, e, (CuveAPortions) be);
        }
        return (m, p, e, be) -> CuveAPortions.tick(m, p, e, (CuveAPortions) be);
    }

    /**
     * Clic droit avec une bouteille vide : la remplit si la cuve a une production prête ;
     * sinon verse l'objet tenu dans la cuve si elle l'accepte.
     */
    protected ItemInteractionResult useItemOn(ItemStack tenu, BlockState etat, Level monde,
                                              BlockPos pos, Player joueur, InteractionHand main,
                                              BlockHitResult vise) {
        // Without a vat entity at this position, the click falls through to the itemless
        // interaction.
        if (!(monde.m_7702_(pos) instanceof CuveAPortions cuve)) {
            return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
        }
        // The bottle path wins only when the vat has ready output; otherwise the bottle is tested
        // below as an ordinary item to pour.
        if (tenu.m_150930_(Items.f_42590_) && !cuve.pret().m_41619_()) {
            if (!monde.m_5776_()) {
                ItemStack pot = cuve.remplir();
                // With the creative instant-build ability, the bottle is not used up.
                if (!joueur.m_150110_().f_35937_) {
                    tenu.m_41774_(1);
                }
                // The filled result goes to the inventory, and is dropped at the player when it
                // does not fit.
                if (!joueur.m_150109_().m_36054_(pot)) {
                    joueur.m_36176_(pot, false);
                }
            }
            return ItemInteractionResult.sidedSuccess(monde.m_5776_());
        }
        // Le client prédit seulement l'acceptation ; le serveur verse réellement.
        if (monde.m_5776_()) {
            // The client decides only from accepte, so the hand swing matches the server's choice
            // without changing any stack.
            return cuve.accepte(tenu) ? ItemInteractionResult.SUCCESS
                    : ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
        }
        if (!cuve.accepte(tenu)) {
            return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
        }
        // verser returns what is left of the held stack after pouring.
        ItemStack reste = cuve.verser(tenu, joueur);
        // A changed count means something went in. For example, holding 16 with 10 left gives a
        // held count of 10 and a sound; in creative the stack stays at 16.
        if (reste.m_41613_() != tenu.m_41613_()) {
            if (!joueur.m_150110_().f_35937_) {
                tenu.m_41764_(reste.m_41613_());
            }
            monde.m_5594_(null, pos, SoundEvents.f_11839_, SoundSource.BLOCKS, 0.8F, 0.7F);
        }
        // CONSUME is returned even when nothing was poured, as long as the vat accepted the item.
        return ItemInteractionResult.CONSUME;
    }

    protected InteractionResult useWithoutItem(BlockState etat, Level monde, BlockPos pos,
                                               Player joueur, BlockHitResult vise) {
        // All changes happen on the server and need a vat entity at the position.
        if (monde instanceof ServerLevel serveur
                && monde.m_7702_(pos) instanceof CuveAPortions cuve) {
            // Accroupi : reprendre le contenu ; sinon : marche/arrêt (côté serveur).
            if (joueur.m_6144_()) {
                cuve.reprendre(joueur);
            } else {
                cuve.interrupteur(serveur, joueur);
            }
        }
        // Sided success on both sides, even when there was no vat to act on.
        return InteractionResult.m_19078_(monde.m_5776_());
    }

    /** Remplacement/destruction : vide les contenus de la cuve dans le monde. */
    @Override
    public void m_6810_(BlockState etat, Level monde, BlockPos pos, BlockState nouvel,
                        boolean deplace) {
        // Contents drop only when the block itself is replaced, not on a state change of the same
        // block such as toggling the running flag, which would otherwise spill the vat.
        if (!etat.m_60713_(nouvel.m_60734_())
                && monde.m_7702_(pos) instanceof CuveAPortions cuve) {
            cuve.viderDans(pile -> m_49840_(monde, pos, pile));
        }
        // The parent call comes after emptying, so the vat entity can still be read while it drops
        // its contents.
        super.m_6810_(etat, monde, pos, nouvel, deplace);
    }

    @Override
    public InteractionResult m_6227_(BlockState etat, Level monde, BlockPos pos, Player joueur,
                                     InteractionHand main, BlockHitResult vise) {
        // The shared helper receives both use paths as method references and picks between them.
        return ItemInteractionResult.utiliser(this::useItemOn, this::useWithoutItem,
                etat, monde, pos, joueur, main, vise);
    }

    /**
     * Public entry that runs the item use path directly.
     */
    public ItemInteractionResult port$avecObjet(ItemStack objet, BlockState etat, Level monde,
                                                BlockPos pos, Player joueur, InteractionHand main,
                                                BlockHitResult vise) {
        return useItemOn(objet, etat, monde, pos, joueur, main, vise);
    }

    /**
     * Public entry that runs the itemless use path directly.
     */
    public InteractionResult port$sansObjet(BlockState etat, Level monde, BlockPos pos,
                                            Player joueur, BlockHitResult vise) {
        return useWithoutItem(etat, monde, pos, joueur, vise);
    }
}
