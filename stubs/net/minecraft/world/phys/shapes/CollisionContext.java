package net.minecraft.world.phys.shapes;

// Stand-in of Minecraft 1.20.1 (CollisionContext): only the members this mod calls.
public interface CollisionContext {
}
