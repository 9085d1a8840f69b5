package net.minecraft.world.inventory;

// Stand-in of Minecraft 1.20.1 (ClickType): only the members this mod calls.
public enum ClickType {
    PICKUP,
    QUICK_MOVE,
    SWAP,
    CLONE,
    THROW,
    QUICK_CRAFT,
    PICKUP_ALL
}
