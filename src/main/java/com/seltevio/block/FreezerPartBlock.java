/*
 * Defines the partner cell of the two-cell freezer, which keeps no machine state of its own. Its
 * FreezerPartBlockEntity only remembers the controller position that FreezerBlock wrote at
 * placement. A click on this cell is forwarded to FreezerBlock.openMenuAt with that position.
 * Removing this cell on the server destroys the controller with drops, and the controller's own
 * removal then empties the freezer's contents.
 */
package com.seltevio.block;

import com.seltevio.Extract;
import com.seltevio.block.entity.FreezerPartBlockEntity;
import com.morecubic.port1201.ItemInteractionResult;
import com.morecubic.port1201.Utilisable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Cellule secondaire du congélateur 1×2. Porte la logique d'interaction déléguée au contrôleur et détruit celui-ci
 * lorsqu'elle est retirée.
 */
public class FreezerPartBlock extends Block implements EntityBlock, Utilisable {

    /**
     * Same box as the controller, so the two cells look and select as one unit.
     */
    private static final VoxelShape SHAPE = Block.m_49796_(0, 0, 0, 16, 15, 16);

    public FreezerPartBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new FreezerPartBlockEntity(pos, state);
    }

    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player,
                                               BlockHitResult hit) {
        // With no part entity the click still reports SUCCESS and opens nothing. A stored position
        // that holds no freezer behaves the same way inside openMenuAt.
        if (level.m_7702_(pos) instanceof FreezerPartBlockEntity partBe) {
            return FreezerBlock.openMenuAt(level, partBe.getControllerPos(), player);
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moved) {
        // A same-block state change leaves the controller alone.
        if (!state.m_60713_(newState.m_60734_())) {
            if (!level.m_5776_() && level.m_7702_(pos) instanceof FreezerPartBlockEntity partBe) {
                BlockPos controllerPos = partBe.getControllerPos();
                // The controller is destroyed only while its cell still holds the freezer block,
                // so this never breaks whatever has replaced the controller.
                if (level.m_8055_(controllerPos).m_60713_(Extract.FREEZER.get())) {
                    // Drops are enabled here, unlike when the controller removes the part, so
                    // breaking this cell still yields the controller's drops and, through its
                    // removal, the stored items.
                    level.m_46961_(controllerPos, true);
                }
            }
            super.m_6810_(state, level, pos, newState, moved);
        }
    }

    @Override
    public InteractionResult m_6227_(BlockState etat, Level monde, BlockPos pos, Player joueur,
                                     InteractionHand main, BlockHitResult vise) {
        // Routed like the controller's click, so both cells react the same way.
        return ItemInteractionResult.utiliser(this::useItemOn, this::useWithoutItem,
                etat, monde, pos, joueur, main, vise);
    }

    protected ItemInteractionResult useItemOn(ItemStack objet, BlockState etat, Level monde, BlockPos pos,
                                              Player joueur, InteractionHand main, BlockHitResult vise) {
        // No held item gets special handling on this cell either.
        return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
    }

    @Override
    public ItemInteractionResult port$avecObjet(ItemStack objet, BlockState etat, Level monde, BlockPos pos,
                                                Player joueur, InteractionHand main, BlockHitResult vise) {
        return useItemOn(objet, etat, monde, pos, joueur, main, vise);
    }

    @Override
    public InteractionResult port$sansObjet(BlockState etat, Level monde, BlockPos pos, Player joueur,
                                             BlockHitResult vise) {
        return useWithoutItem(etat, monde, pos, joueur, vise);
    }
}
