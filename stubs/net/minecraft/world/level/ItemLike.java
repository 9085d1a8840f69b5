package net.minecraft.world.level;
// Stand-in of Minecraft 1.20.1 (ItemLike): only the members this mod calls.

import net.minecraft.world.item.Item;

public interface ItemLike {
    /** asItem */
    Item m_5456_();
}
