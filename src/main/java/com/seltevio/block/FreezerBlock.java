/*
 * Defines the master cell of a two-cell freezer. It holds a horizontal facing and owns the
 * FreezerBlockEntity that does the work, and a partner FreezerPartBlock sits in the neighbouring
 * cell given by secondCell. Placement is refused unless that cell can be replaced. After placement
 * the server creates the partner and tells it the controller's position, and removing either cell
 * tears down the other. A right-click on either cell ends in openMenuAt, which sets the door flag
 * and opens the menu for the controller entity. Per-tick work is split between a client ticker for
 * the door animation and ambiance and a server ticker for the machine.
 */
package com.seltevio.block;

import com.seltevio.Extract;
import com.seltevio.block.entity.FreezerBlockEntity;
import com.seltevio.block.entity.FreezerPartBlockEntity;
import com.seltevio.client.MachineAmbiance;
import com.seltevio.menu.FreezerMenu;
import com.morecubic.port1201.ItemInteractionResult;
import com.morecubic.port1201.Utilisable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.Mirror;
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
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.network.NetworkHooks;

/**
 * Congélateur maître — 1×2 horizontal. Cette cellule porte le {@link FreezerBlockEntity} (contrôleur) ; le {@link
 * FreezerPartBlock} occupe la cellule adjacente le long de l'axe perpendiculaire au {@link #FACING}.
 */
public class FreezerBlock extends Block implements EntityBlock, Utilisable {

    /**
     * This is the only property added to the state definition, so rotation, mirroring and
     * secondCell all derive from it.
     */
    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;

    /**
     * One pixel short of a full block in height (0 to 15 on Y), with full width and depth;
     * FreezerPartBlock declares the same box, so the two cells match.
     */
    private static final VoxelShape SHAPE = Block.m_49796_(0, 0, 0, 16, 15, 16);

    private static final Component TITLE =
            Component.m_237115_("container.morefood_extract.freezer");

    public FreezerBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // The default state faces WEST, the same value secondCell falls back to, so a state built
        // without placement context still points at a defined partner cell.
        m_49959_(f_49792_.m_61090_().m_61124_(FACING, Direction.WEST));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    /** Direction depuis le contrôleur vers la cellule du part. */
    public static Direction secondCell(BlockState state) {
        // Falls back to WEST when given a state without FACING, so reading the property cannot
        // throw for a foreign state.
        Direction facing = state.m_61138_(FACING) ? state.m_61143_(FACING) : Direction.WEST;
        // The partner cell is a quarter turn from the facing. Placement, pairing and removal all
        // go through this method, so changing the turn here moves the partner consistently in all
        // three.
        return facing.m_122428_();
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // The facing is the opposite of the placer's horizontal look direction, so the front of
        // the freezer turns toward the player.
        Direction facing = context.m_8125_().m_122424_();
        BlockState placed = m_49966_().m_61124_(FACING, facing);

        BlockPos contrôleurPos = context.m_8083_();
        BlockPos partPos = contrôleurPos.m_121945_(secondCell(placed));

        // Returning null cancels the placement when the partner cell holds something that cannot
        // be replaced, so a controller is never placed without room for its part.
        if (!context.m_43725_().m_8055_(partPos).m_247087_()) {
            return null;
        }
        return placed;
    }

    @Override
    public void m_6402_(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
        super.m_6402_(level, pos, state, placer, stack);

        // Only the server creates the partner cell; the client learns of it through the block
        // update sent by the flag below.
        if (!level.m_5776_()) {
            BlockPos partPos = pos.m_121945_(secondCell(state));
            // The part block must be set before its entity is looked up on the next line; flag 3
            // both notifies neighbours and sends the change to clients.
            level.m_7731_(partPos, Extract.FREEZER_PART.get().m_49966_(), 3);
            // If no FreezerPartBlockEntity is found, the part keeps its default controller
            // position, and a click on it then finds no freezer there and opens nothing.
            if (level.m_7702_(partPos) instanceof FreezerPartBlockEntity part) {
                part.setControllerPos(pos);
            }
        }
    }

    @Override
    public BlockState m_6843_(BlockState state, Rotation rotation) {
        return state.m_61124_(FACING, rotation.m_55954_(state.m_61143_(FACING)));
    }

