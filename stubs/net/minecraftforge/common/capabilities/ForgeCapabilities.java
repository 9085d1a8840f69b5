package net.minecraftforge.common.capabilities;
// Stand-in of Forge 47 (ForgeCapabilities): only the members this mod calls.
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandlerItem;
import net.minecraftforge.items.IItemHandler;

/**
 * Built directly here; Forge gets each from CapabilityManager with a type token.
 */
public class ForgeCapabilities {
    public static final Capability<IEnergyStorage> ENERGY = new Capability<>("net.minecraftforge.energy.IEnergyStorage");
    public static final Capability<IFluidHandler> FLUID_HANDLER = new Capability<>("net.minecraftforge.fluids.capability.IFluidHandler");
    public static final Capability<IFluidHandlerItem> FLUID_HANDLER_ITEM = new Capability<>("net.minecraftforge.fluids.capability.IFluidHandlerItem");
    public static final Capability<IItemHandler> ITEM_HANDLER = new Capability<>("net.minecraftforge.items.IItemHandler");
}
