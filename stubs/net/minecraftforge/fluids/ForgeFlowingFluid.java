package net.minecraftforge.fluids;
// Stand-in of Forge 47 (ForgeFlowingFluid): only the members this mod calls.
import java.util.function.Supplier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluid;

public abstract class ForgeFlowingFluid extends FlowingFluid {
    private final Supplier<? extends FluidType> fluidType;
    private final Supplier<? extends Fluid> flowing;
    private final Supplier<? extends Fluid> still;
    private final Supplier<? extends Item> bucket;

    protected ForgeFlowingFluid(Properties properties) {
        this.fluidType = properties.fluidType;
        this.still = properties.still;
        this.flowing = properties.flowing;
        this.bucket = properties.bucket;
    }

    @Override public FluidType getFluidType() { return fluidType.get(); }

    /** getFlowing */
    @Override public Fluid m_5615_() { return flowing.get(); }

    /** getSource */
    @Override public Fluid m_5613_() { return still.get(); }

    /** getBucket */
    @Override public Item m_6859_() { return bucket == null ? Items.f_41852_ : bucket.get(); }

    /**
     * Flowing and Source only pass their properties on here. Forge's Flowing adds the LEVEL state
     * property, and each of Forge's two classes reports its own source flag and amount.
     */
    public static class Flowing extends ForgeFlowingFluid {
        public Flowing(Properties properties) { super(properties); }
    }

    public static class Source extends ForgeFlowingFluid {
        public Source(Properties properties) { super(properties); }
    }

    /** The block, tick rate, slope distance and drop-off are taken but not used: fluids do not flow here. */
    public static class Properties {
        private final Supplier<? extends FluidType> fluidType;
        private final Supplier<? extends Fluid> still, flowing;
        private Supplier<? extends Item> bucket;

        public Properties(Supplier<? extends FluidType> fluidType, Supplier<? extends Fluid> still, Supplier<? extends Fluid> flowing) {
            this.fluidType = fluidType;
            this.still = still;
            this.flowing = flowing;
        }

        public Properties bucket(Supplier<? extends Item> bucket) { this.bucket = bucket; return this; }
        public Properties block(Supplier<? extends LiquidBlock> block) { return this; }
        public Properties slopeFindDistance(int distance) { return this; }
        public Properties levelDecreasePerBlock(int decrease) { return this; }
        public Properties tickRate(int tickRate) { return this; }
    }
}