    @Override
    public BlockState m_6943_(BlockState state, Mirror mirror) {
        // Mirroring is applied as the rotation that the mirror maps the current facing to.
        return state.m_60717_(mirror.m_54846_(state.m_61143_(FACING)));
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new FreezerBlockEntity(pos, state);
    }

    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player,
                                               BlockHitResult hit) {
        return openMenuAt(level, pos, player);
    }

    /** Ouvre le menu congélateur pour la position du contrôleur. */
    public static InteractionResult openMenuAt(Level level, BlockPos contrôleurPos, Player player) {
        // On the client, and whenever no freezer entity sits at the given position, the click
        // still reports SUCCESS but nothing opens; the ServerPlayer cast below is therefore only
        // reached on the server.
        if (level.m_5776_() || !(level.m_7702_(contrôleurPos) instanceof FreezerBlockEntity freezer)) {
            return InteractionResult.SUCCESS;
        }
        // The door flag is set before the screen opens, and its block update carries the open
        // state to clients.
        freezer.setDoorOpen(true);
        NetworkHooks.openScreen((ServerPlayer) player, new MenuProvider() {
            @Override
            public Component m_5446_() { return TITLE; }
            @Override
            public AbstractContainerMenu m_7208_(int id, Inventory inv, Player p) {
                return new FreezerMenu(id, inv, freezer);
            }
        }, buf -> buf.m_130064_(contrôleurPos));
        return InteractionResult.SUCCESS;
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moved) {
        // Everything is skipped when the block stays the same, as on a FACING change, so rotating
        // neither drops contents nor breaks the partner.
        if (!state.m_60713_(newState.m_60734_())) {
            if (level.m_7702_(pos) instanceof FreezerBlockEntity freezer) {
                // Contents drop at the controller position before the super call removes the block
                // entity.
                freezer.dropContents(stack -> Block.m_49840_(level, pos, stack));
            }
            if (!level.m_5776_()) {
                BlockPos partPos = pos.m_121945_(secondCell(state));
                // The part is destroyed without drops, and only while it is still a freezer part.
                // The part's own removal makes the same check for the freezer block, which keeps
                // the two removals from calling each other endlessly.
                if (level.m_8055_(partPos).m_60713_(Extract.FREEZER_PART.get())) {
                    level.m_46961_(partPos, false);
                }
            }
            // The super call sits inside the guard, so block-entity removal follows the same-block
            // rule above.
            super.m_6810_(state, level, pos, newState, moved);
        }
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // Client and server get different tickers. Each one checks the entity type itself, because
        // the type argument is not compared here.
        if (level.m_5776_()) {
            return (lvl, pos, st, be) -> {
                if (be instanceof FreezerBlockEntity freezer) {
                    freezer.clientDoorTick();
                    MachineAmbiance.freezer(lvl, pos, st, freezer);
                }
            };
        }
        return (lvl, pos, st, be) -> {
            if (be instanceof FreezerBlockEntity freezer) freezer.serverTick();
        };
    }

    @Override
    public InteractionResult m_6227_(BlockState etat, Level monde, BlockPos pos, Player joueur,
                                     InteractionHand main, BlockHitResult vise) {
        // Both the held-item handler and the empty-hand handler are passed to utiliser, which
        // picks the one that runs for this click.
        return ItemInteractionResult.utiliser(this::useItemOn, this::useWithoutItem,
                etat, monde, pos, joueur, main, vise);
    }

    protected ItemInteractionResult useItemOn(ItemStack objet, BlockState etat, Level monde, BlockPos pos,
                                              Player joueur, InteractionHand main, BlockHitResult vise) {
        // No held item has a special use on this block; every item returns the pass-to-default
        // result.
        return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
    }

    @Override
    public ItemInteractionResult port$avecObjet(ItemStack objet, BlockState etat, Level monde, BlockPos pos,
                                                Player joueur, InteractionHand main, BlockHitResult vise) {
        // The Utilisable entry points forward to the same handlers as the click path, so both
        // routes behave alike.
        return useItemOn(objet, etat, monde, pos, joueur, main, vise);
    }

    @Override
    public InteractionResult port$sansObjet(BlockState etat, Level monde, BlockPos pos, Player joueur,
                                             BlockHitResult vise) {
        return useWithoutItem(etat, monde, pos, joueur, vise);
    }
}
