package net.minecraft.core.particles;

// Stand-in of Minecraft 1.20.1 (SimpleParticleType): only the members this mod calls.
public class SimpleParticleType extends ParticleType<SimpleParticleType> implements ParticleOptions {
    public SimpleParticleType(String name) {
        super(name);
    }
}
