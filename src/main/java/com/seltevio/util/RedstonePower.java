package com.seltevio.util;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.items.ItemStackHandler;

/**
 * La redstone alimente les machines : chaque poudre ou bloc de redstone placé
 * dans l'emplacement prévu est converti en FE dans la réserve de la machine.
 */
public final class RedstonePower {

    /** Une poudre de redstone, en FE. */
    public static final int FE_PER_DUST = 10_000;
    /** Un bloc de redstone, en FE. */
    public static final int FE_PER_BLOCK = 90_000;

    private RedstonePower() {}

    /** Le courant d'un objet — 0 si ce n'est pas de la redstone. */
    private static int feValue(Item item) {
        if (item == Items.f_42451_) return FE_PER_DUST;  // REDSTONE
        if (item == Items.f_42153_) return FE_PER_BLOCK; // REDSTONE_BLOCK
        return 0;
    }

    public static boolean isRedstoneItem(ItemStack stack) {
        return feValue(stack.m_41720_()) > 0;
    }

    /**
     * Consomme autant de la pile que la réserve en accepte, puis vide l'emplacement
     * si la pile est épuisée.
     */
    public static void tryConvert(ItemStackHandler items, int slot, ModEnergyStorage energy) {
        ItemStack stack = items.getStackInSlot(slot);
        int perItem = feValue(stack.m_41720_());
        // A stack that is not redstone is left untouched.
        if (perItem <= 0) return;

        // Un objet à la fois : simulation d'abord, puis réception réelle, tant que
        // la réserve accepte la valeur entière.
        while (!stack.m_41619_() && energy.receiveEnergy(perItem, true) == perItem) {
            energy.receiveEnergy(perItem, false);
            stack.m_41774_(1);
        }
        if (stack.m_41619_()) {
            // An exhausted slot is reset to the empty stack.
            items.setStackInSlot(slot, ItemStack.f_41583_);
        }
    }
}
