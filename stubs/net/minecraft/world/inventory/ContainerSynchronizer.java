package net.minecraft.world.inventory;
// Stand-in of Minecraft 1.20.1 (ContainerSynchronizer): only the members this mod calls.
// What a server menu tells its viewer: the host passes it on to the client's menu.

import java.util.List;

import net.minecraft.world.item.ItemStack;

public interface ContainerSynchronizer {
    /** sendInitialData */
    void m_142589_(AbstractContainerMenu menu, List<ItemStack> items, ItemStack carried, int[] data);

    /** sendSlotChange */
    void m_142074_(AbstractContainerMenu menu, int slot, ItemStack stack);

    /** sendCarriedChange */
    void m_142529_(AbstractContainerMenu menu, ItemStack carried);

    /** sendDataChange */
    void m_142145_(AbstractContainerMenu menu, int index, int value);
}
