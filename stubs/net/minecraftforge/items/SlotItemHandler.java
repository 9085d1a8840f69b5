package net.minecraftforge.items;
// Stand-in of Forge 47 (SlotItemHandler): a menu slot over an IItemHandler.
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class SlotItemHandler extends Slot {
    private static final Container EMPTY_INVENTORY = new SimpleContainer(0);
    private final IItemHandler itemHandler;
    private final int index;

    public SlotItemHandler(IItemHandler itemHandler, int index, int xPosition, int yPosition) {
        super(EMPTY_INVENTORY, index, xPosition, yPosition);
        this.itemHandler = itemHandler;
        this.index = index;
    }

    /** mayPlace */
    @Override
    public boolean m_5857_(ItemStack stack) {
        return !stack.m_41619_() && itemHandler.isItemValid(index, stack);
    }

    /** getItem */
    @Override
    public ItemStack m_7993_() { return itemHandler.getStackInSlot(index); }

    /** set */
    @Override
    public void m_5852_(ItemStack stack) {
        ((IItemHandlerModifiable) itemHandler).setStackInSlot(index, stack);
        m_6654_();
    }

    /** setChanged */
    @Override
    public void m_6654_() {
    }

    /** getMaxStackSize */
    @Override
    public int m_6641_() { return itemHandler.getSlotLimit(index); }

    /** getMaxStackSize(stack) */
    @Override
    public int m_5866_(ItemStack stack) {
        ItemStack maxAdd = stack.m_41777_();
        int maxInput = stack.m_41741_();
        maxAdd.m_41764_(maxInput);
        ItemStack current = itemHandler.getStackInSlot(index);
        if (itemHandler instanceof IItemHandlerModifiable modifiable) {
            modifiable.setStackInSlot(index, ItemStack.f_41583_);
            ItemStack remainder = modifiable.insertItem(index, maxAdd, true);
            modifiable.setStackInSlot(index, current);
            return maxInput - remainder.m_41613_();
        }
        ItemStack remainder = itemHandler.insertItem(index, maxAdd, true);
        return current.m_41613_() + maxInput - remainder.m_41613_();
    }

    /** mayPickup */
    @Override
    public boolean m_8010_(Player player) { return !itemHandler.extractItem(index, 1, true).m_41619_(); }

    /** remove */
    @Override
    public ItemStack m_6201_(int amount) { return itemHandler.extractItem(index, amount, false); }
}
