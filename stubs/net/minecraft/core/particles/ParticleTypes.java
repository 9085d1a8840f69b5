package net.minecraft.core.particles;

// Stand-in of Minecraft 1.20.1 (ParticleTypes): only the members this mod calls.
public class ParticleTypes {
    /**
     * Unregistered here, unlike Minecraft, which registers each of these in the particle type
     * registry.
     */
    public static final ParticleType<ItemParticleOption> f_123752_ = new ParticleType<>("item");
    public static final SimpleParticleType f_123762_ = new SimpleParticleType("smoke");
    public static final SimpleParticleType f_123772_ = new SimpleParticleType("bubble_pop");
    public static final SimpleParticleType f_123780_ = new SimpleParticleType("dripping_honey");
    public static final SimpleParticleType f_123796_ = new SimpleParticleType("cloud");
    public static final SimpleParticleType f_175821_ = new SimpleParticleType("snowflake");

    private ParticleTypes() {
    }
}
