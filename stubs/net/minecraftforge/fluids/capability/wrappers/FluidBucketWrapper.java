package net.minecraftforge.fluids.capability.wrappers;
// Stand-in of Forge 47 (FluidBucketWrapper): a bucket seen as a 1000 mB fluid container.
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidType;
import net.minecraftforge.fluids.capability.IFluidHandlerItem;

public class FluidBucketWrapper implements IFluidHandlerItem {
    protected ItemStack container;

    public FluidBucketWrapper(ItemStack container) { this.container = container; }

    @Override public ItemStack getContainer() { return container; }

    public boolean canFillFluidType(FluidStack fluid) {
        return fluid.getFluid().m_6859_() != Items.f_41852_;
    }

    public FluidStack getFluid() {
        // A milk bucket is not a BucketItem, so it holds nothing here. Forge reports milk for it
        // when its milk fluid is enabled.
        if (container.m_41720_() instanceof BucketItem bucket) return new FluidStack(bucket.getFluid(), FluidType.BUCKET_VOLUME);
        return FluidStack.EMPTY;
    }

    protected void setFluid(FluidStack fluid) {
        if (fluid.isEmpty()) container = new ItemStack(Items.f_42446_);
        else container = new ItemStack(fluid.getFluid().m_6859_());
    }

    @Override public int getTanks() { return 1; }
    @Override public FluidStack getFluidInTank(int tank) { return getFluid(); }
    @Override public int getTankCapacity(int tank) { return FluidType.BUCKET_VOLUME; }
    @Override public boolean isFluidValid(int tank, FluidStack stack) { return true; }

    @Override
    public int fill(FluidStack resource, FluidAction action) {
        if (container.m_41613_() != 1 || resource.getAmount() < FluidType.BUCKET_VOLUME
                || !getFluid().isEmpty() || !canFillFluidType(resource) || !(container.m_41720_() instanceof BucketItem)) return 0;
        if (action.execute()) setFluid(resource);
        return FluidType.BUCKET_VOLUME;
    }

    @Override
    public FluidStack drain(FluidStack resource, FluidAction action) {
        if (container.m_41613_() != 1 || resource.getAmount() < FluidType.BUCKET_VOLUME) return FluidStack.EMPTY;
        FluidStack fluidStack = getFluid();
        if (!fluidStack.isEmpty() && fluidStack.isFluidEqual(resource)) {
            if (action.execute()) setFluid(FluidStack.EMPTY);
            return fluidStack;
        }
        return FluidStack.EMPTY;
    }

    @Override
    public FluidStack drain(int maxDrain, FluidAction action) {
        if (container.m_41613_() != 1 || maxDrain < FluidType.BUCKET_VOLUME) return FluidStack.EMPTY;
        FluidStack fluidStack = getFluid();
        if (!fluidStack.isEmpty()) {
            if (action.execute()) setFluid(FluidStack.EMPTY);
            return fluidStack;
        }
        return FluidStack.EMPTY;
    }

}
