package net.minecraft.world.level;

// Stand-in of Minecraft 1.20.1 (GameType): only the members this mod calls.
public enum GameType {
    SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR
}
