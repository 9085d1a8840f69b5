package net.minecraft.world.level.material;

// Stand-in of Minecraft 1.20.1 (FluidState): only the members this mod calls.
public final class FluidState {
    private final Fluid fluid;

    FluidState(Fluid fluid) {
        this.fluid = fluid;
    }

}
