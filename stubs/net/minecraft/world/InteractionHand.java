package net.minecraft.world;

// Stand-in of Minecraft 1.20.1 (InteractionHand): only the members this mod calls.
public enum InteractionHand {
    MAIN_HAND,
    OFF_HAND
}
