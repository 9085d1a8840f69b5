package com.seltevio.fluid;

import com.seltevio.Extract;
import com.morecubic.port1201.DeferredRegister;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fluids.FluidType;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Les registres des fluides du mod : les genres de fluide (Forge) et les fluides eux-mêmes.
 * Les huiles ({@link com.seltevio.presse.Huile}) s'y inscrivent.
 */
public final class ModFluids {

    public static final DeferredRegister<FluidType> FLUID_TYPES =
            DeferredRegister.create(ForgeRegistries.Keys.FLUID_TYPES, Extract.MODID);
    public static final DeferredRegister<Fluid> FLUIDS =
            DeferredRegister.create(Registries.f_256808_, Extract.MODID);

    private ModFluids() {}

    public static void register(IEventBus bus) {
        FLUID_TYPES.register(bus);
        FLUIDS.register(bus);
    }
}
