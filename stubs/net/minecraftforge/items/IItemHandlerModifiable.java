package net.minecraftforge.items;
// Stand-in of Forge 47 (IItemHandlerModifiable): only the members this mod calls.
import net.minecraft.world.item.ItemStack;

public interface IItemHandlerModifiable extends IItemHandler {
    void setStackInSlot(int slot, ItemStack stack);
}
