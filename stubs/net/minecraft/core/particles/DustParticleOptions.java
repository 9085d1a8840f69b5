package net.minecraft.core.particles;
// Stand-in of Minecraft 1.20.1 (DustParticleOptions): only the members this mod calls.

import org.joml.Vector3f;

public class DustParticleOptions implements ParticleOptions {
    private final Vector3f color;
    private final float scale;

    public DustParticleOptions(Vector3f color, float scale) {
        this.color = new Vector3f(color);
        this.scale = scale;
    }
}
