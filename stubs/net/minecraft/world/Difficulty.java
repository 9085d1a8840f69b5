package net.minecraft.world;

// Stand-in of Minecraft 1.20.1 (Difficulty): only the members this mod calls.
public enum Difficulty {
    PEACEFUL,
    EASY,
    NORMAL,
    HARD
}
