package com.seltevio.item;

import net.minecraft.server.level.ServerPlayer;

/**
 * Items that react to a hand action while held in the player's main hand.
 */
public interface HandComboItem {

    /**
     * Perform the hand action for {@code player}.
     *
     * @return {@code true} if the item acted, {@code false} otherwise.
     */
    boolean tryHandAction(ServerPlayer player);
}
