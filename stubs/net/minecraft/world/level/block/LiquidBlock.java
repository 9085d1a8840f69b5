package net.minecraft.world.level.block;
// Stand-in of Minecraft 1.20.1 (LiquidBlock): only the members this mod calls.

import java.util.function.Supplier;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.FlowingFluid;

/**
 * Renders with the inherited MODEL shape from this stub's BlockBehaviour, unlike Minecraft's
 * LiquidBlock, which returns INVISIBLE.
 */
public class LiquidBlock extends Block {
    /** LEVEL */
    public static final IntegerProperty f_54688_ = BlockStateProperties.f_61422_;

    private final Supplier<? extends FlowingFluid> fluid;

    public LiquidBlock(FlowingFluid fluid, BlockBehaviour.Properties properties) {
        this(() -> fluid, properties);
    }

    public LiquidBlock(Supplier<? extends FlowingFluid> fluid, BlockBehaviour.Properties properties) {
        super(properties);
        this.fluid = fluid;
        m_49959_(f_49792_.m_61090_().m_61124_(f_54688_, 0));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_54688_);
    }

    /** getFluid (Forge) */
    public FlowingFluid getFluid() {
        return fluid.get();
    }
}
