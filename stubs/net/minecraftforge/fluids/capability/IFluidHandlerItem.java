package net.minecraftforge.fluids.capability;
// Stand-in of Forge 47 (IFluidHandlerItem): only the members this mod calls.
import net.minecraft.world.item.ItemStack;

public interface IFluidHandlerItem extends IFluidHandler {
    ItemStack getContainer();
}
