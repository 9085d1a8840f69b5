package net.minecraft.client.multiplayer;
// Stand-in of Minecraft 1.20.1 (MultiPlayerGameMode): only the members this mod calls.
// The host is one machine: what the client would send is done at once on the server player of the same UUID
// (found through the single-player server); without a server, the client player stands in for it.

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;

public class MultiPlayerGameMode {
    private final Minecraft minecraft;

    public MultiPlayerGameMode(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /** The server player twin of the client player, or null without a server. */
    public ServerPlayer standin$serverPlayer() {
        if (minecraft.f_91074_ == null || minecraft.m_91092_() == null) return null;
        return minecraft.m_91092_().m_6846_().m_11259_(minecraft.f_91074_.m_20148_());
    }

    private Player serverSide() {
        ServerPlayer server = standin$serverPlayer();
        return server != null ? server : minecraft.f_91074_;
    }

    /** handleInventoryButtonClick: the open menu of that id gets clickMenuButton, then reports its changes. */
    public void m_105208_(int containerId, int buttonId) {
        Player player = serverSide();
        if (player == null) return;
        AbstractContainerMenu menu = player.f_36096_;
        if (menu.f_38840_ != containerId || player.m_5833_() || !menu.m_6875_(player)) return;
        if (menu.m_6366_(player, buttonId)) menu.m_38946_();
    }

    /** handleInventoryMouseClick: the click goes to the open menu of that id, which then reports its changes. */
    public void m_171799_(int containerId, int slotId, int button, ClickType type, Player clicker) {
        Player player = serverSide();
        if (player == null) return;
        AbstractContainerMenu menu = player.f_36096_;
        if (menu.f_38840_ != containerId || player.m_5833_() || !menu.m_6875_(player)) return;
        menu.m_150399_(slotId, button, type, player);
        menu.m_38946_();
    }

    /** useItemOn: the server player uses the item in that hand on the block. */
    public InteractionResult m_233732_(LocalPlayer player, InteractionHand hand, BlockHitResult hit) {
        ServerPlayer server = standin$serverPlayer();
        if (server == null) return InteractionResult.PASS;
        return server.f_8941_.m_7179_(server, server.m_9236_(), server.m_21120_(hand), hand, hit);
    }

    /** useItem: the item is used on the client's level, then on the server's; the client's result is returned. */
    public InteractionResult m_233721_(Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        InteractionResultHolder<ItemStack> client = stack.m_41682_(player.m_9236_(), player, hand);
        if (client.m_19095_() != stack) player.m_21008_(hand, client.m_19095_());
        ServerPlayer server = standin$serverPlayer();
        if (server != null) server.f_8941_.m_6261_(server, server.m_9236_(), server.m_21120_(hand), hand);
        return client.m_19089_();
    }
}
