/*
 * Registers a few vanilla blocks by minecraft: id as the class loads; fire and soul fire are plain
 * blocks here, with no fire behaviour.
 */
package net.minecraft.world.level.block;
// Stand-in of Minecraft 1.20.1 (Blocks): only the members this mod calls.

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;

public final class Blocks {
    /** AIR */
    public static final Block f_50016_ = register("air",
            new Block(Properties.m_284310_().m_278788_().m_60910_().m_222994_()));
    /** WATER */
    public static final Block f_49990_ = register("water", new LiquidBlock(Fluids.f_76193_,
            Properties.m_284310_().m_284180_(MapColor.f_283864_).m_278788_().m_60910_().m_60978_(100.0F)
                    .m_278166_(PushReaction.DESTROY).m_222994_().m_280170_().m_60918_(SoundType.f_279557_)));
    /** LAVA */
    public static final Block f_49991_ = register("lava", new LiquidBlock(Fluids.f_76195_,
            Properties.m_284310_().m_284180_(MapColor.f_283816_).m_278788_().m_60910_().m_60978_(100.0F)
                    .m_278166_(PushReaction.DESTROY).m_222994_().m_280170_().m_60918_(SoundType.f_279557_)));
    /** FIRE */
    public static final Block f_50083_ = register("fire", new Block(Properties.m_284310_()
            .m_284180_(MapColor.f_283816_).m_278788_().m_60910_().m_278166_(PushReaction.DESTROY).m_222994_()));
    /** SOUL_FIRE */
    public static final Block f_50084_ = register("soul_fire", new Block(Properties.m_284310_()
            .m_284180_(MapColor.f_283828_).m_278788_().m_60910_().m_278166_(PushReaction.DESTROY).m_222994_()));
    /** MAGMA_BLOCK */
    public static final Block f_50450_ = register("magma_block",
            new Block(Properties.m_284310_().m_284180_(MapColor.f_283816_).m_60999_().m_60978_(0.5F)));
    /** ICE */
    public static final Block f_50126_ = register("ice",
            new Block(Properties.m_284310_().m_284180_(MapColor.f_283828_).m_60978_(0.5F).m_60955_()));
    /** PACKED_ICE */
    public static final Block f_50354_ = register("packed_ice",
            new Block(Properties.m_284310_().m_284180_(MapColor.f_283828_).m_60978_(0.5F)));
    /** BLUE_ICE */
    public static final Block f_50568_ = register("blue_ice",
            new Block(Properties.m_284310_().m_284180_(MapColor.f_283828_).m_60978_(2.8F)));
    /** CAMPFIRE */
    public static final Block f_50683_ = register("campfire", new Campfire());
    /** SOUL_CAMPFIRE */
    public static final Block f_50684_ = register("soul_campfire", new Campfire());

    private Blocks() {}

    private static Block register(String name, Block block) {
        BuiltInRegistries.f_256975_.standin$add(new ResourceLocation("minecraft", name), block);
        return block;
    }

    /** A campfire: a block facing a way, lit or not (lit when placed). */
    private static final class Campfire extends Block {
        Campfire() {
            super(Properties.m_284310_().m_284180_(MapColor.f_283825_).m_60978_(2.0F).m_60955_());
            m_49959_(f_49792_.m_61090_().m_61124_(BlockStateProperties.f_61443_, true));
        }

        @Override
        protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
            // Only lit and facing, unlike Minecraft's campfire, which also has signal_fire and
            // waterlogged and has a block entity.
            builder.m_61104_(BlockStateProperties.f_61443_, BlockStateProperties.f_61374_);
        }
    }
}
