package com.morecubic.port1201;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.fluids.FluidStack;

/** Les aides de la 1.21 sur les piles de fluide. */
public final class Fluides {

    private Fluides() {}

    public static boolean is(FluidStack pile, Fluid fluide) {
        return pile.getFluid() == fluide;
    }

    public static Component getHoverName(FluidStack pile) {
        return pile.getDisplayName();
    }
}
