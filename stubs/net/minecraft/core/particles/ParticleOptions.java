package net.minecraft.core.particles;

// Stand-in of Minecraft 1.20.1 (ParticleOptions): only the members this mod calls.
public interface ParticleOptions {
}
