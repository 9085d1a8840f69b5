package com.morecubic.port1201;

import java.util.function.Supplier;

import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.items.IItemHandler;

/** Les capacités de bloc (1.21), chacune adossée à sa capacité Forge 1.20.1. */
public final class Capabilities {

    private Capabilities() {}

    /** Une capacité de bloc, par face ; {@code forge} est la capacité Forge qui la porte. */
    public record Bloc<T>(Supplier<Capability<T>> forge) {}

    public static final class EnergyStorage {
        public static final Bloc<IEnergyStorage> BLOCK = new Bloc<>(() -> ForgeCapabilities.ENERGY);
        private EnergyStorage() {}
    }

    public static final class ItemHandler {
        public static final Bloc<IItemHandler> BLOCK = new Bloc<>(() -> ForgeCapabilities.ITEM_HANDLER);
        private ItemHandler() {}
    }

    public static final class FluidHandler {
        public static final Bloc<IFluidHandler> BLOCK = new Bloc<>(() -> ForgeCapabilities.FLUID_HANDLER);
        private FluidHandler() {}
    }
}
