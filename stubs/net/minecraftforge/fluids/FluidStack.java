package net.minecraftforge.fluids;
// Stand-in of Forge 47 (FluidStack): only the members this mod calls.
import java.util.Objects;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;

public class FluidStack {
    public static final FluidStack EMPTY = new FluidStack(Fluids.f_76191_, 0);

    private final Fluid fluid;
    private int amount;
    private CompoundTag tag;

    public FluidStack(Fluid fluid, int amount) {
        // A null fluid becomes the empty fluid in this stub, while Forge throws
        // IllegalArgumentException for a null fluid.
        this.fluid = fluid == null ? Fluids.f_76191_ : fluid;
        this.amount = amount;
    }

    public FluidStack(Fluid fluid, int amount, CompoundTag nbt) {
        this(fluid, amount);
        if (nbt != null) this.tag = nbt.m_6426_();
    }

    public FluidStack(FluidStack stack, int amount) {
        this(stack.getFluid(), amount, stack.tag);
    }

    public static FluidStack loadFluidStackFromNBT(CompoundTag nbt) {
        if (nbt == null || !nbt.m_128425_("FluidName", Tag.TAG_STRING)) return EMPTY;
        Fluid fluid = BuiltInRegistries.f_257020_.m_7745_(new ResourceLocation(nbt.m_128461_("FluidName")));
        if (fluid == null || fluid == Fluids.f_76191_) return EMPTY;
        FluidStack stack = new FluidStack(fluid, nbt.m_128451_("Amount"));
        if (nbt.m_128425_("Tag", Tag.TAG_COMPOUND)) stack.tag = nbt.m_128469_("Tag");
        return stack;
    }

    public CompoundTag writeToNBT(CompoundTag nbt) {
        ResourceLocation id = BuiltInRegistries.f_257020_.m_7981_(getFluid());
        nbt.m_128359_("FluidName", id == null ? "minecraft:empty" : id.toString());
        nbt.m_128405_("Amount", amount);
        if (tag != null) nbt.m_128365_("Tag", tag.m_6426_());
        return nbt;
    }

    public final Fluid getFluid() { return isEmpty() ? Fluids.f_76191_ : fluid; }
    public boolean isEmpty() { return amount <= 0 || fluid == Fluids.f_76191_; }
    public int getAmount() { return isEmpty() ? 0 : amount; }
    /**
     * Setting the amount of EMPTY is silently ignored here, while Forge throws
     * IllegalStateException.
     */
    public void setAmount(int amount) { if (this != EMPTY) this.amount = amount; }
    public void grow(int amount) { setAmount(this.amount + amount); }
    public void shrink(int amount) { setAmount(this.amount - amount); }

    public Component getDisplayName() { return getFluid().getFluidType().getDescription(this); }

    /** Same fluid and same tag, whatever the amount. */
    public boolean isFluidEqual(FluidStack other) {
        return getFluid() == other.getFluid() && Objects.equals(tag, other.tag);
    }

    @Override
    public boolean equals(Object o) { return o instanceof FluidStack other && isFluidEqual(other); }

    @Override
    public int hashCode() { return Objects.hash(getFluid(), tag); }

    @Override
    public String toString() { return getAmount() + " mB " + BuiltInRegistries.f_257020_.m_7981_(getFluid()); }
}
