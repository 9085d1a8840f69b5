package net.minecraft.world.level.material;

// Stand-in of Minecraft 1.20.1 (FluidState): only the members this mod calls.
public final class FluidState {
    private final Fluid fluid;

    FluidState(Fluid fluid) {
        this.fluid = fluid;
    }

    /** getType */
    public Fluid m_76152_() {
        return fluid;
    }

    /** isSource */
    public boolean m_76170_() {
        return fluid.m_7444_(this);
    }

    /** getAmount */
    public int m_76186_() {
        return fluid.m_7430_(this);
    }
}
