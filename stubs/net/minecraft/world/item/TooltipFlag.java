package net.minecraft.world.item;

// Stand-in of Minecraft 1.20.1 (TooltipFlag): only the members this mod calls.
public interface TooltipFlag {
    TooltipFlag f_256752_ = () -> false;

    /** isAdvanced */
    boolean m_7050_();
}
