package net.minecraft.world.level;

import net.minecraft.world.item.Item;

// Stand-in of Minecraft 1.20.1 (ItemLike): only the members this mod calls.
public interface ItemLike {
    /** asItem */
    Item m_5456_();
}
