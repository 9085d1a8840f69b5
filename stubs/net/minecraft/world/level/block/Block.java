/*
 * Blocks with a state definition built at construction, and static helpers that read loot table
 * JSON straight from the classpath and drop each listed item as an item entity.
 */
package net.minecraft.world.level.block;
// Stand-in of Minecraft 1.20.1 (Block): only the members this mod calls.

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ClasspathResources;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class Block extends BlockBehaviour implements ItemLike {
    /** stateDefinition */
    protected final StateDefinition<Block, BlockState> f_49792_;
    private BlockState defaultState;

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
        m_7926_(builder);
        this.f_49792_ = builder.m_61101_(BlockState::new);
        m_49959_(f_49792_.m_61090_());
    }

    /** createBlockStateDefinition */
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
    }

    /** getStateDefinition */
    public StateDefinition<Block, BlockState> m_49965_() {
        return f_49792_;
    }

    /** registerDefaultState */
    protected final void m_49959_(BlockState state) {
        this.defaultState = state;
    }

    /** defaultBlockState */
    public final BlockState m_49966_() {
        return defaultState;
    }

    /** getStateForPlacement */
    public BlockState m_5573_(BlockPlaceContext context) {
        return m_49966_();
    }

    /** setPlacedBy */
    public void m_6402_(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
    }

    /** asItem: the item registered for this block, or air. */
    @Override
    public Item m_5456_() {
        return Item.m_41439_(this);
    }

    /** getDescriptionId */
    public String m_7705_() {
        ResourceLocation id = BuiltInRegistries.f_256975_.m_7981_(this);
        return id == null ? "block.unregistered" : "block." + id.m_135827_() + "." + id.m_135815_();
    }

    /** box: a shape given in sixteenths of a block */
    public static VoxelShape m_49796_(double x1, double y1, double z1, double x2, double y2, double z2) {
        return Shapes.m_83048_(x1 / 16.0, y1 / 16.0, z1 / 16.0, x2 / 16.0, y2 / 16.0, z2 / 16.0);
    }

    /** getDrops: one of each item entry in the pools of the block's loot table (data/<ns>/loot_tables/blocks/<path>.json),
     *  nothing without a table. Only what the mod's tables use: one roll, item entries; survives_explosion passes (nothing explodes). */
    public static List<ItemStack> m_49874_(BlockState state, Level level, BlockPos pos, BlockEntity be) {
        ResourceLocation table = state.m_60734_().m_60589_();
        Optional<Resource> file = table == null ? Optional.empty() : new ClasspathResources("data").m_213713_(
                new ResourceLocation(table.m_135827_(), "loot_tables/" + table.m_135815_() + ".json"));
        if (file.isEmpty()) return List.of();
        List<ItemStack> drops = new ArrayList<>();
        try (Reader reader = file.get().m_215508_()) {
            for (JsonElement pool : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("pools"))
                for (JsonElement entry : pool.getAsJsonObject().getAsJsonArray("entries"))
                    drops.add(new ItemStack(BuiltInRegistries.f_257033_.m_7745_(
                            new ResourceLocation(entry.getAsJsonObject().get("name").getAsString()))));
        } catch (IOException e) {
            throw new UncheckedIOException("cannot read the loot table " + table, e);
        }
        return drops;
    }

    /** dropResources(state, level, pos, blockEntity) */
    public static void m_49892_(BlockState state, Level level, BlockPos pos, BlockEntity be) {
        // Unlike Minecraft, this does not also call the state's after-break spawning, such as
        // experience drops.
        if (level.m_5776_()) return;
        for (ItemStack stack : m_49874_(state, level, pos, be)) m_49840_(level, pos, stack);
    }

    /** popResource: drops the stack as an item entity at the centre of the block. */
    public static void m_49840_(Level level, BlockPos pos, ItemStack stack) {
        // Unlike Minecraft, this checks no doTileDrops game rule and gives the item entity no
        // random offset or motion.
        if (level.m_5776_() || stack.m_41619_()) return;
        level.m_7967_(new ItemEntity(level, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5,
                pos.m_123343_() + 0.5, stack));
    }

    @Override
    public String toString() {
        ResourceLocation id = BuiltInRegistries.f_256975_.m_7981_(this);
        return "Block{" + (id == null ? getClass().getSimpleName() : id) + "}";
    }
}
