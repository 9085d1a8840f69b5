package net.minecraft.world.inventory;
// Stand-in of Minecraft 1.20.1 (CraftingContainer): only the members this mod calls.

import net.minecraft.world.Container;

public interface CraftingContainer extends Container {
    /** getWidth */
    int m_39347_();

    /** getHeight */
    int m_39346_();
}
