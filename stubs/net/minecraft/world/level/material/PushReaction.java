package net.minecraft.world.level.material;

// Stand-in of Minecraft 1.20.1 (PushReaction): only the members this mod calls.
public enum PushReaction {
    NORMAL, DESTROY, BLOCK, IGNORE, PUSH_ONLY
}
