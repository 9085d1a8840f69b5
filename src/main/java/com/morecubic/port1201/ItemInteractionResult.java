package com.morecubic.port1201;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Résultat d'un usage de bloc avec un objet (1.21), et l'aiguillage qui rend à la 1.20.1
 * son unique {@code use} (m_6227_) : d'abord {@code useItemOn} avec l'objet tenu, puis,
 * s'il passe la main et que c'est la main principale, {@code useWithoutItem}.
 */
public enum ItemInteractionResult {
    SUCCESS,
    CONSUME,
    PASS_TO_DEFAULT_BLOCK_INTERACTION;

    public static ItemInteractionResult sidedSuccess(boolean client) {
        return client ? SUCCESS : CONSUME;
    }

    public boolean consumesAction() {
        return this == SUCCESS || this == CONSUME;
    }

    public InteractionResult result() {
        return switch (this) {
            case SUCCESS -> InteractionResult.SUCCESS;
            case CONSUME -> InteractionResult.CONSUME;
            default -> InteractionResult.PASS;
        };
    }

    /** Le {@code use} de la 1.20.1 fait des deux méthodes de la 1.21. */
    public static InteractionResult utiliser(AvecObjet avecObjet, SansObjet sansObjet, BlockState etat, Level monde,
                                             BlockPos pos, Player joueur, InteractionHand main, BlockHitResult vise) {
        ItemInteractionResult r = avecObjet.utiliser(joueur.m_21120_(main), etat, monde, pos, joueur, main, vise);
        if (r.consumesAction()) return r.result();
        if (r == PASS_TO_DEFAULT_BLOCK_INTERACTION && main == InteractionHand.MAIN_HAND) {
            InteractionResult sans = sansObjet.utiliser(etat, monde, pos, joueur, vise);
            if (sans == InteractionResult.SUCCESS || sans == InteractionResult.CONSUME
                    || sans == InteractionResult.CONSUME_PARTIAL) {
                return sans;
            }
        }
        // L'objet tenu garde sa chance d'agir (useOn).
        return InteractionResult.PASS;
    }

    @FunctionalInterface
    public interface AvecObjet {
        ItemInteractionResult utiliser(ItemStack objet, BlockState etat, Level monde, BlockPos pos, Player joueur,
                                       InteractionHand main, BlockHitResult vise);
    }

    @FunctionalInterface
    public interface SansObjet {
        InteractionResult utiliser(BlockState etat, Level monde, BlockPos pos, Player joueur, BlockHitResult vise);
    }
}
