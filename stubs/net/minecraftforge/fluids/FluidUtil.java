package net.minecraftforge.fluids;
// Stand-in of Forge 47 (FluidUtil): only the members this mod calls.
import java.util.Optional;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandlerItem;
import net.minecraftforge.fluids.capability.wrappers.FluidBucketWrapper;
import net.minecraftforge.items.ItemHandlerHelper;

public class FluidUtil {
    private FluidUtil() {}

    /** The fluid handler of an item: buckets are seen through FluidBucketWrapper. */
    public static LazyOptional<IFluidHandlerItem> getFluidHandler(ItemStack stack) {
        // Only BucketItem stacks get a handler here, read straight from the stack. Forge instead
        // asks a one-item copy of any stack for its FLUID_HANDLER_ITEM capability.
        if (stack.m_41619_() || !(stack.m_41720_() instanceof BucketItem)) return LazyOptional.empty();
        FluidBucketWrapper wrapper = new FluidBucketWrapper(stack);
        return LazyOptional.of(() -> wrapper);
    }

    /** The fluid handler of the block entity at pos, through its FLUID_HANDLER capability. */
    public static LazyOptional<IFluidHandler> getFluidHandler(Level level, BlockPos pos, Direction side) {
        BlockEntity be = level.m_7702_(pos);
        return be == null ? LazyOptional.empty() : be.getCapability(ForgeCapabilities.FLUID_HANDLER, side);
    }

    public static Optional<FluidStack> getFluidContained(ItemStack container) {
        if (container.m_41619_()) return Optional.empty();
        ItemStack one = ItemHandlerHelper.copyStackWithSize(container, 1);
        return getFluidHandler(one).map(h -> h.drain(Integer.MAX_VALUE, IFluidHandler.FluidAction.SIMULATE))
                .filter(f -> !f.isEmpty());
    }

    public static boolean interactWithFluidHandler(Player player, InteractionHand hand, Level level, BlockPos pos, Direction side) {
        return getFluidHandler(level, pos, side).map(h -> interactWithFluidHandler(player, hand, h)).orElse(false);
    }

    public static boolean interactWithFluidHandler(Player player, InteractionHand hand, IFluidHandler handler) {
        ItemStack held = player.m_21120_(hand);
        if (held.m_41619_()) return false;
        FluidActionResult result = tryFillContainerAndStow(held, handler, Integer.MAX_VALUE, player, true);
        if (!result.isSuccess()) result = tryEmptyContainerAndStow(held, handler, Integer.MAX_VALUE, player, true);
        if (!result.isSuccess()) return false;
        player.m_21008_(hand, result.getResult());
        return true;
    }

    public static FluidActionResult tryFillContainer(ItemStack container, IFluidHandler source, int maxAmount, Player player, boolean doFill) {
        ItemStack copy = ItemHandlerHelper.copyStackWithSize(container, 1);
        return getFluidHandler(copy).map(handler -> {
            FluidStack simulated = tryFluidTransfer(handler, source, maxAmount, false);
            if (simulated.isEmpty()) return FluidActionResult.FAILURE;
            // No bucket-fill sound is played here; Forge plays the fluid type's fill sound when
            // doFill is true and a player is given. With doFill false, this stub fills the copy
            // only in simulation, so the returned container is still empty; Forge executes the
            // fill on the copy so the result shows the filled container.
            if (doFill) tryFluidTransfer(handler, source, maxAmount, true);
            else handler.fill(simulated, IFluidHandler.FluidAction.SIMULATE);
            return new FluidActionResult(handler.getContainer());
        }).orElse(FluidActionResult.FAILURE);
    }

    public static FluidActionResult tryEmptyContainer(ItemStack container, IFluidHandler destination, int maxAmount, Player player, boolean doDrain) {
        ItemStack copy = ItemHandlerHelper.copyStackWithSize(container, 1);
        return getFluidHandler(copy).map(handler -> {
            FluidStack transfer = tryFluidTransfer(destination, handler, maxAmount, doDrain);
            return transfer.isEmpty() ? FluidActionResult.FAILURE : new FluidActionResult(handler.getContainer());
        }).orElse(FluidActionResult.FAILURE);
    }

    public static FluidActionResult tryFillContainerAndStow(ItemStack container, IFluidHandler source, int maxAmount, Player player, boolean doFill) {
        return stow(container, player, doFill, real -> tryFillContainer(container, source, maxAmount, player, real));
    }

    public static FluidActionResult tryEmptyContainerAndStow(ItemStack container, IFluidHandler destination, int maxAmount, Player player, boolean doDrain) {
        return stow(container, player, doDrain, real -> tryEmptyContainer(container, destination, maxAmount, player, real));
    }

    /** Creative players keep their container; a single container is replaced; one of a pile is replaced and the result given. */
    private static FluidActionResult stow(ItemStack container, Player player, boolean doIt, java.util.function.Function<Boolean, FluidActionResult> act) {
        if (container.m_41619_()) return FluidActionResult.FAILURE;
        if (player != null && player.m_150110_().f_35937_) {
            return act.apply(doIt).isSuccess() ? new FluidActionResult(container) : FluidActionResult.FAILURE;
        }
        if (container.m_41613_() == 1) return act.apply(doIt);
        if (!act.apply(false).isSuccess()) return FluidActionResult.FAILURE;
        if (player == null && doIt) return FluidActionResult.FAILURE;
        FluidActionResult real = act.apply(doIt);
        // This stub's stow methods take no inventory argument, so a filled container from a pile
        // goes straight to giveItemToPlayer. Forge first inserts it into a given item handler and
        // falls back to the player only for what does not fit.
        if (doIt) ItemHandlerHelper.giveItemToPlayer(player, real.getResult());
        ItemStack rest = container.m_41777_();
        rest.m_41774_(1);
        return new FluidActionResult(rest);
    }

    public static FluidStack tryFluidTransfer(IFluidHandler destination, IFluidHandler source, int maxAmount, boolean doTransfer) {
        FluidStack drainable = source.drain(maxAmount, IFluidHandler.FluidAction.SIMULATE);
        if (drainable.isEmpty()) return FluidStack.EMPTY;
        int fillable = destination.fill(drainable, IFluidHandler.FluidAction.SIMULATE);
        if (fillable <= 0) return FluidStack.EMPTY;
        drainable.setAmount(fillable);
        if (!doTransfer) return drainable;
        FluidStack drained = source.drain(drainable, IFluidHandler.FluidAction.EXECUTE);
        if (drained.isEmpty()) return FluidStack.EMPTY;
        drained.setAmount(destination.fill(drained, IFluidHandler.FluidAction.EXECUTE));
        return drained;
    }
}
