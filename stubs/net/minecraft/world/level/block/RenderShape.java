package net.minecraft.world.level.block;

// Stand-in of Minecraft 1.20.1 (RenderShape): only the members this mod calls.
public enum RenderShape {
    MODEL
}
