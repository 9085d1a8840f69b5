package net.minecraft.world.level.material;

// Stand-in of Minecraft 1.20.1 (FlowingFluid): only the members this mod calls.
public abstract class FlowingFluid extends Fluid {
    /** getFlowing */
    public abstract Fluid m_5615_();

    /** getSource */
    public abstract Fluid m_5613_();

    @Override
    public boolean m_6212_(Fluid other) {
        return other == m_5613_() || other == m_5615_();
    }
}
