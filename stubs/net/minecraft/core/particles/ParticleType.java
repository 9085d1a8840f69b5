package net.minecraft.core.particles;

// Stand-in of Minecraft 1.20.1 (ParticleType): only the members this mod calls.
public class ParticleType<T extends ParticleOptions> {
    private final String name;

    protected ParticleType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "ParticleType[" + name + "]";
    }
}
