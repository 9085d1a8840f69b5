package com.seltevio.item;

import com.morecubic.port1201.Objets;
import com.morefood.cuisine.baratte.Baratte;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Fouet : avec un seau de lait dans l'autre main, l'action de main le bat en beurre, rend le
 * seau vide et use le fouet d'un point.
 */
public class WhiskItem extends Item implements HandComboItem {

    public WhiskItem(Properties properties) {
        super(properties);
    }

    @Override
    public boolean tryHandAction(ServerPlayer player) {
        ItemStack offhand = player.m_21206_();
        if (offhand.m_150930_(Items.f_42455_)) {
            // The offhand item is consumed before the butter is handed out, so the empty container
            // can take the freed offhand slot first.
            consumeOffhand(player, offhand, new ItemStack(Items.f_42446_));
            giveOrDrop(player, new ItemStack(Baratte.BEURRE.get()));
            wear(player);
            return true;
        }
        return false;
    }

    /** Use le fouet tenu en main principale d'un point. */
    private void wear(ServerPlayer player) {
        // This damages whatever is in the main hand, which relies on the action only being tried
        // while the whisk is held there.
        Objets.hurtAndBreak(player.m_21205_(), 1, player, Objets.getSlotForHand(InteractionHand.MAIN_HAND));
    }

    // ---- Helpers ---------------------------------------------------------

    private static void consumeOffhand(ServerPlayer player, ItemStack offhand, ItemStack returned) {
        offhand.m_41774_(1);
        // If the last offhand item was used, the returned container replaces it in that slot.
        if (offhand.m_41619_()) {
            player.m_21008_(InteractionHand.OFF_HAND, returned);
        } else if (!returned.m_41619_()) {
            giveOrDrop(player, returned);
        }
    }

    private static void giveOrDrop(ServerPlayer player, ItemStack stack) {
        // Whatever the inventory will not take is dropped in the world rather than lost.
        if (!player.m_150109_().m_36054_(stack)) {
            player.m_36176_(stack, false);
        }
    }
}
